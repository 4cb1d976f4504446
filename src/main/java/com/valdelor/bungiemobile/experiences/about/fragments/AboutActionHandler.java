/*
 * Receives taps on three actions of the about page.
 */
package com.valdelor.bungiemobile.experiences.about.fragments;

public interface AboutActionHandler {
    void braveNewWorldClicked();
    void termsButtonClicked();
    void privacyButtonClicked();
}
