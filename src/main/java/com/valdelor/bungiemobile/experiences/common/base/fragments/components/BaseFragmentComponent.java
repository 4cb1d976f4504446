package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/**
 * A part of a {@link com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment}
 * that the fragment tells of its lifecycle and of its loaders; each callback does nothing unless a
 * subclass overrides it.
 */
public class BaseFragmentComponent<M extends TorrinoLoaderModel> {
    /**
     * Called when the component is added to a fragment; activity is null before the fragment is
     * attached.
     */
    public void onComponentAdded(Activity activity) {}

    public void onAttach(Activity activity) {}

    public void onDetach(Context context) {}

    public void onViewCreated(Context context, View view, Bundle savedInstanceState) {}

    public void onStart(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onStop(Activity activity) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onRefresh(Context context, M model) {}

    /**
     * loaderIndex is the loader that just finished, -1 for an update tied to no loader.
     */
    public void onUpdateViews(Context context, M model, int loaderIndex) {}

    public void loaderComplete(Context context, M model, int loaderIndex) {}

    public void onUpdateLoading(Context context, M model, boolean isLoading) {}

    public void onLoadFinished(Loader<M> loader, M model) {}

    public void onDestroyView() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * The loader for the given id if this component makes it, else null.
     */
    public TorrinoLoader<M> getLoader(Context context, int loaderIndex, boolean isRefreshing) {
        return null;
    }
}
