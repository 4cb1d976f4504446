/*
 * Builds HTTPS URLs for the fireteam finder endpoints and sends each one through
 * GlobalConnectionManager, as a GET for reads and a POST for actions. Every method follows the
 * same path. It takes the secure base URL from TorrinoNetSettings using the Context, then appends
 * fixed and caller-supplied path segments in a set order. It then adds the lc locale query
 * parameter and any non-null optional query parameters. Finally it hands the URL, an optional
 * body, a response deserializer, the listener and the ConnectionConfig to the manager. Nothing is
 * stored between calls, and each returned PlatformDataToken comes directly from the manager call.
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
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplicationType
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplyToListingResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetCharacterActivityAccessResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetListingApplicationsResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetPlayerApplicationsResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetPlayerLobbiesResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderHostLobbyRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderHostLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderKickPlayerRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderRespondToApplicationRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderRespondToApplicationResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByClanRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByClanResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByFiltersRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByFiltersResponse

object BnetServiceFireteamfinder {
    /**
     * POSTs with no body to the lobby activation route and decodes the reply with the Boolean
     * deserializer that SpecialDecoders finds. When forceActivation is null it is left out of the
     * query entirely, so the request carries no value for it rather than false.
     */
    @JvmStatic
    fun ActivateLobby(
        lobbyId: String,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        forceActivation: Boolean?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        // Context is used only here, to look up the secure base URL; buildUpon keeps that URL's
        // scheme, host and existing path, so every segment below is added after it.
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Lobby")
        urlBuilder.appendPath("Activate")
        // Segment order decides the route: the word Activate comes before lobbyId, unlike
        // GetLobby, where lobbyId follows Lobby directly. appendPath percent-encodes each value,
        // so an id containing a slash stays a single segment.
        urlBuilder.appendPath(lobbyId)
        // The segment is whatever toString returns for the membership type value, so every URL
        // built in this file depends on that type's toString.
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        // The locale parameter is appended before any optional one in every method, so it always
        // leads the query string.
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // Uri.Builder keeps path and query apart, so this call acts on the path even though it
        // follows a query parameter; every method makes the same call at the same point, so keep
        // it when adding a new endpoint.
        urlBuilder.appendEncodedPath("")
         // A Boolean becomes the text true or false, so forceActivation = true yields
         // forceActivation=true after lc, while null adds nothing.
         if (forceActivation != null) {
             urlBuilder.appendQueryParameter("forceActivation", forceActivation.toString())
         }
        // build returns an immutable Uri, and only its string form is passed on.
        val url: String = urlBuilder.build().toString()
        // The body argument is null because all inputs travel in the URL; listener and
        // connectionConfig are passed through unchanged, and the manager's token is returned as
        // is.
        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }


    /**
     * POSTs an application to a listing with no body and decodes the reply into
     * ApplyToListingResponse. applicationType is a required path segment rendered through its
     * toString, placed between Apply and the membership type.
     */
    @JvmStatic
    fun ApplyToListing(
        listingId: String,
        applicationType: BnetDestinyFireteamFinderApplicationType,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Listing")
        // Here the id comes before the action word Apply, the reverse of the Lobby Activate route
        // above, so a copied builder block must be reordered, not just renamed.
        urlBuilder.appendPath(listingId)
        urlBuilder.appendPath("Apply")
        urlBuilder.appendPath(applicationType.toString())
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        return GlobalConnectionManager.platformPostRequest(url, null, BnetDestinyFireteamFinderApplyToListingResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * Reads the applications on one listing with a GET, with optional paging through pageSize and
     * nextPageToken and a free-form flags string. Each is appended only when non-null, in the
     * order pageSize, nextPageToken, flags.
     */
    @JvmStatic
    fun GetListingApplications(
        listingId: String,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        pageSize: Int?,
        nextPageToken: String?,
        flags: String?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Listing")
        urlBuilder.appendPath(listingId)
        urlBuilder.appendPath("Applications")
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
         // Example: pageSize = 20 with the other two null gives lc followed by pageSize=20 and
         // nothing else. Only null is checked, so an empty but non-null nextPageToken or flags is
         // still sent as an empty value.
         if (pageSize != null) {
             urlBuilder.appendQueryParameter("pageSize", pageSize.toString())
         }
         // The token is appended exactly as given; appendQueryParameter percent-encodes it, so
         // callers pass the raw token, not an encoded one.
         if (nextPageToken != null) {
             urlBuilder.appendQueryParameter("nextPageToken", nextPageToken)
         }
         if (flags != null) {
             urlBuilder.appendQueryParameter("flags", flags)
         }
        val url: String = urlBuilder.build().toString()
        // A GET carries no body, so the manager's get call takes only the URL, the deserializer,
        // the listener and the config.
        return GlobalConnectionManager.platformGetRequest(url, BnetDestinyFireteamFinderGetListingApplicationsResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * Fetches one lobby by id with a GET and decodes it into LobbyResponse. lobbyId sits directly
     * after Lobby with no action word, which keeps this route apart from the Activate, Leave and
     * Host routes under the same prefix.
     */
    @JvmStatic
    fun GetLobby(
        lobbyId: String,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Lobby")
        urlBuilder.appendPath(lobbyId)
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        return GlobalConnectionManager.platformGetRequest(url, BnetDestinyFireteamFinderLobbyResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * Lists lobbies for one identity with a GET. No lobby or listing id is involved, only the
     * membership type, membership id and character id, plus optional paging.
     */
    @JvmStatic
    fun GetPlayerLobbies(
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        pageSize: Int?,
        nextPageToken: String?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("PlayerLobbies")
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
         // A null pageSize omits the parameter, but zero is not treated as absent: pageSize = 0 is
         // sent as pageSize=0, so pass null when no size is intended.
         if (pageSize != null) {
             urlBuilder.appendQueryParameter("pageSize", pageSize.toString())
         }
         // Appended after pageSize when both are present, giving lc, then pageSize, then
         // nextPageToken.
         if (nextPageToken != null) {
             urlBuilder.appendQueryParameter("nextPageToken", nextPageToken)
         }
        val url: String = urlBuilder.build().toString()
        // The route word PlayerLobbies is a single segment, and the reply is decoded into
        // GetPlayerLobbiesResponse.
        return GlobalConnectionManager.platformGetRequest(url, BnetDestinyFireteamFinderGetPlayerLobbiesResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * Matches GetPlayerLobbies except for the PlayerApplications segment and the response
     * deserializer, so its paging inputs follow the same null-skipping rules.
     */
    @JvmStatic
    fun GetPlayerApplications(
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        pageSize: Int?,
        nextPageToken: String?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("PlayerApplications")
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
         if (pageSize != null) {
             urlBuilder.appendQueryParameter("pageSize", pageSize.toString())
         }
         if (nextPageToken != null) {
             urlBuilder.appendQueryParameter("nextPageToken", nextPageToken)
         }
        val url: String = urlBuilder.build().toString()
        // Decodes into GetPlayerApplicationsResponse; this is the only difference from the lobby
        // listing call, apart from the route word.
        return GlobalConnectionManager.platformGetRequest(url, BnetDestinyFireteamFinderGetPlayerApplicationsResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * A GET with no optional inputs: only the three identity segments vary, and the query holds
     * just lc.
     */
    @JvmStatic
    fun GetCharacterActivityAccess(
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("CharacterActivityAccess")
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        // Decodes into GetCharacterActivityAccessResponse.
        return GlobalConnectionManager.platformGetRequest(url, BnetDestinyFireteamFinderGetCharacterActivityAccessResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * Creates a lobby by POSTing a HostLobbyRequest. Unlike the bodiless POSTs, the body is the
     * string returned by postBody.toString(), so changing that method's output changes what is
     * sent.
     */
    @JvmStatic
    fun HostLobby(
        postBody: BnetDestinyFireteamFinderHostLobbyRequest,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Lobby")
        // Host takes the position that holds the lobby id in GetLobby, so the two routes differ
        // only in this segment and in the request method.
        urlBuilder.appendPath("Host")
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        // The body string and the HostLobbyResponse deserializer are the only inputs that differ
        // from the bodiless POST pattern.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetDestinyFireteamFinderHostLobbyResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * POSTs a session invite with no body and decodes a Boolean reply. Its path segments differ
     * from every other method here: lobbyId, then owner membership type and owner character id,
     * then target membership type and target membership id.
     */
    @JvmStatic
    fun FireteamFinderNetworkSessionInvite(
        lobbyId: String,
        ownerDestinyMembershipType: BnetTorrinoMembershipType,
        ownerDestinyCharacterId: String,
        targetDestinyMembershipType: BnetTorrinoMembershipType,
        targetDestinyMembershipId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Invite")
        urlBuilder.appendPath(lobbyId)
        // Both membership-type parameters have the same type, so passing them in swapped order
        // compiles but builds a different URL; the owner pair must come before the target pair.
        urlBuilder.appendPath(ownerDestinyMembershipType.toString())
        urlBuilder.appendPath(ownerDestinyCharacterId)
        urlBuilder.appendPath(targetDestinyMembershipType.toString())
        urlBuilder.appendPath(targetDestinyMembershipId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        // Every bodiless POST in this file, including this one, passes null as the body and
        // decodes with the same Boolean deserializer.
        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }


    /**
     * POSTs a KickPlayerRequest body for a lobby and decodes a Boolean reply. targetMembershipId
     * goes into the path right after KickPlayer, ahead of the caller's own identity segments.
     */
    @JvmStatic
    fun KickPlayer(
        postBody: BnetDestinyFireteamFinderKickPlayerRequest,
        lobbyId: String,
        targetMembershipId: String,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Lobby")
        urlBuilder.appendPath(lobbyId)
        urlBuilder.appendPath("KickPlayer")
        // targetMembershipId and destinyMembershipId are both String, so swapping the arguments
        // compiles silently; the first follows KickPlayer, and the second follows the membership
        // type.
        urlBuilder.appendPath(targetMembershipId)
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        // This is one of four POSTs that send a body; here it is the toString of the
        // KickPlayerRequest.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }


    /**
     * POSTs with no body to Application, Leave and applicationId plus the identity segments, and
     * decodes a Boolean reply.
     */
    @JvmStatic
    fun LeaveApplication(
        applicationId: String,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        // Application and Leave come before the id here, matching the Lobby Leave layout and
        // differing from the Listing routes, where the id comes first.
        urlBuilder.appendPath("Application")
        urlBuilder.appendPath("Leave")
        urlBuilder.appendPath(applicationId)
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        // The Boolean deserializer is looked up from SpecialDecoders on each call instead of being
        // read from a response type's DESERIALIZER field.
        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }


    /**
     * Has the same shape as LeaveApplication but sits under Lobby, with lobbyId after Leave.
     */
    @JvmStatic
    fun LeaveLobby(
        lobbyId: String,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Lobby")
        // Leave precedes lobbyId, so this route and GetLobby differ only in this extra segment and
        // in POST versus GET.
        urlBuilder.appendPath("Leave")
        urlBuilder.appendPath(lobbyId)
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }


    /**
     * POSTs the RespondToApplicationRequest body for one application and decodes
     * RespondToApplicationResponse; applicationId follows Respond, with the same layout as the
     * Application Leave route.
     */
    @JvmStatic
    fun RespondToApplication(
        postBody: BnetDestinyFireteamFinderRespondToApplicationRequest,
        applicationId: String,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Application")
        urlBuilder.appendPath("Respond")
        urlBuilder.appendPath(applicationId)
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetDestinyFireteamFinderRespondToApplicationResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * Searches listings through a clan route by POSTing the request's toString as the body. Search
     * and Clan come before the identity segments.
     */
    @JvmStatic
    fun SearchListingsByClan(
        postBody: BnetDestinyFireteamFinderSearchListingsByClanRequest,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Search")
        // Clan is the only path segment that separates this route from SearchListingsByFilters.
        urlBuilder.appendPath("Clan")
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
        val url: String = urlBuilder.build().toString()
        // The reply is decoded into SearchListingsByClanResponse, while the filter search uses its
        // own response type.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetDestinyFireteamFinderSearchListingsByClanResponse.DESERIALIZER, listener, connectionConfig)
    }


    /**
     * Like SearchListingsByClan but without the Clan segment, and with an optional
     * overrideOfflineFilter query parameter; it uses its own request and response types.
     */
    @JvmStatic
    fun SearchListingsByFilters(
        postBody: BnetDestinyFireteamFinderSearchListingsByFiltersRequest,
        destinyMembershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        destinyCharacterId: String,
        overrideOfflineFilter: Boolean?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig
    ): PlatformDataToken{
        val urlBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        urlBuilder.appendPath("FireteamFinder")
        urlBuilder.appendPath("Search")
        urlBuilder.appendPath(destinyMembershipType.toString())
        urlBuilder.appendPath(destinyMembershipId)
        urlBuilder.appendPath(destinyCharacterId)
        urlBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        urlBuilder.appendEncodedPath("")
         // Null omits the parameter, and false is sent as overrideOfflineFilter=false, so null and
         // false produce different URLs.
         if (overrideOfflineFilter != null) {
             urlBuilder.appendQueryParameter("overrideOfflineFilter", overrideOfflineFilter.toString())
         }
        val url: String = urlBuilder.build().toString()
        // The body is the toString of the filters request, and the reply is decoded into
        // SearchListingsByFiltersResponse.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetDestinyFireteamFinderSearchListingsByFiltersResponse.DESERIALIZER, listener, connectionConfig)
    }


}
