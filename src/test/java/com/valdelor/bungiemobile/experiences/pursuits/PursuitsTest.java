/*
 * Checks that D2PursuitsActivity lists a character's quests under the names and descriptions of
 * their traits and keeps bounties out of those categories. Item 60 carries trait 800. Item 61
 * carries trait 801 and the inventory_filtering.bounty trait id. Clicking a category row starts
 * D2QuestListActivity with that trait's hash as an extra.
 */
package com.valdelor.bungiemobile.experiences.pursuits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pursuits screen: the character's quests by category (their traits), its bounties apart; a category opens its quests. */
@RunWith(RobolectricTestRunner.class)
public class PursuitsTest {
    @Test
    public void showsTheQuestCategoriesOfTheCharactersPursuitsAndOpensOne() {
        // The two items share every argument but their item hash and instance id, so only their
        // definitions decide which is a quest and which a bounty.
        CurrentPlayer.start(CurrentPlayer.item(60, "601", 1345459588L, 1) + ", " + CurrentPlayer.item(61, "611", 1345459588L, 1), "",
                "DestinyTraitDefinition", "{\"800\": {\"hash\": 800, \"displayProperties\": {\"name\": \"Campaign\", \"description\": \"Story\"}},"
                        + " \"801\": {\"hash\": 801, \"displayProperties\": {\"name\": \"Weekly\", \"description\": \"Repeatable\"}}}",
                "DestinyInventoryItemDefinition", "{\"60\": {\"hash\": 60, \"displayProperties\": {\"name\": \"A Quest\"}, \"traitHashes\": [800]},"
                        + " \"61\": {\"hash\": 61, \"displayProperties\": {\"name\": \"A Bounty\"}, \"traitHashes\": [801],"
                        + " \"traitIds\": [\"inventory_filtering.bounty\"]}}");

        Activity activity = Robolectric.buildActivity(D2PursuitsActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        Shown.text(activity, "Campaign");
        // Besides trait 800's category, which shows its description as a subtitle, the screen
        // shows an All quests entry.
        assertTrue(Shown.shows(activity, "All quests") && Shown.shows(activity, "Story"));
        // the bounty's trait makes no quest category, and the bounties list is not empty
        assertFalse(Shown.shows(activity, "Weekly") || Shown.shows(activity, "No active bounties"));

        Shown.row(Shown.text(activity, "Campaign")).performClick();
        // The click is not followed into the quest list; only the intent it started is checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(D2QuestListActivity.class.getName(), started.getComponent().getClassName());
        // The trait hash travels as a long extra, so the expected value is 800L: a boxed Integer
        // would not equal the Long.
        assertEquals(800L, started.getSerializableExtra("traitHash"));
    }
}
