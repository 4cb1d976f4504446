/*
 * Declares two callbacks, one for a click on the account entry and one for a click on sign-in.
 */
package com.valdelor.bungiemobile.experiences.navdrawer;

public interface AccountNavigationHandler {
    void onAccountClick();

    void onSignInClick();
}
