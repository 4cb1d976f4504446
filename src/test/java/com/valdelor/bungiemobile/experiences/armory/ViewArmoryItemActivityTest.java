/*
 * Opens the armory item screen for hash 901 and checks that its required level, stats and random
 * perk are drawn from the linked world tables. The item points to a stat group, a talent grid and
 * a bucket, and each is served by the matching definition table.
 */
package com.valdelor.bungiemobile.experiences.armory;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.armory.view.ViewArmoryItemActivity;
import com.valdelor.testing.StandIn;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older armory's item screen, started as the armory browser and the book rewards start it: an item of the world database by its hash. */
@RunWith(RobolectricTestRunner.class)
public class ViewArmoryItemActivityTest {
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void showsTheItemsRequiredLevelStatsAndRandomPerks() {
        StandIn standIn = OlderScreens.start();
        // Level 20 comes from the item's sources. Attack has value 280 with no scaled entry. The
        // stat group scales Impact (61, displayAsNumeric false) and Range (44, displayAsNumeric
        // true), so 44 is expected as text and 61 is not. The grid's single node, in one exclusive
        // set, has two steps, which gives "Random perk" and "One of 2 perks".
        OlderWorld.ready(standIn,
                "DestinyInventoryItemDefinition", "{\"901\": {\"itemHash\": 901, \"itemName\": \"Hawkmoon Replica\", \"itemDescription\": \"A hand cannon.\","
                        + " \"talentGridHash\": 7, \"statGroupHash\": 8, \"bucketTypeHash\": 9, \"sources\": [{\"minLevelRequired\": 20}], \"sourceHashes\": [],"
                        + " \"stats\": {\"1\": {\"statHash\": 1, \"value\": 280}, \"2\": {\"statHash\": 2, \"value\": 61}, \"3\": {\"statHash\": 3, \"value\": 44}}}}",
                "DestinyStatDefinition", "{\"1\": {\"statHash\": 1, \"statName\": \"Attack\", \"statIdentifier\": \"STAT_DAMAGE\"},"
                        + " \"2\": {\"statHash\": 2, \"statName\": \"Impact\", \"statIdentifier\": \"STAT_IMPACT\"},"
                        + " \"3\": {\"statHash\": 3, \"statName\": \"Range\", \"statIdentifier\": \"STAT_RANGE\"}}",
                "DestinyStatGroupDefinition", "{\"8\": {\"statGroupHash\": 8, \"scaledStats\": [{\"statHash\": 2, \"maximumValue\": 100, \"displayAsNumeric\": false},"
                        + " {\"statHash\": 3, \"maximumValue\": 100, \"displayAsNumeric\": true}]}}",
                "DestinyTalentGridDefinition", "{\"7\": {\"gridHash\": 7, \"independentNodeIndexes\": [], \"exclusiveSets\": [{\"nodeIndexes\": [0]}], \"nodes\": [{\"nodeIndex\": 0,"
                        + " \"steps\": [{\"nodeStepHash\": 11, \"nodeStepName\": \"Hammer Forged\"}, {\"nodeStepHash\": 12, \"nodeStepName\": \"Field Scout\"}]}]}}",
                "DestinyInventoryBucketDefinition", "{\"9\": {\"bucketHash\": 9, \"bucketIdentifier\": \"BUCKET_PRIMARY_WEAPON\"}}");

        ViewArmoryItemActivity item = Robolectric.buildActivity(ViewArmoryItemActivity.class,
                ViewArmoryItemActivity.getIntent(901L, RuntimeEnvironment.getApplication())).setup().get();
        // The screen is read once the node's second step, "Field Scout", is shown.
        waitFor(() -> texts(item.getWindow().getDecorView()).contains("Field Scout"));
        List<String> shown = texts(item.getWindow().getDecorView());
        // The list of shown texts is the failure message, so a missing label shows beside what did
        // appear.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20", "Required level", "280", "Attack", "Impact", "Range", "44",
                "Random perk", "One of 2 perks", "Hammer Forged")));
    }
}
