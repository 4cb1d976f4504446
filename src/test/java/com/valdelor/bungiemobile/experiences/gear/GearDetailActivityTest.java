package com.valdelor.bungiemobile.experiences.gear;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.experiences.gear.geardetail.CraftableItemDetailActivity;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.bungiemobile.experiences.gear.geardetail.sockets.ItemSocketActivity;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewerActivity;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.defined.InventoryBucketType;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * An item's detail, opened from the character's gear list as the app opens it, and the actions on it: locking the
 * item reaches the stand-in, whose profile then holds the item locked, and the screen tells so; equipping it,
 * transfers to and from the vault and the pull from the postmaster move it there. The screens the detail opens: a
 * socket's plugs (applying one reaches the stand-in) and the 3D viewer (it fetches the item's assets); and a
 * craftable weapon's detail, as the craftables list opens it. An item without instance, opened by its hash when the
 * profile's data are stale, shows once the profile answers.
 */
@RunWith(RobolectricTestRunner.class)
public class GearDetailActivityTest {
    private static final int LOCKED = 1;

    @Test
    public void lockingTheItemReachesTheServer() {
        StandIn standIn = start();
        Activity detail = openDetail();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Sidearm"));

        // the action bar's Lock button
        ((View) Shown.text(detail, "Lock").getParent()).performClick();

        // the stand-in logs the request, then changes the profile
        CurrentApp.waitFor(() -> standIn.get(CurrentPlayer.PROFILE_PATH).path("characterInventories").path("data")
                .path(CurrentPlayer.CHARACTER_ID).path("items").get(0).path("state").asInt() == LOCKED);
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Items/SetLockState/")));
        CurrentApp.waitFor(() -> "Item locked".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void transferringTheItemToTheVaultMovesIt() {
        StandIn standIn = start();
        Activity detail = openDetail();
        ((View) Shown.text(detail, "Transfer").getParent()).performClick();

        // the transfer dialog lists the vault as the destination
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Vault") != null);
        Shown.row(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Vault")).performClick();

        CurrentApp.waitFor(() -> standIn.get(CurrentPlayer.PROFILE_PATH).path("profileInventory").path("data").path("items")
                .path(0).path("itemInstanceId").asText().equals("6001"));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Items/TransferItem/")));
    }

    @Test
    public void equippingTheItemReachesTheServer() {
        StandIn standIn = start();
        Activity detail = openDetail();
        ((View) Shown.text(detail, "Equip").getParent()).performClick();

        CurrentApp.waitFor(() -> standIn.get(CurrentPlayer.PROFILE_PATH).path("characterEquipment").path("data")
                .path(CurrentPlayer.CHARACTER_ID).path("items").path(0).path("itemInstanceId").asText().equals("6001"));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Items/EquipItem/")));
        CurrentApp.waitFor(() -> "Item equipped".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void transferringTheItemFromTheVaultMovesItToTheCharacter() {
        StandIn standIn = start("", CurrentPlayer.item(501, "6002", GearTestWorld.GENERAL, 2));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGearForVault(caller, new DestinyMembershipId(CurrentPlayer.character()), CurrentPlayer.character());
        Activity detail = openDetail(caller);
        ((View) Shown.text(detail, "Transfer").getParent()).performClick();

        // the transfer dialog lists the character (with its power) as the destination
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1800") != null);
        Shown.row(containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1800")).performClick();

        CurrentApp.waitFor(() -> standIn.get(CurrentPlayer.PROFILE_PATH).path("characterInventories").path("data")
                .path(CurrentPlayer.CHARACTER_ID).path("items").path(0).path("itemInstanceId").asText().equals("6002"));
        assertTrue(standIn.get(CurrentPlayer.PROFILE_PATH).path("profileInventory").path("data").path("items").isEmpty());
    }

    @Test
    public void pullingTheItemFromThePostmasterMovesItToItsBucket() {
        // the sidearm waits at the postmaster, among the lost items
        long lostItems = InventoryBucketType.LostItems.getBucketHash();
        StandIn standIn = start(CurrentPlayer.item(501, "6004", lostItems, 4), "",
                GearTestWorld.withBuckets(InventoryBucketType.LostItems));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGear(caller, CurrentPlayer.character(), true);
        Activity detail = openDetail(caller);
        ((View) Shown.text(detail, "Retrieve").getParent()).performClick();

        CurrentApp.waitFor(() -> standIn.get(CurrentPlayer.PROFILE_PATH).path("characterInventories").path("data")
                .path(CurrentPlayer.CHARACTER_ID).path("items").path(0).path("bucketHash").asLong() == GearTestWorld.KINETIC);
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Items/PullFromPostmaster/")));
    }

    @Test
    public void anItemWithoutInstanceShowsItsDetailOnceItsStaleInventoryIsLoaded() {
        start(uninstanced(GearTestWorld.KINETIC, 1), "");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGear(caller, CurrentPlayer.character(), false);
        Activity gear = Robolectric.buildActivity(GearCategoriesActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View row = Shown.row(Shown.text(gear, "Plain Sidearm"));

        showsDetailThreeMinutesLater(() -> {
            row.performClick();
            return shadowOf(gear).getNextStartedActivity();
        });
    }

    @Test
    public void aCharactersItemFoundInTheVaultByHashShowsItsDetailOnceTheStaleVaultIsLoaded() {
        start("", uninstanced(GearTestWorld.GENERAL, 2));
        // the character's item by hash (as the milestones open a reward), which the vault holds
        showsDetailThreeMinutesLater(() -> GearDetailActivity.getIntent(501L, CurrentPlayer.character(), RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theSocketScreenListsThePlugsThatFitItAndAppliesOne() {
        StandIn standIn = start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", GearTestWorld.withSockets(),
                ", \"sockets\": {\"data\": {\"6001\": {\"sockets\": [{\"plugHash\": 701, \"isEnabled\": true, \"isVisible\": true}]}}},"
                        + " \"reusablePlugs\": {\"data\": {\"6001\": {\"plugs\": {\"0\": [{\"plugItemHash\": 702, \"canInsert\": true,"
                        + " \"enabled\": true}]}}}}");
        Activity detail = openDetail();
        Shown.row(Shown.text(detail, "Plain Grip")).performClick();

        Activity sockets = Robolectric.buildActivity(ItemSocketActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Shown.text(sockets, "Steady Grip");
        assertTrue(texts(sockets.getWindow().getDecorView()).contains("Plain Grip"));

        // applying the other plug asks for the player's approval (given at once here), then puts it in the socket
        standIn.put("/platform/Destiny2/Awa/Initialize/", "{\"correlationId\": \"c1\"}");
        standIn.put("/platform/Destiny2/Awa/GetActionToken/c1/", "{\"userSelection\": 1, \"responseReason\": 1, \"actionToken\": \"t1\","
                + " \"maximumNumberOfUses\": 1, \"type\": 2, \"membershipType\": 3}");
        Shown.row(Shown.text(sockets, "Steady Grip")).performClick();
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Apply") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Apply").performClick();

        CurrentApp.waitFor(() -> standIn.get(CurrentPlayer.PROFILE_PATH).path("itemComponents").path("sockets").path("data").path("6001")
                .path("sockets").path(0).path("plugHash").asLong() == 702);
    }

    @Test
    public void aCraftableWeaponShowsItsDetail() {
        // the character may craft the sidearm
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterCraftables\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID
                + "\": {\"craftables\": {\"501\": {\"visible\": true, \"sockets\": []}}}}}}"), "", "", GearTestWorld.TABLES);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CraftableItemDetailActivity.Companion.start(501L, CurrentPlayer.character(), caller);

        Activity craftable = Robolectric.buildActivity(CraftableItemDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Shown.text(craftable, "Fires plainly.");
    }

    @Test
    public void theGearViewerLoadsTheItemsAssets() {
        StandIn standIn = start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", GearTestWorld.withGeometry());
        standIn.put("/common/destiny2_content/geometry/gear/plain.js", "{}");
        standIn.put("/common/destiny2_content/geometry/platform/mobile/geometry/plain.tgxm", "{}");
        Activity detail = openDetail();
        detail.findViewById(R.id.GEAR_HEADER_3d_button).performClick();

        Robolectric.buildActivity(GearViewerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/geometry/gear/plain.js"))
                && standIn.requests().stream().anyMatch(r -> r.path.endsWith("/mobile/geometry/plain.tgxm")));
    }

    @Test
    public void aVaultItemOpenedWithItsOrnamentShowsTheOrnamentsViewerButton() {
        // the vault's sidearm wears plug 702, an ornament with geometry of its own (the sidearm has none)
        String[] tables = Arrays.copyOf(GearTestWorld.withSockets(), GearTestWorld.withSockets().length + 2);
        tables[5] = tables[5].replace("\"702\": {\"hash\": 702,", "\"702\": {\"hash\": 702, \"itemType\": 3, \"translationBlock\":"
                + " {\"arrangements\": [{\"classHash\": 0, \"artArrangementHash\": 1}], \"hasGeometry\": true},");
        tables[tables.length - 2] = "/content/asset.content/DestinyGearAssetsDefinition";
        tables[tables.length - 1] = "{\"702\": {\"gear\": [\"plain.js\"], \"content\": [{\"platform\": \"mobile\", \"geometry\": [\"plain.tgxm\"]}]}}";
        start("", CurrentPlayer.item(501, "6002", GearTestWorld.GENERAL, 2), tables,
                ", \"sockets\": {\"data\": {\"6002\": {\"sockets\": [{\"plugHash\": 702, \"isEnabled\": true, \"isVisible\": true}]}}}");

        // as a loadout opens an item that no character holds, with the loadout's ornament
        Intent intent = GearDetailActivity.getIntent("6002", new DestinyMembershipId(CurrentPlayer.character()), new long[]{702},
                RuntimeEnvironment.getApplication());
        Activity detail = Robolectric.buildActivity(GearDetailActivity.class, intent).setup().get();
        Shown.text(detail, "Plain Sidearm");
        assertTrue(detail.findViewById(R.id.GEAR_HEADER_3d_button).isShown());
    }

    private static StandIn start() {
        return start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "");
    }

    /**
     * The profile answers the progression component that the detail asks with the item, and the weapon's instance
     * (it can be equipped).
     */
    private static StandIn start(String characterItems, String vaultItems) {
        return start(characterItems, vaultItems, GearTestWorld.TABLES);
    }

    private static StandIn start(String characterItems, String vaultItems, String[] tables) {
        return start(characterItems, vaultItems, tables, "");
    }

    /** As above, with more item components ({@code , "name": {...}}) and the profile's currencies. */
    private static StandIn start(String characterItems, String vaultItems, String[] tables, String itemComponents) {
        StandIn standIn = CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\""
                        + CurrentPlayer.CHARACTER_ID + "\": {\"progressions\": {}}}}, \"profileCurrencies\": {\"data\": {\"items\": []}},"
                        + " \"itemComponents\": {\"instances\": {\"data\": {\"6001\": {\"canEquip\": true, \"isEquipped\": false}}}"
                        + itemComponents + "}}"),
                characterItems, vaultItems, tables);
        UserData.getSettingsEditor(RuntimeEnvironment.getApplication()).putBoolean("GearDisplayOption", true).commit();
        return standIn;
    }

    /** The character's gear, as the Guardian tab opens it, then a tap on the weapon's row. */
    private static Activity openDetail() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGear(caller, CurrentPlayer.character(), false);
        return openDetail(caller);
    }

    private static Activity openDetail(Activity caller) {
        Activity gear = Robolectric.buildActivity(GearCategoriesActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Shown.row(Shown.text(gear, "Plain Sidearm")).performClick();

        Intent intent = shadowOf(gear).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(GearDetailActivity.class, intent).setup().get();
        try {
            Shown.text(detail, "Plain Sidearm");
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown " + texts(detail.getWindow().getDecorView()), e);
        }
        return detail;
    }

    /**
     * Three minutes on, when the profile's loaded components are stale, the detail that the intent opens: the item
     * comes with the profile's new answer.
     */
    private static void showsDetailThreeMinutesLater(Supplier<Intent> tap) {
        DateTimeUtils.setCurrentMillisOffset(180_000);
        try {
            Activity detail = Robolectric.buildActivity(GearDetailActivity.class, tap.get()).setup().get();
            Shown.text(detail, "Plain Sidearm");
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** The weapon (501) as an item without instance (location 1: on the character, 2: in the vault) in a bucket. */
    private static String uninstanced(long bucketHash, int location) {
        return CurrentPlayer.item(501, "", bucketHash, location).replace("\"itemInstanceId\": \"\", ", "");
    }

    private static TextView containing(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
