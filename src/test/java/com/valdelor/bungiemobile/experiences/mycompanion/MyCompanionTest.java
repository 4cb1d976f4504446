package com.valdelor.bungiemobile.experiences.mycompanion;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** My Companion (the director tab of an account with no character): the news header, its top alert first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyCompanionTest {
    @Test
    public void showsTheNewsAndTheTopAlert() {
        CurrentPlayer.start(s -> {
            // The profile has no character ids and an empty characters map. That is what makes the
            // director tab show My Companion.
            CurrentPlayer.addToProfile(s, "{\"profile\": {\"data\": {\"userInfo\": {\"membershipType\": 3, \"membershipId\": \"9\"},"
                    + " \"characterIds\": []}}, \"characters\": {\"data\": {}}}");
            s.put("/platform/Content/Rss/NewsArticles/0/", "{\"NewsArticles\": [{\"Title\": \"Patch notes\", \"Description\": \"Fixes\","
                    + " \"UniqueIdentifier\": \"n1\"}]}");
            // The alert's HTML is shown as text, so the header is expected to show "Servers down"
            // without the bold tags.
            s.put("/platform/GlobalAlerts/", "[{\"AlertKey\": \"k\", \"AlertHtml\": \"<b>Servers down</b>\", \"AlertLevel\": 3, \"AlertType\": 0,"
                    + " \"AlertTimestamp\": \"2024-01-01T00:00:00Z\"}]");
        }, "", "", "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}");
        // The terms preference is already accepted before RootActivity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        // with no character the director tab shows nothing until it is chosen again
        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // The test waits for the Guardian tab to appear, then chooses Guardian and Director in
        // turn. That is the order the existing comment says the director tab needs before it shows
        // anything.
        Shown.text(activity, "Guardian");
        Shown.tab(activity, "Guardian");
        Shown.tab(activity, "Director");
        Shown.text(activity, "Patch notes");
        List<String> texts = CurrentWorld.texts(activity.getWindow().getDecorView());
        // indexOf gives -1 for a missing text. The contains check stops a missing alert from
        // passing the order test, and "Patch notes" was already waited for, so its index is real.
        assertTrue(texts.toString(), texts.contains("Servers down") && texts.indexOf("Servers down") < texts.indexOf("Patch notes"));
    }
}
