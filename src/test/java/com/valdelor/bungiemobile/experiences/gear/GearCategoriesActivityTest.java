package com.valdelor.bungiemobile.experiences.gear;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.experiences.gear.visitor.GearVisitorActivity;
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutDetailsActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * A character's gear by category, and the vault, as the Guardian tab starts them: the items of the stand-in's
 * profile, listed by name (the list display the screen's menu stores) under their bucket; and its loadouts, one
 * equipped, one's details with their armor stats (again once the app is made anew). Another player's gear, as a
 * profile opens it: what their character has equipped.
 */
@RunWith(RobolectricTestRunner.class)
public class GearCategoriesActivityTest {
    @Test
    public void theCharactersWeaponShowsUnderItsBucket() {
        // One item, definition 501 with instance 6001, sits in the kinetic bucket at location 1;
        // the empty string leaves the vault empty.
        CurrentPlayer.start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);
        // The display option is committed synchronously before the screen is built, so the screen
        // reads the stored list display from its first load.
        UserData.getSettingsEditor(RuntimeEnvironment.getApplication()).putBoolean("GearDisplayOption", true).commit();

        // A bare activity serves only as the caller whose started intent is recorded; start() then
        // builds the gear screen from that intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGear(caller, CurrentPlayer.character(), false);
        Activity gear = start(caller);

        CurrentApp.waitFor(() -> texts(gear.getWindow().getDecorView()).contains("Plain Sidearm"));
        // Checked only after the name appears, so the bucket header is looked for once the list is
        // filled.
        assertTrue(texts(gear.getWindow().getDecorView()).contains("Kinetic"));
    }

    @Test
    public void theVaultGroupsItsItemsByTheirOwnBucket() {
        // The same definition 501 is placed only in the vault, under the general bucket at
        // location 2.
        CurrentPlayer.start("", CurrentPlayer.item(501, "6002", GearTestWorld.GENERAL, 2), GearTestWorld.TABLES);
        UserData.getSettingsEditor(RuntimeEnvironment.getApplication()).putBoolean("GearDisplayOption", true).commit();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGearForVault(caller, new DestinyMembershipId(CurrentPlayer.character()), CurrentPlayer.character());
        Activity vault = start(caller);

        // the vault's general-bucket weapon is listed under its definition's bucket, Kinetic
        CurrentApp.waitFor(() -> texts(vault.getWindow().getDecorView()).contains("Plain Sidearm"));
        // The header is Kinetic even though the item's own bucket is the general one.
        assertTrue(texts(vault.getWindow().getDecorView()).contains("Kinetic"));
    }

    @Test
    public void equippingALoadoutFromTheGearScreenEquipsItsItems() {
        // the character's one loadout holds the sidearm that lies in its inventory
        String[] tables = Arrays.copyOf(GearTestWorld.TABLES, GearTestWorld.TABLES.length + 4);
        tables[tables.length - 4] = "DestinyLoadoutNameDefinition";
        // Name hash 3 is the hash the loadout's nameHash refers to, which is how it shows as "Raid
        // Set".
        tables[tables.length - 3] = "{\"3\": {\"hash\": 3, \"name\": \"Raid Set\"}}";
        tables[tables.length - 2] = "DestinyLoadoutConstantsDefinition";
        // Entry 1 allows one loadout per character, matching the single loadout added below.
        tables[tables.length - 1] = "{\"1\": {\"hash\": 1, \"loadoutCountPerCharacter\": 1}}";
        // The lambda adds characterLoadouts for the character before the screen loads. Its one
        // loadout holds instance 6001, the sidearm in the character's inventory.
        StandIn standIn = CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterLoadouts\": {\"data\": {\""
                        + CurrentPlayer.CHARACTER_ID + "\": {\"loadouts\": [{\"nameHash\": 3, \"iconHash\": 0, \"colorHash\": 0,"
                        + " \"items\": [{\"itemInstanceId\": \"6001\", \"plugItemHashes\": []}]}]}}}}"),
                CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", tables);
        UserData.getSettingsEditor(RuntimeEnvironment.getApplication()).putBoolean("GearDisplayOption", true).commit();

        // the gear screen's Loadouts button opens them in a bottom sheet
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGear(caller, CurrentPlayer.character(), false);
        Activity gear = start(caller);
        Shown.text(gear, "Plain Sidearm");
        gear.findViewById(R.id.GEAR_loadouts).performClick();
        // Both the dialog and "Raid Set" inside it are polled, because the dialog can be absent or
        // still empty at first.
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Raid Set") != null);
        Shown.row(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Raid Set")).performClick();

        // the loadout's actions
        CurrentApp.waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Equip") != null);
        // The "Equip" action is searched for in the latest dialog, so it must be the dialog the
        // row tap opened.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Equip").performClick();

        CurrentApp.waitFor(() -> standIn.get(CurrentPlayer.PROFILE_PATH).path("characterEquipment").path("data")
                .path(CurrentPlayer.CHARACTER_ID).path("items").path(0).path("itemInstanceId").asText().equals("6001"));
        // The request log confirms that the change came through the loadout endpoint.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Loadouts/EquipLoadout/")));
    }

    @Test
    public void aLoadoutAndItsArmorStatsAreShownAgainWhenTheAppIsMadeAnew() {
        // the character's one loadout holds a helmet of resilience 42
        String[] tables = Arrays.copyOf(GearTestWorld.TABLES, GearTestWorld.TABLES.length + 6);
        // "}$" matches only the closing brace at the end of the JSON at index 5, so definition 520
        // is appended as one more entry of that object.
        tables[5] = tables[5].replaceFirst("}$", ", \"520\": {\"hash\": 520, \"displayProperties\": {\"name\": \"Iron Helm\"},"
                + " \"itemType\": 2, \"equippable\": true, \"inventory\": {\"bucketTypeHash\": " + GearTestWorld.KINETIC + ", \"tierType\": 5}}}");
        tables[tables.length - 6] = "DestinyLoadoutNameDefinition";
        tables[tables.length - 5] = "{\"3\": {\"hash\": 3, \"name\": \"Raid Set\"}}";
        tables[tables.length - 4] = "DestinyLoadoutConstantsDefinition";
        tables[tables.length - 3] = "{\"1\": {\"hash\": 1, \"loadoutCountPerCharacter\": 1}}";
        tables[tables.length - 2] = "DestinyStatDefinition";
        // Stat hash 392767087 is named Resilience here; the profile below gives instance 6001 a
        // value of 42 for it.
        tables[tables.length - 1] = "{\"392767087\": {\"hash\": 392767087, \"displayProperties\": {\"name\": \"Resilience\", \"icon\": \"/res.png\"}}}";
        // Instance 6001 is now definition 520, Iron Helm, and the added itemComponents give it the
        // stat value 42 that the stats row shows.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterLoadouts\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID
                        + "\": {\"loadouts\": [{\"nameHash\": 3, \"iconHash\": 0, \"colorHash\": 0,"
                        + " \"items\": [{\"itemInstanceId\": \"6001\", \"plugItemHashes\": []}]}]}}},"
                        + " \"itemComponents\": {\"stats\": {\"data\": {\"6001\": {\"stats\": {\"392767087\": {\"statHash\": 392767087, \"value\": 42}}}}}}}"),
                CurrentPlayer.item(520, "6001", GearTestWorld.KINETIC, 1), "", tables);

        // the loadout's details, as its actions' View Details starts them; the armor stats row opens their dialog
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoadoutDetailsActivity.Companion.start(caller, new DestinyMembershipId(CurrentPlayer.character()), CurrentPlayer.character(), 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The controller is kept so the activity's lifecycle can be driven through saving and
        // destroying later.
        ActivityController<LoadoutDetailsActivity> controller = Robolectric.buildActivity(LoadoutDetailsActivity.class, intent).setup();
        Shown.text(controller.get(), "Iron Helm");
        Shown.row(Shown.text(controller.get(), "42")).performClick();
        // The fragment is looked up by the tag "ArmorStats"; its presence shows that tapping the
        // 42 row opened the dialog.
        CurrentApp.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ArmorStats") != null);

        // the app's process ends in the background; the screen is made anew from its saved state
        Bundle saved = new Bundle();
        // The order matters: state is saved after pause and before destroy, so the bundle holds
        // the fragment state, including the open ArmorStats dialog.
        controller.pause().saveInstanceState(saved).stop().destroy();
        // Built from the same intent and the saved bundle, as a screen recreated after its process
        // ended would be.
        LoadoutDetailsActivity again = Robolectric.buildActivity(LoadoutDetailsActivity.class, intent).setup(saved).get();
        Shown.text(again, "Iron Helm");
        CurrentApp.waitFor(() -> {
            DialogFragment stats = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("ArmorStats");
            // The restored fragment can exist before its view does, and its view is filled only
            // after the data loads, so both nulls are checked on each poll.
            return stats != null && stats.getView() != null && texts(stats.getView()).contains("42");
        });
    }

    @Test
    public void anotherPlayersEquippedWeaponShowsOnTheirGear() {
        // the signed-in player holds the launcher; the visited player (12, character 88) has the sidearm equipped
        CurrentPlayer.start(s -> {
            // The visited player's profile: membership 12 with character 88, whose equipment holds
            // definition 501 as instance 7001.
            s.put("/platform/Destiny2/3/Profile/12/", "{\"profile\": {\"data\": {\"userInfo\": {\"membershipType\": 3,"
                    + " \"membershipId\": \"12\", \"displayName\": \"Bea\"}, \"characterIds\": [\"88\"]}},"
                    + " \"characters\": {\"data\": {\"88\": {\"membershipType\": 3, \"membershipId\": \"12\", \"characterId\": \"88\","
                    + " \"light\": 1790, \"classHash\": 21, \"classType\": 2}}},"
                    + " \"characterEquipment\": {\"data\": {\"88\": {\"items\": [" + CurrentPlayer.item(501, "7001", GearTestWorld.KINETIC, 1) + "]}}}}");
            s.put("/platform/Destiny2/3/Profile/12/LinkedProfiles/", "{\"profiles\": [{\"membershipType\": 3, \"membershipId\": \"12\","
                    + " \"displayName\": \"Bea\"}]}");
        }, CurrentPlayer.item(502, "6003", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);

        // as a profile opens it
        DestinyCharacterId visited = new DestinyCharacterId(BnetTorrinoMembershipType.TigerSteam, "12", "88");
        // The visitor screen is built straight from its intent with character 88 of player 12.
        Activity visitor = Robolectric.buildActivity(GearVisitorActivity.class,
                GearVisitorActivity.getIntent(visited, RuntimeEnvironment.getApplication())).setup().get();

        Shown.text(visitor, "Plain Sidearm");
        // The signed-in player's launcher must not show, so the screen lists the visited
        // character's equipment and not the player's own gear.
        assertFalse(texts(visitor.getWindow().getDecorView()).contains("Loud Launcher"));
    }

    private static Activity start(Activity caller) {
        // Takes the intent the starter recorded on the caller; the starter must have been called
        // first, or there is no intent to build from.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(GearCategoriesActivity.class, intent).setup().get();
    }
}
