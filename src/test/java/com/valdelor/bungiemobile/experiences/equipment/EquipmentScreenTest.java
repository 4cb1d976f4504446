/*
 * Answers a character inventory and an account inventory, and gives bucket and item definitions
 * through OlderWorld.ready. It then starts EquipmentActivity the way a caller activity would and
 * rebuilds it from the intent Robolectric recorded. The test waits until the equipped character
 * item and the account's item both appear, then asserts that the unequipped character item does
 * not.
 */
package com.valdelor.bungiemobile.experiences.equipment;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A character's equipment pages (inventory, gear, vault), started as the older character summary starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class EquipmentScreenTest {
    /**
     * Membership 4611 and character 2305 are the ids the put paths below are built from. A change
     * to either must be made in those paths as well, or the requests get no answer.
     */
    static final DestinyCharacterId CHARACTER = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305");

    @Test
    public void showsTheCharactersEquippedGearAndTheVault() {
        StandIn standIn = OlderScreens.start();
        // Of the two items in bucket 10, only itemHash 71 has isEquipped true. Hash 72 is the item
        // the final assertion expects to stay hidden.
        standIn.put("/platform/Destiny/2/Account/4611/Character/2305/Inventory/", "{\"data\": {\"buckets\": {\"Equippable\": [{\"bucketHash\": 10, \"items\": ["
                + "{\"itemHash\": 71, \"itemInstanceId\": \"901\", \"isEquipped\": true, \"isEquipment\": true, \"stackSize\": 1},"
                + " {\"itemHash\": 72, \"itemInstanceId\": \"902\", \"isEquipped\": false, \"isEquipment\": true, \"stackSize\": 1}]}], \"Item\": [], \"Currency\": []}, \"currencies\": []}}");
        // The account answer has no characters and one item, hash 73, in bucket 20. The
        // definitions below name that bucket Vault Weapons, and 73 is the item expected to appear
        // from it.
        standIn.put("/platform/Destiny/2/Account/4611/", "{\"data\": {\"membershipId\": \"4611\", \"membershipType\": 2, \"characters\": [],"
                + " \"inventory\": {\"buckets\": {\"Item\": [{\"bucketHash\": 20, \"items\": [{\"itemHash\": 73, \"itemInstanceId\": \"903\", \"isEquipment\": true, \"stackSize\": 1}]}]}, \"currencies\": []}}}");
        // The definitions map hashes to names: buckets 10 and 20, and items 71 to 73, all with
        // bucketTypeHash 10. This lets the text checks search by item name.
        OlderWorld.ready(standIn,
                "DestinyInventoryBucketDefinition", "{\"10\": {\"bucketHash\": 10, \"bucketName\": \"Primary Weapons\", \"bucketIdentifier\": \"BUCKET_PRIMARY_WEAPON\", \"category\": 3, \"itemCount\": 10},"
                        + " \"20\": {\"bucketHash\": 20, \"bucketName\": \"Vault Weapons\", \"bucketIdentifier\": \"BUCKET_VAULT_WEAPONS\", \"category\": 1, \"itemCount\": 36}}",
                "DestinyInventoryItemDefinition", "{\"71\": {\"itemHash\": 71, \"itemName\": \"Harbor Rifle\", \"bucketTypeHash\": 10},"
                        + " \"72\": {\"itemHash\": 72, \"itemName\": \"Dock Pistol\", \"bucketTypeHash\": 10},"
                        + " \"73\": {\"itemHash\": 73, \"itemName\": \"Stored Cannon\", \"bucketTypeHash\": 10}}");

        // A plain built Activity serves as the caller, since start launches from an activity
        // context.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EquipmentActivity.start(caller, CHARACTER, true);
        // start launches through the caller, and the launch is recorded on the application's
        // shadow. The intent is taken from there and handed to a fresh build of EquipmentActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EquipmentActivity activity = Robolectric.buildActivity(EquipmentActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Harbor Rifle"));
        // Both names are waited for before the negative check, so the absence of "Dock Pistol"
        // cannot come from a load that has not finished.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Stored Cannon"));
        // the gear page lists only what the character has equipped
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Dock Pistol"));
    }
}
