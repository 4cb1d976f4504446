/*
 * Hosts NoCharactersFragment as the content of a social bar activity, opened when the signed-in
 * account has no Destiny accounts. It needs no extras and ignores network changes.
 */
package com.valdelor.bungiemobile.experiences.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoSocialBarActivity;
import com.valdelor.bungiemobile.experiences.login.fragments.NoCharactersFragment;

public class NoCharactersActivity extends TorrinoSocialBarActivity {

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return NoCharactersFragment.newInstance();
    }

    /**
     * Requires authentication, offers no refresh, and counts as a navigation root.
     */
    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public boolean isNavigationRoot() {
        return true;
    }
}
