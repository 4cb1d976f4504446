package com.valdelor.bungiemobile.experiences.group;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.testing.StandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older group screen, started as BrowseGroupsActionHandler starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GroupScreenTest {
    private static String topics(String postId, String subject) {
        return "{\"results\": [{\"postId\": \"" + postId + "\", \"subject\": \"" + subject + "\", \"authorMembershipId\": \"77\","
                + " \"creationDate\": \"2026-12-01T10:00:00Z\", \"topicReplyCount\": 2, \"category\": 0, \"ignoreStatus\": {\"isIgnored\": false}}],"
                + " \"authors\": [{\"membershipId\": \"77\", \"displayName\": \"Warden\"}], \"polls\": [], \"groups\": [], \"hasMore\": false}";
    }

    @Test
    public void showsTheGroupItsHomeAndForumAndJoins() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "77", "Warden");
        standIn.put("/platform/Group/42/", "{\"detail\": {\"groupId\": \"42\", \"name\": \"Tower Watch\", \"about\": \"We guard the tower.\","
                + " \"motto\": \"Stand fast\"}, \"clanMembershipTypes\": [{\"membershipType\": 2, \"memberCount\": 1, \"clanName\": \"Watch Clan\"}],"
                + " \"currentUserStatus\": {\"membershipStatus\": {\"Response\": {\"groupId\": \"42\", \"isMember\": false}}}}");
        // the admins (home page) and a platform's clan members (the clan list dialog)
        standIn.put("/platform/Group/42/MembersV3/", "{\"results\": [{\"membershipId\": \"88\", \"user\": {\"membershipId\": \"88\", \"displayName\": \"Scout\"}}], \"hasMore\": false}");
        standIn.put("/platform/Forum/GetTopicsPaged/0/10/42/0/0/32/", topics("5", "Welcome, all"));
        standIn.put("/platform/Forum/GetTopicsPaged/0/10/42/3/0/0/", topics("6", "Best loadouts"));
        standIn.put("/platform/Forum/GetTopicsPaged/0/25/42/3/0/0/", topics("7", "Raid tonight?"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("groupId", "42");
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, intent).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // the banner and home page (about, announcements, top posts), and the forum page beside it
        waitFor(() -> texts(screen).containsAll(Arrays.asList("Tower Watch", "Stand fast", "We guard the tower.", "Scout",
                "Welcome, all", "Best loadouts", "Raid tonight?")));

        // a clan platform row opens the clan's member list
        RecyclerView home = screen.findViewById(R.id.listView);
        View row = home.getChildAt(0);
        while (!texts(row).contains("Watch Clan")) row = home.getChildAt(home.indexOfChild(row) + 1);
        row.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Scout"));
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(activity).clickMenuItem(R.id.menu_join);
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/Group/42/Members/Apply/")));
    }
}
