/*
 * Callbacks a login-session component receives when the user signs in, signs out, or memory runs
 * low.
 */
package com.valdelor.bungiemobile.data.login.components;

import android.content.Context;

public abstract class LoginSessionComponent {
    public abstract void onSignIn(Context context);
    public abstract void onSignOut(Context context);
    public abstract void onLowMemory();
}
