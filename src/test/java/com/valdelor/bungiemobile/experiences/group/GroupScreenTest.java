package com.valdelor.bungiemobile.experiences.group;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.forums.ClanForumsActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumCreateTopicActivity;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.testing.StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older group screen, started as BrowseGroupsActionHandler starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GroupScreenTest {
    /** A page of topics: post ids and subjects, in pairs. */
    private static String topics(String... postIdsAndSubjects) {
        List<String> results = new ArrayList<>();
        // Walks the arguments two at a time, so an odd count throws on the missing last subject;
        // every topic is written as by author 77, whom the authors list names Warden.
        for (int i = 0; i < postIdsAndSubjects.length; i += 2) {
            results.add("{\"postId\": \"" + postIdsAndSubjects[i] + "\", \"subject\": \"" + postIdsAndSubjects[i + 1] + "\", \"authorMembershipId\": \"77\","
                    + " \"creationDate\": \"2026-12-01T10:00:00Z\", \"topicReplyCount\": 2, \"category\": 0, \"ignoreStatus\": {\"isIgnored\": false}}");
        }
        return "{\"results\": [" + String.join(", ", results) + "],"
                + " \"authors\": [{\"membershipId\": \"77\", \"displayName\": \"Warden\"}], \"polls\": [], \"groups\": [], \"hasMore\": false}";
    }

    /** The stand-in with group 42, its admins and its forum's topics, signed in as a member or not. */
    private static StandIn standInWithGroup(boolean member) {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "77", "Warden");
        // member is written straight into the JSON as true or false; the join test uses false and
        // the forum menu test uses true.
        standIn.put("/platform/Group/42/", "{\"detail\": {\"groupId\": \"42\", \"name\": \"Tower Watch\", \"about\": \"We guard the tower.\","
                + " \"motto\": \"Stand fast\", \"memberCount\": 12}, \"clanMembershipTypes\": [{\"membershipType\": 2, \"memberCount\": 1, \"clanName\": \"Watch Clan\"}],"
                + " \"currentUserStatus\": {\"membershipStatus\": {\"Response\": {\"groupId\": \"42\", \"isMember\": " + member + "}}}}");
        // the admins (home page) and a platform's clan members (the clan list dialog)
        standIn.put("/platform/Group/42/MembersV3/", "{\"results\": [{\"membershipId\": \"88\", \"user\": {\"membershipId\": \"88\", \"displayName\": \"Scout\"}}], \"hasMore\": false}");
        // Each GetTopicsPaged path is answered with its own subjects, so seeing all four subjects
        // in groupScreen shows that each of these three requests was made.
        standIn.put("/platform/Forum/GetTopicsPaged/0/10/42/0/0/32/", topics("5", "Welcome, all"));
        standIn.put("/platform/Forum/GetTopicsPaged/0/10/42/3/0/0/", topics("6", "Best loadouts"));
        standIn.put("/platform/Forum/GetTopicsPaged/0/25/42/3/0/0/", topics("7", "Raid tonight?", "8", "Patrol at dusk"));
        return standIn;
    }

    private static GroupActivity groupScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("groupId", "42");
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, intent).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // the banner (with the group's member count) and home page (about, announcements, top posts), and the forum page beside it
        waitFor(() -> texts(screen).containsAll(Arrays.asList("Tower Watch", "Stand fast", "12", "We guard the tower.", "Scout",
                "Welcome, all", "Best loadouts", "Raid tonight?", "Patrol at dusk")));
        return activity;
    }

    @Test
    public void showsTheGroupItsHomeAndForumAndJoins() {
        StandIn standIn = standInWithGroup(false);
        GroupActivity activity = groupScreen();
        View screen = activity.getWindow().getDecorView();

        // a clan platform row opens the clan's member list
        RecyclerView home = screen.findViewById(R.id.listView);
        // Starts at the first row and steps to the next until one shows the clan name from
        // clanMembershipTypes; if no row has it, getChildAt runs past the end and the test fails.
        View row = home.getChildAt(0);
        while (!texts(row).contains("Watch Clan")) row = home.getChildAt(home.indexOfChild(row) + 1);
        row.performClick();
        // The dialog lists Scout because the one MembersV3 answer serves the clan member list as
        // well as the admins on the home page.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Scout"));
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(activity).clickMenuItem(R.id.menu_join);
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/Group/42/Members/Apply/")));
    }

    /** A member's forum page offers a new topic (the topic editor, for the group) and recruitment (the group's forum in the current app). */
    @Test
    public void aMembersForumPageOffersANewTopicAndRecruitment() {
        standInWithGroup(true);
        GroupActivity activity = groupScreen();
        // the Forum tab
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.GROUP_FRAGMENT_tabs)).getChildAt(0)).getChildAt(1).performClick();
        Menu menu = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
        // The menu items exist only after the forum page adds them, so the test waits for both
        // before checking that they are visible.
        waitFor(() -> menu.findItem(R.id.menu_forum_create_post) != null && menu.findItem(R.id.MENU_FORUM_recruitment) != null);
        assertTrue(menu.findItem(R.id.menu_forum_create_post).isVisible() && menu.findItem(R.id.MENU_FORUM_recruitment).isVisible());

        shadowOf(activity).clickMenuItem(R.id.menu_forum_create_post);
        // getNextStartedActivity hands back the intent the click started, without running that
        // activity.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumCreateTopicActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.hasExtra("group"));

        shadowOf(activity).clickMenuItem(R.id.MENU_FORUM_recruitment);
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanForumsActivity.class.getName(), forum.getComponent().getClassName());
        // The clan id extra is keyed by the clan forums activity's class name plus ".CLAN_ID" and
        // carries the group id 42 as a string.
        assertEquals("42", forum.getStringExtra(ClanForumsActivity.class.getName() + ".CLAN_ID"));
    }

    /** A link without a Clan or Detail segment names no group: the screen says so and closes. */
    @Test
    public void aLinkWithoutAGroupClosesWithAToast() {
        OlderScreens.start();
        // The path /en/Forum/42 holds the group id but neither a Clan nor a Detail segment, so the
        // screen finds no group in it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/en/Forum/42"), RuntimeEnvironment.getApplication(), GroupActivity.class);
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, link).setup().get();
        // Both checks run straight after setup with no wait: the toast and the finish already
        // happen while the activity is created.
        assertEquals("This group is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
