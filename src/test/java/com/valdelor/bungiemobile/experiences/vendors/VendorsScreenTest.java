/*
 * One Robolectric test: the vendors screen for a character lists a vendor by name. The test builds
 * that name from the vendor summaries reply and from the vendor and vendor-category definitions.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;

import android.app.Activity;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VendorsScreenTest {
    @Test
    public void categoryPageListsItsVendors() {
        StandIn standIn = OlderScreens.start();
        // The summaries reply names only vendor hash 1.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Vendors/Summaries/", "{\"data\": {\"vendors\": [{\"vendorHash\": 1}]}}");
        // Vendor 1's summary puts it in category 10 and subcategory 11, and both are defined here
        // with order 1; the vendor's name is the text the screen must show.
        OlderWorld.ready(standIn,
                "DestinyVendorDefinition", "{\"1\": {\"summary\": {\"vendorHash\": 1, \"vendorName\": \"Harbor Quartermaster\", \"visible\": true,"
                        + " \"vendorCategoryHash\": 10, \"vendorCategoryHashes\": [10], \"vendorSubcategoryHash\": 11}}}",
                "DestinyVendorCategoryDefinition", "{\"10\": {\"categoryHash\": 10, \"categoryName\": \"Quartermasters\", \"identifier\": \"CATEGORY_QUARTERMASTER\", \"order\": 1},"
                        + " \"11\": {\"categoryHash\": 11, \"categoryName\": \"Docks\", \"order\": 1}}");
        DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is built straight from createIntent rather than from an intent the caller
        // recorded.
        VendorsActivity activity = Robolectric.buildActivity(VendorsActivity.class, VendorsActivity.createIntent(caller, characterId)).setup().get();
        // The wait is the test's only check: the vendor's name must appear on the screen.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Harbor Quartermaster"));
    }
}
