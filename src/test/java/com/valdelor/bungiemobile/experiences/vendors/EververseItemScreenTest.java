/*
 * Robolectric tests that go from the vendor category screen to the sale-item detail screen. Each
 * test puts replies for the character's inventory, the vendor's metadata and the item's metadata,
 * plus an item definition under key 501. It starts the category activity through the intent a bare
 * caller activity records, waits for the row text, and climbs from the matching TextView to the
 * RecyclerView's direct child. It clicks that row and builds the item activity from the intent the
 * category screen then started. openSaleItem repeats this path with the definition and item
 * metadata given, and returns the controller so a test can drive the lifecycle; find searches the
 * view tree.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.vendors.eververse.category.VendorsEververseCategoryActivity;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.VendorsEververseItemActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EververseItemScreenTest {
    @Test
    public void tappedSaleItemOpensItsDetail() {
        StandIn standIn = OlderScreens.start();
        // The definition's name is what the category row shows; its description and type name are
        // what the detail screen is checked for below.
        OlderWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"501\": {\"itemName\": \"Sparrow of Dawn\", \"itemTypeName\": \"Vehicle\","
                + " \"itemDescription\": \"Rides the first light.\"}}");
        // Inventory with no buckets.
        standIn.put("/platform/Destiny/2/Account/4611/Character/77/Inventory/", "{\"data\": {\"buckets\": {}}}");
        // Vendor 3301 has one category, "Vehicles", with one sale item: vendorItemIndex 7 pointing
        // at itemHash 501, the definition put above.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Vendor/3301/Metadata/", "{\"data\": {\"vendor\": {\"currencies\": {},"
                + " \"saleItemCategories\": [{\"categoryTitle\": \"Vehicles\", \"saleItems\": [{\"vendorItemIndex\": 7, \"item\": {\"itemHash\": 501}}]}]},"
                + " \"itemMetadata\": {}}}");
        // The 7 in this path matches vendorItemIndex 7 above, so the tapped row's item metadata is
        // answered here.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Vendor/3301/Item/7/Metadata/", "{\"data\": {\"saleItem\": {\"currencies\": {},"
                + " \"costs\": [], \"itemDetail\": {\"item\": {\"itemHash\": 501}}}, \"itemMetadata\": {}}}");
        // The account id "4611" and character id "77" are the ones in the paths put above.
        DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric, start only records the intent on the caller's shadow; the next line
        // takes it back out to build the real category activity.
        VendorsEververseCategoryActivity.start(caller, characterId, 3301L, "Vehicles");
        Intent categoryIntent = Shadows.shadowOf(caller).getNextStartedActivity();
        VendorsEververseCategoryActivity category = Robolectric.buildActivity(VendorsEververseCategoryActivity.class, categoryIntent).setup().get();
        // The screen loads asynchronously, so the search below must not run before the row's name
        // is drawn.
        waitFor(() -> texts(category.getWindow().getDecorView()).contains("Sparrow of Dawn"));

        // the player taps the sale item's row
        View row = find(category.getWindow().getDecorView(), "Sparrow of Dawn");
        // find returns the TextView inside the row, while the click is handled on the item view
        // the RecyclerView holds directly, so climb until the parent is the RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // performClick returns true only when a click listener is set, so this proves the row
        // itself is tappable.
        assertTrue(row.performClick());
        // The tap is expected to start the item screen; a null intent here means it started
        // nothing.
        Intent itemIntent = Shadows.shadowOf(category).getNextStartedActivity();
        assertNotNull(itemIntent);
        VendorsEververseItemActivity item = Robolectric.buildActivity(VendorsEververseItemActivity.class, itemIntent).setup().get();
        // Waiting on the description proves the item screen loaded the definition, after which its
        // type name must also be on screen.
        waitFor(() -> texts(item.getWindow().getDecorView()).contains("Rides the first light."));
        assertTrue(texts(item.getWindow().getDecorView()).contains("Vehicle"));
    }

    @Test
    public void aDerivedItemWithoutAHashShowsItsNameAsItsTitle() {
        // The derived item has a name and a detail but no itemHash, and the item metadata is
        // empty.
        VendorsEververseItemActivity item = openSaleItem("{\"itemName\": \"Sparrow of Dawn\", \"itemTypeName\": \"Vehicle\","
                + " \"derivedItemCategories\": [{\"categoryDescription\": \"Contents\", \"items\": [{\"itemName\": \"Dawn Shell\", \"itemDetail\": \"Ghost Shell\"}]}]}",
                "{}").get();
        waitFor(() -> texts(item.getWindow().getDecorView()).contains("Dawn Shell"));
        // find returns the first TextView whose text is exactly the derived name; it must be the
        // derived-item title view, not some other text field.
        assertEquals(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DERIVED_ITEM_TITLE_TEXTVIEW, find(item.getWindow().getDecorView(), "Dawn Shell").getId());
    }

    @Test
    public void leavingAnItemWithAVideoReleasesTheVideosPlayer() {
        // Each ShadowMediaPlayer is collected as it is created, so the test can count players and
        // read their state later.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // ShadowMediaPlayer needs media info for a data source before it accepts it; a default
        // MediaInfo for every source lets any video path load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The item metadata lists one video, keyed by the same 501 as the sale item's hash.
        ActivityController<VendorsEververseItemActivity> item = openSaleItem("{\"itemName\": \"Sparrow of Dawn\", \"itemTypeName\": \"Vehicle\"}",
                "{\"501\": {\"videos\": [\"/video/dawn.mp4\"]}}");
        waitFor(() -> item.get().findViewById(R.id.VENDORS_EVERVERSE_ITEM_videoItemVideoView) != null);
        // Exactly one player backs the one video.
        assertEquals(1, players.size());

        // the player leaves the screen: the video's player is released with it
        item.pause().stop().destroy();
        // END is the state a MediaPlayer enters after release(), so destroying the screen released
        // the player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** Opens the Vehicles category with item 501 on sale, as given, and taps it. */
    private static ActivityController<VendorsEververseItemActivity> openSaleItem(String definition, String itemMetadata) {
        StandIn standIn = OlderScreens.start();
        // The caller's definition JSON becomes the value under key 501, the hash the sale item and
        // item detail below refer to.
        OlderWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"501\": " + definition + "}");
        standIn.put("/platform/Destiny/2/Account/4611/Character/77/Inventory/", "{\"data\": {\"buckets\": {}}}");
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Vendor/3301/Metadata/", "{\"data\": {\"vendor\": {\"currencies\": {},"
                + " \"saleItemCategories\": [{\"categoryTitle\": \"Vehicles\", \"saleItems\": [{\"vendorItemIndex\": 7, \"item\": {\"itemHash\": 501}}]}]},"
                + " \"itemMetadata\": {}}}");
        // The caller's item metadata JSON is spliced in as the reply's itemMetadata value.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Vendor/3301/Item/7/Metadata/", "{\"data\": {\"saleItem\": {\"currencies\": {},"
                + " \"costs\": [], \"itemDetail\": {\"item\": {\"itemHash\": 501}}}, \"itemMetadata\": " + itemMetadata + "}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VendorsEververseCategoryActivity.start(caller, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77"), 3301L, "Vehicles");
        VendorsEververseCategoryActivity category = Robolectric.buildActivity(VendorsEververseCategoryActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(category.getWindow().getDecorView()).contains("Sparrow of Dawn"));
        View row = find(category.getWindow().getDecorView(), "Sparrow of Dawn");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The click result is not checked here; the first test covers that.
        row.performClick();
        // setup() runs create, start and resume, so the caller gets a resumed activity through
        // get() and can still pause, stop and destroy it.
        return Robolectric.buildActivity(VendorsEververseItemActivity.class, Shadows.shadowOf(category).getNextStartedActivity()).setup();
    }

    /**
     * Depth-first, in child order: returns the first TextView whose text equals the given string,
     * or null when none does; contentEquals compares the text as a CharSequence, so styled text
     * still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
