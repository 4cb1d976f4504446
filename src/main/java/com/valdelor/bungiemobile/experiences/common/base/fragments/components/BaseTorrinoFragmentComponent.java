package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/**
 * provides a basic set of methods for fragment components to override, letting them react to the state changes of a host fragment.
 */
public class BaseTorrinoFragmentComponent<M extends TorrinoLoaderModel> {
    /**
     * called when the fragment component was added
     * @param activity The activity the fragment component was attached to.
     */
    public void onComponentAdded(Activity activity){}

    /**
     * called when the fragment component was attached to a host fragment.
     * @param activity The activity the fragment component was attached to.
     */
    public void onAttach(Activity activity){}

    /**
     * called when the fragment component was detached from a host fragment.
     * @param context The context the fragment component was detached from.
     */
    public void onDetach(Context context){}

    /**
     * called when the fragment component is resumed into full use
     */
    public void onResume(){}

    /**
     * called when the fragment component is paused from use
     */
    public void onPause(){}

    /**
     * called when the fragment is updating its load status. A fragment component can override the load text or show loading progress.
     *
     * @param context The current context
     * @param model   The Model associated with this Loader
     * @param loading Whether or not the model is currently loading
     */
    public void onUpdateLoading(Context context, M model, boolean loading){}

    /**
     * called when the fragment component gets a chance to respond to refresh events
     *
     * @param context The current context
     * @param model   The model data the fragment is based on
     */
    public void onRefresh(Context context, M model){}
    /**
     * called when the view is updated and views containing data should be updated to show the new state of things.
     *
     * @param context          The current context
     * @param model            The model data the fragment component is based on
     * @param loaderIdFinished The loader ID that just completed loading
     */
    public void onUpdateViews(Context context, M model, int loaderIdFinished){}

    /**
     * Called when the view is about to be destroyed.
     */
    public void onDestroyView(){}

    /**
     * Called when the fragment has returned from its waiting on an activity result.
     * @param requestCode The requestCode this activity was started with.
     * @param resultCode The resultCode the activity returned with
     * @param data The Intent data this activity returned with.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    /**
     * called when the fragment is running through the destroyed loops.
     */
    public void onDestroy(){}

    /**
     * Returns null by default, so callers must treat null as "this component supplies no loader".
     * Override it to build a loader for the given loaderId.
     */
    public TorrinoLoader<M> getLoader(Context context, int loaderId, boolean forceReload) {
        return null;
    }

    /**
     * Empty by default. Override it to bind subviews once the host's view exists.
     * savedInstanceState is null when the fragment is created fresh rather than restored.
     */
    public void onViewCreated(Context context, View view, Bundle savedInstanceState) {
    }
}
