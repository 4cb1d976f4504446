package com.valdelor.bungiemobile.experiences.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.portal.D2OrdersActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The orders screen: the orders in the character's inventory (its orders bucket only), newest first. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Test
    public void showsTheOrdersOfTheCharactersInventoryNewestFirst() {
        StandIn standIn = Guardian.start(s -> Guardian.world(s, "DestinyInventoryItemDefinition",
                "{\"50\": {\"hash\": 50, \"displayProperties\": {\"name\": \"Old Order\", \"description\": \"Defeat foes\"}},"
                        + " \"51\": {\"hash\": 51, \"displayProperties\": {\"name\": \"New Order\"}},"
                        + " \"52\": {\"hash\": 52, \"displayProperties\": {\"name\": \"Helmet\"}}}"));
        long orders = OrdersFragment.Companion.getORDERS_BUCKET_HASH();
        Guardian.profile(standIn, "{\"characterInventories\": {\"data\": {\"21\": {\"items\": ["
                + "{\"itemHash\": 50, \"itemInstanceId\": \"501\", \"quantity\": 1, \"bucketHash\": " + orders + "},"
                + "{\"itemHash\": 52, \"itemInstanceId\": \"521\", \"quantity\": 1, \"bucketHash\": 3448274439},"
                + "{\"itemHash\": 51, \"itemInstanceId\": \"511\", \"quantity\": 1, \"bucketHash\": " + orders + "}]}}}}");

        Activity activity = Robolectric.buildActivity(D2OrdersActivity.class,
                new Intent().putExtra("destinyCharacterId", Guardian.CHARACTER)).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Old Order"));

        List<String> texts = Guardian.texts(activity);
        assertTrue(texts.toString(), texts.contains("Defeat foes") && !texts.contains("Helmet"));
        assertTrue(texts.toString(), texts.indexOf("New Order") >= 0 && texts.indexOf("New Order") < texts.indexOf("Old Order"));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals(Guardian.PROFILE_PATH)));
    }
}
