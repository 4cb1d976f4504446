/*
 * Describes every account settings entry and turns each one into either an Intent or a Fragment. A
 * settings list can read the category title and icon ids, and pages that render inside the
 * settings screen also carry a page title and message id. createIntent sends six pages to
 * AccountSettingsActivity, which stores the page as an extra and later calls createFragment on it
 * to build its content. The other pages open their own activities, or view a URL after logging an
 * analytics event. SignOut has no intent and no fragment, so both methods throw for it.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.aboutme.AboutMeAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.accounts.AccountsAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.AvatarPickerActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.AvatarPickerFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.list.AwaHistoryFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.blocked.BlockedUsersActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.email.EmailAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.mutedusers.MutedUsersAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.notifications.NotificationsAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.privacy.PrivacyAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker.ThemePickerActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker.ThemePickerFragment;
import com.valdelor.bungiemobile.experiences.disabled.RestrictedFragment;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;

public enum AccountSettingsPage {

    /**
     * Constants given four ids supply a page title and message; constants given two use the short
     * constructor and get 0 for those. Avatar and Theme also pass 0 as their icon.
     */
    AboutMe(R.string.ACCOUNTSETTINGS_category_about_me, R.drawable.ic_baseline_person_24, R.string.ACCOUNTSETTINGS_aboutme_title, R.string.ACCOUNTSETTINGS_aboutme_message),
    Avatar(R.string.ACCOUNTSETTINGS_category_avatar, 0),
    Theme(R.string.ACCOUNTSETTINGS_category_theme, 0),
    Email(R.string.ACCOUNTSETTINGS_category_email, R.drawable.ic_baseline_email_24, R.string.ACCOUNTSETTINGS_email_title, R.string.ACCOUNTSETTINGS_email_message),
    Notifications(R.string.ACCOUNTSETTINGS_category_notifications, R.drawable.ic_baseline_notifications_24, R.string.ACCOUNTSETTINGS_notifications_title, R.string.ACCOUNTSETTINGS_notifications_message),
    Privacy(R.string.ACCOUNTSETTINGS_category_privacy, R.drawable.ic_baseline_lock_24, R.string.ACCOUNTSETTINGS_privacy_title, R.string.ACCOUNTSETTINGS_privacy_message),
    Accounts(R.string.ACCOUNTSETTINGS_category_platform_settings, R.drawable.ic_baseline_link_24, R.string.ACCOUNTSETTINGS_accounts_title, R.string.ACCOUNTSETTINGS_accounts_message),
    Muted(R.string.ACCOUNTSETTINGS_category_blocked_users, R.drawable.ic_baseline_block_24, R.string.ACCOUNTSETTINGS_blocked_users_title, R.string.ACCOUNTSETTINGS_blocked_users_message),
    RedeemCode(R.string.ACCOUNTSETTINGS_category_redeem_code, R.drawable.ic_baseline_redeem_24),
    SilverBalanceHistory(R.string.ACCOUNTSETTINGS_category_silver_balance_history, R.drawable.icon_silver),
    EverversePurchaseHistory(R.string.ACCOUNTSETTINGS_category_purchase_history, R.drawable.eververse),
    AppActionHistory(R.string.ACCOUNTSETTINGS_category_app_action_history, R.drawable.ic_baseline_history_24, R.string.ACCOUNTSETTINGS_app_action_history, R.string.ACCOUNTSETTINGS_awa_history_message),
    SignOut(R.string.ACCOUNTSETTINGS_category_sign_out, R.drawable.ic_baseline_backspace_24);

    private final int m_titleResId;
    private final int m_iconResId;
    /**
     * Page title and message ids are 0 for pages built with the two-argument constructor;
     * AboutMeAccountSettingsFragment reads the message id as the header of its status section.
     */
    private final int m_pageTitleResId;
    private final int m_pageMessageResId;

    AccountSettingsPage(int titleResId, int iconResId, int pageTitleResId, int pageMessageResId) {
        m_titleResId = titleResId;
        m_iconResId = iconResId;
        m_pageTitleResId = pageTitleResId;
        m_pageMessageResId = pageMessageResId;
    }

    /**
     * Delegates to the full constructor with 0 for both page ids.
     */
    AccountSettingsPage(int titleResId, int iconResId) {
        this(titleResId, iconResId, 0, 0);
    }

    public int getTitleResId() {
        return m_titleResId;
    }

    public int getIconResId() {
        return m_iconResId;
    }

    public int getPageTitleResId() {
        return m_pageTitleResId;
    }

    public int getPageMessageResId() {
        return m_pageMessageResId;
    }

    /**
     * Maps this page to how it is opened. Every constant is listed in the switch, so only SignOut
     * leaves it and reaches the throw.
     */
    public Intent createIntent(Context context) {
        BnetApp.get(context).loginSession().getDestiny2Component().getPreferredAccountId();
        // getInstance may return null, so each branch that logs checks it before calling logEvent.
        TorrinoAnalytics analytics = TorrinoAnalytics.getInstance();
        switch (this) {
            case Accounts:
            case Privacy:
            case Notifications:
            case Email:
            case AboutMe:
            case AppActionHistory:
                // These pages are hosted by AccountSettingsActivity, which reads the page back and
                // calls createFragment. Each of these six therefore needs a fragment case there,
                // and each has one.
                return AccountSettingsActivity.createIntent(context, this);
            case Avatar:
                return new Intent(context, AvatarPickerActivity.class);
            case Theme:
                return new Intent(context, ThemePickerActivity.class);
            case RedeemCode: {
                if (analytics != null) {
                    analytics.logEvent(AnalyticsEvent.OpenCodeRedemption);
                }
                // The URL is resolved from a string resource and opened with ACTION_VIEW, so the
                // device picks the app that shows it. The event is logged before the intent is
                // built.
                String url = Utilities.getUrl(R.string.RedeemCodeUrl7, context);
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            case SilverBalanceHistory: {
                if (analytics != null) {
                    analytics.logEvent(AnalyticsEvent.OpenSilverBalanceHistory);
                }
                String url = Utilities.getUrl(R.string.SilverBalanceHistoryPath, context);
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            case EverversePurchaseHistory: {
                if (analytics != null) {
                    analytics.logEvent(AnalyticsEvent.OpenEververseHistory);
                }
                String url = Utilities.getUrl(R.string.PurchaseHistoryUrl, context);
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // SignOut falls out of the switch to the exception, so callers must handle sign-out
            // themselves and not ask for an intent.
            case SignOut:
                break;
            case Muted:
                if (analytics != null) {
                    analytics.logEvent(AnalyticsEvent.BlockListView);
                }
                // Muted opens BlockedUsersActivity from here, even though createFragment also has
                // a case for Muted.
                return BlockedUsersActivity.Companion.getIntent(context);
        }

        throw new IllegalArgumentException("Unhandled page type: " + this);
    }

    /**
     * Builds the content fragment for the pages that AccountSettingsActivity hosts, plus Muted,
     * Avatar and Theme.
     */
    public Fragment createFragment() {
        
        switch (this) {
            case AboutMe: {
                return AboutMeAccountSettingsFragment.newInstance();
            }
            case Email: {
                // The restriction is checked each time the fragment is built, so a change to the
                // session is seen the next time the page opens.
                BnetApp app = BnetApp.get(null);
                // display restricted fragment instead of Email settings if current user is restricted
                if (app.loginSession().getUserComponent().shouldAgeRestrict()) {
                    return new RestrictedFragment();
                }
                return EmailAccountSettingsFragment.newInstance();
            }
            case Notifications: {
                return NotificationsAccountSettingsFragment.newInstance();
            }
            case Privacy: {
                return PrivacyAccountSettingsFragment.newInstance();
            }
            case Accounts: {
                return AccountsAccountSettingsFragment.newInstance();
            }
            case Muted: {
                return MutedUsersAccountSettingsFragment.newInstance();
            }
            case Avatar: {
                return AvatarPickerFragment.newInstance();
            }
            case Theme: {
                return ThemePickerFragment.newInstance();
            }
            case AppActionHistory: {
                return AwaHistoryFragment.newInstance();
            }
            // These four pages open a URL or sign out and have no fragment, so they fall through
            // to the exception.
            case RedeemCode:
            case SilverBalanceHistory:
            case EverversePurchaseHistory:
            case SignOut:break;
        }

        throw new IllegalArgumentException("Unhandled page type: " + this);
    }
}
