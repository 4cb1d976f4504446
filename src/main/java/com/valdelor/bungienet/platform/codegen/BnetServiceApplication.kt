/*
 * Builds the App/RevokeAuthorization/<membershipId>/<applicationId>/ URL with the locale query and
 * starts a POST with no body through GlobalConnectionManager, decoding the reply as an Int.
 */
package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.SpecialDecoders

object BnetServiceApplication {
    // member: App source=RevokeAuthorization http_method=post return_type=Int32
    @JvmStatic
    fun RevokeAuthorization(membershipId: String, applicationId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("App")
            builder.appendPath("RevokeAuthorization")
            builder.appendPath(membershipId)
            builder.appendPath(applicationId)
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.
            val url = builder.build()
            // findDeserializer(Int::class) returns the shared IntegerParser, which accepts a
            // numeric token or numeric text and gives null for a JSON null.
            return GlobalConnectionManager.platformPostRequest(url.toString(), null, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }
}
