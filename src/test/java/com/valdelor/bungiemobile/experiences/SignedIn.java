package com.valdelor.bungiemobile.experiences;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.TorrinoCookieStore;
import com.valdelor.testing.StandIn;

import java.net.HttpCookie;
import java.net.URI;

/** The older screens' sign-in, as the site leaves it: its sign-in cookie, and the user the stand-in answers for it. */
public final class SignedIn {
    private SignedIn() {
    }

    /** After {@link OlderScreens#start()}: the user's GetTorrinoNetUser data is written and the cookie set. */
    public static void as(StandIn standIn, String membershipId, String displayName) {
        standIn.put("/platform/User/GetTorrinoNetUser/",
                "{\"user\": {\"membershipId\": \"" + membershipId + "\", \"displayName\": \"" + displayName + "\", \"profileTheme\": 2}}");
        HttpCookie cookie = new HttpCookie(TorrinoCookieStore.AUTH_COOKIE_NAME, "signed-in");
        cookie.setDomain(StandIn.HOST);
        cookie.setPath("/");
        cookie.setMaxAge(3600);
        BnetApp.networking().getCookieStore().add(URI.create("https://" + StandIn.HOST + "/"), cookie);
    }
}
