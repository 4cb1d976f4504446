package com.valdelor.bungiemobile.experiences.gear;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An item's detail from the character's gear, and the actions on it: locking the item reaches the stand-in, whose
 * profile then holds the item locked, and the action bar offers to unlock it; a transfer to the vault moves it there.
 */
@RunWith(RobolectricTestRunner.class)
public class GearDetailActivityTest {
    private static final int LOCKED = 1;

    @Test
    public void lockingTheItemReachesTheServer() {
        StandIn standIn = CurrentPlayer.start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);

        Activity detail = Robolectric.buildActivity(GearDetailActivity.class,
                GearDetailActivity.getIntent("6001", CurrentPlayer.character(), RuntimeEnvironment.getApplication())).setup().get();
        CurrentApp.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Plain Sidearm"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Sidearm"));

        // the action bar's Lock button
        ((View) find(detail.getWindow().getDecorView(), "Lock").getParent()).performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Items/SetLockState/")));
        assertEquals(LOCKED, standIn.get(CurrentPlayer.PROFILE_PATH).path("characterInventories").path("data")
                .path(CurrentPlayer.CHARACTER_ID).path("items").get(0).path("state").asInt());
        CurrentApp.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Unlock"));
    }

    @Test
    public void transferringTheItemToTheVaultMovesIt() {
        StandIn standIn = CurrentPlayer.start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);

        Activity detail = Robolectric.buildActivity(GearDetailActivity.class,
                GearDetailActivity.getIntent("6001", CurrentPlayer.character(), RuntimeEnvironment.getApplication())).setup().get();
        CurrentApp.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Transfer"));
        ((View) find(detail.getWindow().getDecorView(), "Transfer").getParent()).performClick();

        // the transfer dialog lists the vault as the destination
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Vault") != null);
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Vault");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Items/TransferItem/")));
        assertEquals("6001", standIn.get(CurrentPlayer.PROFILE_PATH).path("profileInventory").path("data").path("items").get(0)
                .path("itemInstanceId").asText());
    }
}
