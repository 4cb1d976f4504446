package com.valdelor.bungiemobile.eventbus.commonevents;

/**
 * This event requests a refresh of the current user's data
 */
public class UserRefreshRequestEvent {
    /**
     * Carries no data; posting it is the whole request.
     */
    public UserRefreshRequestEvent() {
    }
}
