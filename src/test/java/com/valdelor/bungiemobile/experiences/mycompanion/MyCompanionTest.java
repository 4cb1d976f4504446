package com.valdelor.bungiemobile.experiences.mycompanion;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My Companion (the director tab of an account with no character): the news header, its top alert first. */
@RunWith(RobolectricTestRunner.class)
public class MyCompanionTest {
    @Test
    public void showsTheNewsAndTheTopAlert() {
        StandIn standIn = Guardian.start(s -> Guardian.profile(s, "{\"profile\": {\"data\": {\"userInfo\": {\"membershipType\": 3,"
                + " \"membershipId\": \"9\"}, \"characterIds\": []}}, \"characters\": {\"data\": {}}}"));
        standIn.put("/platform/Content/Rss/NewsArticles/0/", "{\"NewsArticles\": [{\"Title\": \"Patch notes\", \"Description\": \"Fixes\","
                + " \"UniqueIdentifier\": \"n1\"}]}");
        standIn.put("/platform/GlobalAlerts/", "[{\"AlertKey\": \"k\", \"AlertHtml\": \"<b>Servers down</b>\", \"AlertLevel\": 3, \"AlertType\": 0,"
                + " \"AlertTimestamp\": \"2024-01-01T00:00:00Z\"}]");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Patch notes"));

        List<String> texts = Guardian.texts(activity);
        assertTrue(texts.toString(), texts.contains("Servers down") && texts.indexOf("Servers down") < texts.indexOf("Patch notes"));
    }
}
