package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.LoaderView;

/**
 * @hide
 * @deprecated Legacy fragment that shows its loader inside the component.
 */
@Deprecated
public abstract class LegacyTorrinoLoaderFragment extends TorrinoFragment {

    // The generic string to use for tagging log messages
    private static final String TAG = LegacyTorrinoLoaderFragment.class.getSimpleName();

    // The current load state
    protected LoadState m_loadState;
    protected enum LoadState {
        Loading,
        Loaded,
        Error,
    }

    // The loader we're showing the loading animation
    protected LoaderView m_loaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // We start off loading
        m_loadState = LoadState.Loading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call still runs, but its result is not used; the loader view is always the
        // root returned.
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the loader view
        m_loaderView = (LoaderView) inflater.inflate(R.layout.loader_view, container, false);
        // return loaderview immediately
        return m_loaderView;
    }

    /**
     * Makes the loader view content visible.
     */
    protected void showContent()
    {
        // The view is null until onCreateView runs, so calls made before then are ignored.
        if (m_loaderView != null) {
            m_loaderView.showContent();
        }
    }

    /**
     * If the fragment has been attached, sets the error message on the loader view.
     * @param errorMessage Error message displayed on the view.
     */
    protected void setErrorMessage(String errorMessage)
    {
        // Calls while the fragment is not added are ignored.
        if (isAdded()) {
            m_loaderView.setErrorMessage(errorMessage);
        }
    }

    /**
     * If the fragment has been attached, show the error.
     */
    protected void showError()
    {
        if (isAdded()) {
            m_loaderView.showError();
        }
    }

    /**
     * If the fragment has been attached, show the loading animation.
     */
    protected void showLoading()
    {
        if (isAdded() && m_loaderView != null) {
            m_loaderView.showLoading();
        }
    }

    /**
     * Returns this instance itself.
     */
    protected LegacyTorrinoLoaderFragment getLoader()
    {
        return this;
    }

}
