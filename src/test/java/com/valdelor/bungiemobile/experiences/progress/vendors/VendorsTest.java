package com.valdelor.bungiemobile.experiences.progress.vendors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The vendors screen (the director's vendors link): a character's vendors as the server lists them, by group; a vendor's card opens it. */
@RunWith(RobolectricTestRunner.class)
public class VendorsTest {
    @Test
    public void showsTheCharactersVendorsUnderTheirGroup() {
        StandIn standIn = Guardian.start(s -> {
            Guardian.world(s, "DestinyVendorGroupDefinition", "{\"7\": {\"hash\": 7, \"categoryName\": \"Tower\"}}");
            Guardian.world(s, "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Zeta\", \"subtitle\": \"Smith\"}},"
                    + " \"11\": {\"hash\": 11, \"displayProperties\": {\"name\": \"Ungrouped\"}}}");
        });
        standIn.put(Guardian.CHARACTER_PATH + "Vendors/", "{\"vendorGroups\": {\"data\": {\"groups\": [{\"vendorGroupHash\": 7, \"vendorHashes\": [10]}]}},"
                + " \"vendors\": {\"data\": {\"10\": {\"vendorHash\": 10}, \"11\": {\"vendorHash\": 11}}}}");

        Activity activity = Robolectric.buildActivity(D2VendorsActivity.class,
                new Intent().putExtra("destinyCharacterId", Guardian.CHARACTER)).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Zeta"));

        List<String> texts = Guardian.texts(activity);
        assertTrue(texts.toString(), texts.contains("Tower") && texts.contains("Smith"));
        // a vendor of no listed group gets no card
        assertTrue(texts.toString(), !texts.contains("Ungrouped"));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals(Guardian.CHARACTER_PATH + "Vendors/")));

        // a card opens its vendor
        Guardian.click(activity, "Zeta");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VendorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10L, started.getLongExtra(VendorActivity.EXTRA_VENDOR_HASH, 0));
    }
}
