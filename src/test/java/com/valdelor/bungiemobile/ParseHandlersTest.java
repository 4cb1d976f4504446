/*
 * Feeds hand-written XML straight to each parse handler and checks what it leaves in AppCache and
 * UserData, since the handlers store their results there. setUp resets the singletons and signs in
 * user 42, whose id appears in the handlers' cache keys. The cases cover status codes, malformed
 * numbers and dates, entity-escaped text, time zones, and which of several similar elements gets
 * taken.
 */
package com.valdelor.bungiemobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the XML parse handlers, on documents given here. */
@RunWith(RobolectricTestRunner.class)
public class ParseHandlersTest {

    private AppCache cache;
    private UserData userData;

    @Before
    public void setUp() throws Exception {
        OldestApp.start();
        OldestApp.signIn("42");
        cache = AppCache.getInstance();
        userData = UserData.getInstance();
    }

    private static <T extends ParseHandler> T parse(T handler, String xml) {
        // The handler is returned so a test can read its own fields, such as responseReason.
        handler.parseInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return handler;
    }

    @Test
    public void profileIsCachedOnlyOnSuccessAndStatusEightCachesAnEmptyOne() {
        // The constructor argument is not the key: the own profile lands under profile:42, the
        // signed-in user's id. A non-numeric unread count reads as 0. The FirstActive text becomes
        // the epoch milliseconds of that instant in UTC.
        UserProfileParseHandler own = parse(new UserProfileParseHandler("ignored"),
                "<ProfileResponse><status>0</status><ProfileId>42</ProfileId><Username>Ann</Username>"
                + "<Gamertag>Ann Gt</Gamertag><FirstActive>Tue, 3 May 2011 18:30:00 +0000</FirstActive>"
                + "<UnreadPrivateMessages>x</UnreadPrivateMessages></ProfileResponse>");
        Profile profile = (Profile) cache.get("profile:42");
        assertEquals("Ann", profile.username);
        assertEquals("Ann Gt", profile.gamertag);
        assertEquals(1304447400000L, profile.createdDate.getTime());
        assertEquals(0, profile.unreadMessages);
        assertEquals("There was a problem communicating with the server. Please try again.", own.responseReason);

        parse(new UserProfileParseHandler("ignored"),
                "<ProfileResponse><status>0</status><Username>Ann</Username><UnreadPrivateMessages>3</UnreadPrivateMessages></ProfileResponse>");
        // A later own profile with an unread count updates UserData's count to 3.
        assertEquals(3, userData.getUnreadMessagesCount());

        // A non-zero status such as 5 keeps the server's reason and caches nothing under the
        // handler's key.
        ProfileParseHandler failed = parse(new ProfileParseHandler("profile:Bob"),
                "<ProfileResponse><status>5</status><reason>Busy</reason><Username>Bob</Username></ProfileResponse>");
        assertEquals("Busy", failed.responseReason);
        assertNull(cache.get("profile:Bob"));

        // Status 8 differs: it still caches a Profile, one whose username is null.
        parse(new ProfileParseHandler("profile:Bob"), "<ProfileResponse><status>8</status></ProfileResponse>");
        assertNull(((Profile) cache.get("profile:Bob")).username);
    }

    @Test
    public void profileWithEmptyActiveDatesIsStillCached() {
        // An empty FirstActive, whether self-closed or with no text, leaves createdDate null
        // without stopping the cache write.
        parse(new ProfileParseHandler("profile:Cy"),
                "<ProfileResponse><status>0</status><Username>Cy</Username><FirstActive/><LastActive></LastActive></ProfileResponse>");
        Profile profile = (Profile) cache.get("profile:Cy");
        assertEquals("Cy", profile.username);
        assertNull(profile.createdDate);
    }

    @Test
    public void youTubePublishTimeIsReadAsUtcOnADeviceInAnotherZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is moved off UTC while parsing, so reading the time in the device zone
        // would give a different instant. finally restores it for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            parse(new YouTubeNewsParseHandler(), "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>Trailer</title>"
                    + "<published>2011-05-03T18:30:00.000Z</published></entry></feed>");
        } finally {
            TimeZone.setDefault(zone);
        }
        // The Z-suffixed time must come out as the same instant as the profile test's FirstActive
        // value.
        assertEquals(1304447400000L, cache.getNews("YouTubeNews").get(0).datePosted.getTime());
    }

    @Test
    public void messagesPageIsCachedByPageWithUnreadSummedAndBodiesAsText() {
        // CurrentPage 2 and user 42 give the key messagesById_42_2. After XML decoding, the body
        // text holds a literal &amp; and a carriage return. The handler decodes that entity and
        // turns the carriage return into a newline.
        MessagesPagedParseHandler handler = parse(new MessagesPagedParseHandler(),
                "<r><status>0</status><CurrentPage>2</CurrentPage><Messages>"
                + "<PrivateMessage><MessageId>7</MessageId><MemberThemId>9</MemberThemId><MemberThemName>Cy</MemberThemName>"
                + "<Body>a &amp;amp; b&#13;c</Body><UnreadMessagesFromThem>2</UnreadMessagesFromThem>"
                + "<IgnoredUser>true</IgnoredUser><TruncatedBody>TRUE</TruncatedBody></PrivateMessage>"
                + "<PrivateMessage><MessageId>no</MessageId><UnreadMessagesFromThem>3</UnreadMessagesFromThem></PrivateMessage>"
                + "</Messages></r>");
        PrivateMessage[] page = (PrivateMessage[]) cache.get("messagesById_42_2");
        assertEquals(2, page.length);
        assertEquals(7, page[0].messageId);
        assertEquals("a & b\nc", page[0].body);
        // IgnoredUser maps to isBlocked, and TRUE in capitals still counts for TruncatedBody.
        assertTrue(page[0].isBlocked);
        assertTrue(page[0].isTruncated);
        // A non-numeric MessageId reads as 0, and the unread thread count sums 2 and 3 to give 5.
        assertEquals(0, page[1].messageId);
        assertEquals(5, handler.GetUnreadThreadCount());
    }

    @Test
    public void friendsStatusCodesBecomeWordsAndOnlyTheNotOfflineAreCounted() {
        // Status codes map to words: 0 is Offline, 69633 is Away and 123 is Online. The online
        // count covers every friend not Offline, here 2, and friendsMap:42 keys the friends by
        // gamertag.
        parse(new XboxLiveFriendsParseHandler(), "<r><status>0</status>"
                + "<XboxLiveFriend><Gamertag>A</Gamertag><OnlineStatus>0</OnlineStatus></XboxLiveFriend>"
                + "<XboxLiveFriend><Gamertag>B</Gamertag><OnlineStatus>69633</OnlineStatus><CurrentGame>Halo</CurrentGame></XboxLiveFriend>"
                + "<XboxLiveFriend><Gamertag>C</Gamertag><OnlineStatus>123</OnlineStatus></XboxLiveFriend></r>");
        XboxLiveFriend[] friends = cache.getFriends("friends:42");
        assertEquals("Offline", friends[0].onlineStatus);
        assertEquals("Away", friends[1].onlineStatus);
        assertEquals("Online", friends[2].onlineStatus);
        assertEquals(2, userData.getFriendsOnlineCount());
        assertEquals("Halo", ((XboxLiveFriend) ((HashMap<?, ?>) cache.get("friendsMap:42")).get("B")).currentGame);

        // A response with a non-zero status leaves the earlier three friends and the count of 2 in
        // place.
        parse(new XboxLiveFriendsParseHandler(), "<r><status>13</status>"
                + "<XboxLiveFriend><Gamertag>D</Gamertag><OnlineStatus>4097</OnlineStatus></XboxLiveFriend></r>");
        assertEquals(3, cache.getFriends("friends:42").length);
        assertEquals(2, userData.getFriendsOnlineCount());
    }

    @Test
    public void offersKeepTheirOwnDownloadablesAndCountTheLocked() {
        // The second offer follows one with downloadables but has none of its own, so its list
        // stays null. Its IsUnlocked of 1 is not read as unlocked, its token count is read, and
        // its AvailDate becomes epoch milliseconds.
        parse(new OffersParseHandler(), "<r><status>0</status>"
                + "<OfferState><Id>1</Id><IsUnlocked>true</IsUnlocked><OfferType>download</OfferType>"
                + "<Downloadables><OfferItem><Thumb>t1</Thumb><ThumbLocal>false</ThumbLocal><Path>/p1</Path></OfferItem>"
                + "<OfferItem><Thumb>t2</Thumb><Path>/p2</Path></OfferItem></Downloadables></OfferState>"
                + "<OfferState><Id>2</Id><IsUnlocked>1</IsUnlocked><TokensAvailable>2</TokensAvailable>"
                + "<AvailDate>Sat, 1 Jan 2011 00:00:00 +0000</AvailDate></OfferState>"
                + "<OfferState><Id>3</Id></OfferState></r>");
        OfferItem[] offers = (OfferItem[]) cache.get("offers:42");
        assertEquals(3, offers.length);
        assertEquals("/p2", offers[0].downloadableItems[1].itemPath);
        assertNull(offers[1].downloadableItems);
        assertFalse(offers[1].offerIsUnlocked);
        assertEquals(2, offers[1].offerAvailableTokens);
        assertEquals(1293840000000L, offers[1].offerAvailableDate.getTime());
        // For these three offers the locked count comes to 1.
        assertEquals(1, userData.getLockedOffersCount());
    }

    @Test
    public void eachNewsFeedIsReadInItsOwnShapeAndCachedUnderItsName() {
        // The doubly escaped ampersand ends up as a single &, the unparseable pubDate gives a null
        // date, and the channel's own title is not taken as an item.
        parse(new TorrinoNewsParseHandler(), "<rss><channel><title>Site</title><item><title>Patch &amp;amp; notes</title>"
                + "<link>https://www.torrino.net/news/1</link><pubDate>bad date</pubDate></item></channel></rss>");
        // The leading account name and colon are stripped from the title, and the link is
        // rewritten to the mobile host.
        parse(new TwitterNewsParseHandler(), "<rss><channel><item><title>bungietweets: Hello</title>"
                + "<link>http://twitter.com/x/1</link><pubDate>Tue, 3 May 2011 18:30:00 +0000</pubDate></item></channel></rss>");
        // Of the three links, only the entry's rel=alternate one becomes the post link.
        parse(new YouTubeNewsParseHandler(), "<feed xmlns=\"http://www.w3.org/2005/Atom\"><link rel=\"alternate\" href=\"/feed\"/>"
                + "<entry><title>Trailer</title><link rel=\"self\" href=\"/self\"/><link rel=\"alternate\" href=\"/watch\"/>"
                + "<published>2011-05-03T18:30:00.000Z</published></entry></feed>");

        ArrayList<NewsItem> site = cache.getNews("TorrinoNews");
        assertEquals("Patch & notes", site.get(0).title);
        assertNull(site.get(0).datePosted);
        assertEquals(NewsItem.NewsFeedType.kNewsFeedTypeTorrino, site.get(0).newsSource);
        NewsItem tweet = cache.getNews("TwitterNews").get(0);
        assertArrayEquals(new String[] {"Hello", "http://mobile.twitter.com/x/1"}, new String[] {tweet.title, tweet.linkToPost});
        NewsItem video = cache.getNews("YouTubeNews").get(0);
        assertEquals("/watch", video.linkToPost);
        assertTrue(video.datePosted != null);
    }

    @Test
    public void gamercardGivesThePictureOfTheNamedGamertag() {
        // Only the img whose id is Gamerpic is taken. It is cached under gamerpicUrl: followed by
        // the text of the anchor with id Gamertag.
        parse(new GamercardParseHandler(), "<html><body><a id=\"Gamertag\" href=\"/x\">Ann Gt</a>"
                + "<img id=\"Other\" src=\"/no.png\"/><img id=\"Gamerpic\" src=\"https://www.torrino.net/pic.png\"/></body></html>");
        assertEquals("https://www.torrino.net/pic.png", cache.getString("gamerpicUrl:Ann Gt"));
    }
}
