/*
 * Starts the search, user settings and test settings activities directly from intents and checks
 * one job each. The search screen echoes its query, the push checkbox turns off both its own state
 * and AppSettings, and a menu item empties an AppCache entry.
 */
package com.valdelor.bungiemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The oldest version's activities besides HomeActivity, started by intent as Android would. */
@RunWith(RobolectricTestRunner.class)
public class OldestActivitiesTest {

    @Before
    public void setUp() throws Exception {
        OldestApp.start();
    }

    @Test
    public void searchShowsTheQuery() {
        // An ACTION_SEARCH intent carrying the query under SearchManager.QUERY is what the system
        // delivers to a searchable activity.
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), TorrinoNetSearchActivity.class)
                .putExtra(SearchManager.QUERY, "weekly challenge");
        TorrinoNetSearchActivity activity = Robolectric.buildActivity(TorrinoNetSearchActivity.class, search).setup().get();
        assertEquals("weekly challenge", ((TextView) activity.findViewById(R.id.search_activity_textview)).getText().toString());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void userSettingsTurnOffMessageNotifications() {
        // The preference is stored before the activity is built, so the checkbox starts out
        // checked from the stored value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("ShouldReceivePushNotifications", true).commit();
        UserSettingsActivity activity = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        CheckBoxPreference push = (CheckBoxPreference) activity.findPreference("ShouldReceivePushNotifications");
        assertTrue(push.isChecked());
        // Clicking the first item of the preference screen toggles the push checkbox. AppSettings
        // then reads the same stored key and reports false.
        activity.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertFalse(push.isChecked());
        assertFalse(AppSettings.getInstance().shouldReceivePushNotifications());
    }

    @Test
    public void testSettingsClearTheCache() {
        // The entry put here must be gone once the clear-cache menu item has run.
        AppCache.getInstance().add("profile:1", new Profile());
        TestSettingsActivity activity = Robolectric.buildActivity(TestSettingsActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.test_settings_clear_cache_menu_item);
        assertNull(AppCache.getInstance().get("profile:1"));
    }
}
