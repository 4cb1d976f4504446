/*
 * Maps the account settings page ids to freshly created page fragments and names the page to open
 * when none is chosen. The eight string constants are the only ids the factory recognizes. Each
 * call builds a new fragment through that page's newInstance. Any other id yields null, so callers
 * must handle a missing page.
 */
package com.valdelor.bungiemobile.experiences.profile.accountsettings;

import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.AboutMeAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.AvatarPickerFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.CodeRedemptionAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.EmailAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.MutedUsersAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.NotificationsAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.PrivacyAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.ThemePickerFragment;

/**
 * The constant values are the keys a caller passes to createAccountSettingsFragment. Renaming one
 * changes which id selects that page.
 */
public class AccountSettingsPages {
    public static final String SETTINGS_EMAIL = "email";
    public static final String SETTINGS_NOTIFICATIONS = "notifications";
    public static final String SETTINGS_AVATAR = "avatar";
    public static final String SETTINGS_THEME = "theme";
    public static final String SETTINGS_PRIVACY = "privacy";
    public static final String SETTINGS_MUTED = "muted";
    public static final String SETTINGS_CODE_REDEMPTION = "code_redemption";
    public static final String SETTINGS_ABOUTME = "about_me";

    /**
     * A switch on a String matches with equals and throws NullPointerException when id is null.
     * For example, "theme" yields a new ThemePickerFragment.
     */
    public static Fragment createAccountSettingsFragment(String id) {
        // The variable is declared as TorrinoInjectedFragment, so every page fragment returned
        // here must extend that type.
        TorrinoInjectedFragment fragment = null;
        switch (id) {
            case AccountSettingsPages.SETTINGS_EMAIL:
                fragment = EmailAccountSettingsFragment.newInstance();
                break;
            case AccountSettingsPages.SETTINGS_NOTIFICATIONS:
                fragment = NotificationsAccountSettingsFragment.newInstance();
                break;
            case AccountSettingsPages.SETTINGS_AVATAR:
                fragment = AvatarPickerFragment.newInstance();
                break;
            case AccountSettingsPages.SETTINGS_THEME:
                fragment = ThemePickerFragment.newInstance();
                break;
            case AccountSettingsPages.SETTINGS_PRIVACY:
                fragment = PrivacyAccountSettingsFragment.newInstance();
                break;
            case AccountSettingsPages.SETTINGS_MUTED:
                fragment = MutedUsersAccountSettingsFragment.newInstance();
                break;
            case AccountSettingsPages.SETTINGS_CODE_REDEMPTION:
                fragment = CodeRedemptionAccountSettingsFragment.newInstance();
                break;
            case AccountSettingsPages.SETTINGS_ABOUTME:
                fragment = AboutMeAccountSettingsFragment.newInstance();
                break;
            // An unrecognized id falls through with fragment still null, and that null is
            // returned.
            default:
                break;
        }
        return fragment;
    }

    /**
     * The returned id matches the about_me case in createAccountSettingsFragment.
     */
    public static String getDefaultSettingsId() {
        return AccountSettingsPages.SETTINGS_ABOUTME;
    }
}
