/*
 * A login-session component whose sign-in, sign-out and low-memory callbacks all do nothing.
 */
package com.valdelor.bungiemobile.data.login;

import android.content.Context;

import com.valdelor.bungiemobile.data.login.components.LoginSessionComponent;

public class LoginSessionComponentBuild extends LoginSessionComponent {
    @Override
    public void onSignIn(Context context) {}

    @Override
    public void onSignOut(Context context) {}

    @Override
    public void onLowMemory() {}
}
