/*
 * Relays the fragment's lifecycle, loading and activity-result callbacks to a set of pluggable
 * components, so features can add behaviour without further subclassing. Most overrides run the
 * superclass first and then call each registered component, in the HashSet's iteration order,
 * which is unspecified. Several relays skip the components when getActivity() is null, and
 * activity results reach them only when isReady() holds. Loader lookup asks the components in turn
 * and takes the first non-null loader. Only when none supplies one does it fall back to the
 * subclass's getLocalLoader.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseFragmentComponent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashSet;
import java.util.Set;

public abstract class ComponentFragment<M extends TorrinoLoaderModel> extends LoaderFragment<M> {

    /**
     * A component equal to one already in the set is not stored again. Components must not depend
     * on the order in which they are called.
     */
    private Set<BaseFragmentComponent<M>> m_components = new HashSet<>();

    /**
     * Returns true only if the component was present. The removed component gets no further
     * callback, not even onDestroy.
     */
    public <C extends BaseFragmentComponent<M>> boolean removeComponent(C component) {
        return m_components.remove(component);
    }

    /**
     * Returns its argument, so a caller can write field = addComponent(new X()). A component added
     * after a lifecycle step never receives that step; added after onViewCreated, for example, it
     * misses onViewCreated. onComponentAdded runs even when an equal component was already in the
     * set, and it receives null if the fragment is not yet attached.
     */
    public <C extends BaseFragmentComponent<M>> C addComponent(C component) {
        m_components.add(component);

        Activity activity = getActivity();
        component.onComponentAdded(activity);

        return component;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getActivity();
        if (context != null) {
            for (BaseFragmentComponent<M> component: m_components) {
                component.onViewCreated(context, view, savedInstanceState);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Uses the activity passed in rather than getActivity(), so components get the new host
        // directly.
        for (BaseFragmentComponent<M> component: m_components) {
            component.onAttach(activity);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Components hear of the detach only if an activity is still reachable once super.onDetach
        // has returned.
        Context context = getActivity();
        if (context != null) {
            for (BaseFragmentComponent<M> component: m_components) {
                component.onDetach(context);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Unlike onViewCreated and onRefresh, this relay passes the activity through without a
        // null check.
        Activity activity = getActivity();
        for (BaseFragmentComponent<M> component: m_components) {
            component.onStart(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        for (BaseFragmentComponent<M> component: m_components) {
            component.onResume(activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Activity activity = getActivity();
        for (BaseFragmentComponent<M> component: m_components) {
            component.onPause(activity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Activity activity = getActivity();
        for (BaseFragmentComponent<M> component: m_components) {
            component.onStop(activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (BaseFragmentComponent<M> component: m_components) {
            component.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        Context context = getActivity();
        // The model is read before the context check, and components receive whatever getModel()
        // holds at refresh time.
        M model = getModel();
        if (context != null) {
            for (BaseFragmentComponent<M> component : m_components) {
                component.onRefresh(context, model);
            }
        }
    }

    @Override
    protected void updateViews(Context context, M model, int loaderIndex) {
        for (BaseFragmentComponent<M> component: m_components) {
            component.onUpdateViews(context, model, loaderIndex);
        }
    }

    @Override
    protected void loaderComplete(Context context, M model, int loaderIndex) {
        for (BaseFragmentComponent<M> component: m_components) {
            component.loaderComplete(context, model, loaderIndex);
        }
    }

    @Override
    protected void onUpdateLoading(M data, boolean isLoading) {
        super.onUpdateLoading(data, isLoading);

        Context context = getActivity();
        if (context != null) {
            for (BaseFragmentComponent<M> component: m_components) {
                component.onUpdateLoading(context, data, isLoading);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<M> loader, M data) {
        super.onLoadFinished(loader, data);
        for (BaseFragmentComponent<M> component: m_components) {
            component.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (BaseFragmentComponent<M> component: m_components) {
            component.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseFragmentComponent<M> component: m_components) {
            component.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive while the fragment is not ready are dropped for the components,
        // although super still receives them.
        if (isReady()) {
            for (BaseFragmentComponent<M> component : m_components) {
                component.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Example: if component A returns null for index 2 and component B returns loader L, the
     * result is L and getLocalLoader is never asked. If several components answer the same index,
     * which one wins depends on the set's iteration order. With no components, the local loader is
     * always used.
     */
    @Override
    protected final TorrinoLoader<M> getLoader(final Context context, final int loaderIndex, final boolean reportLoading) {
        TorrinoLoader<M> torrinoLoader = null;
        for (BaseFragmentComponent<M> component: m_components) {
            torrinoLoader = component.getLoader(context, loaderIndex, reportLoading);
            if (torrinoLoader != null) break;
        }

        if (torrinoLoader == null) {
            torrinoLoader = getLocalLoader(context, loaderIndex, reportLoading);
        }

        return torrinoLoader;
    }

    // Loader used when no component supplies one
    protected abstract TorrinoLoader<M> getLocalLoader(final Context context, final int loaderIndex, final boolean reportLoading);
}
