/*
 * Checks that, with a signed-in app, AboutActivity's terms and privacy buttons start activities
 * whose data is the site's legal page under the "en" path.
 */
package com.valdelor.bungiemobile.experiences.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.testing.CurrentApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
    @Test
    public void termsAndPrivacyOpenTheSitesPagesInTheUsersLocale() {
        CurrentApp.startSignedIn();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        CurrentApp.idle();
        // Read from the settings for this activity, so the expected links follow whatever site
        // they point at.
        String site = TorrinoNetSettings.getBaseURLString(activity);

        activity.findViewById(R.id.about_terms_button).performClick();
        // getNextStartedActivity removes intents in start order, so each assertion reads the one
        // started by the click just before it.
        assertEquals(site + "/en/Legal/Terms", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.about_privacy_button).performClick();
        assertEquals(site + "/en/Legal/PrivacyPolicy", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
