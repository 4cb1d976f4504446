/*
 * Robolectric tests that open the legend, character, grimoire, vendor, gear bucket and item detail
 * screens for one character, each started through the intent or start method its callers use and
 * checked against the texts in its window. standInWithCharacter puts the character summary and the
 * world definitions the screens read, plus any extra path and JSON pairs a test passes.
 * ownGearBucket and signInAsThePlayer add the sign-in that makes the items the player's own.
 * Checks wait through waitFor, shows and drawnUntil rather than asserting once, and the StandIn's
 * recorded requests show which calls a screen made. rowOf, find and dialog locate the views and
 * dialog fragments the tests click.
 */
package com.valdelor.bungiemobile.experiences.legend;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.grimoire.GrimoireActivity;
import com.valdelor.bungiemobile.experiences.grimoire.GrimoireCardActivity;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsActivity;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.equipment.GearBucketActivity;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.ItemActionsDialog;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryModel;
import com.valdelor.bungiemobile.experiences.legend.summary.viewholders.LegendSummaryInfoBoxViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The legend and the screens it opens for a character, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LegendScreensTest {
    /**
     * Membership "4611" and character "2305" are the ids in every Account, Character and Stats
     * path the tests put, so a screen started for CHARACTER asks for those paths.
     */
    static final DestinyCharacterId CHARACTER = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305");

    /**
     * A sprite-sheet image fragment placed inside several definitions; IMAGE.replace("normal",
     * "high") renames its key to highResolution, so a card carries both sizes from one string.
     */
    static final String IMAGE = "\"normalResolution\": {\"image\": {\"sheetPath\": \"/img/grimoire.png\", \"rect\": {\"x\": 0, \"y\": 0, \"width\": 8, \"height\": 8},"
            + " \"sheetSize\": {\"x\": 0, \"y\": 0, \"width\": 8, \"height\": 8}}}";

    /** The stand-in holds the character's summary and the world its class. */
    static StandIn standInWithCharacter(String... more) {
        // Starts the older screens with a fresh StandIn; the character and the definitions are put
        // on that instance, and callers use the returned one for further puts and request checks.
        StandIn standIn = OlderScreens.start();
        // powerLevel 290, characterLevel 40 and classHash 3 feed the nameplate texts the tests
        // wait for, "Power 290" and "Warlock // Level 40".
        standIn.put("/platform/Destiny/2/Account/4611/Character/2305/", "{\"data\": {\"characterBase\": {\"membershipId\": \"4611\", \"membershipType\": 2,"
                + " \"characterId\": \"2305\", \"classHash\": 3, \"classType\": 2, \"genderType\": 1, \"powerLevel\": 290},"
                + " \"characterLevel\": 40, \"isPrestigeLevel\": false, \"percentToNextLevel\": 0.5}}");
        // more alternates path and JSON: ("/a/", "{...}", "/b/", "{...}") puts two responses. An
        // odd count reads past the end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < more.length; i += 2) standIn.put(more[i], more[i + 1]);
        // OlderWorld.ready takes definition names, each followed by its JSON keyed by hash;
        // classHash 3 gives the Warlock name, and bucket 1498876634 is the Primary Weapons bucket
        // the gear tests open.
        OlderWorld.ready(standIn, "DestinyClassDefinition", "{\"3\": {\"classHash\": 3, \"classType\": 2, \"classNameMale\": \"Warlock\", \"classNameFemale\": \"Warlock\"}}",
                "DestinyRaceDefinition", "{}",
                "DestinyGrimoireCardDefinition", "{\"101\": {\"cardId\": 101, \"cardName\": \"Harbor Hive\", \"cardDescription\": \"Spawn of the deep\", " + IMAGE + ", "
                        + IMAGE.replace("normal", "high") + "}}",
                "DestinyInventoryBucketDefinition", "{\"1498876634\": {\"bucketHash\": 1498876634, \"bucketName\": \"Primary Weapons\", \"bucketIdentifier\": \"BUCKET_PRIMARY_WEAPON\", \"category\": 3},"
                        + " \"953998645\": {\"bucketHash\": 953998645, \"bucketName\": \"Helmet\", \"bucketIdentifier\": \"BUCKET_HEAD\", \"category\": 3}}",
                "DestinyInventoryItemDefinition", "{\"71\": {\"itemHash\": 71, \"itemName\": \"Harbor Rifle\", \"bucketTypeHash\": 1498876634},"
                        + " \"72\": {\"itemHash\": 72, \"itemName\": \"Dock Pistol\", \"bucketTypeHash\": 1498876634,"
                        + " \"itemDescription\": \"Kept under the counter\", \"displaySource\": \"Sold at the docks\"},"
                        + " \"73\": {\"itemHash\": 73, \"itemName\": \"Tide Blade\", \"bucketTypeHash\": 1498876634, \"hasGeometry\": true},"
                        + " \"74\": {\"itemHash\": 74, \"itemName\": \"Harbor Helm\", \"bucketTypeHash\": 953998645, \"hasGeometry\": false}}",
                "DestinyHistoricalStatsDefinition", "{\"kills\": {\"statId\": \"kills\", \"statName\": \"Kills\"}}",
                "DestinyVendorDefinition", "{\"1\": {\"summary\": {\"vendorHash\": 1, \"vendorName\": \"Harbor Quartermaster\", \"vendorDescription\": \"Keeps the docks supplied\"}}}",
                "DestinyGrimoireDefinition", "{\"0\": {\"themeCollection\": [{\"themeId\": \"Enemies\", \"themeName\": \"Enemies\", " + IMAGE + ","
                        + " \"pageCollection\": [{\"pageId\": \"Hive\", \"pageName\": \"Hive\", " + IMAGE + ", \"cardCollection\": [{\"cardId\": 101, \"cardName\": \"Harbor Hive\", " + IMAGE + "}]}]}]}}");
        return standIn;
    }

    @Test
    public void legendShowsTheCharactersNameplate() {
        standInWithCharacter();
        // A plain Activity serves only as the Context that getIntent needs.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LegendActivity activity = Robolectric.buildActivity(LegendActivity.class, LegendActivity.getIntent(caller, CHARACTER)).setup().get();
        // The two texts come from the character summary and the class definition; waitFor lets
        // both loads land before the test fails.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Power 290"));
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Warlock // Level 40"));
    }

    @Test
    public void characterScreenShowsTheCharacterAndItsKills() {
        // The stats response gives the allPvE kills a displayValue of "1234", the second text the
        // screen must show.
        standInWithCharacter("/platform/Destiny/Stats/2/4611/2305/", "{\"allPvE\": {\"allTime\": {\"kills\": {\"statId\": \"kills\", \"basic\": {\"value\": 1234, \"displayValue\": \"1234\"}}}}}");
        // nothing in the tree starts it: the intent carries the extra its parseExtras reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valdelor.bungiemobile.experiences.character.CharacterActivity.class)
                .putExtra(com.valdelor.bungiemobile.experiences.character.CharacterActivity.class.getName() + ".DESTINY_CHARACTER_ID", CHARACTER);
        Activity activity = Robolectric.buildActivity(com.valdelor.bungiemobile.experiences.character.CharacterActivity.class, intent).setup().get();
        shows(activity, "Power 290");
        shows(activity, "1234");
    }

    @Test
    public void grimoireShowsItsThemesAndACard() {
        // The grimoire response scores card 101, the one card on the Hive page of the Enemies
        // theme in the definitions.
        standInWithCharacter("/platform/Destiny/Vanguard/Grimoire/2/4611/", "{\"data\": {\"score\": 1500, \"cardCollection\": [{\"cardId\": 101, \"score\": 10}],"
                + " \"cardsToHide\": [], \"bonuses\": []}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = GrimoireActivity.createIntent(caller, new DestinyMembershipId(BnetTorrinoMembershipType.TigerPsn, "4611"));
        Activity activity = Robolectric.buildActivity(GrimoireActivity.class, intent).setup().get();
        shows(activity, "Enemies");

        // a card, as the grimoire's action handler opens it
        GrimoireCardActivity.startActivity(caller, 101, new DestinyMembershipId(BnetTorrinoMembershipType.TigerPsn, "4611"));
        // Under Robolectric startActivity only records the intent; getNextStartedActivity takes it
        // off the application's queue, and building GrimoireCardActivity from it checks the extras
        // that startActivity put in.
        Intent cardIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity card = Robolectric.buildActivity(GrimoireCardActivity.class, cardIntent).setup().get();
        // "Spawn of the deep" is the card's description from DestinyGrimoireCardDefinition, not
        // from the player's grimoire response.
        shows(card, "Spawn of the deep");
    }

    @Test
    public void vendorDetailsShowTheVendor() {
        // vendorHash 1 matches the vendor definition keyed "1", whose name and description are the
        // two texts checked.
        standInWithCharacter("/platform/Destiny/2/MyAccount/Character/2305/Vendor/1/", "{\"data\": {\"vendorHash\": 1, \"saleItemCategories\": []}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VendorDetailsActivity.start(caller, CHARACTER, 1L);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(VendorDetailsActivity.class, intent).setup().get();
        shows(activity, "Harbor Quartermaster");
        shows(activity, "Keeps the docks supplied");
    }

    /**
     * Two items in the Primary Weapons bucket: 71 (instance 901) equipped and 72 (instance 902)
     * not; 72 is lockable and unlocked, the states the item detail test expects as Lock shown and
     * Unlock hidden.
     */
    static final String INVENTORY = "{\"data\": {\"buckets\": {\"Equippable\": [{\"bucketHash\": 1498876634, \"items\": ["
            + "{\"itemHash\": 71, \"itemInstanceId\": \"901\", \"isEquipped\": true, \"canEquip\": true, \"isEquipment\": true, \"location\": 1, \"stackSize\": 1, \"stats\": []},"
            + " {\"itemHash\": 72, \"itemInstanceId\": \"902\", \"isEquipped\": false, \"canEquip\": true, \"isEquipment\": true, \"location\": 1, \"stackSize\": 1, \"stats\": [],"
            + " \"lockable\": true, \"locked\": false, \"transferStatus\": 0}]}]}, \"currencies\": []}}";

    /** A bucket of the character's gear: its items; a long press equips one, a tap opens its detail. */
    @Test
    public void gearBucketEquipsAnItemThroughTheItemActionsDialogAndOpensItsDetail() {
        // Besides the inventory, the instance path for 901 gives the Harbor Rifle detail its item
        // data.
        StandIn standIn = standInWithCharacter("/platform/Destiny/2/Account/4611/Character/2305/Inventory/", INVENTORY,
                "/platform/Destiny/2/Account/4611/Character/2305/Inventory/901/", "{\"data\": {\"item\": {\"itemHash\": 71, \"itemInstanceId\": \"901\","
                        + " \"isEquipped\": true, \"isEquipment\": true, \"location\": 1, \"stackSize\": 1, \"stats\": []}, \"talentNodes\": [], \"statsOnNodes\": {}}}");
        GearBucketActivity activity = ownGearBucket(standIn);

        // the legend's item actions dialog, from the item's options button: its equip action equips the item
        rowOf(activity, "Dock Pistol").findViewById(R.id.ITEM_actionsButton).performClick();
        // dialog returns null until an ItemActionsDialog fragment has created its Dialog, so the
        // wait covers both the fragment transaction and the creation of the dialog.
        waitFor(() -> dialog(activity, ItemActionsDialog.class) != null);
        dialog(activity, ItemActionsDialog.class).getDialog().findViewById(R.id.item_actions_dialog_button_equip).performClick();
        // equips counts EquipItem POSTs whose body names 902, the Dock Pistol instance, so the
        // count reaches 1 only for the item the dialog was opened from.
        waitFor(() -> equips(standIn) == 1);

        // A plain tap on the row, not on its actions button, starts the item detail.
        rowOf(activity, "Harbor Rifle").performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ItemDetailActivity.class, detailIntent).setup().get();
        shows(detail, "Harbor Rifle");
    }

    /** The item actions dialog's view action opens the item's detail, and the bucket does not reload as after a lock change. */
    @Test
    public void gearBucketOpensAnItemsDetailThroughTheItemActionsDialogWithoutReloading() throws InterruptedException {
        StandIn standIn = standInWithCharacter("/platform/Destiny/2/Account/4611/Character/2305/Inventory/", INVENTORY);
        GearBucketActivity activity = ownGearBucket(standIn);
        rowOf(activity, "Dock Pistol").findViewById(R.id.ITEM_actionsButton).performClick();
        waitFor(() -> dialog(activity, ItemActionsDialog.class) != null);
        // Inventory requests made so far; the view action must not add to this count.
        long loads = inventoryLoads(standIn);

        dialog(activity, ItemActionsDialog.class).getDialog().findViewById(R.id.item_actions_dialog_view_item).performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // A wait cannot prove that nothing happens, so the main looper is idled every 20 ms for up
        // to two seconds, and the loop ends early only if a new inventory GET appears; the
        // assertion below then fails on that extra load.
        long end = System.currentTimeMillis() + 2_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end && inventoryLoads(standIn) == loads);
        assertEquals(loads, inventoryLoads(standIn));
    }

    static long inventoryLoads(StandIn standIn) {
        // Counts GETs whose path ends in the character's inventory path; an instance path such as
        // ".../Inventory/902/" does not end that way and is left out.
        return standIn.requests().stream().filter(r -> r.method.equals("GET") && r.path.endsWith("/Character/2305/Inventory/")).count();
    }

    /** The detail of the signed-in player's own item offers its actions in the action bar; Lock reaches the stand-in. */
    @Test
    public void itemDetailOffersTheOwnItemsActionsAndLocksIt() {
        StandIn standIn = standInWithCharacter("/platform/Destiny/2/Account/4611/Character/2305/Inventory/", INVENTORY,
                "/platform/Destiny/2/Account/4611/Character/2305/Inventory/902/", "{\"data\": {\"item\": {\"itemHash\": 72, \"itemInstanceId\": \"902\","
                        + " \"isEquipment\": true, \"location\": 1, \"stackSize\": 1, \"stats\": []}, \"talentNodes\": [], \"statsOnNodes\": {}}}");
        rowOf(ownGearBucket(standIn), "Dock Pistol").performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ItemDetailActivity.class, detailIntent).setup().get();
        // "Sold at the docks" is the displaySource in item 72's definition, so the detail must
        // have read the item definition.
        shows(detail, "Sold at the docks");

        // The menu is read from the Toolbar with id action_bar, where the detail puts its actions.
        Menu menu = ((Toolbar) detail.findViewById(R.id.action_bar)).getMenu();
        for (int action : new int[] {R.id.item_details_menu_equip_button, R.id.item_details_menu_transfer, R.id.item_details_menu_lock}) {
            assertTrue(menu.findItem(action) != null && menu.findItem(action).isVisible());
        }
        // The item is unlocked (locked false in INVENTORY), so Unlock is hidden while Lock shows.
        assertFalse(menu.findItem(R.id.item_details_menu_unlock).isVisible());
        shadowOf(detail).clickMenuItem(R.id.item_details_menu_lock);
        // The lock request is matched by POST, by a path containing SetLockState and by a body
        // naming instance "902".
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.contains("/Destiny/SetLockState") && r.body.contains("\"902\"")));
        // The detail finishing after the lock is part of the expected outcome.
        waitFor(detail::isFinishing);
    }

    /** An item with a 3D model: its detail puts the renderer behind its rows. */
    @Test
    public void itemDetailOfAnItemWithA3dModelShowsTheRenderer() {
        standInWithCharacter();
        // The item is built directly, with only its hash and an empty stats list, and handed to
        // start; hash 73 is Tide Blade, whose definition sets hasGeometry true.
        BnetDestinyInventoryItem item = new BnetDestinyInventoryItem();
        item.itemHash = 73L;
        item.stats = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ItemDetailActivity.start(caller, item, CHARACTER);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        shows(detail, "Tide Blade");
        // GEARVIEW_texture_view is looked up by waiting, since it may be added after setup.
        waitFor(() -> detail.findViewById(R.id.GEARVIEW_texture_view) != null);
    }

    /** The character's gear bucket, signed in as the login screen reports it: the item actions are the player's own. */
    static GearBucketActivity ownGearBucket(StandIn standIn) {
        signInAsThePlayer(standIn);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 1498876634 is the Primary Weapons bucket hash from the definitions, passed with that
        // name as its title.
        GearBucketActivity.start(caller, CHARACTER, 1498876634L, "Primary Weapons", true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GearBucketActivity activity = Robolectric.buildActivity(GearBucketActivity.class, intent).setup().get();
        // Both rows must be shown before returning, because callers look them up with rowOf, which
        // finds only views that are shown.
        shows(activity, "Harbor Rifle");
        shows(activity, "Dock Pistol");
        return activity;
    }

    /** The sign-in as the login screen reports it: the character is the signed-in player's own. */
    static void signInAsThePlayer(StandIn standIn) {
        // SignedIn.as makes 4611 the user, GetMembershipIds lists that membership, and the posted
        // AuthStateChangedEvent tells subscribers that the auth state changed.
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetMembershipIds/", "{\"4611\": 2}");
        BusProvider.get().post(new AuthStateChangedEvent(true, false));
        // Returns only after isSignedInPlayer(CHARACTER) holds, so the screens built next treat
        // CHARACTER's items as the player's own.
        waitFor(() -> BnetApp.loginSession().destinyComponent.isSignedInPlayer(CHARACTER));
    }

    /** The character's weapons and, equipped in a second slot, a helmet. */
    static final String INVENTORY_WITH_HELMET = INVENTORY.replace("]}]},", "]}, {\"bucketHash\": 953998645, \"items\": [{\"itemHash\": 74, \"itemInstanceId\": \"904\","
            + " \"isEquipped\": true, \"isEquipment\": true, \"location\": 1, \"stackSize\": 1, \"stats\": []}]}]},");

    /**
     * On a tablet the legend pages through gear, inventory and vault; the gear page's slots hold the equipped items, and a
     * slot opens its bucket beside them (the helmet's: no other helmet).
     */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void tabletLegendFillsTheGearSlotsAndASlotOpensItsBucket() {
        // INVENTORY_WITH_HELMET adds bucket 953998645, holding only the equipped Harbor Helm, so
        // the head slot's bucket has no other helmet.
        StandIn standIn = standInWithCharacter("/platform/Destiny/2/Account/4611/Character/2305/Inventory/", INVENTORY_WITH_HELMET);
        signInAsThePlayer(standIn);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LegendActivity activity = Robolectric.buildActivity(LegendActivity.class, LegendActivity.getIntent(caller, CHARACTER)).setup().get();
        Shown.text(activity, "Vault");
        Shown.text(activity, "Power 290"); // the gear page's loading view covers it until the inventory is in the slots
        // The head slot of the gear page; clicking it opens the helmet bucket in
        // m_detailsContainerRight.
        activity.findViewById(R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_head).performClick();
        View bucket = activity.findViewById(R.id.m_detailsContainerRight);
        // The bucket shows the equipped Harbor Helm and "No items" for the empty rest, but only as
        // the drawer is drawn, hence drawnUntil instead of waitFor.
        drawnUntil(activity, () -> texts(bucket).contains("Harbor Helm") && texts(bucket).contains("No items"));
    }

    /** Robolectric draws no frames, and a drawer slides open as it is drawn: the window is drawn a frame at a time until the condition holds. */
    static void drawnUntil(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        // One bitmap the size of the decor view is reused for every frame; createBitmap throws if
        // the view has not been laid out to a nonzero width and height.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Each pass moves the main looper 16 ms ahead, draws one frame and then tests the
            // condition, so animations driven by drawing advance step by step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(frame);
            return condition.getAsBoolean();
        });
    }

    /**
     * EquipItem POSTs naming instance 902; the body is matched by substring, so any body
     * containing "902" counts.
     */
    static long equips(StandIn standIn) {
        return standIn.requests().stream().filter(r -> r.method.equals("POST") && r.path.endsWith("/EquipItem/") && r.body.contains("902")).count();
    }

    /**
     * Returns the first fragment of the given type whose Dialog exists, else null; a fragment that
     * has been added but has no Dialog yet counts as absent.
     */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) return type.cast(fragment);
        }
        return null;
    }

    /** The clickable row that holds the shown text. */
    static View rowOf(Activity activity, String text) {
        // find matches the whole text exactly, then the loop climbs the parents to the first
        // clickable view, such as a list row around its label.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        // Reaching the root without a clickable view fails the test the same way as text that is
        // not shown.
        if (view == null) throw new AssertionError("no row holds " + text);
        return view;
    }

    private static View find(View view, String text) {
        // Depth-first, children in order, so the first shown TextView whose text equals the string
        // wins; hidden views are skipped.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void shows(Activity activity, String text) {
        try {
            // Matches by substring, so "1234" passes inside a longer label, unlike the exact match
            // in rowOf.
            waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            // On timeout the error is replaced by one listing every text the window holds, to show
            // what the screen did display.
            throw new AssertionError("\"" + text + "\" not among " + texts(activity.getWindow().getDecorView()));
        }
    }

    @Test
    public void summaryInfoBoxInflatesItsLayoutAndShowsTheRecentKills() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Inflated with a null parent, outside any activity.
        View view = LegendSummaryInfoBoxViewHolder.inflateDefaultLayout(inflater, null);
        new LegendSummaryInfoBoxViewHolder(view)
                .populate(new CharacterSummaryModel.RecentStats(null), RuntimeEnvironment.getApplication());
        assertEquals("0 kills", ((TextView) view.findViewById(R.id.LEGEND_SUMMARY_info_box_stats_top)).getText().toString());
    }
}
