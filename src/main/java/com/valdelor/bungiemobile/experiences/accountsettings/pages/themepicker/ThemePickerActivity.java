/*
 * Hosts ThemePickerFragment behind authentication and turns the fragment's pick into an activity
 * result. It has no search and no refresh. The chosen theme's id and image path are returned as
 * extras. Callers read them back with the static getters, which share the same private keys.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetUserTheme;

public class ThemePickerActivity extends TorrinoActivity implements ThemePickerFragment.ThemePickerListener {

    /**
     * The keys are prefixed with the class name so they do not collide with other extras on the
     * result intent.
     */
    private static final String RESULT_EXTRA_THEME_ID = ThemePickerActivity.class.getName() + ".THEME_ID";
    private static final String RESULT_EXTRA_THEME_PATH = ThemePickerActivity.class.getName() + ".THEME_PATH";

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return ThemePickerFragment.newInstance();
    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    public void onRefresh() {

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
    public void onThemePicked(BnetUserTheme theme) {
        Intent ret = new Intent();
        ret.putExtra(RESULT_EXTRA_THEME_ID, theme.getUserThemeId());
        ret.putExtra(RESULT_EXTRA_THEME_PATH, Utilities.getProfileThemePath(theme.getUserThemeName()));

        setResult(RESULT_OK, ret);
        finish();
    }

    public static int getThemeId(Intent intent) {
        // Returns -1 when the result carries no theme id.
        return intent.getIntExtra(RESULT_EXTRA_THEME_ID, -1);
    }

    public static String getThemePath(Intent intent) {
        // Returns null when the extra is absent.
        return intent.getStringExtra(RESULT_EXTRA_THEME_PATH);
    }
}
