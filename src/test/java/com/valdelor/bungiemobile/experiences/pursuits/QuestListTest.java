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

/** A quest category's list: the character's quests of that trait, no bounties. */
@RunWith(RobolectricTestRunner.class)
public class QuestListTest {
    @Test
    public void showsTheCharactersQuestsOfTheCategory() {
        StandIn standIn = Guardian.start(s -> Guardian.world(s, "DestinyInventoryItemDefinition",
                "{\"60\": {\"hash\": 60, \"displayProperties\": {\"name\": \"Story Quest\"}, \"traitHashes\": [800]},"
                        + " \"62\": {\"hash\": 62, \"displayProperties\": {\"name\": \"Other Quest\"}, \"traitHashes\": [802]},"
                        + " \"61\": {\"hash\": 61, \"displayProperties\": {\"name\": \"Story Bounty\"}, \"traitHashes\": [800],"
                        + " \"traitIds\": [\"inventory_filtering.bounty\"]}}"));
        Guardian.profile(standIn, "{\"characterInventories\": {\"data\": {\"21\": {\"items\": ["
                + "{\"itemHash\": 60, \"itemInstanceId\": \"601\", \"quantity\": 1, \"bucketHash\": 1345459588},"
                + "{\"itemHash\": 62, \"itemInstanceId\": \"621\", \"quantity\": 1, \"bucketHash\": 1345459588},"
                + "{\"itemHash\": 61, \"itemInstanceId\": \"611\", \"quantity\": 1, \"bucketHash\": 1345459588}]}}}}");

        Activity activity = Robolectric.buildActivity(D2QuestListActivity.class, new Intent()
                .putExtra("destinyCharacterId", Guardian.CHARACTER).putExtra("traitHash", 800L)).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Story Quest"));

        List<String> texts = Guardian.texts(activity);
        assertFalse(texts.toString(), texts.contains("Other Quest") || texts.contains("Story Bounty"));
        assertTrue(texts.toString(), !texts.contains("No active quests"));
    }
}
