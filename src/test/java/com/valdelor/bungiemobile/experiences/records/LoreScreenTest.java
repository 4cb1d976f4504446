/*
 * Opens LoreActivity for root node 300 and checks that the root's child nodes become tabs, and
 * their own children become book rows. The profile's node states decide which books appear.
 * CurrentWorld.ready loads the node definitions, and the profile answer gives node 311 state 0 and
 * node 312 state 1. Clicking the visible book starts LoreBookActivity.
 */
package com.valdelor.bungiemobile.experiences.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.records.lore.LoreActivity;
import com.valdelor.bungiemobile.experiences.records.lore.LoreBookActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoreScreenTest {
    @Test
    public void theLoreNodesCategoriesAreTabsOfBooksAndABookOpens() {
        StandIn standIn = CurrentApp.startSignedIn();
        // Node 300 is the root, 301 and 302 become the tabs, and 301's children 311 and 312 are
        // the books. 302 has no child nodes, so its tab has no rows.
        CurrentWorld.ready(standIn, "DestinyPresentationNodeDefinition", "{"
                + "\"300\": {\"hash\": 300, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 301}, {\"presentationNodeHash\": 302}]}},"
                + " \"301\": {\"hash\": 301, \"displayProperties\": {\"name\": \"Tales\"}, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 311}, {\"presentationNodeHash\": 312}]}},"
                + " \"302\": {\"hash\": 302, \"displayProperties\": {\"name\": \"Letters\"}, \"children\": {\"presentationNodes\": []}},"
                + " \"311\": {\"hash\": 311, \"displayProperties\": {\"name\": \"First Book\"}, \"children\": {\"records\": []}},"
                + " \"312\": {\"hash\": 312, \"displayProperties\": {\"name\": \"Second Book\"}, \"children\": {\"records\": []}}}");
        // The path holds membership type 3 and id 4611, matching the DestinyCharacterId below.
        // Character 2305 has empty node and record maps, so only the profile-level states apply.
        standIn.put("/platform/Destiny2/3/Profile/4611/", "{"
                + "\"profilePresentationNodes\": {\"data\": {\"nodes\": {\"311\": {\"state\": 0}, \"312\": {\"state\": 1}}}},"
                + " \"characterPresentationNodes\": {\"data\": {\"2305\": {\"nodes\": {}}}},"
                + " \"profileRecords\": {\"data\": {\"records\": {\"900\": {\"state\": 0}}}}, \"characterRecords\": {\"data\": {\"2305\": {\"records\": {}}}}}");

        // as the guardian tab's lore link starts it
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // Companion.start only asks the host to start an activity. That intent is taken back from
        // the host's shadow to build the screen, so it carries exactly the extras start puts on
        // it.
        LoreActivity.Companion.start(300L, new DestinyCharacterId(BnetTorrinoMembershipType.TigerSteam, "4611", "2305"), host);
        LoreActivity activity = Robolectric.buildActivity(LoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        Shown.text(activity, "Tales");
        Shown.text(activity, "Letters");
        // the second book is invisible to the character
        Shown.row(Shown.text(activity, "First Book")).performClick();
        // Node 312 differs from 311 only in its profile state (1 rather than 0), and that alone
        // keeps its row off the screen.
        assertFalse(Shown.shows(activity, "Second Book"));
        // The book is not opened; only the started intent's target class is checked.
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoreBookActivity.class.getName(), book.getComponent().getClassName());
    }
}
