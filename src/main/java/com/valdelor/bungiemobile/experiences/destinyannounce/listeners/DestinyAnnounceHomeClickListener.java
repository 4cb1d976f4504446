/*
 * Callback contract for a pre-order button and a learn-more button; DestinyActionHandler
 * implements both by opening a web link.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.listeners;

public interface DestinyAnnounceHomeClickListener {
    void onPreOrderButtonPressed();

    void onLearnMoreButtonPressed();
}
