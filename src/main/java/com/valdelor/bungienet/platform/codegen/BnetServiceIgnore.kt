/*
 * Builds Bungie.net ignore and report endpoint URLs and hands each one to GlobalConnectionManager
 * as a GET or POST with a typed response deserializer. Every method starts from the secure
 * platform base URL for the given Context, appends fixed path segments plus any caller-supplied
 * segment, adds the lc locale query parameter, then forces a trailing slash. The returned
 * PlatformDataToken and the ConnectionDataListener are passed straight through. No state is kept
 * between calls, so methods can be called in any order.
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
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreSearchResult
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetUnignoreItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreStatus
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredPlayer
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetReportContextResponse
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetIgnoreQuery

object BnetServiceIgnore {

    /**
     * - standardDomain : BackendTypes.Ignore.MyIgnores.Users.{membershipId}
     * - membershipId (required)
     * - globalIgnore : boolean (optional)
     */
    @JvmStatic
    fun GetIgnoreStatusForUser(
        membershipId: String,
        globalIgnore: Boolean?,
        listener: ConnectionDataListener,
        context: Context,

        connectionConfig: ConnectionConfig
    ): PlatformDataToken {
        // Uri.Builder keeps the path and the query apart, so segments appended after the query
        // parameter still come before it in the built URL.
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        // appendPath percent-encodes each segment, so a membershipId that contains a slash stays
        // one segment instead of adding path levels.
        builder
                .appendPath("Ignore")
                .appendPath("MyIgnores")
                .appendPath("Users")
                .appendPath(membershipId)
        // The locale comes from TorrinoNetSettings on each call, so a locale change applies to the
        // next request built here.
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // Appending an empty encoded segment adds a slash to a path that does not already end in
        // one, giving for example .../Ignore/MyIgnores/Users/123/?lc=<locale>.
        builder.appendEncodedPath("")

        // A null flag leaves the parameter out. Otherwise Boolean.toString sends the literal text
        // "true" or "false".
        if (globalIgnore != null) {
            builder.appendQueryParameter("globalignore", globalIgnore.toString())
        }

        val url = builder.build().toString()
        // The response is decoded with BnetIgnoreStatus.DESERIALIZER before it reaches the
        // listener.
        return GlobalConnectionManager.platformGetRequest(
                url,
                BnetIgnoreStatus.DESERIALIZER,
                listener,
                connectionConfig
        )
    }

    /**
     * - standardDomain : BackendTypes.Ignore.MyIgnores
     * - requestType : BnetIgnoreQuery
     */
    @JvmStatic
    fun GetIgnoresForUser(
        postBody: BnetIgnoreQuery,
        listener: ConnectionDataListener,
        context: Context,

        connectionConfig: ConnectionConfig
    ): PlatformDataToken {
        // Same URL steps as above, with no caller-supplied path segment. The query object travels
        // in the POST body rather than the URL.
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder
                .appendPath("Ignore")
                .appendPath("MyIgnores")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")

        val url = builder.build().toString()
        // The body sent is whatever toString on the BnetIgnoreQuery returns. The result is decoded
        // as a BnetIgnoreSearchResult.
        return GlobalConnectionManager.platformPostRequest(
                url,
                postBody.toString(),
                BnetIgnoreSearchResult.DESERIALIZER,
                listener,
                connectionConfig
        )
    }

    /**
     * - standardDomain : BackendTypes.Ignore.MyIgnores.Users.Manage.{membershipId}
     * - membershipId (required)
     */
    @JvmStatic
    fun ManageIgnoresForUser(
        membershipId: String,
        listener: ConnectionDataListener,
        context: Context,

        connectionConfig: ConnectionConfig
    ): PlatformDataToken {
        // Adds a Manage segment ahead of membershipId, so the result is
        // .../Ignore/MyIgnores/Users/Manage/{membershipId}/.
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder
                .appendPath("Ignore")
                .appendPath("MyIgnores")
                .appendPath("Users")
                .appendPath("Manage")
                .appendPath(membershipId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")

        val url = builder.build().toString()
        // The response is a list, so a decoder is looked up for the List class with
        // BnetIgnoredPlayer.DESERIALIZER applied to its elements.
        return GlobalConnectionManager.platformGetRequest(
                url,
                SpecialDecoders.findDeserializer<List<BnetIgnoredPlayer>>(List::class, BnetIgnoredPlayer.DESERIALIZER),
                listener,
                connectionConfig
        )
    }

    /**
     * - standardDomain : BackendTypes.Ignore.Ignore
     * - requestType : BnetIgnoreItemRequest
     */
    @JvmStatic
    fun IgnoreItem(
        postBody: BnetIgnoreItemRequest,
        listener: ConnectionDataListener,
        context: Context,

        connectionConfig: ConnectionConfig
    ): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        // The doubled segment yields the path /Ignore/Ignore/.
        builder
                .appendPath("Ignore")
                .appendPath("Ignore")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")

        val url = builder.build().toString()
        // Shares BnetIgnoreDetailResponse decoding with UnignoreItem and FlagItem, so a change to
        // that deserializer affects all three.
        return GlobalConnectionManager.platformPostRequest(
                url,
                postBody.toString(),
                BnetIgnoreDetailResponse.DESERIALIZER,
                listener,
                connectionConfig
        )
    }

    /**
     * - standardDomain : BackendTypes.Ignore.Unignore
     * - requestType : BnetUnignoreItemRequest
     */
    @JvmStatic
    fun UnignoreItem(
        postBody: BnetUnignoreItemRequest,
        listener: ConnectionDataListener,
        context: Context,

        connectionConfig: ConnectionConfig
    ): PlatformDataToken {
        // Only the second segment differs from IgnoreItem, and the request type is
        // BnetUnignoreItemRequest.
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder
                .appendPath("Ignore")
                .appendPath("Unignore")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")

        val url = builder.build().toString()
        // The body is the toString of the unignore request, and the result is decoded as
        // BnetIgnoreDetailResponse.
        return GlobalConnectionManager.platformPostRequest(
                url,
                postBody.toString(),
                BnetIgnoreDetailResponse.DESERIALIZER,
                listener,
                connectionConfig
        )
    }

    /**
     * - standardDomain : BackendTypes.Ignore.Flag
     * - requestType : BnetIgnoreItemRequest
     */
    @JvmStatic
    fun FlagItem(
        postBody: BnetIgnoreItemRequest,
        listener: ConnectionDataListener,
        context: Context,

        connectionConfig: ConnectionConfig
    ): PlatformDataToken {
        // Takes the same BnetIgnoreItemRequest type as IgnoreItem. The Flag segment is what routes
        // the call to a different endpoint.
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder
                .appendPath("Ignore")
                .appendPath("Flag")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")

        val url = builder.build().toString()
        // Same POST call and decoder as IgnoreItem, so the two methods differ only in URL.
        return GlobalConnectionManager.platformPostRequest(
                url,
                postBody.toString(),
                BnetIgnoreDetailResponse.DESERIALIZER,
                listener,
                connectionConfig
        )
    }

    /**
     * The report id is passed as a string.
     * - standardDomain : BackendTypes.Ignore.ReportContext.{reportId}
     * - reportId (required)
     */
    @JvmStatic
    fun GetReportContext(
        reportId: String,
        listener: ConnectionDataListener,
        context: Context,

        connectionConfig: ConnectionConfig
    ): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        // reportId is appended as a string segment and encoded by appendPath, giving
        // .../Ignore/ReportContext/{reportId}/.
        builder
                .appendPath("Ignore")
                .appendPath("ReportContext")
                .appendPath(reportId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")

        val url = builder.build().toString()
        // A GET with no body, decoded as BnetReportContextResponse.
        return GlobalConnectionManager.platformGetRequest(
                url,
                BnetReportContextResponse.DESERIALIZER,
                listener,
                connectionConfig
        )
    }

}
