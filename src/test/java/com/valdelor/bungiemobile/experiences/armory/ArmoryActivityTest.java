/*
 * Loads one reward source into the world tables, opens the armory browser, and checks that the
 * start page shows the source's name and description.
 */
package com.valdelor.bungiemobile.experiences.armory;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.armory.browse.ArmoryActivity;
import com.valdelor.testing.StandIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older armory's browser: its start page lists the reward sources of the world database by category. */
@RunWith(RobolectricTestRunner.class)
public class ArmoryActivityTest {
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void startPageShowsEachSourcesNameAndDescription() {
        StandIn standIn = OlderScreens.start();
        // One raid source, hash 31, in category 1. The item category and stat tables are loaded
        // empty so that no entries come from them.
        OlderWorld.ready(standIn, "DestinyRewardSourceDefinition", "{\"31\": {\"sourceHash\": 31, \"category\": 1, \"identifier\": \"SOURCE_RAID\","
                + " \"sourceName\": \"Vault of Glass\", \"description\": \"Rewards of the raid.\"}}",
                "DestinyItemCategoryDefinition", "{}", "DestinyStatDefinition", "{}");

        ArmoryActivity armory = Robolectric.buildActivity(ArmoryActivity.class).setup().get();
        // The name appears after loading, so the test waits for it before the description is read.
        waitFor(() -> texts(armory.getWindow().getDecorView()).contains("Vault of Glass"));
        List<String> shown = texts(armory.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Rewards of the raid."));
    }
}
