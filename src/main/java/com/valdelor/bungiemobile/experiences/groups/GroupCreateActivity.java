/*
 * Hosts the group-creation screen: it creates a GroupCreateFragment as its content, reports that
 * it requires auth and offers no refresh, and does nothing with extras or network changes. Back
 * presses and window focus changes are passed to the fragment when the content fragment is a
 * GroupCreateFragment.
 */
package com.valdelor.bungiemobile.experiences.groups;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.groups.create.GroupCreateFragment;

public class GroupCreateActivity extends TorrinoActivity {

    /*  ************  BEGIN LIFECYCLE ************  */

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return GroupCreateFragment.newInstance();
    }

    /*  ************  END LIFECYCLE ************  */


    /*  ************  BEGIN CALLBACKS ************  */

    @Override
    protected void onNetworkConnected() { }

    @Override
    protected void onNetworkDisconnected() { }

    private GroupCreateFragment getFragment() {
        final Fragment frag = getContentFragment();
        // Returns null when the content fragment is absent or of another type, so every caller
        // checks before using it.
        return frag instanceof GroupCreateFragment ? (GroupCreateFragment)frag : null;
    }

    @Override
    public void onBackPressed() {
        final GroupCreateFragment fragment = getFragment();
        if (fragment != null) {
            // The activity's own back handling runs only when the fragment returns true. If it
            // returns false, or no GroupCreateFragment is present, the press is consumed and
            // nothing happens.
            if (fragment.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        final GroupCreateFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void parseExtras(Bundle bundle) { }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    /*  ************  END CALLBACKS ************  */

}
