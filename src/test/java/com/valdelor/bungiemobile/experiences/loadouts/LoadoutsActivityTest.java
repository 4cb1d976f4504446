package com.valdelor.bungiemobile.experiences.loadouts;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * A character's loadouts listed by name; equipping one (its actions dialog) reaches the stand-in, whose profile
 * then has the loadout's item equipped.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadoutsActivityTest {
    private static final long KINETIC = 1498876634L;

    @Test
    public void equippingALoadoutEquipsItsItems() {
        StandIn standIn = CurrentPlayer.start(CurrentPlayer.item(501, "6001", KINETIC, 1), "",
                "DestinyInventoryBucketDefinition", "{\"" + KINETIC + "\": {\"hash\": " + KINETIC + ", \"displayProperties\": {\"name\": \"Kinetic\"},"
                        + " \"itemCount\": 10, \"category\": 3, \"location\": 1}}",
                "DestinyInventoryItemDefinition", "{\"501\": {\"hash\": 501, \"displayProperties\": {\"name\": \"Plain Sidearm\"},"
                        + " \"itemType\": 3, \"equippable\": true, \"inventory\": {\"bucketTypeHash\": " + KINETIC + "}}}",
                "DestinyLoadoutNameDefinition", "{\"3\": {\"hash\": 3, \"name\": \"Raid Set\"}}",
                "DestinyLoadoutConstantsDefinition", "{\"1\": {\"hash\": 1, \"loadoutCountPerCharacter\": 1}}");
        // the character's one loadout holds the sidearm
        String profile = standIn.get(CurrentPlayer.PROFILE_PATH).toString();
        standIn.put(CurrentPlayer.PROFILE_PATH, profile.substring(0, profile.length() - 1) + ", \"characterLoadouts\": {\"data\": {\""
                + CurrentPlayer.CHARACTER_ID + "\": {\"loadouts\": [{\"nameHash\": 3, \"iconHash\": 0, \"colorHash\": 0,"
                + " \"items\": [{\"itemInstanceId\": \"6001\", \"plugItemHashes\": []}]}]}}}}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadoutsActivity.class)
                .putExtra("destinyMembership", CurrentPlayer.character()).putExtra("destinyCharacter", CurrentPlayer.character());
        Activity loadouts = Robolectric.buildActivity(LoadoutsActivity.class, intent).setup().get();
        CurrentApp.waitFor(() -> texts(loadouts.getWindow().getDecorView()).contains("Raid Set"));

        View row = find(loadouts.getWindow().getDecorView(), "Raid Set");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Equip") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Equip").performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Loadouts/EquipLoadout/")));
        assertEquals("6001", standIn.get(CurrentPlayer.PROFILE_PATH).path("characterEquipment").path("data").path(CurrentPlayer.CHARACTER_ID)
                .path("items").get(0).path("itemInstanceId").asText());
    }
}
