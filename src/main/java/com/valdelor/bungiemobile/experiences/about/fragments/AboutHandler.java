/*
 * Callbacks the About screen uses to hand off its three row taps.
 */
package com.valdelor.bungiemobile.experiences.about.fragments;

public interface AboutHandler {
    void braveNewWorldClicked();
    void privacyButtonClicked();
    void termsButtonClicked();
}
