/*
 * Answers the trending details request for the ritual entry "lights" and gives one item
 * definition, then opens ExploreDetailActivity through its startIntent. The test waits for the
 * about text, then checks that the tip is shown with a bullet prefix and that hash 80 from the
 * item category is shown under its defined name.
 */
package com.valdelor.bungiemobile.experiences.explore.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An event's page (a trending event entry of the explore pages): its text, tips and items, named by the world database. */
@RunWith(RobolectricTestRunner.class)
public class ExploreEventTest {
    @Test
    public void showsTheEventTheServerAnswers() {
        // The item category lists only hash 80, so "Lantern" on screen can come only from the
        // DestinyInventoryItemDefinition table passed after the two empty strings.
        CurrentPlayer.start(s -> s.put("/platform/Trending/Details/3/lights/", "{\"destinyRitual\": {\"title\": \"Lights\", \"eventContent\": {"
                        + "\"about\": \"A festival\", \"tips\": [\"Bring friends\"], \"itemCategories\": [{\"title\": \"Rewards\", \"itemHashes\": [80]}]}}}"),
                "", "", "DestinyInventoryItemDefinition", "{\"80\": {\"hash\": 80, \"displayProperties\": {\"name\": \"Lantern\"}}}");

        Activity activity = Robolectric.buildActivity(ExploreDetailActivity.class, ExploreDetailActivity.startIntent("lights",
                BnetTrendingEntryType.DestinyRitual, RuntimeEnvironment.getApplication())).setup().get();
        Shown.text(activity, "A festival");
        assertTrue(Shown.shows(activity, "\u2022 Bring friends") && Shown.shows(activity, "Lantern"));
    }
}
