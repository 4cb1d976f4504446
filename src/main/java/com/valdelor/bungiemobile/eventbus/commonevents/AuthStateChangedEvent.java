/*
 * Event carrying both the current and the previous authentication flag; toString reports only the
 * current flag.
 */
package com.valdelor.bungiemobile.eventbus.commonevents;

public class AuthStateChangedEvent {
    public final boolean m_isAuthenticated;
    /**
     * Lets subscribers detect a transition, such as true before and false now meaning a sign-out.
     */
    public final boolean m_wasAuthenticated;

    public AuthStateChangedEvent(boolean isAuthenticated, boolean wasAuthenticated) {
        m_isAuthenticated = isAuthenticated;
        m_wasAuthenticated = wasAuthenticated;
    }

    @Override
    public String toString() {
        return m_isAuthenticated ?
                "User is Authenticated" :
                "User is NOT Authenticated";
    }
}
