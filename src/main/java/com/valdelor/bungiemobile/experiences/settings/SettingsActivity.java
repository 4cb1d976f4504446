package com.valdelor.bungiemobile.experiences.settings;

import android.content.Context;
import android.content.Intent;

/**
 * The app's settings (the More tab's app settings entry): the headers that SettingsProvider names,
 * each opening its preference screen in SettingsFragment.
 */
public class SettingsActivity extends BaseSettingsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
