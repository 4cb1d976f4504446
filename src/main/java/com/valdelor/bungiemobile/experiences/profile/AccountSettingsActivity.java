/*
 * Hosts a single account-settings page chosen by the id string passed in EXTRA_SETTINGS_ID, and
 * AccountSettingsPages builds the matching fragment. The SETTINGS_ constants hold id values for
 * that extra. The screen requires sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.profile.accountsettings.AccountSettingsPages;

public class AccountSettingsActivity extends TorrinoActivity {
    public static final String SETTINGS_AVATAR = "avatar";
    public static final String SETTINGS_MUTED = "muted";
    public static final String SETTINGS_THEME = "theme";
    public static final String SETTINGS_EMAIL = "email";
    public static final String SETTINGS_NOTIFICATIONS = "notifications";
    public static final String SETTINGS_ABOUTME = "about_me";
    public static final String SETTINGS_CODE_REDEMPTION = "code_redemption";
    public static final String SETTINGS_PRIVACY = "privacy";

    /**
     * Prefixed with the class name so the key is unlikely to clash with extras read by other
     * screens.
     */
    public static final String EXTRA_SETTINGS_ID = AccountSettingsActivity.class.getName() + ".SETTINGS_ID";

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // A missing extra makes getString return null, which is passed on to AccountSettingsPages
        // unchanged.
        final String settingsId = extras.getString(EXTRA_SETTINGS_ID);
        return AccountSettingsPages.createAccountSettingsFragment(settingsId);
    }

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void onNetworkDisconnected() {

    }
}
