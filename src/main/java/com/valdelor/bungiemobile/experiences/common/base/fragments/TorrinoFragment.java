/*
 * Base DialogFragment for the app's screens, adding a shared loading indicator, action bar or
 * dialog titles, a dialog-mode flag and pull-to-refresh wiring. Loading is counted through the
 * host activity's SpinnerManager. showLoading turns the activity's indeterminate progress bar on
 * when the first loader is recorded. hideLoading turns it off, and stops any refresh animation,
 * once removeLoader reports zero. The manager is taken in onAttach and dropped in onDetach, so
 * loading calls outside that window do nothing. The dialog flag travels in the arguments and is
 * read in onCreate; it decides whether titles go to the action bar or to the dialog. Icepick saves
 * and restores instance state, and every onResume calls the subclass's onReload.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.R;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.FragmentReadinessReporter;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.views.ObservableWebView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.misc.spinnermanager.SpinnerManager;
import com.valdelor.bungiemobile.utilities.FragmentUtilities;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import icepick.Icepick;

public abstract class TorrinoFragment extends DialogFragment
    implements SwipeRefreshLayout.OnRefreshListener,
               FragmentReadinessReporter {

    /**
     * Set in onCreate and nulled in onDestroy, so it is usable only between those two calls.
     */
    protected ImageRequester  m_imageRequester;

    private static final String TAG                  = TorrinoFragment.class.getSimpleName();

    private SwipeRefreshLayout      m_ptrLayout;
    private SpinnerManager          m_spinnerManager;

    @Override
    public boolean isReady() {
        return FragmentUtilities.isReady(this);
    }

    // Override if you want to load data from cache before hitting the web
    protected boolean loadFromCache() { return false; }

    /**
     * Records the screen view, writes the dialog flag into the arguments and then shows the
     * fragment, so onCreate sees the flag and calls setShowsDialog(true). The arguments are
     * rewritten, so call this before the fragment is added.
     */
    public void showAsDialog(FragmentManager fragmentManager, String fragmentTag) {

        BnetApp.analytics().trackScreenView(getClass().getName());

        Bundle arguments = getArguments();
        if (arguments == null) arguments = new Bundle();
        arguments.putBoolean(ARG_SHOW_AS_DIALOG, true);
        setArguments(arguments);

        show(fragmentManager, fragmentTag);
    }

    /**
     * A null caller is ignored. Example: with no loaders recorded, a first call records the loader
     * and turns the bar on; a second call, for another index, only records it. When the fragment
     * is not added, or the host is not a TorrinoActivity, the loader is still recorded and only a
     * debug message is logged.
     */
    public synchronized void showLoading(Object caller, int loaderIndex) {
        if (m_spinnerManager != null) {
            if (caller != null) {
                boolean showLoading = !m_spinnerManager.hasLoaders();
                m_spinnerManager.addLoader(caller, loaderIndex);

                if (showLoading) {
                    // Show the progress bar
                    Activity activity = this.getActivity();
                    if (isAdded() && activity instanceof TorrinoActivity) {
                        TorrinoActivity torrinoActivity = (TorrinoActivity) activity;
                        torrinoActivity.setIndeterminateProgressBarVisible(true);
                    } else {
                        Log.d(TAG, "Could not show loading view.");
                    }
                }
            }
        }
    }

    /**
     * Example: with two loaders recorded, the first hide leaves one and changes nothing visible;
     * the second reaches zero and, if the fragment is added, hides the bar and stops the
     * pull-to-refresh animation.
     */
    public synchronized void hideLoading(Object caller, int loaderIndex) {
        if (m_spinnerManager != null) {
            if (caller != null) {
                int numberOfLoaders = m_spinnerManager.removeLoader(caller, loaderIndex);

                if (numberOfLoaders == 0 && isAdded()) {
                    Activity activity = this.getActivity();
                    if (activity instanceof TorrinoActivity) {
                        TorrinoActivity torrinoActivity = (TorrinoActivity) activity;
                        torrinoActivity.setIndeterminateProgressBarVisible(false);
                    }
                    if (m_ptrLayout != null) {
                        m_ptrLayout.setRefreshing(false);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Restores Icepick-managed fields from the saved bundle; on first creation the bundle is
        // null and nothing is restored.
        Icepick.restoreInstanceState(this, savedInstanceState);

        super.onCreate(savedInstanceState);
        // DialogFragment decides between dialog and embedded display when it builds its view, so
        // the flag must be applied here, before that happens.
        setShowsDialog(getShowAsDialog());

        m_imageRequester = BnetApp.imageRequester();
    }

    public static final String ARG_SHOW_AS_DIALOG = "SHOW_AS_DIALOG";
    protected boolean getShowAsDialog() {
        Bundle bundle = this.getArguments();
        // Missing arguments or a missing key both mean embedded, not dialog, display.
        return (bundle != null? bundle.getBoolean(ARG_SHOW_AS_DIALOG, false) : false);
    }

    // Forces the toolbar to lay itself out again
    protected void forceToolbarLayout() {
        // Assumes the fragment is attached, because getActivity() is used without a null check.
        // The toolbar is looked up by the design library's action_bar id, and nothing happens if
        // it is absent.
        Activity activity = getActivity();

        Toolbar toolbar = (Toolbar)activity.findViewById(R.id.action_bar);
        if ( toolbar != null ) {
            toolbar.requestLayout();
            toolbar.invalidate();
        }
    }

    protected ActionBar getActionBar() {
        Activity activity = getActivity();
        ActionBar actionBar = null;
        if ( activity != null ) {
            // The cast requires the host to be an AppCompatActivity.
            AppCompatActivity acActivity = (AppCompatActivity)activity;
            actionBar = acActivity.getSupportActionBar();
        }

        return actionBar;
    }

    public void setActionBarTitle() {
        int dialogTitleResourceId = getDialogTitle();
        // A title id of 0 means no title. The default getDialogTitle returns the app name, so by
        // default a title is always set.
        if ( dialogTitleResourceId != 0 ) {
            String dialogTitle = getString(dialogTitleResourceId);
            setActionBarTitle(dialogTitle);
        }
    }

    public void setActionBarTitle(String title) {
        setActionBarTitle(title, null);
    }

    public void setActionBarTitle(String title, String subTitle) {
        if ( title != null ) {
            // In embedded mode the title and subtitle go to the action bar, where a null subtitle
            // clears it, and the toolbar is laid out again so the new text is drawn. In dialog
            // mode only the title is set, on the dialog.
            if (!getShowAsDialog()) {
                ActionBar actionBar = getActionBar();

                if (actionBar != null) {
                    actionBar.setTitle(title);
                    actionBar.setSubtitle(subTitle);
                    forceToolbarLayout();
                }
            } else {
                Dialog dialog = getDialog();
                if ( dialog != null ) {
                    dialog.setTitle(title);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = super.onCreateDialog(savedInstanceState);
        int dialogTitleResourceId = getDialogTitle();
        if ( dialogTitleResourceId != 0 ) {
            result.setTitle(dialogTitleResourceId);
        }
        // Makes the dialog window resize when the soft keyboard opens, so input fields stay
        // visible.
        result.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    public int getDialogTitle() {
        return com.valdelor.bungiemobile.R.string.PublicApp_Name;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof TorrinoActivity) {
            TorrinoActivity bnActivity = (TorrinoActivity) activity;
            // Only a TorrinoActivity host supplies a spinner manager; under any other host,
            // showLoading and hideLoading do nothing.
            m_spinnerManager = bnActivity.getSpinnerManager();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        m_spinnerManager = null;
    }

    protected ActionbarHandler getActionbarHandler() {
        Activity activity = getActivity();
        ActionbarHandler ah = null;
        if (activity instanceof TorrinoActivity) {
            TorrinoActivity bnActivity = (TorrinoActivity) activity;
            ah = bnActivity.getActionbarHandler();
        }

        return ah;
    }

    /**
     * Called on every resume, not only the first.
     */
    protected abstract void onReload();

    @Override
    public void onResume() {
        super.onResume();
        onReload();

        // The options menu is shown on resume and hidden again in onStop.
        setMenuVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (m_spinnerManager != null) {
            // Drop every loader registered for this fragment so the progress bar goes away
            m_spinnerManager.removeAllLoadersFor(this);
            // With this fragment's loaders gone, hideLoading only has to read the remaining count:
            // if no other caller holds a loader it reports zero, and the bar is hidden. The index
            // 0 is passed only because the method requires one.
            hideLoading(this, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        setMenuVisibility(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (m_ptrLayout != null) {
            // The listener is cleared so the layout no longer refers back to this fragment.
            m_ptrLayout.setOnRefreshListener(null);
            m_ptrLayout = null;
        }

        m_imageRequester = null;
    }

    public void setPullToRefresh(View rootView) {
        // If the root view has no swipe_refresh_layout, pull-to-refresh stays off, and hideLoading
        // has no refresh animation to stop.
        m_ptrLayout = (SwipeRefreshLayout) rootView.findViewById(com.valdelor.bungiemobile.R.id.swipe_refresh_layout);
        if (m_ptrLayout != null) {
            m_ptrLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public abstract void onRefresh();

    public void setScrollingContent(RecyclerView scrollingContent) {
        setScrollingContent(getActionbarHandler(), scrollingContent);
    }

    public void setScrollingContent(ObservableWebView scrollingContent) {
        setScrollingContent(getActionbarHandler(), scrollingContent);
    }

    /**
     * A null handler (host not a TorrinoActivity) makes these helpers do nothing.
     */
    public static void setScrollingContent(ActionbarHandler handler, RecyclerView scrollingContent) {
        if (handler != null) {
            handler.setScrollingContentView(scrollingContent);
        }
    }

    public static void setScrollingContent(ActionbarHandler handler, ObservableWebView scrollingContent) {
        if (handler != null) {
            handler.setScrollingContentView(scrollingContent);
        }
    }

    public boolean isTablet() {
        return Utilities.isTablet();
    }

    /** Overridden to query if the actionbar is overlaying content */
    public boolean actionbarShouldOverlay() {
        return false;
    }

}
