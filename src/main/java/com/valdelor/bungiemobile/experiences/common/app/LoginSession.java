package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;

import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentDestiny;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.squareup.otto.Subscribe;

/**
 * The older screens' sign-in session (BnetApp.loginSession()): its destinyComponent holds the
 * signed-in user's membership ids, fetched on sign-in and dropped on sign-out, as the app's
 * AuthStateChangedEvents tell. (The current app's data.login.LoginSession is another class.)
 */
public final class LoginSession {
    public final LoginSessionComponentDestiny destinyComponent = new LoginSessionComponentDestiny();

    private final Context m_context;

    LoginSession(Context context) {
        m_context = context;
    }

    @Subscribe
    public void onAuthStateChanged(AuthStateChangedEvent event) {
        if (event.m_isAuthenticated) {
            destinyComponent.onSignIn(m_context);
        } else if (event.m_wasAuthenticated) {
            destinyComponent.onSignOut(m_context);
        }
    }
}
