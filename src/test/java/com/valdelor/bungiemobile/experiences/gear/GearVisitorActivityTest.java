package com.valdelor.bungiemobile.experiences.gear;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.valdelor.bungiemobile.experiences.gear.visitor.GearVisitorActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another player's gear, as a profile opens it: what that player's character has equipped, from their profile. */
@RunWith(RobolectricTestRunner.class)
public class GearVisitorActivityTest {
    @Test
    public void showsTheOtherPlayersEquippedGear() {
        // the signed-in player holds the launcher; the visited player has the sidearm equipped
        StandIn standIn = CurrentPlayer.start(CurrentPlayer.item(502, "6003", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);
        standIn.put("/platform/Destiny2/3/Profile/12/", "{\"profile\": {\"data\": {\"userInfo\": {\"membershipType\": 3,"
                + " \"membershipId\": \"12\", \"displayName\": \"Bea\"}, \"characterIds\": [\"88\"]}},"
                + " \"characters\": {\"data\": {\"88\": {\"membershipType\": 3, \"membershipId\": \"12\", \"characterId\": \"88\", \"light\": 1790,"
                + " \"classHash\": 21, \"classType\": 2}}},"
                + " \"characterEquipment\": {\"data\": {\"88\": {\"items\": [" + CurrentPlayer.item(501, "7001", GearTestWorld.KINETIC, 1) + "]}}}}");

        standIn.put("/platform/Destiny2/3/Profile/12/LinkedProfiles/", "{\"profiles\": [{\"membershipType\": 3, \"membershipId\": \"12\","
                + " \"displayName\": \"Bea\"}]}");

        DestinyCharacterId visited = new DestinyCharacterId(BnetTorrinoMembershipType.TigerSteam, "12", "88");
        Activity visitor = Robolectric.buildActivity(GearVisitorActivity.class,
                GearVisitorActivity.getIntent(visited, RuntimeEnvironment.getApplication())).setup().get();

        CurrentApp.waitFor(() -> texts(visitor.getWindow().getDecorView()).contains("Plain Sidearm"));
        assertFalse(texts(visitor.getWindow().getDecorView()).contains("Loud Launcher"));
    }
}
