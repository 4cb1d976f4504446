/*
 * Checks that a vendor's category screen shows only the items of the category it was started for.
 * Vendor 3301's metadata holds two categories, Shaders with item 502 and Vehicles with item 501,
 * and the item definitions give their names. The screen is started for Vehicles, so Sparrow of
 * Dawn must appear and Dusk Shader must not. The character's inventory reply has empty buckets.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.vendors.eververse.category.VendorsEververseCategoryActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EververseCategoryScreenTest {
    @Test
    public void categoryShowsItsItems() {
        StandIn standIn = OlderScreens.start();
        // Definitions are keyed by hash as text: 501 is the vehicle and 502 the shader, matching
        // the itemHash values in the categories.
        OlderWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"501\": {\"itemName\": \"Sparrow of Dawn\", \"itemTypeName\": \"Vehicle\"},"
                + " \"502\": {\"itemName\": \"Dusk Shader\", \"itemTypeName\": \"Shader\"}}");
        standIn.put("/platform/Destiny/2/Account/4611/Character/77/Inventory/", "{\"data\": {\"buckets\": {}}}");
        // Shaders comes first, so a screen that took the first category instead of the one titled
        // Vehicles would show Dusk Shader and fail the last check.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Vendor/3301/Metadata/", "{\"data\": {\"vendor\": {\"currencies\": {},"
                + " \"saleItemCategories\": [{\"categoryTitle\": \"Shaders\", \"saleItems\": [{\"item\": {\"itemHash\": 502}}]},"
                + " {\"categoryTitle\": \"Vehicles\", \"saleItems\": [{\"item\": {\"itemHash\": 501}}]}]}, \"itemMetadata\": {}}}");
        DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77");
        // as the vendor's screen starts it for one of its categories
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The vendor hash is passed as a long, and the category is chosen by its title, the same
        // string as categoryTitle.
        VendorsEververseCategoryActivity.start(caller, characterId, 3301L, "Vehicles");
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        VendorsEververseCategoryActivity activity = Robolectric.buildActivity(VendorsEververseCategoryActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Sparrow of Dawn"));
        // The absence check runs only after Sparrow of Dawn has appeared, so the list is already
        // loaded when it is tested.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Dusk Shader"));
    }
}
