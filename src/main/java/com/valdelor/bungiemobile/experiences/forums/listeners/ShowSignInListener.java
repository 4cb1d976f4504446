/*
 * Callback for asking a host to show sign-in for the post with a given ID.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

public interface ShowSignInListener {
    void showSignIn(int postID);
}
