package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;

import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentDestiny;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.squareup.otto.Subscribe;

/**
 * The signed-in user as the older screens see it: destinyComponent knows the user's Destiny
 * memberships, so a screen can tell the user's own characters from other players'. It follows the
 * app's sign-in state. (The current app's data.login.LoginSession holds the current app's
 * components.)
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
        } else {
            destinyComponent.onSignOut(m_context);
        }
    }
}
