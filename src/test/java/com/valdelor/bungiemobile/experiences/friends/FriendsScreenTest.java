package com.valdelor.bungiemobile.experiences.friends;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.AddTorrinoFriendsActivity;
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.ImportFriendsActivity;
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The friends list (TorrinoFriendsActivity, as the More tab's drawer starts it): the friends the stand-in holds,
 * split into online and offline: the online friend under the online header, the other counted offline; a pending
 * request accepted, which leaves the pending list; adding friends
 * (AddTorrinoFriendsActivity: a name search, the import of each platform) and a request sent to a platform's friend
 * (ImportFriendsActivity), whose stale platform token asks for a new sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreenTest {
    /**
     * The signed-in player's id, passed to every screen's intent. Its "70" is the id in the
     * GetMembershipsById path answered below.
     */
    private static final DestinyMembershipId ME = new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, "70");

    @Test
    public void listsTheFriendsOnlineAndOffline() {
        StandIn standIn = CurrentApp.startSignedIn();
        // Two friends differ only in onlineStatus: Bo has 1 and Cy has 0. The test expects one
        // friend under each header.
        standIn.put("/platform/Social/Friends/", "{\"friends\": ["
                + "{\"lastSeenAsMembershipId\": \"71\", \"lastSeenAsTorrinoMembershipType\": 3, \"torrinoGlobalDisplayName\": \"Bo\","
                + " \"onlineStatus\": 1, \"torrinoNetUser\": {\"membershipId\": \"81\", \"displayName\": \"Bo\"}},"
                + "{\"lastSeenAsMembershipId\": \"72\", \"lastSeenAsTorrinoMembershipType\": 3, \"torrinoGlobalDisplayName\": \"Cy\","
                + " \"onlineStatus\": 0, \"torrinoNetUser\": {\"membershipId\": \"82\", \"displayName\": \"Cy\"}}]}");
        // Requests are answered with two empty lists, so no pending section is expected here.
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");

        Activity activity = Robolectric.buildActivity(TorrinoFriendsActivity.class,
                TorrinoFriendsActivity.Companion.getIntent(ME, RuntimeEnvironment.getApplication())).setup().get();

        // The offline header formatted with count 1 (Cy alone). It is waited for because it shows
        // only after the friends' answer is applied.
        String offline = activity.getString(R.string.FRIENDS_offline_title_count, 1);
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(offline));
        List<String> shown = texts(activity.getWindow().getDecorView());
        // Bo's index must be exactly one past the online header's index, so Bo is the next text
        // after it. The shown texts serve as the failure message.
        assertEquals(shown.toString(), shown.indexOf(activity.getString(R.string.FRIENDS_online_title_count, 1)) + 1, shown.indexOf("Bo"));
    }

    @Test
    public void anAcceptedRequestLeavesThePendingList() {
        // the sender's Torrino.net id (83), not the last-seen one (73), is the id the request is answered by
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Social/Friends/", "{\"friends\": []}");
        // The request carries two ids, last-seen 73 and Torrino.net 83. The accept path below must
        // use 83.
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [{\"lastSeenAsMembershipId\": \"73\","
                + " \"lastSeenAsTorrinoMembershipType\": 3, \"torrinoGlobalDisplayName\": \"Dee\", \"relationship\": 2,"
                + " \"torrinoNetUser\": {\"membershipId\": \"83\", \"displayName\": \"Dee\"}}], \"outgoingRequests\": []}");
        Activity activity = Robolectric.buildActivity(TorrinoFriendsActivity.class,
                TorrinoFriendsActivity.Companion.getIntent(ME, RuntimeEnvironment.getApplication())).setup().get();

        // The pending header with count 1 is found before acting; its later absence is the sign
        // that the request left the list.
        String pending = activity.getString(R.string.FRIENDS_pending_title_count, 1);
        Shown.text(activity, pending);
        // The respond button is looked up inside Dee's row, and the positive button of the dialog
        // it opens confirms the accept.
        Shown.row(Shown.text(activity, "Dee")).findViewById(R.id.bungiefriend_respond).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The POST is polled because the accept is sent asynchronously after the dialog closes.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/Social/Friends/Requests/Accept/83/")));
        CurrentApp.waitFor(() -> !texts(activity.getWindow().getDecorView()).contains(pending));
    }

    @Test
    public void searchesForPlayersToAddAndOffersTheImportOfEachPlatform() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");
        // The membership lookup for ME's id 70 is answered alongside the search and the requests.
        standIn.put("/platform/User/GetMembershipsById/70/3/", "{\"destinyMemberships\": [{\"membershipType\": 3, \"membershipId\": \"70\","
                + " \"displayName\": \"Ana\"}]}");
        standIn.put("/platform/User/Search/GlobalName/0/", "{\"searchResults\": [{\"torrinoGlobalDisplayName\": \"Zarya\","
                + " \"torrinoNetMembershipId\": \"77\"}], \"hasMore\": false}");
        Activity activity = Robolectric.buildActivity(AddTorrinoFriendsActivity.class,
                AddTorrinoFriendsActivity.Companion.getIntent(ME, RuntimeEnvironment.getApplication())).setup().get();
        // The import header is found before the search is typed.
        Shown.text(activity, activity.getString(R.string.FRIENDS_import_friends_title));

        ((SearchView) activity.findViewById(R.id.COMMON_LIST_FRAGMENT_search_view)).setQuery("Zar", true);

        // startsWith is used rather than equality, so a row text that begins with the name but
        // carries more still matches.
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Zarya")));
        // The request body must hold the typed query "Zar" as displayNamePrefix, which ties the
        // shown result to this search. Passing true to setQuery submits it.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/User/Search/GlobalName/0/") && r.body.contains("\"displayNamePrefix\":\"Zar\"")));
    }

    @Test
    public void sendsAFriendRequestToAFriendOfThePlatform() {
        StandIn standIn = CurrentApp.startSignedIn();
        // One platform friend, Dee, whose Torrino.net id 85 is the id the send must use.
        standIn.put("/platform/Social/PlatformFriends/3/0/", "{\"platformFriends\": [{\"platformDisplayName\": \"Dee\","
                + " \"torrinoNetMembershipId\": \"85\"}], \"hasMore\": false}");
        standIn.put("/platform/Social/Friends/", "{\"friends\": []}");
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");
        Activity activity = Robolectric.buildActivity(ImportFriendsActivity.class, ImportFriendsActivity.Companion.getIntent(ME,
                BnetPlatformFriendType.Steam, RuntimeEnvironment.getApplication())).setup().get();

        // The row is kept so the same row's remove-request button can be checked after sending.
        View row = Shown.row(Shown.text(activity, "Dee"));
        row.findViewById(R.id.platform_friend_send).performClick();

        // The remove-request button showing in that row marks the send as done; only then is the
        // request log read.
        CurrentApp.waitFor(() -> row.findViewById(R.id.platform_friend_remove_request).isShown());
        assertTrue(standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/Social/Friends/Add/85/")));
    }

    @Test
    public void aStalePlatformTokenSignsInAgainWithReauthNotSignOut() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The platform friends path answers with an error body whose ErrorStatus is
        // UserFriendsTokenNeedsRefresh instead of a friends page.
        standIn.put("/platform/Social/PlatformFriends/3/0/", "{\"ErrorCode\": 227, \"ErrorStatus\": \"UserFriendsTokenNeedsRefresh\","
                + " \"Message\": \"refresh\"}");
        standIn.put("/platform/Social/Friends/", "{\"friends\": []}");
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");
        Activity activity = Robolectric.buildActivity(ImportFriendsActivity.class, ImportFriendsActivity.Companion.getIntent(ME,
                BnetPlatformFriendType.Steam, RuntimeEnvironment.getApplication())).setup().get();

        View reauth = activity.findViewById(R.id.import_reauth_button);
        // The reauth button is looked up at once but shows only after the error answer is handled,
        // hence the wait.
        CurrentApp.waitFor(reauth::isShown);
        reauth.performClick();
        // The started intent's data is the sign-in page. Its query must ask for reauth=true and
        // carry no signout parameter.
        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("true", page.getQueryParameter("reauth"));
        assertNull(page.getQueryParameter("signout"));
    }
}
