/*
 * Tests build D2OrdersActivity for the current character after CurrentPlayer.start seeds a
 * profile, inventory items and their item definitions. Each test first waits through Shown.text
 * for a known order name. The first test then reads every text of the window to check which items
 * appear and in what order. The second recreates the activity through its controller and expects
 * the order again. The third taps an order's row and waits for Robolectric's latest dialog to show
 * the item type, which the row itself does not show.
 */
package com.valdelor.bungiemobile.experiences.orders;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.portal.D2OrdersActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The orders screen: the orders in the character's inventory (its orders bucket only), newest first. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Test
    public void showsTheOrdersOfTheCharactersInventoryNewestFirst() {
        // The bucket hash is read from OrdersFragment's companion, so the seeded items land in
        // whatever bucket the fragment filters on.
        long orders = OrdersFragment.Companion.getORDERS_BUCKET_HASH();
        // Items 50 and 51 go into the orders bucket and 52 into another bucket. The assertions
        // expect 51, listed after 50 in the inventory, above 50, and 52 not shown at all.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\"77\": {\"progressions\": {}}}}}"),
                CurrentPlayer.item(50, "501", orders, 1) + ", " + CurrentPlayer.item(52, "521", 3448274439L, 1) + ", "
                        + CurrentPlayer.item(51, "511", orders, 1), "",
                "DestinyInventoryItemDefinition", "{\"50\": {\"hash\": 50, \"displayProperties\": {\"name\": \"Old Order\", \"description\": \"Defeat foes\"}},"
                        + " \"51\": {\"hash\": 51, \"displayProperties\": {\"name\": \"New Order\"}},"
                        + " \"52\": {\"hash\": 52, \"displayProperties\": {\"name\": \"Helmet\"}}}");

        Activity activity = Robolectric.buildActivity(D2OrdersActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        // The texts are read only after Old Order has been found, so the assertions below run
        // against a loaded list.
        Shown.text(activity, "Old Order");

        List<String> texts = CurrentWorld.texts(activity.getWindow().getDecorView());
        // Passing the whole list as the message prints every text on failure. The indexOf >= 0
        // check is needed because a missing New Order gives -1, which is less than Old Order's
        // index and would otherwise pass the ordering check.
        assertTrue(texts.toString(), texts.contains("Defeat foes") && texts.indexOf("New Order") >= 0
                && texts.indexOf("New Order") < texts.indexOf("Old Order"));
        // Helmet is item 52, which sits outside the orders bucket.
        assertFalse(texts.contains("Helmet"));
    }

    @Test
    public void showsTheOrdersAgainWhenTheScreenIsMadeAnew() {
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\"77\": {\"progressions\": {}}}}}"),
                CurrentPlayer.item(50, "501", OrdersFragment.Companion.getORDERS_BUCKET_HASH(), 1), "",
                "DestinyInventoryItemDefinition", "{\"50\": {\"hash\": 50, \"displayProperties\": {\"name\": \"Old Order\"}}}");

        ActivityController<D2OrdersActivity> controller = Robolectric.buildActivity(D2OrdersActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup();
        Shown.text(controller.get(), "Old Order");
        // recreate takes the same controller through destroy and a new create, and get() then
        // returns the new instance, so the next line checks that the remade screen shows the order
        // again.
        controller.recreate();

        Shown.text(controller.get(), "Old Order");
    }

    @Test
    public void anOrdersTapOpensItsDialog() {
        long orders = OrdersFragment.Companion.getORDERS_BUCKET_HASH();
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\"77\": {\"progressions\": {}}}}}"),
                CurrentPlayer.item(50, "501", orders, 1) + ", " + CurrentPlayer.item(51, "511", orders, 1), "",
                "DestinyInventoryItemDefinition", "{\"50\": {\"hash\": 50, \"itemTypeDisplayName\": \"Weekly Order\","
                        + " \"displayProperties\": {\"name\": \"Old Order\", \"icon\": \"/order.png\"}},"
                        + " \"51\": {\"hash\": 51, \"displayProperties\": {\"name\": \"New Order\"}}}");

        Activity activity = Robolectric.buildActivity(D2OrdersActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        // Waiting for New Order as well means both rows are in place before the tap.
        Shown.text(activity, "New Order");
        // The click goes to the row that holds the name, not to the text view itself.
        Shown.row(Shown.text(activity, "Old Order")).performClick();

        // the order's dialog shows its type, which its row does not
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && CurrentWorld.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Weekly Order"));
    }
}
