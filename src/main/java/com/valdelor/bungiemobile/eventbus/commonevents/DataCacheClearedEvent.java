/*
 * Event with no payload; subscribers react to its type alone.
 */
package com.valdelor.bungiemobile.eventbus.commonevents;

public class DataCacheClearedEvent {
    public DataCacheClearedEvent() {
    }
}
