/*
 * Runs a signed-in screen that hosts the theme list fragment and returns the tapped theme to the
 * caller as an activity result. When the fragment reports a pick, the theme id and its image path
 * go into a result intent, the activity sets RESULT_OK and finishes. Callers read those extras
 * back with getThemeId and getThemePath.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

public class ThemePickerActivity extends TorrinoActivity implements ThemePickerFragment.ThemePickerListener {

    /**
     * The keys are prefixed with the class name so they do not clash with other extras in the same
     * intent.
     */
    private final static String RESULT_EXTRA_THEME_ID = ThemePickerActivity.class.getName() + ".THEME_ID";
    private final static String RESULT_EXTRA_THEME_PATH = ThemePickerActivity.class.getName() + ".THEME_PATH";

    @Override
    protected boolean showSearch() { return false; }


    @Override
    protected void parseExtras(Bundle extras) { }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return ThemePickerFragment.newInstance();
    }

    @Override
    public boolean refreshAvailable() { return false; }

    @Override
    public void onRefresh() { }

    @Override
    public boolean requiresAuth() { return true; }

    @Override
    public void onThemePicked(BnetUserTheme theme) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(RESULT_EXTRA_THEME_ID, theme.userThemeId);
        returnIntent.putExtra(RESULT_EXTRA_THEME_PATH, Utilities.getProfileThemePath(theme.userThemeName));

        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Returns -1 when the id extra is absent, for example for an intent that onThemePicked did not
     * build.
     */
    static public int getThemeId(Intent data) { return data.getIntExtra(RESULT_EXTRA_THEME_ID, -1); }
    static public String getThemePath(Intent data) { return data.getStringExtra(RESULT_EXTRA_THEME_PATH); }
}
