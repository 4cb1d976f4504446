/*
 * Lists account-settings categories and launches the screen behind each one. Entries whose
 * activity is the avatar or theme picker are started for a result, each tagged with its own
 * request code. onActivityResult then reads the chosen id and path from the returned extras and
 * passes them to the content fragment, which it casts to AccountSettingsCategoriesFragment as
 * built by createContentFragment. Up navigation targets the signed-in user's profile.
 */
package com.valdelor.bungiemobile.experiences.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.profile.adapters.AccountSettingsCategoriesAdapter;
import com.valdelor.bungiemobile.experiences.profile.fragments.AccountSettingsCategoriesFragment;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyMembershipId;

public class AccountSettingsCategoriesActivity extends TorrinoActivity implements AccountSettingsCategoriesFragment.AccountSettingsCategoryClickListener {

    /**
     * The request codes only need to differ from each other, so that onActivityResult can tell
     * which picker returned.
     */
    private static final int PICK_AVATAR_REQUEST = 0;
    private static final int PICK_THEME_REQUEST = 1;

    @Override
    protected Fragment createContentFragment(Bundle intent) {
        return AccountSettingsCategoriesFragment.newInstance();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave the fragment untouched.
        if (resultCode == RESULT_OK) {
            final AccountSettingsCategoriesFragment fragment = (AccountSettingsCategoriesFragment)this.getContentFragment();
            if (requestCode == PICK_AVATAR_REQUEST) {
                // getIntExtra yields -1 if the extra is missing; both pickers shown here always
                // set it.
                final int avatarId = data.getIntExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_ID, -1);
                final String avatarPath = data.getStringExtra(AvatarPickerActivity.RESULT_EXTRA_AVATAR_PATH);
                fragment.onAvatarChanged(avatarId, avatarPath);
            } else if (requestCode == PICK_THEME_REQUEST) {
                final int themeId = data.getIntExtra(ThemePickerActivity.RESULT_EXTRA_THEME_ID, -1);
                final String themePath = data.getStringExtra(ThemePickerActivity.RESULT_EXTRA_THEME_PATH);
                fragment.onThemeChanged(themeId, themePath);
            }
        }
    }

    @Override
    public void onAccountSettingsCategoryClicked(AccountSettingsCategoriesAdapter.SettingsMenuEntry item) {
        final Intent intent = new Intent(this, item.m_settingsActivity);
        // The entry's extras are forwarded as the target screen's arguments.
        intent.putExtras(item.m_extras);

        // These activities return results, so we start them with the request methods
        if (item.m_settingsActivity.isAssignableFrom(AvatarPickerActivity.class)) {
            startActivityForResult(intent, PICK_AVATAR_REQUEST);
        } else if (item.m_settingsActivity.isAssignableFrom(ThemePickerActivity.class)) {
            startActivityForResult(intent, PICK_THEME_REQUEST);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        // Up navigation leads to the signed-in user's own profile, always with membership type
        // TorrinoNext.
        intent.putExtra(ProfileActivity.EXTRA_MEMBERSHIP_ID, new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, BnetApp.userProvider().getUserId()));
    }
}
