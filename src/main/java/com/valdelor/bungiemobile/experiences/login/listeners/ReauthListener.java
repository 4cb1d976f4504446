/*
 * Callback interface notified once a reauthentication completes successfully.
 */
package com.valdelor.bungiemobile.experiences.login.listeners;

public interface ReauthListener {
    void onReauthSuccess();
}
