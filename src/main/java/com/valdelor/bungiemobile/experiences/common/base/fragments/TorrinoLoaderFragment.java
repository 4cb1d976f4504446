package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.LoaderView;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

/**
 * Base fragment class that shows loading, content and error states
 *
 * @deprecated
 */
@Deprecated
public abstract class TorrinoLoaderFragment extends TorrinoFragment implements ConnectionDataListener {
    private static final String TAG = TorrinoLoaderFragment.class.getSimpleName();

    /**
     * Track whether the fragment is loading or not
     */
    protected enum LoadState { Loading, Loaded, Error }

    protected LoadState m_loadState;

    protected LoaderView m_loaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every new instance starts in Loading. Subclasses move it to Loaded or Error.
        m_loadState = LoadState.Loading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached here; this loader view becomes the fragment root. Subclasses place their
        // layout inside it with setContentView.
        m_loaderView = (LoaderView)inflater.inflate(R.layout.loader_view, container, false);
        return m_loaderView;
    }

    /**
     * Show the main content and remove the loading indicator.
     */
    protected void showContent() {
        // This null-checks the view rather than isAdded(), so it is harmless before onCreateView.
        // The pull-to-refresh indicator is still cleared either way.
        if (m_loaderView != null) {
            m_loaderView.showContent();
        }
        removeLoading();
    }

    /**
     * Set the error message. This will only get displayed if necessary.
     * @param message the message to be shown
     */
    protected void setErrorMessage(String message) {
        // Does nothing while the fragment is not added to an activity.
        if (isAdded()) {
            m_loaderView.setErrorMessage(message);
        }
    }

    /**
     * Show the error view.
     */
    protected void showError() {
        if (isAdded()) {
            m_loaderView.showError();
            // Pull-to-refresh is cleared only when the error is actually shown.
            removeLoading();
        }
    }

    /**
     * Show the loading indicator.
     */
    protected void showLoading() {
        if (isAdded() && m_loaderView != null) {
            m_loaderView.showLoading();
        }
    }

    /**
     * Clear the loading indicator after loading is complete.
     */
    private void removeLoading() {
        // Turn off the PTR loading indicator if there is one
        if (m_pullToRefreshAttacher != null) {
            m_pullToRefreshAttacher.setRefreshComplete();
        }
    }

    /**
     * Get the loader fragment.
     * @return this fragment
     */
    protected TorrinoLoaderFragment getLoader() {
        return this;
    }

    //
    // ConnectionDataListener
    //

    @Override
    public void onLoadComplete(ConnectionDataToken token, Object result) {

    }

    @Override
    public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorStatus) {
        // Failure reporting is delegated to the networking helper. The token's m_yellAboutError
        // flag is passed through unchanged.
        BnetApp.networking().handleConnectionFailure(errorType, errorCode, errorStatus, getActivity(), token.m_yellAboutError);
    }

}
