/*
 * Checks that D2QuestListActivity, given a trait hash, lists only the character's items that carry
 * that trait and are not bounties.
 */
package com.valdelor.bungiemobile.experiences.pursuits;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A quest category's list: the character's quests of that trait, no bounties. */
@RunWith(RobolectricTestRunner.class)
public class QuestListTest {
    @Test
    public void showsTheCharactersQuestsOfTheCategory() {
        // Item 60 matches trait 800, item 62 has trait 802 instead, and item 61 has trait 800 plus
        // the bounty trait id. Each exclusion has exactly one case.
        CurrentPlayer.start(CurrentPlayer.item(60, "601", 1345459588L, 1) + ", " + CurrentPlayer.item(62, "621", 1345459588L, 1) + ", "
                        + CurrentPlayer.item(61, "611", 1345459588L, 1), "",
                "DestinyInventoryItemDefinition", "{\"60\": {\"hash\": 60, \"displayProperties\": {\"name\": \"Story Quest\"}, \"traitHashes\": [800]},"
                        + " \"62\": {\"hash\": 62, \"displayProperties\": {\"name\": \"Other Quest\"}, \"traitHashes\": [802]},"
                        + " \"61\": {\"hash\": 61, \"displayProperties\": {\"name\": \"Story Bounty\"}, \"traitHashes\": [800],"
                        + " \"traitIds\": [\"inventory_filtering.bounty\"]}}");

        // traitHash is passed as a long, the same extra the pursuits screen puts on the intent
        // when a category is opened.
        Activity activity = Robolectric.buildActivity(D2QuestListActivity.class, new Intent()
                .putExtra("destinyCharacterId", CurrentPlayer.character()).putExtra("traitHash", 800L)).setup().get();
        Shown.text(activity, "Story Quest");
        // Other Quest fails the trait match, and Story Bounty passes it but is a bounty, so
        // neither may appear.
        assertFalse(Shown.shows(activity, "Other Quest") || Shown.shows(activity, "Story Bounty"));
    }
}
