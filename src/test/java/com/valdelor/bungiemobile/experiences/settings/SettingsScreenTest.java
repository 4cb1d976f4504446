/*
 * Opens the settings screen from a plain explicit intent and checks that both its data and
 * notifications headers are on screen. The data header is awaited first, and then the
 * notifications header is checked once, among the texts of the whole decor view.
 */
package com.valdelor.bungiemobile.experiences.settings;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.R;
import com.valdelor.testing.CurrentApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app settings (SettingsActivity, as the More tab starts it): its notification and data headers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void listsTheSettingsHeaders() {
        CurrentApp.start();

        Activity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();

        // Header texts are read from the app's resources, so the check follows the app's own
        // wording.
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.SETTINGS_header_data)));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.SETTINGS_header_notifications)));
    }
}
