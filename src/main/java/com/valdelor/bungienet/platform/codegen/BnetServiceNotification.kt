/*
 * Builds GET request URLs for the platform's Notification endpoints and passes them to
 * GlobalConnectionManager.platformGetRequest, returning its PlatformDataToken. Both methods parse
 * the secure base URL for the Context, then append Notification, the endpoint segment and any path
 * arguments. They then add lc, end the path with an empty encoded segment, which yields a trailing
 * slash, and add optional query parameters only when non-null.
 */
package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetTemplateFormat
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationResponse
import com.valdelor.bungienet.platform.codegen.contracts.realtimeeventing.BnetEventChannelResponse

object BnetServiceNotification {
    /**
     * The path segment sent is GetRecent; the reply is decoded as BnetNotificationResponse, and
     * format is added only when non-null.
     */
    @JvmStatic
    fun GetRecentNotifications(format: BnetTemplateFormat?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Notification")
        uriBuilder.appendPath("GetRecent")
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        if (format != null) uriBuilder.appendQueryParameter("format", format.toString())
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetNotificationResponse.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * Both ints go into the path as decimal text, so channel 4 with cursor 10 gives
     * Notification/Events/4/10/; a null timeout leaves the timeout parameter out of the query.
     */
    @JvmStatic
    fun GetRealTimeEvents(channelId: Int, channelCursor: Int, timeout: Int?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Notification")
        uriBuilder.appendPath("Events")
        uriBuilder.appendPath("" + channelId)
        uriBuilder.appendPath("" + channelCursor)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        if (timeout != null) uriBuilder.appendQueryParameter("timeout", timeout.toString())
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetEventChannelResponse.DESERIALIZER, listener, connectionConfig)

        return token
    }
}
