/*
 * Hosts the account settings category list and routes a chosen category to its page. When the
 * layout contains the detail frame (dual pane), the page's fragment replaces the detail fragment
 * in place. Otherwise the page is opened as its own activity, and the avatar and theme pages are
 * started for a result. Results coming back from those activities, and picks made in the in-place
 * picker fragments, are both passed as an id and a path to the categories content fragment. A pick
 * is ignored when the fragment is absent, the id is -1 or the path is null.
 */
package com.valdelor.bungiemobile.experiences.profile.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.aboutme.AboutMeAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker.AvatarPickerActivity;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker.AvatarPickerFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker.ThemePickerActivity;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker.ThemePickerFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.Map;

public class AccountSettingsCategoriesActivity extends TorrinoActivity implements AccountSettingsCategoriesFragment.AccountSettingsCategoryClickListener, AvatarPickerFragment.AvatarPickerListener, ThemePickerFragment.ThemePickerListener {

    /**
     * This tag lets onCreate see that a detail fragment already exists, so a restored one is not
     * replaced by About Me.
     */
    private static final String FRAGMENT_TAG_DETAIL = "FRAGMENT_TAG_DETAIL";

    /**
     * Request codes that onActivityResult matches to decide whether the result holds an avatar or
     * a theme.
     */
    private static final int PICK_AVATAR_REQUEST = 0;
    private static final int PICK_THEME_REQUEST = 1;

    /**
     * This activity reads no extras.
     */
    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.activity_account_settings_categories;
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        // Automatically open the About Me detail view if no detail view has yet been selected
        final boolean isDualPane = findViewById(R.id.ACCOUNTSETTINGS_detail_frame) != null;
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The detail frame exists only in the dual-pane layout. When the fragment manager restores
        // a detail fragment after recreation, the tag lookup finds it and the default is skipped.
        if (isDualPane && fragmentManager.findFragmentByTag(FRAGMENT_TAG_DETAIL) == null) {
            setContentFragment(R.id.ACCOUNTSETTINGS_detail_frame, FRAGMENT_TAG_DETAIL, AboutMeAccountSettingsFragment.newInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped entirely when the categories fragment is not present, since there is
        // nothing to update.
        AccountSettingsCategoriesFragment accountSettingsCategoriesFragment = getContentFragment(AccountSettingsCategoriesFragment.class);

        if (resultCode == RESULT_OK && accountSettingsCategoriesFragment != null) {
            if (requestCode == PICK_AVATAR_REQUEST) {
                final int avatarId = AvatarPickerActivity.getAvatarId(data);
                final String avatarPath = AvatarPickerActivity.getAvatarPath(data);

                // An id of -1 or a missing path means no usable avatar came back, so the fragment
                // is left unchanged.
                if (avatarId != -1 && avatarPath != null) {
                    accountSettingsCategoriesFragment.onAvatarChanged(avatarId, avatarPath);
                }
            } else if (requestCode == PICK_THEME_REQUEST) {
                final int themeId = ThemePickerActivity.getThemeId(data);
                final String themePath = ThemePickerActivity.getThemePath(data);

                // Same rule as for avatars: a theme is applied only when both its id and its path
                // are present.
                if (themeId != -1 && themePath != null) {
                    accountSettingsCategoriesFragment.onThemeChanged(themeId, themePath);
                }
            }
        }
    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    protected boolean showSearch() {
        return false;
    }

    @Override
    public void onAccountSettingsCategoryClicked(AccountSettingsPage page) {
        // Pane mode is checked again on every click, so the current layout decides between
        // in-place fragments and separate activities.
        final boolean isDualPane = findViewById(R.id.ACCOUNTSETTINGS_detail_frame) != null;

        if (isDualPane) {
            Fragment fragment = page.createFragment();
            setContentFragment(R.id.ACCOUNTSETTINGS_detail_frame, FRAGMENT_TAG_DETAIL, fragment);
        } else {
            Intent intent = page.createIntent(this);

            // Only the avatar and theme pages return a result; every other page is started without
            // a request code.
            if (page == AccountSettingsPage.Avatar) {
                startActivityForResult(intent, PICK_AVATAR_REQUEST);
            } else if (page == AccountSettingsPage.Theme) {
                startActivityForResult(intent, PICK_THEME_REQUEST);
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return AccountSettingsCategoriesFragment.newInstance();
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // The parent intent opens the signed-in user's own profile, with a membership id built
        // from the current user id and the TorrinoNext membership type.
        intent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, BnetApp.userProvider().getUserId()).toCoreMembershipId());
    }

    @Override
    public boolean refreshAvailable() {
        // Refresh is not offered here, so onRefresh below does nothing.
        return false;
    }

    @Override
    public void onRefresh() {
    }

    // from AvatarPickerFragment

    @Override
    public void onAvatarPicked(Map.Entry<Integer, String> avatar) {
        AccountSettingsCategoriesFragment accountSettingsCategoriesFragment = getContentFragment(AccountSettingsCategoriesFragment.class);

        // In dual pane, the avatar picker fragment reports picks here instead of through
        // onActivityResult; the same -1 and null checks then apply.
        final int avatarId = avatar.getKey();
        final String avatarPath = avatar.getValue();

        if (avatarId != -1 && avatarPath != null && accountSettingsCategoriesFragment != null) {
            accountSettingsCategoriesFragment.onAvatarChanged(avatarId, avatarPath);
        }
    }

    // from ThemePickerFragment

    @Override
    public void onThemePicked(BnetUserTheme theme) {
        // userThemeId is assigned to an int below, so a null id would throw during unboxing; this
        // early return rules that out together with a missing name.
        if (theme == null || theme.userThemeId == null || theme.userThemeName == null) {
            return;
        }

        AccountSettingsCategoriesFragment accountSettingsCategoriesFragment = getContentFragment(AccountSettingsCategoriesFragment.class);

        final int themeId = theme.userThemeId;
        // The theme path is derived from the theme's name, and a null result blocks the update in
        // the check that follows.
        final String themePath = Utilities.getProfileThemePath(theme.userThemeName);

        if (themeId != -1 && themePath != null && accountSettingsCategoriesFragment != null) {
            accountSettingsCategoriesFragment.onThemeChanged(themeId, themePath);
        }
    }
}
