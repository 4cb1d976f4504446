/*
 * Abstract base for the app's content fragments. onAttach gives each fragment the application
 * context and the shared cache, settings, user and remote-data singletons. onResume clears the
 * busy overlay, records a page view under pageName and then calls the subclass's onReload. So
 * every return to the screen starts a cache-or-network load. Navigation, the busy and offline
 * overlays and dialogs are handed to HomeActivity when that is the host. A retry on a
 * LoadFailureDialog comes back through onClick to refresh() and the subclass's onRefresh.
 */
package com.valdelor.bungiemobile.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.AppCache;
import com.valdelor.bungiemobile.AppSettings;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.HomeActivity;
import com.valdelor.bungiemobile.LoadFailureDialog;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.RemoteData;
import com.valdelor.bungiemobile.UserData;

public abstract class TorrinoFragment extends Fragment implements DialogInterface.OnClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = "TorrinoFragment";
    
    /**
     * The singletons and context below are null until onAttach has run.
     */
    protected AppCache appCache;
    protected AppSettings appSettings;
    protected UserData userData;
    protected RemoteData remoteData;
    protected View view;
    protected Context context;
    protected FragmentManager fragmentManager;
    /**
     * Set in subclass constructors; it stays null for a subclass that does not set it.
     */
    protected String pageName;
    

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the application context rather than the activity, so the field does not hold the
        // activity itself.
        context = activity.getApplicationContext();
        appCache = AppCache.getInstance();
        appSettings = AppSettings.getInstance();
        userData = UserData.getInstance();
        remoteData = RemoteData.getInstance();
        fragmentManager = getFragmentManager();
    }

    protected abstract void onReload();
    protected abstract void onRefresh();
    protected abstract boolean loadFromCache();
    
    /**
     * Builds a FrameLayout holding the busy overlay layout followed by the
     * given fragment layout.
     * 
     * @param inflater inflater used for both layouts
     * @param layoutId layout of the fragment's own content
     * @return the FrameLayout containing both layouts
     */
    protected FrameLayout buildFragmentLayout(LayoutInflater inflater, int layoutId) {
        // Built from the application context stored in onAttach, so onAttach must have run first.
        FrameLayout frameLayout = new FrameLayout(context);

        inflater.inflate(R.layout.busy_layout, frameLayout, true);
        // Inflated after the busy layout, so the content is drawn on top of it because a
        // FrameLayout draws later children above earlier ones.
        inflater.inflate(layoutId, frameLayout, true);

        return frameLayout;
    }

    @Override
    public void onResume() {
        // Clear any busy overlay that is still showing before reloading.
        super.onResume();
        hideLoading();

        TorrinoLog.trackPageView(pageName);

        // Runs on every resume, so subclasses decide in onReload whether the cache is enough or a
        // remote load is needed.
        onReload();
    }

    /**
     * Returns false for every key; subclasses may override this to handle keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Public entry used by the action bar's refresh button and by the dialog's retry button.
     */
    public void refresh() {
        onRefresh();
    }

    public void onClick(DialogInterface dialog, int which) {
        // Clicks from any other dialog type are ignored.
        if (dialog instanceof LoadFailureDialog) {

            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Try again
                refresh();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Close dialog
                dialog.cancel();
                break;
            }
        }
    }
    
    public abstract String getTitle();
    
    protected void pushFragment( Fragment fragment ) {
        // Drops the request when the fragment is detached; otherwise the host is cast to
        // HomeActivity.
        if ( getActivity() != null ) {
            ((HomeActivity)getActivity()).pushFragment( fragment );
        }
    }

    public void popFragment() {
        if ( getActivity() != null ) {
            ((HomeActivity)getActivity()).popFragment();
        }
    }

    protected void popFragment(TorrinoFragment specificFragment) {
        if ( getActivity() != null ) {
            ((HomeActivity)getActivity()).popFragment(specificFragment);
        }
    }

    protected void popAllFragments() {
        if ( getActivity() != null ) {
            ((HomeActivity)getActivity()).popAllFragments();
        }
    }
    
    protected void launchWebView(String url) {
        // Either a WebViewFragment is pushed inside the app, or the URL is handed to an external
        // browser, depending on the app settings.
        if ( appSettings.shouldLaunchInternalWebViews() ) {
            launchInternalWebView( url );
        } else {
            launchExternalWebView( url );
        }
    }

    protected void launchExternalWebView(String url) {
        TorrinoLog.debug(TAG, "launchExternalWebView: URL = " + url);
        // The URL itself is recorded as the page view.
        TorrinoLog.trackPageView(url);
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        } catch (Exception e) {
            TorrinoLog.exception(e);
        }
    }
    
    protected void launchInternalWebView(String url) {
        TorrinoLog.debug(TAG, "launchInternalWebView: URL = " + url);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setInitialUrl(url);
        pushFragment(webViewFragment);
    }

    protected boolean hasHomeActivity() {
        // Also false while detached, because getActivity() is then null and instanceof fails.
        return (getActivity() instanceof HomeActivity);
    }

    protected void showLoading() {
        // The overlay helpers below do nothing unless the host is a HomeActivity.
        if ( hasHomeActivity() ) {
            ((HomeActivity)getActivity()).showBusy();
        }
    }

    protected void hideLoading() {
        if ( hasHomeActivity() ) {
            ((HomeActivity)getActivity()).hideBusy();
        }
    }

    protected void showOffline() {
        if ( hasHomeActivity() ) {
            ((HomeActivity)getActivity()).showOffline();
        }
    }

    protected void hideOffline() {
        if ( hasHomeActivity() ) {
            ((HomeActivity)getActivity()).hideOffline();
        }
    }
    
    protected boolean canAccessInternet() {
        boolean result = false;
        // Only Wi-Fi and mobile networks are checked, and a network that is still connecting
        // counts as reachable.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        
        if ( mWifi != null && mWifi.isConnectedOrConnecting() ) {
            TorrinoLog.debug(TAG, "Wifi connected to the internet");
            result = true;
        } else if ( mMobile != null && mMobile.isConnectedOrConnecting() ) {
            TorrinoLog.debug(TAG, "Mobile connected to the internet");
            result = true;
        } else {
            TorrinoLog.debug(TAG, "Not connected to the internet");
            result = false;
        }
        
        return result;
    }
}
