/*
 * Builds URLs for the CommunityContent endpoints: one GET that lists content by sort mode, media
 * filter set and page, and one POST that submits a content entry. Both add the locale as lc and a
 * trailing slash. Each then starts its request through GlobalConnectionManager with the response
 * deserializer and returns the PlatformDataToken that call hands back.
 */
package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.SpecialDecoders
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCommunityContentSubmission
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetCommunityContentSortMode
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum
import java.util.EnumSet

object BnetServiceCommunitycontent {
    // member: CommunityContent source=GetCommunityContent http_method=get return_type=PostSearchResponse
    @JvmStatic
    fun GetCommunityContent(sort: BnetCommunityContentSortMode, mediaFilter: EnumSet<BnetForumTopicsCategoryFiltersEnum>, page: Int, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("CommunityContent")
            builder.appendPath("Get")
            builder.appendPath(sort.toString())
            // The whole EnumSet becomes one path segment: enumSetValue collapses it into a single
            // value, and that value's toString is appended.
            builder.appendPath(BnetForumTopicsCategoryFiltersEnum.enumSetValue(mediaFilter).toString())
            builder.appendPath(page.toString())
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.
            val url = builder.build().toString()

            return GlobalConnectionManager.platformGetRequest(url, BnetPostSearchResponse.DESERIALIZER, listener, connectionConfig)
    }

    // member: CommunityContent source=SubmitContent http_method=post return_type=Boolean
    @JvmStatic
    fun SubmitContent(postBody: BnetCommunityContentSubmission, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
            val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
            builder.appendPath("CommunityContent")
            builder.appendPath("Submit")
		    builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
            builder.appendEncodedPath("") // makes a trailing slash.
            val url = builder.build().toString()

            // Resolves to the shared BooleanParser; the declared type lets the generic D be
            // inferred as Boolean.
            val booleanParser: ClassDeserializer<Boolean> = SpecialDecoders.findDeserializer(Boolean::class)

            // Unlike the other POSTs shown, this one sends a body, which is the submission's
            // toString output.
            return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), booleanParser, listener, connectionConfig)
    }
}
