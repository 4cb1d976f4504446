/*
 * Builds D2VendorsActivity for the current character after CurrentPlayer.start has the StandIn
 * answer the character's Vendors path and gives character 77 an empty progressions map. The vendor
 * groups response decides which vendors get cards: group 7 lists only vendor 10, whose definition
 * supplies the name and subtitle shown and whose group definition supplies the Tower heading. The
 * first test also taps the card and checks the started VendorActivity and its vendor hash. The
 * second gives the vendor a faction at its maximum level and checks that the card still shows.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorActivity;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The vendors screen (the director's vendors tile): a character's vendors by group; a vendor's card opens it. */
@RunWith(RobolectricTestRunner.class)
public class VendorsTest {
    @Test
    public void showsTheCharactersVendorsUnderTheirGroupAndOpensOne() {
        StandIn standIn = CurrentPlayer.start(s -> {
                    // Vendor 11 is in the vendors data but in no group, which the Ungrouped check
                    // below relies on.
                    s.put(CurrentPlayer.CHARACTER_PATH + "Vendors/", "{\"vendorGroups\": {\"data\": {\"groups\": [{\"vendorGroupHash\": 7,"
                            + " \"vendorHashes\": [10]}]}}, \"vendors\": {\"data\": {\"10\": {\"vendorHash\": 10}, \"11\": {\"vendorHash\": 11}}}}");
                    CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\"77\": {\"progressions\": {}}}}}");
                }, "", "",
                "DestinyVendorGroupDefinition", "{\"7\": {\"hash\": 7, \"categoryName\": \"Tower\"}}",
                "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Zeta\", \"subtitle\": \"Smith\"}},"
                        + " \"11\": {\"hash\": 11, \"displayProperties\": {\"name\": \"Ungrouped\"}}}");

        Activity activity = Robolectric.buildActivity(D2VendorsActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        Shown.text(activity, "Zeta");
        assertTrue(Shown.shows(activity, "Tower") && Shown.shows(activity, "Smith"));
        // a vendor of no listed group gets no card
        assertFalse(Shown.shows(activity, "Ungrouped"));
        // Confirms the screen asked for the character's Vendors path itself.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals(CurrentPlayer.CHARACTER_PATH + "Vendors/")));

        // Clicks the whole card row found from the vendor's name.
        Shown.row(Shown.text(activity, "Zeta")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VendorActivity.class.getName(), started.getComponent().getClassName());
        // The default 0 makes a missing hash extra fail, since the vendor hash is 10.
        assertEquals(10L, started.getLongExtra(VendorActivity.EXTRA_VENDOR_HASH, 0));
    }

    @Test
    public void showsAVendorWhoseFactionIsAtItsMaximumLevel() {
        // at the maximum level the faction's next level is at 0
        CurrentPlayer.start(s -> {
                    // Both progress fields are 0, the maximum-level case described above.
                    s.put(CurrentPlayer.CHARACTER_PATH + "Vendors/", "{\"vendorGroups\": {\"data\": {\"groups\": [{\"vendorGroupHash\": 7,"
                            + " \"vendorHashes\": [10]}]}}, \"vendors\": {\"data\": {\"10\": {\"vendorHash\": 10,"
                            + " \"progression\": {\"progressToNextLevel\": 0, \"nextLevelAt\": 0}}}}}");
                    CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\"77\": {\"progressions\": {}}}}}");
                }, "", "",
                "DestinyVendorGroupDefinition", "{\"7\": {\"hash\": 7, \"categoryName\": \"Tower\"}}",
                "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"factionHash\": 20, \"displayProperties\": {\"name\": \"Zeta\", \"subtitle\": \"Smith\"}}}",
                "DestinyFactionDefinition", "{\"20\": {\"hash\": 20, \"displayProperties\": {\"name\": \"Guild\", \"icon\": \"/g.png\"}, \"tokenValues\": {}}}");

        Activity activity = Robolectric.buildActivity(D2VendorsActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        Shown.text(activity, "Zeta");
        // Finding both the name and the subtitle means the card was drawn even though the next
        // level is at 0.
        assertTrue(Shown.shows(activity, "Smith"));
    }
}
