package com.valdelor.bungiemobile.experiences.explore.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An event's page (a trending event entry of the explore pages): its text, tips and items, named by the world database. */
@RunWith(RobolectricTestRunner.class)
public class ExploreEventTest {
    @Test
    public void showsTheEventTheServerAnswers() {
        StandIn standIn = Guardian.start(s -> Guardian.world(s, "DestinyInventoryItemDefinition",
                "{\"80\": {\"hash\": 80, \"displayProperties\": {\"name\": \"Lantern\"}}}"));
        standIn.put("/platform/Trending/Details/3/lights/", "{\"destinyRitual\": {\"title\": \"Lights\", \"eventContent\": {"
                + "\"about\": \"A festival\", \"tips\": [\"Bring friends\"], \"itemCategories\": [{\"title\": \"Rewards\", \"itemHashes\": [80, 81]}]}}}");

        Activity activity = Robolectric.buildActivity(ExploreDetailActivity.class, ExploreDetailActivity.startIntent("lights",
                BnetTrendingEntryType.DestinyRitual, RuntimeEnvironment.getApplication())).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("A festival"));

        List<String> texts = Guardian.texts(activity);
        assertTrue(texts.toString(), texts.contains("\u2022 Bring friends") && texts.contains("Lantern"));
    }
}
