/*
 * Shows the theme picker and returns the chosen theme to the caller as an activity result. A pick
 * from the fragment becomes the theme id plus a profile theme path built from the theme name, set
 * with RESULT_OK before the activity finishes. AccountSettingsCategoriesActivity reads both values
 * under PICK_THEME_REQUEST.
 */
package com.valdelor.bungiemobile.experiences.profile;

import android.support.v7.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.profile.fragments.ThemePickerFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

public class ThemePickerActivity extends TorrinoActivity implements ThemePickerFragment.ThemePickerListener {

    public static final String RESULT_EXTRA_THEME_ID = ThemePickerActivity.class.getName() + ".THEME_ID";
    public static final String RESULT_EXTRA_THEME_PATH = ThemePickerActivity.class.getName() + ".THEME_PATH";
    @Override
    protected Fragment createContentFragment(Bundle intent) {
        return ThemePickerFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in the avatar picker, home and up are disabled, so the only exits are a pick or back,
        // and back returns without RESULT_OK.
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
    public void onThemePicked(BnetUserTheme theme) {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra(RESULT_EXTRA_THEME_ID, theme.userThemeId);
        // The returned path is derived from userThemeName through Utilities.getProfileThemePath
        // rather than taken from the theme directly.
        returnIntent.putExtra(RESULT_EXTRA_THEME_PATH, Utilities.getProfileThemePath(theme.userThemeName));
        setResult(RESULT_OK, returnIntent);
        // Finishing after setResult delivers both extras to onActivityResult in the caller.
        finish();
    }
}
