/*
 * Turns each group call into a request: every function starts from the secure platform base URL
 * for the given Context and appends "GroupV2" plus its own path segments. It then adds the "lc"
 * locale query parameter, ends the path with a trailing slash and hands the finished URL to
 * GlobalConnectionManager. Some calls use platformGetRequest; the rest use platformPostRequest,
 * with either a request object's toString() text or a null body. Each call also passes the
 * deserializer for its response, taken from a type's DESERIALIZER or from SpecialDecoders. No
 * state is kept between calls: the listener and ConnectionConfig pass straight through, and the
 * manager's PlatformDataToken is returned unchanged.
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
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityActionResult
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGetGroupsForMemberResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupAction
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationListRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBanRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupCreationResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupDateRange
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupEditAction
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberLeaveResult
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupNameSearchRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversationAddRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversationEditRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionsEditAction
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMemberStatus
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupQuery
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupBan
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMember
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication

object BnetServiceGroupv2 {
    
    /**
     * Builds ".../GroupV2/GetUserClanInviteSetting/<mType>/?lc=<locale>" and issues a GET whose
     * response is decoded as a Boolean. The membership type goes in as a path segment, using
     * whatever its toString() returns.
     */
    @JvmStatic
    fun GetUserClanInviteSetting(mType: BnetTorrinoMembershipType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        // The base URL is read from settings for this Context on each call rather than being
        // cached here; any path or query it already has comes before the parts added below.
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("GetUserClanInviteSetting")
        serviceUriBuilder.appendPath(mType.toString())
        // The locale parameter is added before the trailing slash below, but Uri.Builder keeps
        // path and query apart, so the built URL still reads path first and then "?lc=...".
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // Appending an empty encoded segment only adds a "/" when the path does not already end in
        // one, so ".../GetUserClanInviteSetting/<mType>" becomes
        // ".../GetUserClanInviteSetting/<mType>/".
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        // The deserializer is looked up by the Boolean class; the token returned is whatever
        // platformGetRequest gives back for this request.
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Sends the new setting as path text rather than as a body: mAllowInvites.toString() yields
     * "true" or "false", giving ".../SetUserClanInviteSetting/<mType>/true/?lc=<locale>". The POST
     * carries a null body, and its response is decoded as an Int.
     */
    @JvmStatic
    fun SetUserClanInviteSetting(mType: BnetTorrinoMembershipType, mAllowInvites: Boolean, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("SetUserClanInviteSetting")
        serviceUriBuilder.appendPath(mType.toString())
        serviceUriBuilder.appendPath(mAllowInvites.toString())
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Both filters go in the path, group type first and date range second; swapping the two
     * appendPath calls would send each value in the other's place. The call is a POST with a null
     * body.
     */
    @JvmStatic
    fun GetRecommendedGroups(groupType: BnetGroupType, createDateRange: BnetGroupDateRange, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("Recommended")
        serviceUriBuilder.appendPath(groupType.toString())
        serviceUriBuilder.appendPath(createDateRange.toString())
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        // For lists, findDeserializer gets the List class plus the element's DESERIALIZER, so each
        // entry of the response is decoded as a BnetGroupV2Card.
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, SpecialDecoders.findDeserializer<List<BnetGroupV2Card>>(List::class, BnetGroupV2Card.DESERIALIZER), listener, connectionConfig)
    }

    /**
     * The search criteria travel only in the POST body, as the text that postBody.toString()
     * returns; the URL carries just ".../GroupV2/Search/?lc=<locale>". The reply is decoded with
     * BnetGroupSearchResponse.DESERIALIZER.
     */
    @JvmStatic
    fun GroupSearch(postBody: BnetGroupQuery, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("Search")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), BnetGroupSearchResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Fetches one group with a GET to ".../GroupV2/<groupId>/?lc=<locale>". An empty groupId adds
     * only a "/" after "GroupV2", and the trailing-slash step then leaves the path as it is, so
     * the URL becomes ".../GroupV2/?lc=<locale>".
     */
    @JvmStatic
    fun GetGroup(groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        // appendPath percent-encodes groupId, so a "/" or a space inside it stays within this one
        // segment instead of adding path levels; the same holds for every id appended this way
        // below.
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), BnetGroupResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Sends the name search request as the POST body to ".../GroupV2/NameV2/". The reply is
     * decoded with the same BnetGroupResponse deserializer that GetGroup uses, so callers get the
     * same result type from both.
     */
    @JvmStatic
    fun GetGroupByNameV2(postBody: BnetGroupNameSearchRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("NameV2")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), BnetGroupResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * GET of ".../GroupV2/<groupId>/OptionalConversations/", with the reply decoded as a list of
     * BnetGroupOptionalConversation. AddOptionalConversation and EditOptionalConversation extend
     * this same path with "Add" and with "Edit/<conversationId>".
     */
    @JvmStatic
    fun GetGroupOptionalConversations(groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("OptionalConversations")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), SpecialDecoders.findDeserializer<List<BnetGroupOptionalConversation>>(List::class, BnetGroupOptionalConversation.DESERIALIZER), listener, connectionConfig)
    }

    /**
     * POSTs the BnetGroupAction text to ".../GroupV2/Create/". No group id appears in the path,
     * and the reply is decoded as a BnetGroupCreationResponse.
     */
    @JvmStatic
    fun CreateGroup(postBody: BnetGroupAction, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("Create")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), BnetGroupCreationResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * The order of the appends sets the path ".../GroupV2/<groupId>/Edit/". With an empty groupId,
     * the path ".../GroupV2/" already ends in "/", so "Edit" is joined straight on and the URL
     * becomes ".../GroupV2/Edit/?lc=<locale>". The edit description goes in the body, and the
     * reply is decoded as an Int.
     */
    @JvmStatic
    fun EditGroup(postBody: BnetGroupEditAction, groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Edit")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Same shape as EditGroup, with "EditClanBanner" as the last segment. The BnetClanBanner's
     * toString() text is the body, and the reply is decoded as an Int.
     */
    @JvmStatic
    fun EditClanBanner(postBody: BnetClanBanner, groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("EditClanBanner")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Posts the BnetGroupOptionsEditAction text to ".../GroupV2/<groupId>/EditFounderOptions/" and
     * decodes an Int, following the same steps as EditGroup and EditClanBanner.
     */
    @JvmStatic
    fun EditFounderOptions(postBody: BnetGroupOptionsEditAction, groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("EditFounderOptions")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Posts the add request to ".../GroupV2/<groupId>/OptionalConversations/Add/". Unlike
     * EditGroup and the other group edits, this call decodes its reply as a String rather than an
     * Int.
     */
    @JvmStatic
    fun AddOptionalConversation(postBody: BnetGroupOptionalConversationAddRequest, groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("OptionalConversations")
        serviceUriBuilder.appendPath("Add")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<String>(String::class), listener, connectionConfig)
    }

    /**
     * The conversation id follows the fixed "Edit" segment, giving
     * ".../GroupV2/<groupId>/OptionalConversations/Edit/<conversationId>/"; appendPath
     * percent-encodes both ids. Like AddOptionalConversation's reply, this one is decoded as a
     * String.
     */
    @JvmStatic
    fun EditOptionalConversation(postBody: BnetGroupOptionalConversationEditRequest, groupId: String, conversationId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("OptionalConversations")
        serviceUriBuilder.appendPath("Edit")
        serviceUriBuilder.appendPath(conversationId)
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<String>(String::class), listener, connectionConfig)
    }

    /**
     * Reads a group's members with a GET. Only groupId is required; the three nullable arguments
     * become query parameters after "lc", in the order page, member type, name. The reply is
     * decoded as BnetSearchResultGroupMember.
     */
    @JvmStatic
    fun GetMembersOfGroup(groupId: String, currentPage: Int?, memberType: BnetRuntimeGroupMemberType?, nameSearch: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        // Each optional argument is left out of the query string entirely when null, rather than
        // being sent empty. For example, currentPage=2 with the other two null gives
        // ".../Members/?lc=<locale>&currentPage=2".
        if (currentPage != null) {
            // A currentPage of 0 or a negative number is sent as written, since only null is
            // filtered out here.
            serviceUriBuilder.appendQueryParameter("currentPage", currentPage!!.toString())
        }
        if (memberType != null) {
            serviceUriBuilder.appendQueryParameter("memberType", memberType.toString())
        }
        if (nameSearch != null) {
            // An empty nameSearch is not null, so it is still sent as "nameSearch=" with no value.
            // appendQueryParameter encodes spaces and reserved characters in the text.
            serviceUriBuilder.appendQueryParameter("nameSearch", nameSearch)
        }
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), BnetSearchResultGroupMember.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Changes one member's member type with a bodiless POST to
     * ".../GroupV2/<groupId>/Members/<membershipType>/<membershipId>/SetMembershipType/<memberType>/".
     * The member is named by membership type and id, the new value by memberType, and the reply is
     * decoded as an Int.
     */
    @JvmStatic
    fun EditGroupMembership(groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, memberType: BnetRuntimeGroupMemberType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendPath("SetMembershipType")
        serviceUriBuilder.appendPath(memberType.toString())
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Uses the same ".../Members/<membershipType>/<membershipId>/" prefix as EditGroupMembership,
     * ending in "Kick". The POST has no body, and the reply is decoded as a
     * BnetGroupMemberLeaveResult, the same type that RescindGroupMembership uses.
     */
    @JvmStatic
    fun KickMember(groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendPath("Kick")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, BnetGroupMemberLeaveResult.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Uses the same member path, ending in "Ban", but this POST does carry a body: the
     * BnetGroupBanRequest text. The reply is decoded as an Int.
     */
    @JvmStatic
    fun BanMember(postBody: BnetGroupBanRequest, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendPath("Ban")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Posts to the matching "Unban" path with only the group and member identifiers. The body is
     * null, and the Int reply is decoded the same way as BanMember's.
     */
    @JvmStatic
    fun UnbanMember(groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendPath("Unban")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * GET of ".../GroupV2/<groupId>/Banned/". currentPage is the only optional argument and is
     * left off the query when null, as in GetMembersOfGroup; replies decode as
     * BnetSearchResultGroupBan.
     */
    @JvmStatic
    fun GetBannedMembersOfGroup(groupId: String, currentPage: Int?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Banned")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        if (currentPage != null) {
            serviceUriBuilder.appendQueryParameter("currentPage", currentPage!!.toString())
        }
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), BnetSearchResultGroupBan.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Names the new founder by membership type and founderIdNew under the
     * "Admin/AbdicateFoundership" segments, giving
     * ".../GroupV2/<groupId>/Admin/AbdicateFoundership/<membershipType>/<founderIdNew>/". No body
     * is sent, and the reply is decoded as a Boolean, unlike the Int replies of EditGroup and
     * BanMember.
     */
    @JvmStatic
    fun AbdicateFoundership(groupId: String, membershipType: BnetTorrinoMembershipType, founderIdNew: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Admin")
        serviceUriBuilder.appendPath("AbdicateFoundership")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(founderIdNew)
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Only the membership type follows "Apply", and no membership id appears in the path. The
     * BnetGroupApplicationRequest text goes in the POST body, and the reply is decoded as
     * BnetGroupApplicationResponse, the same type the invite calls use.
     */
    @JvmStatic
    fun RequestGroupMembership(postBody: BnetGroupApplicationRequest, groupId: String, membershipType: BnetTorrinoMembershipType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("Apply")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), BnetGroupApplicationResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Reads ".../GroupV2/<groupId>/Members/Pending/" with an optional currentPage. The reply is
     * decoded as BnetSearchResultGroupMemberApplication, which GetInvitedIndividuals also uses.
     */
    @JvmStatic
    fun GetPendingMemberships(groupId: String, currentPage: Int?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("Pending")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        if (currentPage != null) {
            serviceUriBuilder.appendQueryParameter("currentPage", currentPage!!.toString())
        }
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), BnetSearchResultGroupMemberApplication.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Matches GetPendingMemberships except for the "InvitedIndividuals" segment. A null
     * currentPage leaves the parameter out, and any other value is sent as its decimal text, for
     * example "currentPage=3".
     */
    @JvmStatic
    fun GetInvitedIndividuals(groupId: String, currentPage: Int?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("InvitedIndividuals")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        if (currentPage != null) {
            serviceUriBuilder.appendQueryParameter("currentPage", currentPage!!.toString())
        }
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), BnetSearchResultGroupMemberApplication.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Follows RequestGroupMembership's path shape with "Rescind" in place of "Apply", but sends no
     * body and decodes a BnetGroupMemberLeaveResult.
     */
    @JvmStatic
    fun RescindGroupMembership(groupId: String, membershipType: BnetTorrinoMembershipType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("Rescind")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, BnetGroupMemberLeaveResult.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Sends one BnetGroupApplicationListRequest body to ".../Members/ApproveList/" and decodes a
     * list of BnetEntityActionResult, so a single call yields a result list rather than one value.
     */
    @JvmStatic
    fun ApprovePendingForList(postBody: BnetGroupApplicationListRequest, groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("ApproveList")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<List<BnetEntityActionResult>>(List::class, BnetEntityActionResult.DESERIALIZER), listener, connectionConfig)
    }

    /**
     * Differs from ApprovePendingForList only in the "DenyList" segment; the body type, the POST
     * and the list decoding are the same.
     */
    @JvmStatic
    fun DenyPendingForList(postBody: BnetGroupApplicationListRequest, groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("DenyList")
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), SpecialDecoders.findDeserializer<List<BnetEntityActionResult>>(List::class, BnetEntityActionResult.DESERIALIZER), listener, connectionConfig)
    }

    /**
     * Puts four values in the path under "User" in a fixed order: membership type, membership id,
     * filter, group type. This gives
     * ".../GroupV2/User/<membershipType>/<membershipId>/<filter>/<groupType>/", and the GET reply
     * is decoded as BnetGetGroupsForMemberResponse.
     */
    @JvmStatic
    fun GetGroupsForMember(membershipType: BnetTorrinoMembershipType, membershipId: String, filter: BnetGroupsForMemberFilter, groupType: BnetGroupType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("User")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendPath(filter.toString())
        serviceUriBuilder.appendPath(groupType.toString())
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), BnetGetGroupsForMemberResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Uses the same path order as GetGroupsForMember, with an extra "Potential" segment after
     * "User" and a BnetGroupPotentialMemberStatus as the filter. The reply decodes as
     * BnetGroupPotentialMembershipSearchResponse.
     */
    @JvmStatic
    fun GetPotentialGroupsForMember(membershipType: BnetTorrinoMembershipType, membershipId: String, filter: BnetGroupPotentialMemberStatus, groupType: BnetGroupType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath("User")
        serviceUriBuilder.appendPath("Potential")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendPath(filter.toString())
        serviceUriBuilder.appendPath(groupType.toString())
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformGetRequest(serviceUri.toString(), BnetGroupPotentialMembershipSearchResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Targets one account by type and id after "IndividualInvite". The body is the
     * BnetGroupApplicationRequest text, the same request type that RequestGroupMembership sends,
     * and the reply decodes as BnetGroupApplicationResponse.
     */
    @JvmStatic
    fun IndividualGroupInvite(postBody: BnetGroupApplicationRequest, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("IndividualInvite")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), postBody.toString(), BnetGroupApplicationResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Posts to the "IndividualInviteCancel" path with the same type and id segments as
     * IndividualGroupInvite. No body is sent, yet the reply is decoded with the same
     * BnetGroupApplicationResponse deserializer as the invite.
     */
    @JvmStatic
    fun IndividualGroupInviteCancel(groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val serviceUriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        serviceUriBuilder.appendPath("GroupV2")
        serviceUriBuilder.appendPath(groupId)
        serviceUriBuilder.appendPath("Members")
        serviceUriBuilder.appendPath("IndividualInviteCancel")
        serviceUriBuilder.appendPath(membershipType.toString())
        serviceUriBuilder.appendPath(membershipId)
        serviceUriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        serviceUriBuilder.appendEncodedPath("")
        val serviceUri = serviceUriBuilder.build()
        return GlobalConnectionManager.platformPostRequest(serviceUri.toString(), null, BnetGroupApplicationResponse.DESERIALIZER, listener, connectionConfig)
    }
}
