package com.valdelor.bungiemobile.experiences.friends;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The friends list (TorrinoFriendsActivity, as the More tab's drawer starts it): the friends the stand-in holds,
 * split into online and offline: the online friend under the online header, the other counted offline.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreenTest {
    @Test
    public void listsTheFriendsOnlineAndOffline() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Social/Friends/", "{\"friends\": ["
                + "{\"lastSeenAsMembershipId\": \"71\", \"lastSeenAsTorrinoMembershipType\": 3, \"torrinoGlobalDisplayName\": \"Bo\","
                + " \"onlineStatus\": 1, \"torrinoNetUser\": {\"membershipId\": \"81\", \"displayName\": \"Bo\"}},"
                + "{\"lastSeenAsMembershipId\": \"72\", \"lastSeenAsTorrinoMembershipType\": 3, \"torrinoGlobalDisplayName\": \"Cy\","
                + " \"onlineStatus\": 0, \"torrinoNetUser\": {\"membershipId\": \"82\", \"displayName\": \"Cy\"}}]}");
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");

        DestinyMembershipId me = new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, "70");
        Activity activity = Robolectric.buildActivity(TorrinoFriendsActivity.class,
                TorrinoFriendsActivity.Companion.getIntent(me, RuntimeEnvironment.getApplication())).setup().get();

        String offline = activity.getString(R.string.FRIENDS_offline_title_count, 1);
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(offline));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertEquals(shown.toString(), shown.indexOf(activity.getString(R.string.FRIENDS_online_title_count, 1)) + 1, shown.indexOf("Bo"));
    }
}
