/*
 * Watches system connectivity-change broadcasts and tells a weakly held listener when the device
 * goes from connected to disconnected or back. Instances are created only through
 * registerReceiver, which also registers them with a Context; unregisterReceiver undoes that. The
 * first broadcast only records the no-connectivity flag, and later broadcasts notify the listener
 * only when that flag flips.
 */
package com.valdelor.bungiemobile.utilities.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import com.valdelor.bungiemobile.base.log.Logger;

import java.lang.ref.WeakReference;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";
    /**
     * Weak, so the receiver does not keep the listener alive; once it is collected, onReceive
     * returns without doing anything.
     */
    private final WeakReference<Listener> m_listener;
    // This class only relies on the CONNECTIVITY_CHANGE intent. If it's not registered before
    // we try to unregister it we'll get an IllegalArgumentException, so keep track of whether
    // we've been registered.
    private boolean m_hasBeenRegistered;
    // Last known connectivity state, used to de-dupe repeated broadcasts.
    private Boolean m_currentConnectivityStatus;

    /**
     * Private so that every instance comes from registerReceiver and starts out registered.
     */
    private NetworkStateReceiver(Listener listener) {
        m_listener = new WeakReference<>(listener);
    }

    public static NetworkStateReceiver registerReceiver(Listener listener, Context context) {
        final NetworkStateReceiver receiver = new NetworkStateReceiver(listener);

        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the overload taking an export flag is used, and older versions use the
        // two-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receiver.m_hasBeenRegistered = true;

        return receiver;
    }

    /**
     * Does nothing when not registered and clears the flag afterwards, so calling it twice is
     * harmless.
     */
    public void unregisterReceiver(Context context) {
        try {
            if (m_hasBeenRegistered) {
                context.unregisterReceiver(this);
                m_hasBeenRegistered = false;
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            // Deliberately ignored
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Listener listener = m_listener.get();
        if (listener == null) {
            return;
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            final boolean isFirstUpdate = m_currentConnectivityStatus == null;
            // getBoolean returns false when the extra is absent, so a broadcast without it counts
            // as connected.
            final boolean noConnectivity = extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);

            // For flags false, false, true: the first is only recorded, the second matches and is
            // ignored, and the third flips to true and calls networkDisconnected.
            if (!isFirstUpdate && noConnectivity != m_currentConnectivityStatus) {
                m_currentConnectivityStatus = noConnectivity;
                Logger.i(TAG, "Network connectivity changed: " + (m_currentConnectivityStatus ? "Disconnected" : "Connected"));
                if (m_currentConnectivityStatus) {
                    listener.networkDisconnected();
                } else {
                    listener.networkConnected();
                }
            } else if (isFirstUpdate) {
                m_currentConnectivityStatus = noConnectivity;
            }
        }
    }

    /**
     * Callbacks run on the thread that delivers onReceive, which is the main thread when no
     * Handler is given at registration.
     */
    public interface Listener {
        void networkConnected();
        void networkDisconnected();
    }
}
