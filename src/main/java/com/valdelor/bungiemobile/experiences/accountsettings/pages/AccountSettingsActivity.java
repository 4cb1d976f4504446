package com.valdelor.bungiemobile.experiences.accountsettings.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;

/**
 * Activity that handles showing the edit settings screen.
 */
public class AccountSettingsActivity extends TorrinoActivity {
    public static final String EXTRA_ACCOUNT_SETTINGS_PAGE = AccountSettingsActivity.class.getName() + ".ACCOUNT_SETTINGS_PAGE";

    //
    // Public Methods
    //

    /**
     * Create an Intent to go to the AccountSettings page
     *
     * @param page The page to navigate to.
     * @return An Intent to navigate to the given page.
     */
    public static Intent createIntent(Context context, AccountSettingsPage page) {
        final Intent intent = new Intent(context, AccountSettingsActivity.class);
        // The page goes in as a Serializable enum, and createContentFragment reads it back under
        // this key.
        intent.putExtra(EXTRA_ACCOUNT_SETTINGS_PAGE, page);
        return intent;
    }

    @Override
    public void onRefresh() {}

    @Override
    protected void parseExtras(Bundle extras) {}

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        AccountSettingsPage accountSettingsPage = AccountSettingsPage.AboutMe;
        // Anything that isn't an AccountSettingsPage, including a missing page extra, falls back
        // to AboutMe rather than failing.
        final Object ser = extras.getSerializable(EXTRA_ACCOUNT_SETTINGS_PAGE);
        if (ser instanceof AccountSettingsPage) {
            accountSettingsPage = (AccountSettingsPage) ser;
        }

        // Only pages that AccountSettingsPage.createFragment handles can be shown here. Any other
        // page makes it throw.
        return accountSettingsPage.createFragment();
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean showSearch() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

}
