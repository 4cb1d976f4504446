/*
 * Drives the vendor bounties screen through Robolectric, using server answers and definitions
 * seeded by CurrentPlayer.start. Each test seeds the character's vendors answer with vendor 10,
 * listed in group 7, selling two items. It turns on the detailed-rows preference, builds
 * D2VendorBountiesActivity for the character and clicks the vendor's row. The first test checks
 * which sale item the opened list keeps. The second clicks a listed bounty, confirms its purchase
 * dialog, and checks the buy request the app sends.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bounties screen: a row per vendor of the groups selling bounties; a vendor's row opens its bounties (bounties only). */
@RunWith(RobolectricTestRunner.class)
public class BountiesTest {
    @Test
    public void aVendorsRowOpensTheBountiesItSells() {
        // Vendor 10's only category lists item indexes 0 and 1, and its sales map them to item
        // hashes 70 and 71. The two item definitions differ only in itemType (26 and 3) and name,
        // so the outcome below rests on that field.
        CurrentPlayer.start(s -> s.put(CurrentPlayer.CHARACTER_PATH + "Vendors/", "{\"vendorGroups\": {\"data\": {\"groups\": [{\"vendorGroupHash\": 7, \"vendorHashes\": [10]}]}},"
                        + " \"vendors\": {\"data\": {\"10\": {\"vendorHash\": 10}}},"
                        + " \"categories\": {\"data\": {\"10\": {\"categories\": [{\"displayCategoryIndex\": 0, \"itemIndexes\": [0, 1]}]}}},"
                        + " \"sales\": {\"data\": {\"10\": {\"saleItems\": {\"0\": {\"vendorItemIndex\": 0, \"itemHash\": 70},"
                        + " \"1\": {\"vendorItemIndex\": 1, \"itemHash\": 71}}}}}}"), "", "",
                "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Shaxx\"},"
                        + " \"itemList\": [{\"itemHash\": 70}, {\"itemHash\": 71}]}}",
                "DestinyInventoryItemDefinition", "{\"70\": {\"hash\": 70, \"itemType\": 26, \"displayProperties\": {\"name\": \"Win Matches\"}},"
                        + " \"71\": {\"hash\": 71, \"itemType\": 3, \"displayProperties\": {\"name\": \"A Rifle\"}}}");
        // the screen's own setting: detailed rows, which show each bounty's name
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("VendorBountiesShowItemDetails", true).commit();

        // setup() takes the activity through create, start, resume and visible, so the vendor list
        // exists before the row lookup. The destinyCharacterId extra names the character whose
        // vendors are asked for.
        Activity activity = Robolectric.buildActivity(D2VendorBountiesActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        Shown.row(Shown.text(activity, "Shaxx")).performClick();
        // Item 70's name is shown as a row's text only because the detailed rows are turned on
        // above.
        Shown.text(activity, "Win Matches");
        // Item 71 is on sale in the same category, so its absence shows the screen leaves it out,
        // not that its data was missing.
        assertFalse(Shown.shows(activity, "A Rifle"));
    }

    @Test
    public void aBountySoldThroughTheApiIsBoughtFromItsDialog() {
        // Both sale items carry apiPurchasable true, and the definition's itemList pairs each
        // vendorItemIndex with its item hash. Item 70 also has the itemTypeDisplayName that the
        // dialog wait below looks for.
        StandIn standIn = CurrentPlayer.start(s -> s.put(CurrentPlayer.CHARACTER_PATH + "Vendors/", "{\"vendorGroups\": {\"data\": {\"groups\": [{\"vendorGroupHash\": 7, \"vendorHashes\": [10]}]}},"
                        + " \"vendors\": {\"data\": {\"10\": {\"vendorHash\": 10}}},"
                        + " \"categories\": {\"data\": {\"10\": {\"categories\": [{\"displayCategoryIndex\": 0, \"itemIndexes\": [0, 1]}]}}},"
                        + " \"sales\": {\"data\": {\"10\": {\"saleItems\": {\"0\": {\"vendorItemIndex\": 0, \"itemHash\": 70, \"apiPurchasable\": true},"
                        + " \"1\": {\"vendorItemIndex\": 1, \"itemHash\": 72, \"apiPurchasable\": true}}}}}}"), "", "",
                "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Shaxx\"},"
                        + " \"itemList\": [{\"vendorItemIndex\": 0, \"itemHash\": 70}, {\"vendorItemIndex\": 1, \"itemHash\": 72}]}}",
                "DestinyInventoryItemDefinition", "{\"70\": {\"hash\": 70, \"itemType\": 26, \"itemTypeDisplayName\": \"Weekly Bounty\","
                        + " \"displayProperties\": {\"name\": \"Win Matches\", \"icon\": \"/win.png\"}},"
                        + " \"72\": {\"hash\": 72, \"itemType\": 26, \"displayProperties\": {\"name\": \"Land Headshots\"}}}");
        // commit() writes the preference synchronously, so the activity built below reads the
        // detailed-rows setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("VendorBountiesShowItemDetails", true).commit();
        // the player's approval of the purchase (given at once here) and the purchase's result
        standIn.put("/platform/Destiny2/Awa/Initialize/", "{\"correlationId\": \"c1\"}");
        // The correlation id c1 in this path is the one the initialize answer returns. The action
        // token t1 in the answer is what the buy request must carry.
        standIn.put("/platform/Destiny2/Awa/GetActionToken/c1/", "{\"userSelection\": 1, \"responseReason\": 1, \"actionToken\": \"t1\","
                + " \"maximumNumberOfUses\": 1, \"type\": 2, \"membershipType\": 3}");
        // An empty object as the buy answer is enough for the success toast waited for below.
        standIn.put("/platform/Destiny2/Actions/Vendors/BuyItem/", "{}");

        Activity activity = Robolectric.buildActivity(D2VendorBountiesActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        Shown.row(Shown.text(activity, "Shaxx")).performClick();
        // Waiting for item 72's row makes sure the bounty list has loaded before item 70's row is
        // clicked.
        Shown.text(activity, "Land Headshots");
        Shown.row(Shown.text(activity, "Win Matches")).performClick();

        // the bounty's purchase dialog; confirming buys it
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && CurrentWorld.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Weekly Bounty") != null);
        // Confirming runs the approval calls seeded above and then the buy request.
        CurrentWorld.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick();

        CurrentApp.waitFor(() -> "Bounty bought".equals(ShadowToast.getTextOfLatestToast()));
        // The buy body must name item 70 as itemReferenceHash and carry token t1. This shows the
        // token from the GetActionToken answer is passed into the purchase.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Vendors/BuyItem/")
                && r.body.contains("\"itemReferenceHash\":70") && r.body.contains("\"actionToken\":\"t1\"")));
    }
}
