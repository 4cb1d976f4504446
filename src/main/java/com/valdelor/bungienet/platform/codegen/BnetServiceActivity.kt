/*
 * Builds the HTTPS request URLs for the Activity endpoints and starts each request through
 * GlobalConnectionManager, returning the PlatformDataToken it hands back. Every method follows the
 * same order. It parses the secure platform base URL for the given context, appends the fixed path
 * segments and any path arguments, adds the locale as lc and forces a trailing slash. It then adds
 * optional query parameters only when they are non-null, and passes the URL with the matching
 * response DESERIALIZER, the listener and the connection settings to a GET or POST call. Results
 * reach the caller through the listener, not as a return value.
 */
package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetActivityType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityOutputFormat
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetTagResponse
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultDestinyItemActivityRecord
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFollowerResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse

object BnetServiceActivity {
    // member: Activity source=GetEntitiesFollowedByCurrentUserV2 http_method=get return_type=SearchResultLegacyFollowingResponse
    @JvmStatic
    fun GetEntitiesFollowedByCurrentUserV2(entityType: BnetEntityType, page: Int, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            // appendPath percent-encodes each segment, so an argument containing '/' stays inside
            // one segment.
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("Activity")
            builder.appendPath("Following")
            builder.appendPath("V2")
            // Each segment is whatever toString returns; an entity type whose toString is T with
            // page 2 gives Activity/Following/V2/T/2/ followed by ?lc=<locale>.
            builder.appendPath(entityType.toString())
            builder.appendPath(page.toString())
		    // Uri.Builder keeps path and query apart, so the slash added on the next line still
		    // ends the path before '?', even though the query parameter is added first.
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.
            val url = builder.build().toString()

            // Starts a GET whose reply is decoded by the legacy-following deserializer and
            // reported to listener.
            return GlobalConnectionManager.platformGetRequest(url, BnetSearchResultLegacyFollowingResponse.DESERIALIZER, listener, connectionConfig)
    }

    // member: Activity source=GetUsersFollowedByCurrentUser http_method=get return_type=SearchResultFollowerResponse
    @JvmStatic
    fun GetUsersFollowedByCurrentUser(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            // Same pattern with no path arguments: Activity/Following/Users/ plus lc.
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("Activity")
            builder.appendPath("Following")
            builder.appendPath("Users")
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.
            val url = builder.build().toString()

            return GlobalConnectionManager.platformGetRequest(url, BnetSearchResultFollowerResponse.DESERIALIZER, listener, connectionConfig)
    }

    // member: Activity source=GetLikeShareAndForumActivityForUser http_method=get return_type=ActivityMessageSearchResponse
    @JvmStatic
    fun GetLikeShareAndForumActivityForUser(id: String, currentPage: Int?, format: BnetActivityOutputFormat?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("Activity")
            builder.appendPath("User")
            builder.appendPath(id)
            builder.appendPath("Activities")
            builder.appendPath("LikeShareAndForum")
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.

            // Paging and format are optional. When both are null the URL carries only lc; a given
            // value appears as its toString, so currentPage 3 adds currentpage=3.
            if (currentPage != null) {
                builder.appendQueryParameter("currentpage", currentPage.toString())
            }
            if (format != null) {
                builder.appendQueryParameter("format", format.toString())
            }
            val url = builder.build().toString()

            return GlobalConnectionManager.platformGetRequest(url, BnetActivityMessageSearchResponse.DESERIALIZER, listener, connectionConfig)
    }

    // member: Activity source=GetDestinyItemActivities http_method=get return_type=SearchResultDestinyItemActivityRecord
    @JvmStatic
    fun GetDestinyItemActivities(membershipType: BnetTorrinoMembershipType, membershipId: String, continuationToken: String?, applicationId: Int?, correlationId: String?, daysInPast: Int?, type: BnetActivityType?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("Activity")
            builder.appendPath("User")
            // The membership type comes before the membership id, each as its own encoded segment.
            builder.appendPath(membershipType.toString())
            builder.appendPath(membershipId)
            builder.appendPath("Activities")
            builder.appendPath("DestinyItem")
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.

            // Each optional filter is added only when non-null and in this order, so a call with
            // only daysInPast 7 ends in ?lc=<locale>&daysInPast=7.
            if (continuationToken != null) {
                builder.appendQueryParameter("continuationToken", continuationToken)
            }
            if (applicationId != null) {
                builder.appendQueryParameter("applicationId", applicationId.toString())
            }
            if (correlationId != null) {
                builder.appendQueryParameter("correlationId", correlationId)
            }
            if (daysInPast != null) {
                builder.appendQueryParameter("daysInPast", daysInPast.toString())
            }
            // The type argument is sent under the query name activityType.
            if (type != null) {
                builder.appendQueryParameter("activityType", type.toString())
            }
            val url = builder.build().toString()

            return GlobalConnectionManager.platformGetRequest(url, BnetSearchResultDestinyItemActivityRecord.DESERIALIZER, listener, connectionConfig)
    }

    // member: Activity source=FollowTag http_method=post return_type=TagResponse
    @JvmStatic
    fun FollowTag(tag: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("Activity")
            builder.appendPath("Tag")
            builder.appendPath("Follow")
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.

            // The tag travels as a query parameter, not in the body; a null tag leaves it out
            // entirely.
            if (tag != null) {
                builder.appendQueryParameter("tag", tag)
            }
            val url = builder.build()
            // A POST with a null body; the TagResponse deserializer decodes the reply.
            return GlobalConnectionManager.platformPostRequest(url.toString(), null, BnetTagResponse.DESERIALIZER, listener, connectionConfig)
    }

    // member: Activity source=UnfollowTag http_method=post return_type=TagResponse
    @JvmStatic
    fun UnfollowTag(tag: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("Activity")
            builder.appendPath("Tag")
            builder.appendPath("Unfollow")
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.

            // Mirrors FollowTag with the Unfollow segment; tag is again optional and sent in the
            // query.
            if (tag != null) {
                builder.appendQueryParameter("tag", tag)
            }
            val url = builder.build()
            return GlobalConnectionManager.platformPostRequest(url.toString(), null, BnetTagResponse.DESERIALIZER, listener, connectionConfig)
    }
}
