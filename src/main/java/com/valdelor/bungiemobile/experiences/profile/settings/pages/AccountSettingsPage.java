/*
 * Lists the account-settings pages and gives each one a menu title and icon, an optional in-page
 * title and message, a refresh flag, and a way to open it. createIntent sends Theme and Avatar to
 * their own picker activities and the five content pages to AccountSettingsActivity. That activity
 * later calls createFragment on the same constant to build the page's fragment. SignOut has a
 * title and icon, but neither method has a case for it, so both throw.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.aboutme.AboutMeAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker.AvatarPickerActivity;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker.AvatarPickerFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.email.EmailAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.MutedUsersAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.NotificationsAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.privacy.PrivacyAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker.ThemePickerActivity;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker.ThemePickerFragment;

public enum AccountSettingsPage {
    AboutMe(R.string.ACCOUNTSETTINGS_category_about_me, R.drawable.ic_account_settings_about_me, R.string.ACCOUNTSETTINGS_aboutme_title, R.string.ACCOUNTSETTINGS_aboutme_message, false),
    /**
     * Avatar and Theme use the two-argument constructor, so their page title and message ids are 0
     * and refresh is off.
     */
    Avatar(R.string.ACCOUNTSETTINGS_category_avatar, 0),
    Theme(R.string.ACCOUNTSETTINGS_category_theme, 0),
    Email(R.string.ACCOUNTSETTINGS_category_email, R.drawable.ic_account_settings_email, R.string.ACCOUNTSETTINGS_email_title, R.string.ACCOUNTSETTINGS_email_message, false),
    Notifications(R.string.ACCOUNTSETTINGS_category_notifications, R.drawable.ic_account_settings_notifications, R.string.ACCOUNTSETTINGS_notifications_title, R.string.ACCOUNTSETTINGS_notifications_message, true),
    Privacy(R.string.ACCOUNTSETTINGS_category_privacy, R.drawable.ic_account_settings_privacy, R.string.ACCOUNTSETTINGS_privacy_title, R.string.ACCOUNTSETTINGS_privacy_message, false),
    Muted(R.string.ACCOUNTSETTINGS_category_muted_users, R.drawable.ic_account_settings_muted, R.string.ACCOUNTSETTINGS_muted_users_title, R.string.ACCOUNTSETTINGS_muted_users_message, true),
    /**
     * SignOut has only a menu title and icon; createIntent and createFragment both throw
     * IllegalArgumentException for it, so callers must handle it before calling either.
     */
    SignOut(R.string.ACCOUNTSETTINGS_category_sign_out, R.drawable.ic_account_settings_sign_out)
    ;

    private final int m_titleResId;
    private final int m_iconResId;
    private final int m_pageTitleResId;
    private final int m_pageMessageResId;
    /**
     * Read through doesPageAllowRefresh; only Notifications and Muted pass true.
     */
    private final boolean m_allowRefresh;

    AccountSettingsPage(int titleId, int iconId, int pageTitleId, int pageMessageResId, boolean allowRefresh) {
        m_titleResId = titleId;
        m_iconResId = iconId;
        m_pageTitleResId = pageTitleId;
        m_pageMessageResId = pageMessageResId;
        m_allowRefresh = allowRefresh;
    }
    /**
     * Delegates with 0 for both page resource ids and false for refresh. 0 is never a valid
     * Android resource id, so callers can test for it.
     */
    AccountSettingsPage(int titleId, int iconId) {
        this(titleId, iconId, 0, 0, false);
    }

    public int getTitleResId() { return m_titleResId; }
    public int getIconResId() { return m_iconResId; }
    public int getPageTitleResId() { return m_pageTitleResId; }
    public int getPageMessageResId() { return m_pageMessageResId; }
    public boolean doesPageAllowRefresh() { return m_allowRefresh; }

    /**
     * Example: Muted.createIntent(ctx) returns an AccountSettingsActivity intent with Muted as the
     * page extra, and that activity turns it into a MutedUsersAccountSettingsFragment.
     */
    public Intent createIntent(Context context) {
        Intent intent;
        switch ( this ) {
            case Theme:
                intent = new Intent(context, ThemePickerActivity.class);
                break;
            case Avatar:
                intent = new Intent(context, AvatarPickerActivity.class);
                break;
            case AboutMe:
            case Email:
            case Notifications:
            case Privacy:
            case Muted:
                intent = AccountSettingsActivity.createIntent(context, this);
                break;
            // Reached only by SignOut, since every other constant has a case above.
            default:
                throw new IllegalArgumentException("Unhandled page type: " + this);
        }

        return intent;
    }

    /**
     * Also covers Theme and Avatar, building their picker fragments even though createIntent
     * routes those pages to separate activities. Each factory must return a TorrinoLoaderFragment
     * to fit the local variable.
     */
    public Fragment createFragment() {
        TorrinoLoaderFragment fragment;
        switch ( this ) {
            case Theme:
                fragment = ThemePickerFragment.newInstance();
                break;
            case Avatar:
                fragment = AvatarPickerFragment.newInstance();
                break;
            case AboutMe:
                fragment = AboutMeAccountSettingsFragment.newInstance();
                break;
            case Email:
                fragment = EmailAccountSettingsFragment.newInstance();
                break;
            case Notifications:
                fragment = NotificationsAccountSettingsFragment.newInstance();
                break;
            case Privacy:
                fragment = PrivacyAccountSettingsFragment.newInstance();
                break;
            case Muted:
                fragment = MutedUsersAccountSettingsFragment.newInstance();
                break;
            // Only SignOut lands here, so AccountSettingsActivity would throw if it were given
            // SignOut as its extra.
            default:
                throw new IllegalArgumentException("Unhandled page type: " + this);
        }

        return fragment;
    }
}
