package com.valdelor.bungiemobile.experiences.progress.vendors.bounties;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bounties screen: a row per vendor selling bounties; a vendor's row opens its bounties (bounties only). */
@RunWith(RobolectricTestRunner.class)
public class BountiesTest {
    @Test
    public void aVendorsRowOpensTheBountiesItSells() {
        StandIn standIn = Guardian.start(s -> {
            Guardian.world(s, "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Shaxx\"},"
                    + " \"itemList\": [{\"itemHash\": 70}, {\"itemHash\": 71}]}}");
            Guardian.world(s, "DestinyInventoryItemDefinition", "{\"70\": {\"hash\": 70, \"itemType\": 26, \"displayProperties\": {\"name\": \"Win Matches\"}},"
                    + " \"71\": {\"hash\": 71, \"itemType\": 3, \"displayProperties\": {\"name\": \"A Rifle\"}}}");
        });
        standIn.put(Guardian.CHARACTER_PATH + "Vendors/", "{\"vendors\": {\"data\": {\"10\": {\"vendorHash\": 10}}},"
                + " \"categories\": {\"data\": {\"10\": {\"categories\": [{\"displayCategoryIndex\": 0, \"itemIndexes\": [0, 1]}]}}},"
                + " \"sales\": {\"data\": {\"10\": {\"saleItems\": {\"0\": {\"vendorItemIndex\": 0, \"itemHash\": 70},"
                + " \"1\": {\"vendorItemIndex\": 1, \"itemHash\": 71}}}}}}");
        // the list's detailed rows (the screen's own setting) show each bounty's name
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("VendorBountiesShowItemDetails", true).commit();

        Activity activity = Robolectric.buildActivity(D2VendorBountiesActivity.class,
                new Intent().putExtra("destinyCharacterId", Guardian.CHARACTER)).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Shaxx"));
        assertFalse(Guardian.texts(activity).contains("Win Matches"));

        Guardian.click(activity, "Shaxx");
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Win Matches"));
        assertFalse(Guardian.texts(activity).toString(), Guardian.texts(activity).contains("A Rifle"));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals(Guardian.CHARACTER_PATH + "Vendors/")));
    }
}
