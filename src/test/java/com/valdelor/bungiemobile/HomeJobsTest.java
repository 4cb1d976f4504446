package com.valdelor.bungiemobile;

import static com.valdelor.bungiemobile.OldestData.API;
import static com.valdelor.bungiemobile.OldestData.message;
import static com.valdelor.bungiemobile.OldestData.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valdelor.bungiemobile.fragments.CoolStuffDownloadablesFragment;
import com.valdelor.bungiemobile.fragments.FriendProfileFragment;
import com.valdelor.bungiemobile.fragments.MessagesDetailFragment;
import com.valdelor.bungiemobile.fragments.UserProfileFragment;
import com.valdelor.testing.StandIn;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HomeActivity's jobs, on the oldest XML web API that the server stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private StandIn standIn;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        OldestApp.start();
        OldestData.putAnn(standIn);
    }

    private void startHome() {
        // setup() takes the activity through create, start and resume; idling afterwards lets the
        // first screen's loads land.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OldestApp.idle();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        OldestApp.idle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row that a list shows at a position. */
    private View row(int listId, int position) {
        // Calling getView with no recycled view builds the row straight from the adapter, so rows
        // can be read even though the list was never laid out.
        AdapterView<?> list = home.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private void tapRow(int listId, int position) {
        AdapterView<?> list = home.findViewById(listId);
        // No row view is passed; the position doubles as the row id.
        list.performItemClick(null, position, position);
        OldestApp.idle();
    }

    private StandIn.Request lastRequest(String endpoint) {
        List<StandIn.Request> requests = standIn.requests();
        // Scanning from the end returns the latest request to the endpoint, so an earlier call
        // from another screen does not match. If there is none, the error lists every recorded
        // request.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(API + endpoint)) return requests.get(i);
        }
        throw new AssertionError("no request to " + endpoint + " in " + requests);
    }

    @Test
    public void signingInOnTheLoginPageShowsTheProfile() {
        startHome();
        WebView web = home.findViewById(R.id.webview_fragment_webview);
        // Without a signed-in user, the home screen opens the sign-in page in its web view.
        String signIn = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://standin.torrino.net/en/User/SignIn?mobile=android", signIn);

        // what the sign-in page leaves behind
        CookieManager.getInstance().setCookie("http://standin.torrino.net", "native_mobile_uid=42");
        CookieManager.getInstance().setCookie("http://standin.torrino.net", "native_mobile_auth=k42");
        // Firing onPageFinished by hand takes the place of the page finishing. The app then reads
        // the two cookies, so the profile request carries user 42 and key k42.
        shadowOf(web).getWebViewClient().onPageFinished(web, signIn);
        OldestApp.idle();

        assertTrue(home.getCurrentFragment() instanceof UserProfileFragment);
        assertEquals("Ann", text(home.findViewById(R.id.profile_header_view), R.id.profile_username_textview));
        assertTrue(lastRequest("GetProfile").body.startsWith("user=42&key=k42&"));
    }

    @Test
    public void profileShowsTheUserAndTheCountsOfTheirFriendsMessagesAndOffers() {
        // Signing in through OldestApp skips the web page. The badges come from putAnn's data: 1
        // friend online out of two, 3 unread messages from the profile, and 1 locked offer out of
        // two.
        OldestApp.signIn("42");
        startHome();
        assertEquals("AnnGt", text(R.id.profile_gamertag_textview));
        assertEquals("1", text(home.findViewById(R.id.user_profile_friends_badgebutton), R.id.badge_textview));
        assertEquals("3", text(home.findViewById(R.id.user_profile_messages_badgebutton), R.id.badge_textview));
        assertEquals("1", text(home.findViewById(R.id.user_profile_love_torrino_badgebutton), R.id.badge_textview));
    }

    private void openThreadWithBob() {
        // These answers replace the defaults. The inbox now holds one thread from sender 7 with
        // one unread message, which is shown as new, and the thread holds one message.
        standIn.put(API + "GetMessagesPaged", messages(message("7", "Bob", "See you", 1)));
        standIn.put(API + "GetMessageThread", messages(message("7", "Bob", "Raid tonight?", 0)));
        OldestApp.signIn("42");
        startHome();
        tap(R.id.messages_imagebutton);
        View thread = row(R.id.messages_fragment_listview, 0);
        assertEquals("Bob", text(thread, R.id.messages_item_username_textview));
        assertEquals("new", text(thread, R.id.messages_item_new_textview));
        tapRow(R.id.messages_fragment_listview, 0);
    }

    @Test
    public void messagesListOpensTheThreadWithThatUser() {
        openThreadWithBob();
        assertTrue(home.getCurrentFragment() instanceof MessagesDetailFragment);
        assertEquals("Bob", text(R.id.actionbar_title_textview));
        assertEquals("Raid tonight?", text(row(R.id.messages_detail_listview, 0), R.id.messages_detail_item_body_textview));
        // The thread request asks for page 1, with the other party's id as targetuser.
        assertTrue(lastRequest("GetMessageThread").body.contains("&currentpage=1&targetuser=7"));
    }

    @Test
    public void aReplyReachesTheServerAndJoinsTheThread() {
        openThreadWithBob();
        standIn.put(API + "SendPrivateMessage", messages(message("42", "Ann", "Sure thing", 0)));
        ((EditText) home.findViewById(R.id.messages_detail_reply_edittext)).setText("Sure thing");
        tap(R.id.messages_detail_reply_send_button);

        assertTrue(lastRequest("SendPrivateMessage").body.endsWith("&msgbody=Sure%2Bthing&targetuser=7"));
        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.messages_detail_listview)).getCount());
        assertEquals("Sure thing", text(row(R.id.messages_detail_listview, 1), R.id.messages_detail_item_body_textview));
        assertEquals("", text(R.id.messages_detail_reply_edittext));
    }

    @Test
    public void aReplyAfterTheThreadsCacheExpiredKeepsTheEarlierMessages() {
        openThreadWithBob();
        // the thread's cache entry expires (it lasts five minutes) while the thread stays open
        AppCache.getInstance().remove("messagesByThread_42_7");
        standIn.put(API + "SendPrivateMessage", messages(message("42", "Ann", "Sure thing", 0)));
        ((EditText) home.findViewById(R.id.messages_detail_reply_edittext)).setText("Sure thing");
        tap(R.id.messages_detail_reply_send_button);

        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.messages_detail_listview)).getCount());
        assertEquals("Raid tonight?", text(row(R.id.messages_detail_listview, 0), R.id.messages_detail_item_body_textview));
    }

    @Test
    public void friendsListOpensAFriendsProfileWithTheirPresence() {
        OldestApp.signIn("42");
        startHome();
        tap(R.id.friends_imagebutton);
        View bob = row(R.id.user_friends_fragment_listview, 0);
        assertEquals("BobGt", text(bob, R.id.friend_item_gamertag_textview));
        assertEquals("Online", text(bob, R.id.friend_item_online_status_textview));
        assertEquals("Offline", text(row(R.id.user_friends_fragment_listview, 1), R.id.friend_item_online_status_textview));

        // This profile answer has no current game, so the game in the header has to come from the
        // friends list loaded earlier. The profile is requested by gamertag.
        standIn.put(API + "GetProfile", OldestData.profile("7", "Bob", "BobGt", 0));
        tapRow(R.id.user_friends_fragment_listview, 0);
        assertTrue(home.getCurrentFragment() instanceof FriendProfileFragment);
        View header = home.findViewById(R.id.friend_profile_header_view);
        assertEquals("Bob", text(header, R.id.profile_username_textview));
        assertEquals("Halo", text(header, R.id.profile_current_game_textview));
        assertTrue(lastRequest("GetProfile").body.endsWith("&player=BobGt"));
    }

    @Test
    public void newsMergesTheThreeFeedsNewestFirst() {
        // Each feed answers at its own path. By their timestamps the tweet is newest, the video
        // next and the site item oldest, which is the order asserted below. The tweet's leading
        // name and colon are dropped from its title.
        standIn.put("/news/rss", "<rss><channel><item><title>Patch notes</title><link>https://www.torrino.net/n/1</link>"
                + "<pubDate>Tue, 3 May 2011 18:30:00 +0000</pubDate></item></channel></rss>");
        standIn.put("/feeds/twitter", "<rss><channel><item><title>bungietweets: Servers are up</title>"
                + "<pubDate>Thu, 5 May 2011 09:00:00 +0000</pubDate></item></channel></rss>");
        standIn.put("/feeds/youtube", "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>Trailer</title>"
                + "<published>2011-05-04T12:00:00.000Z</published></entry></feed>");
        startHome();
        // News is reached from the options menu rather than a button, and needs no signed-in user.
        shadowOf(home).clickMenuItem(R.id.news_menu_item);
        OldestApp.idle();

        assertEquals("Servers are up", text(row(R.id.news_fragment_listview, 0), R.id.news_item_title_textview));
        assertEquals("Trailer", text(row(R.id.news_fragment_listview, 1), R.id.news_item_title_textview));
        assertEquals("Patch notes", text(row(R.id.news_fragment_listview, 2), R.id.news_item_title_textview));
    }

    @Test
    public void coolStuffListsTheOffersAndOpensTheDownloadables() {
        OldestApp.signIn("42");
        startHome();
        tap(R.id.love_torrino_imagebutton);
        // putAnn's second offer is locked and is still listed.
        assertEquals("Wallpapers", text(row(R.id.cool_stuff_fragment_listview, 0), R.id.offer_item_name_textview));
        assertEquals("A new emblem", text(row(R.id.cool_stuff_fragment_listview, 1), R.id.offer_item_description_textview));

        tapRow(R.id.cool_stuff_fragment_listview, 0);
        assertTrue(home.getCurrentFragment() instanceof CoolStuffDownloadablesFragment);
        assertEquals("Wallpapers", text(R.id.actionbar_title_textview));
        // The grid shows the tapped offer's two downloadable items.
        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.cool_stuff_wallpapers_fragment_gridview)).getCount());
    }
}
