/*
 * Fans each lifecycle, refresh, view-update, loading and activity-result callback out to a set of
 * pluggable components after the base fragment has handled it, and lets those components supply
 * the data loader. Components are kept in a HashSet, so the dispatch order is unspecified and an
 * instance is stored only once. Forwards that need a context run only while getActivity() is
 * non-null, and activity results reach components only when isReady() is true. getLoader asks each
 * component in turn and falls back to the subclass's getLocalLoader.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseTorrinoFragmentComponent;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Extends on TorrinoLoaderFragment to allow a collection of components to extend fragment functionality
 */
public abstract class TorrinoComponentFragment<M extends TorrinoLoaderModel> extends TorrinoLoaderFragment<M> {

    // Keep a set of fragment components
    private Set<BaseTorrinoFragmentComponent<M>> m_components = new HashSet<BaseTorrinoFragmentComponent<M>>();

    /**
     * Removes the specified component from this fragment
     */
    public <C extends BaseTorrinoFragmentComponent<M>> boolean removeComponent(C oldComponent) {
        // Returns false when the component was not present. A removed component gets no further
        // callbacks and no teardown call of its own.
        return m_components.remove(oldComponent);
    }

    /**
     * Adds a component to this Fragment
     */
    public <C extends BaseTorrinoFragmentComponent<M>> C addComponent(C fragmentComponent) {
        // onComponentAdded runs even when add returns false for an instance already present, and
        // it gets null if the fragment is not yet attached. A component added after onAttach or
        // onViewCreated has already run does not receive those callbacks later.
        m_components.add(fragmentComponent);
        fragmentComponent.onComponentAdded(getActivity());
        return fragmentComponent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getActivity();
        if (context != null) {
            for (BaseTorrinoFragmentComponent<M> component : m_components) {
                component.onViewCreated(context, view, savedInstanceState);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        for (BaseTorrinoFragmentComponent<M> component : m_components) {
            component.onAttach(activity);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Context context = getActivity();
        if (context != null) {
            for (BaseTorrinoFragmentComponent<M> component : m_components) {
                component.onDetach(context);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        for (BaseTorrinoFragmentComponent<M> component : m_components) {
            component.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (BaseTorrinoFragmentComponent<M> component : m_components) {
            component.onPause();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Context context = getActivity();
        // The model is read even when there is no activity, but components are only told to
        // refresh when one is attached.
        M model = getModel();

        if (context != null) {
            for (BaseTorrinoFragmentComponent<M> component : m_components) {
                component.onRefresh(context, model);
            }
        }
    }

    @Override
    protected void updateViews(Context context, M model, int statusFlags) {

        // super is not called here, so drawing the model is left entirely to the components;
        // statusFlags is passed through unchanged.
        for (BaseTorrinoFragmentComponent<M> component : m_components) {
            component.onUpdateViews(context, model, statusFlags);
        }
    }

    @Override
    protected void onUpdateLoading(M model, boolean loading) {
        super.onUpdateLoading(model, loading);
        Context context = getActivity();

        if (context != null) {
            for (BaseTorrinoFragmentComponent<M> component : m_components) {
                component.onUpdateLoading(context, model, loading);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (BaseTorrinoFragmentComponent<M> component : m_components) {
            component.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (BaseTorrinoFragmentComponent<M> component : m_components) {
            component.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive before isReady() reports true are handled by the base class only and
        // never reach components.
        if (isReady()) {
            for (BaseTorrinoFragmentComponent<M> component : m_components) {
                component.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Derivative implementation should implement this function to return the only local loader
     */
    protected abstract TorrinoLoader<M> getLocalLoader(Context context, int loaderId, boolean isRefreshing);

    /**
     * Loop through the components to see if any return a loader
     * Finally, get the local loader if no components borrowed us a loader
     */
    @Override
    final protected TorrinoLoader<M> getLoader(Context context, int loaderId, boolean isRefreshing) {
        // The first non-null loader wins. With components A and B, where A returns null and B
        // returns a loader, B's loader is used; if every component returns null, or there are
        // none, getLocalLoader decides. Since the set has no fixed order, two components answering
        // the same loaderId give no predictable winner.
        TorrinoLoader<M> loader = null;

        // Attempt to get a loader from all components
        for (BaseTorrinoFragmentComponent<M> component : m_components) {
            loader = component.getLoader(context, loaderId, isRefreshing);
            if (loader != null) {
                break;
            }
        }
        if (loader == null) {
            loader = getLocalLoader(context, loaderId, isRefreshing);
        }

        return loader;
    }
}
