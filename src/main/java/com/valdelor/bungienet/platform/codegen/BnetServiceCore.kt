package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.SpecialDecoders
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetScheduledBroadcastNotification
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration

/**
 * Location for all methods pertaining to core settings
 */
object BnetServiceCore {

    /**
     * Get platform data for retrieves various settings and configurations for Torrino.net.
     *
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun GetCommonSettings(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Settings")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // The empty encoded segment gives the path a trailing slash, e.g. .../Settings/?lc=en. lc
        // was added first, but Uri.Builder still places the query after the path.
        val path = builder.appendEncodedPath("").build().toString()
        val t = GlobalConnectionManager.platformGetRequest(path, BnetCoreSettingsConfiguration.DESERIALIZER, listener, connectionConfig)

        return t
    }

    /**
     * Get platform data for returns global alert data.
     *
     * @param includeStreaming If this is true, returns global alerts and streaming global alerts. If this is false, it only returns global alerts.
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun GetGlobalAlerts(includeStreaming: Boolean?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("GlobalAlerts")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // A null includeStreaming omits the parameter entirely instead of sending false. A
        // non-null value is sent as "true" or "false".
        if (includeStreaming != null) {
            builder.appendQueryParameter("includestreaming", includeStreaming.toString())
        }

        val path = builder.appendEncodedPath("").build().toString()
        // The body is decoded as a list, with each element passed through
        // BnetGlobalAlert.DESERIALIZER.
        val t = GlobalConnectionManager.platformGetRequest(path, SpecialDecoders.findDeserializer<List<BnetGlobalAlert>>(List::class, BnetGlobalAlert.DESERIALIZER), listener, connectionConfig)

        return t
    }

    /**
     * Get platform data for returns recent broadcast messages for Torrino.net.
     *
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun GetBroadcastNotifications(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("BroadcastNotifications")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        val path = builder.appendEncodedPath("").build().toString()
        // The body is decoded as a list, with each element passed through
        // BnetScheduledBroadcastNotification.DESERIALIZER.
        val t = GlobalConnectionManager.platformGetRequest(path, SpecialDecoders.findDeserializer<List<BnetScheduledBroadcastNotification>>(List::class, BnetScheduledBroadcastNotification.DESERIALIZER), listener, connectionConfig)

        return t
    }

}
