/*
 * Starts the signed-in app against a StandIn, serves one item definition with hash 501, opens the
 * armory item view for that hash, and checks that the item's name and description reach the
 * window. The name is waited for because the definition loads after setup returns.
 */
package com.valdelor.bungiemobile.experiences.armory;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The armory's item view, as collections and explore start it: an item of the world database by its hash. */
@RunWith(RobolectricTestRunner.class)
public class ViewItemActivityTest {
    @Test
    public void showsTheItemsDefinition() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The definition table is keyed by the hash as a string ("501"), and the view is started
        // with 501L, so the two must match or the name never shows.
        CurrentWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"501\": {\"hash\": 501, \"displayProperties\":"
                + " {\"name\": \"Plain Sidearm\", \"description\": \"Fires plainly.\"}, \"itemTypeDisplayName\": \"Sidearm\", \"itemType\": 3}}");

        Activity item = Robolectric.buildActivity(ViewItemActivity.class, ViewItemActivity.intent(501L, RuntimeEnvironment.getApplication()))
                .setup().get();

        // Once the name shows, the definition has been read. The description comes from the same
        // definition, so it is asserted at once rather than waited for.
        CurrentApp.waitFor(() -> texts(item.getWindow().getDecorView()).contains("Plain Sidearm"));
        assertTrue(texts(item.getWindow().getDecorView()).contains("Fires plainly."));
    }
}
