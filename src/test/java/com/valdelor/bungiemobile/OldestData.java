package com.valdelor.bungiemobile;

import com.valdelor.testing.StandIn;

/** The oldest XML web API's answers that the job tests put on the server stand-in. */
final class OldestData {
    /**
     * Path prefix for every endpoint; a test appends the endpoint name, as in API + "GetProfile".
     */
    static final String API = "/api/mobile/mobileapixml.svc/";
    /**
     * Every message built here shares this same sent time.
     */
    static final String DATE = "<DateSent>Tue, 3 May 2011 18:30:00 +0000</DateSent>";

    private OldestData() {
    }

    /**
     * The avatar path is derived from the id. unread becomes the UnreadPrivateMessages count that
     * the messages badge shows.
     */
    static String profile(String id, String name, String gamertag, int unread) {
        return "<ProfileResponse><status>0</status><ProfileId>" + id + "</ProfileId><Username>" + name + "</Username>"
                + "<Gamertag>" + gamertag + "</Gamertag><AvatarUrl>/img/" + id + ".png</AvatarUrl><ThemeUrl>/img/theme.png</ThemeUrl><FirstActive>Tue, 3 May 2011 18:30:00 +0000</FirstActive>"
                + "<UnreadPrivateMessages>" + unread + "</UnreadPrivateMessages></ProfileResponse>";
    }

    static String message(String fromId, String fromName, String body, int unread) {
        return "<PrivateMessage><MemberThemId>" + fromId + "</MemberThemId><MemberThemName>" + fromName + "</MemberThemName>"
                + "<MemberThemAvatar>/img/" + fromId + ".png</MemberThemAvatar><Body>" + body + "</Body>" + DATE + "<UnreadMessagesFromThem>" + unread + "</UnreadMessagesFromThem></PrivateMessage>";
    }

    /**
     * Joins the given messages in order and always reports page 1.
     */
    static String messages(String... messages) {
        return "<MessagesResponse><status>0</status><CurrentPage>1</CurrentPage><Messages>" + String.join("", messages)
                + "</Messages></MessagesResponse>";
    }

    /** Ann (42) with 3 unread messages, whose friend Bob is online and Cy offline, and one locked offer. */
    static void putAnn(StandIn standIn) {
        standIn.put(API + "GetProfile", profile("42", "Ann", "AnnGt", 3));
        // The first friend's status code shows as Online and the second's 0 as Offline, so one
        // friend counts as online.
        standIn.put(API + "GetXboxLiveFriends", "<Friends><status>0</status>"
                + "<XboxLiveFriend><Gamertag>BobGt</Gamertag><OnlineStatus>4097</OnlineStatus><CurrentGame>Halo</CurrentGame></XboxLiveFriend>"
                + "<XboxLiveFriend><Gamertag>CyGt</Gamertag><OnlineStatus>0</OnlineStatus></XboxLiveFriend></Friends>");
        standIn.put(API + "GetOffers", "<Offers><status>0</status>"
                + "<OfferState><Id>5</Id><Name>Wallpapers</Name><Description>Desktop art</Description><IsUnlocked>true</IsUnlocked>"
                + "<OfferType>download</OfferType><Downloadables><OfferItem><Thumb>/img/w1.png</Thumb><Path>/files/w1.jpg</Path></OfferItem>"
                + "<OfferItem><Thumb>/img/w2.png</Thumb><Path>/files/w2.jpg</Path></OfferItem></Downloadables></OfferState>"
                + "<OfferState><Id>6</Id><Name>Emblem</Name><Description>A new emblem</Description><IsUnlocked>false</IsUnlocked>"
                + "<OfferType>unlock</OfferType></OfferState></Offers>");
    }
}
