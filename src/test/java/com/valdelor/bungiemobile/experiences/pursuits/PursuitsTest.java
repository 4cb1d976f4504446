package com.valdelor.bungiemobile.experiences.pursuits;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The pursuits screen: the character's quests by category (their traits), its bounties apart. */
@RunWith(RobolectricTestRunner.class)
public class PursuitsTest {
    @Test
    public void showsTheQuestCategoriesOfTheCharactersPursuitsAndItsBounties() {
        StandIn standIn = Guardian.start(s -> {
            Guardian.world(s, "DestinyTraitDefinition", "{\"800\": {\"hash\": 800, \"displayProperties\": {\"name\": \"Campaign\", \"description\": \"Story\"}},"
                    + " \"801\": {\"hash\": 801, \"displayProperties\": {\"name\": \"Weekly\", \"description\": \"Repeatable\"}}}");
            Guardian.world(s, "DestinyInventoryItemDefinition", "{\"60\": {\"hash\": 60, \"displayProperties\": {\"name\": \"A Quest\"}, \"traitHashes\": [800]},"
                    + " \"61\": {\"hash\": 61, \"displayProperties\": {\"name\": \"A Bounty\"}, \"traitHashes\": [801],"
                    + " \"traitIds\": [\"inventory_filtering.bounty\"]}}");
        });
        Guardian.profile(standIn, "{\"characterInventories\": {\"data\": {\"21\": {\"items\": ["
                + "{\"itemHash\": 60, \"itemInstanceId\": \"601\", \"quantity\": 1, \"bucketHash\": 1345459588},"
                + "{\"itemHash\": 61, \"itemInstanceId\": \"611\", \"quantity\": 1, \"bucketHash\": 1345459588}]}}}}");

        Activity activity = Robolectric.buildActivity(D2PursuitsActivity.class,
                new Intent().putExtra("destinyCharacterId", Guardian.CHARACTER)).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Campaign"));

        List<String> texts = Guardian.texts(activity);
        assertTrue(texts.toString(), texts.contains("All quests") && texts.contains("Story"));
        // the bounty's trait makes no quest category, and the bounties list is not empty
        assertFalse(texts.toString(), texts.contains("Weekly") || texts.contains("No active bounties"));
    }
}
