/*
 * Shows the avatar picker and returns the chosen avatar to the caller as an activity result. When
 * the fragment reports a pick, the id and image path go into result extras, RESULT_OK is set and
 * the activity finishes. AccountSettingsCategoriesActivity waits for exactly this result.
 */
package com.valdelor.bungiemobile.experiences.profile;

import android.support.v7.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.profile.fragments.AvatarPickerFragment;

import java.util.Map;

public class AvatarPickerActivity extends TorrinoActivity implements AvatarPickerFragment.AvatarPickerListener {

    public static final String RESULT_EXTRA_AVATAR_ID = AvatarPickerActivity.class.getName() + ".AVATAR_ID";
    public static final String RESULT_EXTRA_AVATAR_PATH = AvatarPickerActivity.class.getName() + ".AVATAR_PATH";

    @Override
    protected Fragment createContentFragment(Bundle intent) {
        return AvatarPickerFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Home and up are turned off, so the screen is left either by picking an avatar or through
        // back, which returns without RESULT_OK.
        final ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setHomeButtonEnabled(false);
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
    public void onAvatarPicked(Map.Entry<Integer, String> avatar) {
        final Intent returnIntent = new Intent();
        // The Integer key is unboxed, so a null key would throw here.
        returnIntent.putExtra(RESULT_EXTRA_AVATAR_ID, avatar.getKey().intValue());
        returnIntent.putExtra(RESULT_EXTRA_AVATAR_PATH, avatar.getValue());
        // setResult must come before finish for the caller to receive the data.
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
