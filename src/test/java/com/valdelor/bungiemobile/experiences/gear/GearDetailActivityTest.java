package com.valdelor.bungiemobile.experiences.gear;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An item's detail, opened from the character's gear list as the app opens it, and the actions on it: locking the
 * item reaches the stand-in, whose profile then holds the item locked, and the screen tells so; a transfer to the
 * vault moves it there.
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

    /** The character holds the weapon; its profile answers the progression component that the detail asks with it. */
    private static StandIn start() {
        StandIn standIn = CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\""
                        + CurrentPlayer.CHARACTER_ID + "\": {\"progressions\": {}}}}}"),
                CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);
        UserData.getSettingsEditor(RuntimeEnvironment.getApplication()).putBoolean("GearDisplayOption", true).commit();
        return standIn;
    }

    /** The character's gear, as the Guardian tab opens it, then a tap on the weapon's row. */
    private static Activity openDetail() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGear(caller, CurrentPlayer.character(), false);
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
}
