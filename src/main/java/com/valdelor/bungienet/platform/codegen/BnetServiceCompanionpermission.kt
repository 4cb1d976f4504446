package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.SpecialDecoders
import com.valdelor.bungienet.platform.codegen.contracts.permissions.BnetCompanionPermission

/**
 * Requests for Companion permission checks.
 */
object BnetServiceCompanionpermission {

    /**
     * Get platform data for a companion permission request.
     *
     * @param cPermission The permission being checked
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun GetPermission(cPermission: BnetCompanionPermission, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        // The base URL is read and parsed again on every call, so a changed platform URL setting
        // applies to the next request.
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("CompanionPermission")
        // The permission's toString() becomes one path segment. appendPath percent-encodes it, so
        // a '/' in the value stays inside that segment instead of adding a path level.
        builder.appendPath(cPermission.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // An empty encoded segment leaves a trailing slash on the path. The query still follows
        // it, e.g. .../CompanionPermission/X/?lc=en.
        val path = builder.appendEncodedPath("").build().toString()
        // The response body is decoded as a single Boolean.
        val t = GlobalConnectionManager.platformGetRequest(path, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)

        return t
    }

}
