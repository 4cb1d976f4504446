package com.valdelor.core.broadcastmanager;

import android.content.BroadcastReceiver;

/**
 * Custom implementation of a broadcast receiver which we can mark as consuming the broadcast.
 */
public abstract class LocalBroadcastReceiver extends BroadcastReceiver {
    /**
     * Set to true if the broadcast has been marked as consumed by this receiver
     */
    protected boolean mConsumeBroadcast;

    /**
     * Is the broadcast marked as consumed
     */
    public final boolean isBroadcastConsumed() {
        return mConsumeBroadcast;
    }

    /**
     * Mark the broadcast as consumed.
     */
    public final void consumeBroadcast() {
        // Only ordered delivery in OrderEnabledLocalBroadcastManager reads this flag; once set,
        // receivers after this one do not get that broadcast.
        mConsumeBroadcast = true;
    }

    /**
     * Clear the consumed flag.
     */
    public final void clearConsumeBroadcast() {
        mConsumeBroadcast = false;
    }
}
