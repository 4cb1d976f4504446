/*
 * Holds one static AsyncBus so posters and subscribers reach the same bus through get().
 */
package com.valdelor.bungiemobile.eventbus;

import com.squareup.otto.AsyncBus;
import com.squareup.otto.Bus;

public final class BusProvider {

    private static final Bus BUS = new AsyncBus();

    public static Bus get() {
        return BUS;
    }
}
