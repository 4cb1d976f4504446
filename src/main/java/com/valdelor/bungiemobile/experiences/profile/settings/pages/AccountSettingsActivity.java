/*
 * Hosts one account-settings page. Callers build an intent carrying an AccountSettingsPage extra,
 * and when the base activity asks for content, the page read back from the extras creates the
 * fragment. The activity requires sign-in and disables search and refresh.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;

import java.io.Serializable;

/**
 * Displays fragments accessible via Account Settings
 */
public class AccountSettingsActivity extends TorrinoActivity {
    /**
     * Prefixing the key with the class name keeps it from clashing with extras from other classes.
     */
    public static final String EXTRA_ACCOUNT_SETTINGS_PAGE = AccountSettingsActivity.class.getName() + ".ACCOUNT_SETTINGS_PAGE";

    public static Intent createIntent(Context context, AccountSettingsPage page) {
        final Intent intent = new Intent(context, AccountSettingsActivity.class);
        intent.putExtra(AccountSettingsActivity.EXTRA_ACCOUNT_SETTINGS_PAGE, page);
        return intent;
    }
    @Override
    public boolean requiresAuth() { return true; }
    @Override
    protected void parseExtras(Bundle extras) {}
    @Override
    protected boolean showSearch() { return false; }
    @Override
    public boolean refreshAvailable() { return false; }
    @Override
    public void onRefresh() {}

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // AboutMe is the fallback when the extra is missing or holds another type; instanceof is
        // false for null, so no separate null check is needed.
        AccountSettingsPage page = AccountSettingsPage.AboutMe;

        final Serializable obj = extras.getSerializable(EXTRA_ACCOUNT_SETTINGS_PAGE);
        if (obj instanceof AccountSettingsPage) {
            page = (AccountSettingsPage)obj;
        }
        return page.createFragment();
    }
}
