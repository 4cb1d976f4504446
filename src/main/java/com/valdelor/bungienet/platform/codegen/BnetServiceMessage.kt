/*
 * Builds request URLs for the platform's Message endpoints and hands each to
 * GlobalConnectionManager, returning the PlatformDataToken it gives back. Every method follows one
 * order: parse the secure base URL that TorrinoNetSettings gives for the Context, append "Message"
 * and the endpoint segment, then any path arguments, then the lc locale query parameter. It then
 * ends the path with an empty encoded segment, adds optional query parameters only when they are
 * non-null, and builds the string. Some calls go through platformGetRequest; the others go through
 * platformPostRequest, with either the request object's toString() or null as the body. Each call
 * picks the decoder for its reply, either a contract's DESERIALIZER or one that SpecialDecoders
 * looks up for String or Int, and passes listener and connectionConfig through unchanged.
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
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitation
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseState
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetTemplateFormat
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetCreateConversationRequest
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetUserIsTypingRequest
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationSearchResult
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetUnreadConversationCountResult

object BnetServiceMessage {
    /**
     * Fetches one conversation by id with GET and decodes the reply as
     * BnetMessageConversationResponse; with id "abc" and a non-null format the URL is the base,
     * then Message/GetConversationByIdV2/abc/, then a query of lc followed by format.
     */
    @JvmStatic
    fun GetConversationByIdV2(conversationId: String, format: BnetTemplateFormat?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        // buildUpon copies the parsed base into a builder, so any path the base already carries
        // stays in front of the segments appended next.
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("GetConversationByIdV2")
        // appendPath percent-encodes the value, so an id containing a slash or space stays a
        // single path segment instead of adding route levels.
        uriBuilder.appendPath(conversationId)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // Appending an empty encoded segment only adds a trailing slash to the path; the builder
        // keeps path and query apart, so doing this after lc still places the slash before the
        // query string.
        uriBuilder.appendEncodedPath("")
        // Optional parameters are added only when non-null, so a null format leaves lc as the only
        // query parameter.
        if (format != null) uriBuilder.appendQueryParameter("format", format.toString())
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetMessageConversationResponse.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * Looks up the conversation with one member by membershipId; the path segment sent is
     * GetConversationWithMemberV2, without the Id suffix the method name has.
     */
    @JvmStatic
    fun GetConversationWithMemberIdV2(membershipId: String, format: BnetTemplateFormat?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("GetConversationWithMemberV2")
        uriBuilder.appendPath(membershipId)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        if (format != null) uriBuilder.appendQueryParameter("format", format.toString())
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetMessageConversationResponse.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * Reads messages of one conversation; conversationType goes into the path as decimal text, so
     * 2 becomes the segment "2" after the conversation id.
     */
    @JvmStatic
    fun GetConversationThreadV3(conversationId: String, conversationType: Int, format: BnetTemplateFormat?, fromMessageId: String?, toMessageId: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("GetConversationThreadV3")
        uriBuilder.appendPath(conversationId)
        uriBuilder.appendPath("" + conversationType)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        if (format != null) uriBuilder.appendQueryParameter("format", format.toString())
        // fromMessageId is sent under the name before and toMessageId under after; either, both or
        // neither may appear, and when both are null the thread request carries only lc and any
        // format.
        if (fromMessageId != null) uriBuilder.appendQueryParameter("before", fromMessageId)
        if (toMessageId != null) uriBuilder.appendQueryParameter("after", toMessageId)
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetMessageSearchResult.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * Posts the string from postBody.toString() as the body and decodes the reply as a plain
     * String through the decoder SpecialDecoders finds for String.
     */
    @JvmStatic
    fun SaveMessageV3(postBody: BnetSaveMessageForConversationRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("SaveMessageV3")
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<String>(String::class), listener, connectionConfig)

        return token
    }

    /**
     * Same URL shape and body as SaveMessageV3 with the SaveMessageV4 segment; only the reply
     * decoder differs, giving a BnetSaveMessageResult instead of a String.
     */
    @JvmStatic
    fun SaveMessageV4(postBody: BnetSaveMessageForConversationRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("SaveMessageV4")
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetSaveMessageResult.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * Posts the typing request body to Message/UserIsTyping/ and decodes the reply as a String.
     */
    @JvmStatic
    fun UserIsTyping(postBody: BnetUserIsTypingRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("UserIsTyping")
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<String>(String::class), listener, connectionConfig)

        return token
    }

    /**
     * Posts the request body to Message/CreateConversation/ and decodes the reply as a String;
     * CreateConversationV2 takes the same body but decodes a BnetSaveMessageResult.
     */
    @JvmStatic
    fun CreateConversation(postBody: BnetCreateConversationRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("CreateConversation")
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<String>(String::class), listener, connectionConfig)

        return token
    }

    /**
     * Apart from the segment name, this differs from CreateConversation only in using the
     * BnetSaveMessageResult decoder, the same one SaveMessageV4 uses.
     */
    @JvmStatic
    fun CreateConversationV2(postBody: BnetCreateConversationRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("CreateConversationV2")
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetSaveMessageResult.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * numberOfPages is written into the path unchecked, so 3 gives Message/GetConversationsV5/3/
     * and 0 or a negative value is sent as written.
     */
    @JvmStatic
    fun GetConversationsV5(numberOfPages: Int, format: BnetTemplateFormat?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("GetConversationsV5")
        uriBuilder.appendPath("" + numberOfPages)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        if (format != null) uriBuilder.appendQueryParameter("format", format.toString())
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetMessageConversationSearchResult.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * Same URL shape and reply type as GetConversationsV5, with the GetGroupConversations segment
     * and the page count as its path argument.
     */
    @JvmStatic
    fun GetGroupConversations(numberOfPages: Int, format: BnetTemplateFormat?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("GetGroupConversations")
        uriBuilder.appendPath("" + numberOfPages)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        if (format != null) uriBuilder.appendQueryParameter("format", format.toString())
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetMessageConversationSearchResult.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * The group type goes into the path as whatever its toString returns; the reply is decoded as
     * BnetUnreadConversationCountResult.
     */
    @JvmStatic
    fun CheckGroupConversationReadState(groupType: BnetGroupType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("CheckGroupConversationReadState")
        uriBuilder.appendPath(groupType.toString())
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, BnetUnreadConversationCountResult.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * Sends a GET to Message/LeaveConversation/{conversationId}/ and decodes the reply as an Int
     * through SpecialDecoders.
     */
    @JvmStatic
    fun LeaveConversation(conversationId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("LeaveConversation")
        uriBuilder.appendPath(conversationId)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformGetRequest(url, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)

        return token
    }

    /**
     * Uses the segment Invitations rather than the method name, then invitationId, responseCode
     * and the state's toString in that order; all arguments travel in the path, so the POST body
     * is null and the reply is a BnetInvitation.
     */
    @JvmStatic
    fun ReviewInvitation(invitationId: String, responseCode: String, responseState: BnetInvitationResponseState, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("Invitations")
        uriBuilder.appendPath(invitationId)
        uriBuilder.appendPath(responseCode)
        uriBuilder.appendPath(responseState.toString())
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformPostRequest(url, null, BnetInvitation.DESERIALIZER, listener, connectionConfig)

        return token
    }

    /**
     * hasNotifyEnabled becomes the path segment "true" or "false" after the conversation id; the
     * POST has a null body and the reply is decoded as an Int.
     */
    @JvmStatic
    fun SetUserNotifyPreferenceForConversation(conversationId: String, hasNotifyEnabled: Boolean, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        uriBuilder.appendPath("Message")
        uriBuilder.appendPath("SetUserNotifyPreferenceForConversation")
        uriBuilder.appendPath(conversationId)
        uriBuilder.appendPath("" + hasNotifyEnabled)
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath("")
        val url = uriBuilder.build().toString()
        val token = GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)

        return token
    }
}
