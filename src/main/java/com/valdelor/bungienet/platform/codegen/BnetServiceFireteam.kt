package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.SpecialDecoders
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamCreationRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamDateRange
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatformInviteResult
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPublicSearchOption
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSlotSearch
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFireteamSummary

object BnetServiceFireteam {

    /**
     * Retrieves any public fireteams available to play in clans I am a member of.
     *
     * @param groupId
     * The group whose clans are we restricting ourselves to.
     * @param platform
     * The platform filter for the fireteams.
     * @param page
     * The page of results.
     * @param dateRange
     * The date range to grab availabilities within.
     * @param slotFilter
     * The minimum and maximum available slots of fireteams to search for.
     * @param publicOnly
     * A filter for which fireteams to get based on their public settings.
     * @param langFilter
     * Only return fireteams that have the given language specified in their tags.
     * @param excludeImmediate
     * If set, immediate fireteams are excluded.
     */
    @JvmStatic
    fun GetAvailableClanFireteams(groupId: String, platform: BnetFireteamPlatform, page: Int, dateRange: BnetFireteamDateRange, slotFilter: BnetFireteamSlotSearch, publicOnly: BnetFireteamPublicSearchOption, count: Int, langFilter: String?, excludeImmediate: Boolean?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        // appendPath percent-encodes its argument, so a "/" or "?" inside groupId stays within
        // this one segment. An empty groupId leaves an empty segment, giving "Clan//Available".
        url.appendPath(groupId)
        url.appendPath("Available")
        // The path segments are positional: platform, page, dateRange, slotFilter, publicOnly,
        // then count. Reordering them changes the route. The enums contribute their toString()
        // text, so changing that text changes the URL.
        url.appendPath(platform.toString())
        url.appendPath(page.toString())
        url.appendPath(dateRange.toString())
        url.appendPath(slotFilter.toString())
        url.appendPath(publicOnly.toString())
        url.appendPath(count.toString())
        // lc is always sent and is always the first query parameter, with the optional filters
        // after it, e.g. "?lc=en&langFilter=de".
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // appendEncodedPath("") adds an empty segment, which gives the path a trailing slash.
        // Uri.Builder keeps the path and the query apart, so calling it after the query parameter
        // still puts the slash before "?", e.g. ".../Fireteam/Clan/12/Available/.../10/?lc=en".
        url.appendEncodedPath("")
        // A null langFilter leaves the parameter out entirely. An empty string is still sent, as
        // "langFilter=".
        if (langFilter != null) {
            url.appendQueryParameter("langFilter", langFilter)
        }
        // A Boolean? is sent as "true" or "false". Null omits the parameter, so the server sees no
        // value rather than "false".
        if (excludeImmediate != null) {
            url.appendQueryParameter("excludeImmediate", excludeImmediate.toString())
        }

        return GlobalConnectionManager.platformGetRequest(url.build().toString(), BnetSearchResultFireteamSummary.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Searches the public fireteams that are available.
     *
     * @param platform
     * The platform filter for the fireteams.
     * @param page
     * The page of results.
     * @param dateRange
     * The date range to grab availabilities within.
     * @param slotFilter
     * The minimum and maximum available slots of fireteams to search for.
     * @param langFilter
     * Only return fireteams that have the given language specified in their tags.
     * @param excludeImmediate
     * If set, immediate fireteams are excluded.
     */
    @JvmStatic
    fun SearchPublicAvailableClanFireteams(platform: BnetFireteamPlatform, page: Int, dateRange: BnetFireteamDateRange, slotFilter: BnetFireteamSlotSearch, count: Int, langFilter: String?, excludeImmediate: Boolean?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Search")
        url.appendPath("Available")
        url.appendPath(platform.toString())
        url.appendPath(page.toString())
        url.appendPath(dateRange.toString())
        url.appendPath(slotFilter.toString())
        // Unlike the clan variant, there is no groupId and no publicOnly segment here, so count
        // directly follows slotFilter.
        url.appendPath(count.toString())
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")
        if (langFilter != null) {
            url.appendQueryParameter("langFilter", langFilter)
        }
        if (excludeImmediate != null) {
            url.appendQueryParameter("excludeImmediate", excludeImmediate.toString())
        }

        return GlobalConnectionManager.platformGetRequest(url.build().toString(), BnetSearchResultFireteamSummary.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Retrieves a list of Fireteams of the given clan.
     *
     * @param groupId
     * The group(clan) id of the clan whose fireteams' activities we want to search for.
     * @param platform
     * The platform(one of the Fireteam Platforms) we want to restrict our search to.
     * @param onlyMine
     * If this is true, *only* fireteams that I am signed up for will be returned.
     * @param page
     * The page of results.
     * @param groupFilter
     * Optional group filter flag.
     * @param langFilter
     * The language code(if it exists) to filter on.
     */
    @JvmStatic
    fun GetMyClanFireteams(groupId: String, platform: BnetFireteamPlatform, onlyMine: Boolean, page: Int, groupFilter: Boolean?, langFilter: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("My")
        url.appendPath(platform.toString())
        // onlyMine is a required path segment ("true"/"false") placed before page, while
        // groupFilter below is an optional query parameter.
        url.appendPath(onlyMine.toString())
        url.appendPath(page.toString())
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")
        // groupFilter is appended only when non-null, and always after lc.
        if (groupFilter != null) {
            url.appendQueryParameter("groupFilter", groupFilter.toString())
        }
        if (langFilter != null) {
            url.appendQueryParameter("langFilter", langFilter)
        }

        return GlobalConnectionManager.platformGetRequest(url.build().toString(), BnetSearchResultFireteamResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Gets the details of a clan Fireteam.
     *
     * @param groupId
     * The group(clan) in which the fireteam exists
     * @param fireteamId
     * The id of the fireteam we'd like the details about.
     */
    @JvmStatic
    fun GetClanFireteam(groupId: String, fireteamId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Summary")
        // fireteamId is encoded as a single segment after "Summary", just as groupId is.
        url.appendPath(fireteamId)
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")

        return GlobalConnectionManager.platformGetRequest(url.build().toString(), BnetFireteamResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Creates a clan fireteam.
     *
     * @param groupId
     * The group(clan) in which to create the fireteam.
     */
    @JvmStatic
    fun CreateClanFireteam(postBody: BnetFireteamCreationRequest, groupId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Create")
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")

        // The request body is exactly the string postBody.toString() returns, so that method's
        // output is the wire format. The reply is decoded with BnetFireteamResponse.DESERIALIZER.
        return GlobalConnectionManager.platformPostRequest(url.build().toString(), postBody.toString(), BnetFireteamResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Closes the fireteam.
     *
     * @param groupId
     * The group(clan) in which we want to close the fireteam
     * @param fireteamId
     * The ID of the fireteam we want to close.
     */
    @JvmStatic
    fun CloseFireteam(groupId: String, fireteamId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Close")
        url.appendPath(fireteamId)
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")

        // POST with a null body: all inputs travel in the path. The reply is decoded as a Boolean
        // through SpecialDecoders.
        return GlobalConnectionManager.platformPostRequest(url.build().toString(), null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Joins the fireteam.
     *
     * @param groupId
     * The group(clan) in which we want to join the fireteam.
     * @param fireteamId
     * The ID of the fireteam to join.
     * @param characterId
     * The ID of the character doing the joining.
     * @param platform
     * The platform as which we are joining this fireteam.
     */
    @JvmStatic
    fun JoinClanFireteam(groupId: String, fireteamId: String, characterId: String, onlyMine: Boolean, platform: BnetFireteamPlatform?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Join")
        url.appendPath(fireteamId)
        url.appendPath("Character")
        url.appendPath(characterId)
        // onlyMine is the last path segment, after characterId. It is always sent.
        url.appendPath(onlyMine.toString())
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")
        // joiningAsPlatform is sent only when a platform is given. With null, the request carries
        // no platform.
        if (platform != null) {
            url.appendQueryParameter("joiningAsPlatform", platform.toString())
        }

        return GlobalConnectionManager.platformPostRequest(url.build().toString(), null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Leaves the fireteam.
     *
     * @param groupId
     * The group(clan) in which we want to leave the fireteam.
     * @param fireteamId
     * The id of the fireteam we want to leave.
     */
    @JvmStatic
    fun LeaveClanFireteam(groupId: String, fireteamId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Leave")
        url.appendPath(fireteamId)
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")

        return GlobalConnectionManager.platformPostRequest(url.build().toString(), null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Kicks a membership from a fireteam.
     *
     * @param groupId
     * The groupId(clan) in which we want to kick the given membership from a Destiny 2 fireteam.
     * @param fireteamId
     * The ID of the fireteam to modify.
     * @param membershipId
     * The ID of the membership to kick.
     */
    @JvmStatic
    fun KickFromClanFireteam(groupId: String, fireteamId: String, membershipId: String, onlyMine: Boolean, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Kick")
        url.appendPath(fireteamId)
        url.appendPath(membershipId)
        // onlyMine comes after membershipId, so the segment order is fireteamId, membershipId,
        // onlyMine.
        url.appendPath(onlyMine.toString())
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")

        return GlobalConnectionManager.platformPostRequest(url.build().toString(), null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Invites users to the given Destiny 2 fireteam.
     *
     * @param groupId
     * The group ID of the clan in which we are modifying the fireteam.
     * @param fireteamId
     * The ID of the fireteam we want to invite users to.
     */
    @JvmStatic
    fun InviteToDestiny2Fireteam(groupId: String, fireteamId: String, onlyMine: Boolean, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Invite")
        url.appendPath(fireteamId)
        url.appendPath(onlyMine.toString())
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")

        // The reply is decoded as a Map with String keys and BnetFireteamPlatformInviteResult
        // values, one entry per key the server returns.
        return GlobalConnectionManager.platformPostRequest(url.build().toString(), null, SpecialDecoders.findDeserializer<Map<String, BnetFireteamPlatformInviteResult>>(Map::class, String::class, BnetFireteamPlatformInviteResult.DESERIALIZER), listener, connectionConfig)
    }

    /**
     * Invites a specific Destiny 2 member id to a fireteam.
     */
    @JvmStatic
    fun IndividualInviteToDestiny2Fireteam(groupId: String, fireteamId: String, membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var url = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        url.appendPath("Fireteam")
        url.appendPath("Clan")
        url.appendPath(groupId)
        url.appendPath("Invite")
        url.appendPath(fireteamId)
        url.appendPath("User")
        url.appendPath(membershipId)
        url.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        url.appendEncodedPath("")

        // This call decodes a single BnetFireteamPlatformInviteResult, not the map that
        // InviteToDestiny2Fireteam uses, so the two responses are not interchangeable.
        return GlobalConnectionManager.platformPostRequest(url.build().toString(), null, BnetFireteamPlatformInviteResult.DESERIALIZER, listener, connectionConfig)
    }
}
