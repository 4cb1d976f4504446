/*
 * Hosts AvatarPickerFragment and returns the chosen avatar to the caller as a result Intent. The
 * fragment calls onAvatarPicked, which puts the avatar index and icon path under keys prefixed
 * with this class's name, sets RESULT_OK and finishes. Callers read those values with the static
 * getters.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.DestinyCharacterId;

import java.util.Map;

/**
 * An activity that allows the user to pick an avatar
 */
public class AvatarPickerActivity extends TorrinoActivity implements AvatarPickerFragment.AvatarPickerListener {
    /**
     * The keys are prefixed with the class name so they do not clash with other extras on the same
     * Intent.
     */
    private final static String RESULT_EXTRA_AVATAR_ID = AvatarPickerActivity.class.getName() + ".AVATAR_ID";
    private final static String RESULT_EXTRA_AVATAR_PATH = AvatarPickerActivity.class.getName() + ".AVATAR_PATH";
    private final static String RESULT_EXTRA_EMBLEM_DESTINY_CHARACTER_ID = AvatarPickerActivity.class.getName() + ".EMBLEM_DESTINY_CHARACTER_ID";

    /**
     * Helper to parse the avatar id
     */
    public static int getAvatarId(Intent data) {
        // Returns -1 when the extra is absent.
        return data.getIntExtra(RESULT_EXTRA_AVATAR_ID, -1);
    }

    /**
     * Helper to parse the image path
     */
    public static String getAvatarPath(Intent data) {
        return data.getStringExtra(RESULT_EXTRA_AVATAR_PATH);
    }

    /**
     * Helper to parse the destiny character id of the emblem which drove the avatar selection
     */
    public static DestinyCharacterId getDestinyEmblemCharacterId(Intent data) {
        // getSerializableExtra returns null when the key is absent, so the result may be null.
        return (DestinyCharacterId) data.getSerializableExtra(RESULT_EXTRA_EMBLEM_DESTINY_CHARACTER_ID);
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
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return AvatarPickerFragment.newInstance();
    }

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAvatarPicked(Map.Entry<Integer, String> avatarIndexToIconPathMapping) {
        Intent data = new Intent();
        // The map key is unboxed here; a null key would throw.
        data.putExtra(RESULT_EXTRA_AVATAR_ID, avatarIndexToIconPathMapping.getKey().intValue());
        data.putExtra(RESULT_EXTRA_AVATAR_PATH, avatarIndexToIconPathMapping.getValue());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
