package com.valdelor.bungiemobile.experiences.profile;

import static com.valdelor.testing.CurrentWorld.texts;

import android.app.Activity;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another player's profile (ProfileActivity, as a friend row or a search result starts it): the name of the
 * player's first Destiny membership from the stand-in's membership data.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    @Test
    public void showsThePlayersName() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/User/GetMembershipsById/19/3/", "{\"destinyMemberships\": [{\"membershipType\": 3,"
                + " \"membershipId\": \"19\", \"displayName\": \"Zed\"}],"
                + " \"torrinoNetUser\": {\"membershipId\": \"29\", \"displayName\": \"Zed\", \"firstAccess\": \"2020-01-01T00:00:00Z\"}}");
        standIn.put("/platform/Social/Friends/", "{\"friends\": []}");
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");

        DestinyMembershipId player = new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, "19");
        Activity activity = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getIntent(player, RuntimeEnvironment.getApplication())).setup().get();

        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Zed")));
    }
}
