/*
 * Extends the base fragment with actions for subclasses that receive load results as
 * LoaderCallbacks. These actions are a forced sign-out, the load-problem dialog and a toast of the
 * server's reason text. Each dialog request goes to HomeActivity and is dropped while the fragment
 * is detached.
 */
package com.valdelor.bungiemobile.fragments;

import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.HomeActivity;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.ParseHandler;

public abstract class TorrinoLoaderFragment extends TorrinoFragment implements LoaderCallbacks {
    @SuppressWarnings("unused")
    private static final String TAG = "TorrinoLoaderFragment";
    
    /**
     * Shows the sign-out dialog, signs the user out and pops all fragments.
     */
    protected void forceSignOut() {
        TorrinoLog.debug(TAG, "forceUserSignOut");
        // The dialog is requested before the user is signed out and before every fragment is
        // popped from the stack.
        showSignOutDialog();
        userData.signOut();
        popAllFragments();
    }

    protected void showSignOutDialog() {
        if ( getActivity() != null ) {
            ((HomeActivity)getActivity()).showSignOutDialog();
        }
    }

    protected void showLoadProblemDialog() {
        if ( getActivity() != null ) {
            ((HomeActivity)getActivity()).showLoadProblemDialog();
        }
    }

    /**
     * Returns this fragment typed as a TorrinoLoaderFragment.
     */
    protected TorrinoLoaderFragment getLoader() {
        return this;
    }
    
    protected void toastMessage( ParseHandler parseHandler ) {
        // The handler must be a TorrinoApiParseHandler; any other type throws ClassCastException.
        TorrinoLog.toast(TAG, ((TorrinoApiParseHandler)parseHandler).responseReason);
    }
}
