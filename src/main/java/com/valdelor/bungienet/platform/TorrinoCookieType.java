/*
 * Maps each kind of cookie the store looks up to the exact cookie name that the auth checks and
 * getCookieByType compare against.
 */
package com.valdelor.bungienet.platform;

public enum TorrinoCookieType {
    Auth("bungleatk"),
    SessionId("bungled"),
    TorrinoMembershipId("bungleme");

    private String m_cookieName;

    TorrinoCookieType(String cookieName) {
        m_cookieName = cookieName;
    }

    public String getCookieName() {
        return m_cookieName;
    }
}
