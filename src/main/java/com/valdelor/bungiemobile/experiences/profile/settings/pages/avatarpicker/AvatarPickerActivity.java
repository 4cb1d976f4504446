/*
 * Shows a screen for picking an avatar, with search and refresh turned off and sign-in required,
 * and returns the chosen avatar as an activity result. The content fragment calls back into
 * onAvatarPicked, which puts the avatar id and path into an Intent, sets RESULT_OK and finishes.
 * The caller then reads that result Intent through the static getAvatarId and getAvatarPath.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;

import java.util.Map;

public class AvatarPickerActivity extends TorrinoActivity implements AvatarPickerFragment.AvatarPickerListener {

    /**
     * Keys carry the class name as a prefix so they cannot collide with other extras; being
     * private, they are read only through the static getters below.
     */
    private static final String RESULT_EXTRA_AVATAR_ID = AvatarPickerActivity.class.getName() + ".AVATAR_ID";
    private static final String RESULT_EXTRA_AVATAR_PATH = AvatarPickerActivity.class.getName() + ".AVATAR_PATH";

    @Override
    protected boolean showSearch() {
        return false;
    }

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return AvatarPickerFragment.newInstance();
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

    public static int getAvatarId(Intent intent) {
        // Yields -1 when the Intent has no avatar id extra.
        return intent.getIntExtra(RESULT_EXTRA_AVATAR_ID, -1);
    }

    public static String getAvatarPath(Intent intent) {
        return intent.getStringExtra(RESULT_EXTRA_AVATAR_PATH);
    }

    /* (non-Javadoc)
     * @see com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker.AvatarPickerFragment.AvatarPickerListener#onAvatarPicked(java.util.Map.Entry)
     */
    @Override
    public void onAvatarPicked(Map.Entry<Integer, String> avatar) {
        Intent returnIntent = new Intent();
        // The boxed key is unboxed to an int so that getIntExtra in getAvatarId can read it back.
        returnIntent.putExtra(RESULT_EXTRA_AVATAR_ID, avatar.getKey().intValue());
        returnIntent.putExtra(RESULT_EXTRA_AVATAR_PATH, avatar.getValue());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

}
