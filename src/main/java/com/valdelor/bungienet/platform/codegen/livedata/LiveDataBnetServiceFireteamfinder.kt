package com.valdelor.bungienet.platform.codegen.livedata


import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplyToListingResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetListingApplicationsResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetPlayerLobbiesResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderHostLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByClanResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByFiltersResponse
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.LiveDataBnetServiceConnectionListener
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.BnetServiceFireteamfinder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderApplicationType
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetCharacterActivityAccessResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetPlayerApplicationsResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderHostLobbyRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderKickPlayerRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderRespondToApplicationRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderRespondToApplicationResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByClanRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderSearchListingsByFiltersRequest

/**
 * LiveData wrappers around the Fireteam Finder service calls.
 */
object LiveDataBnetServiceFireteamfinder {
    /**
     * Creates a LiveData which executes ActivateLobby()
     *
     * Activates a Fireteam Finder lobby.
     *
     * @param context Android context
     * @param lobbyId The lobby identifier.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param body optional flag passed to the service
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun ActivateLobby(context: Context, lobbyId: String, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, body: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<Boolean>> {
        // Callers get back LiveData<*>, so they must cast it to this element type before reading a
        // result. The type here has to match the response BnetServiceFireteamfinder.ActivateLobby
        // hands to its listener. Because the function is @JvmStatic without @JvmOverloads, Java
        // callers cannot use the MANAGED default and must pass connectionConfig themselves.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<Boolean>>()
        // Arguments here are positional, and the membership and character ids are all plain
        // Strings, so swapping destinyMembershipId and destinyCharacterId would still compile. The
        // service takes the listener, context and config last, while this wrapper takes context
        // first.
        BnetServiceFireteamfinder.ActivateLobby(
            lobbyId,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            body,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        // Returned as soon as the service call returns. It was created without an initial value,
        // so value reads null until the listener sets one; observe it rather than reading value
        // right away.
        return liveData
    }

    /**
     * Creates a LiveData which executes ApplyToListing()
     *
     * Apply to a listing in the Fireteam Finder.
     *
     * @param context Android context
     * @param listingId The identifier of the listing to apply to.
     * @param applicationType The type of application to submit.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun ApplyToListing(context: Context, listingId: String, applicationType: BnetDestinyFireteamFinderApplicationType, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderApplyToListingResponse>> {
        // Each call builds a new LiveData, so two calls never share a result. An observer of one
        // call only hears about that call's outcome.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderApplyToListingResponse>>()
        // applicationType comes second here, after listingId and before the membership fields,
        // matching the order of the wrapper's own parameters after context.
        BnetServiceFireteamfinder.ApplyToListing(
            listingId,
            applicationType,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes GetListingApplications()
     *
     * Get applications for a Fireteam Finder listing.
     *
     * @param context Android context
     * @param listingId The listing identifier.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param pageSize optional value passed to the service
     * @param nextPageToken optional value passed to the service
     * @param filter optional value passed to the service
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun GetListingApplications(context: Context, listingId: String, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, pageSize: Int?, nextPageToken: String?, filter: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetListingApplicationsResponse>> {
        // The result is a BnetDestinyFireteamFinderGetApplicationListingsResponse. Callers casting
        // the LiveData<*> result must use this type.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetListingApplicationsResponse>>()
        // pageSize, nextPageToken and filter are forwarded unchanged, null included; no default
        // page size or filter is applied in this wrapper.
        BnetServiceFireteamfinder.GetListingApplications(
            listingId,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            pageSize,
            nextPageToken,
            filter,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes GetLobby()
     *
     * Get status of lobby.
     *
     * @param context Android context
     * @param lobbyId The lobby identifier.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun GetLobby(context: Context, lobbyId: String, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderLobbyResponse>> {
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderLobbyResponse>>()
        BnetServiceFireteamfinder.GetLobby(
            lobbyId,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes GetPlayerLobbies()
     *
     * Get lobbies player is in.
     *
     * @param context Android context
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param pageSize optional value passed to the service
     * @param nextPageToken optional value passed to the service
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun GetPlayerLobbies(context: Context, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, pageSize: Int?, nextPageToken: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetPlayerLobbiesResponse>> {
        // The element type is a single BnetDestinyFireteamFinderListedLobby. Casting the
        // LiveData<*> result to a list or response type will fail at runtime.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetPlayerLobbiesResponse>>()
        // pageSize and nextPageToken are forwarded as given, null included, after the three player
        // identifiers.
        BnetServiceFireteamfinder.GetPlayerLobbies(
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            pageSize,
            nextPageToken,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes GetPlayerApplications()
     *
     * Get applications player submitted to fireteam finder.
     *
     * @param context Android context
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param pageSize optional value passed to the service
     * @param nextPageToken optional value passed to the service
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun GetPlayerApplications(context: Context, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, pageSize: Int?, nextPageToken: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetPlayerApplicationsResponse>> {
        // The element type is BnetDestinyFireteamFinderGetPlayerApplicationsResponse. Callers
        // casting the LiveData<*> result must use exactly this type.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetPlayerApplicationsResponse>>()
        BnetServiceFireteamfinder.GetPlayerApplications(
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            pageSize,
            nextPageToken,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes GetCharacterActivityAccess()
     *
     * Get which activities player can access.
     *
     * @param context Android context
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun GetCharacterActivityAccess(context: Context, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetCharacterActivityAccessResponse>> {
        // Only the requesting player's three identifiers are sent; there is no lobby or listing id
        // for this call.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetCharacterActivityAccessResponse>>()
        BnetServiceFireteamfinder.GetCharacterActivityAccess(
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes HostLobby()
     *
     * Host a new lobby in the Fireteam Finder.
     *
     * @param context Android context
     * @param postBody The creation postBody.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun HostLobby(context: Context, postBody: BnetDestinyFireteamFinderHostLobbyRequest, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderHostLobbyResponse>> {
        // HostLobby reports a BnetNullResponse, not the hosted lobby itself, so no lobby details
        // come back through this LiveData.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderHostLobbyResponse>>()
        // The postBody comes first and is passed through unchanged; the player identifiers follow
        // it.
        BnetServiceFireteamfinder.HostLobby(
            postBody,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes FireteamFinderNetworkSessionInvite()
     *
     * Invite a player to a lobby
     *
     * @param context Android context
     * @param lobbyId The lobby identifier.
     * @param ownerDestinyMembershipType The membership type of lobby owner.
     * @param ownerDestinyCharacterId The character identifier of lobby owner.
     * @param targetDestinyMembershipType The membership type of target player.
     * @param targetDestinyMembershipId The membership identifier of target player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun FireteamFinderNetworkSessionInvite(context: Context, lobbyId: String, ownerDestinyMembershipType: BnetTorrinoMembershipType, ownerDestinyCharacterId: String, targetDestinyMembershipType: BnetTorrinoMembershipType, targetDestinyMembershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<Boolean>> {
        // This call delivers a Boolean rather than a response contract, so callers cast the result
        // to LiveData<Boolean>. The owner is identified by membership type and character id only,
        // and the target by membership type and membership id only.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<Boolean>>()
        // ownerDestinyMembershipType and targetDestinyMembershipType share a type, and
        // ownerDestinyCharacterId and targetDestinyMembershipId are both Strings. Swapping owner
        // and target fields would still compile.
        BnetServiceFireteamfinder.FireteamFinderNetworkSessionInvite(
            lobbyId,
            ownerDestinyMembershipType,
            ownerDestinyCharacterId,
            targetDestinyMembershipType,
            targetDestinyMembershipId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes KickPlayer()
     *
     * Kick a player from a lobby.
     *
     * @param context Android context
     * @param postBody The request postBody.
     * @param lobbyId The lobby identifier.
     * @param targetMembershipId The membership identifier of target player.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun KickPlayer(context: Context, postBody: BnetDestinyFireteamFinderKickPlayerRequest, lobbyId: String, targetMembershipId: String, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<Boolean>> {
        // KickPlayer reports a BnetNullResponse, so observers learn only that the listener set a
        // value, not which player was removed.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<Boolean>>()
        // postBody leads, then lobbyId and targetMembershipId. Both ids are Strings, so the
        // compiler does not catch them being swapped, nor a swap with the requesting player's ids.
        BnetServiceFireteamfinder.KickPlayer(
            postBody,
            lobbyId,
            targetMembershipId,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes LeaveApplication()
     *
     * Try to leave a submitted application.
     *
     * @param context Android context
     * @param applicationId The identifier of the application.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun LeaveApplication(context: Context, applicationId: String, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<Boolean>> {
        val liveData = MutableLiveData<LiveDataBnetServiceResult<Boolean>>()
        BnetServiceFireteamfinder.LeaveApplication(
            applicationId,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes LeaveLobby()
     *
     * Try to leave a Fireteam Finder lobby.
     *
     * @param context Android context
     * @param lobbyId The lobby identifier.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun LeaveLobby(context: Context, lobbyId: String, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<Boolean>> {
        val liveData = MutableLiveData<LiveDataBnetServiceResult<Boolean>>()
        BnetServiceFireteamfinder.LeaveLobby(
            lobbyId,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes RespondToApplication()
     *
     * Respond to a submitted application.
     *
     * @param context Android context
     * @param postBody The request postBody.
     * @param applicationId The identifier of the application.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun RespondToApplication(context: Context, postBody: BnetDestinyFireteamFinderRespondToApplicationRequest, applicationId: String, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderRespondToApplicationResponse>> {
        // Unlike the other lobby and application actions, this one delivers a
        // BnetDestinyFireteamFinderRespondToApplicationResponse. Cast the result to that type, not
        // BnetNullResponse.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderRespondToApplicationResponse>>()
        // postBody comes before applicationId here, which is the reverse of calls that take only
        // an id.
        BnetServiceFireteamfinder.RespondToApplication(
            postBody,
            applicationId,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes SearchListingsByClan()
     *
     * Search for listings from a player's clans.
     *
     * @param context Android context
     * @param postBody The request postBody.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun SearchListingsByClan(context: Context, postBody: BnetDestinyFireteamFinderSearchListingsByClanRequest, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderSearchListingsByClanResponse>> {
        // The element type is a single BnetDestinyFireteamFinderListedLobby, the same type
        // GetPlayerLobbies delivers.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderSearchListingsByClanResponse>>()
        BnetServiceFireteamfinder.SearchListingsByClan(
            postBody,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

    /**
     * Creates a LiveData which executes SearchListingsByFilters()
     *
     * Search for listings from a list of filters.
     *
     * @param context Android context
     * @param postBody The request postBody.
     * @param destinyMembershipType The membership type of requesting player.
     * @param destinyMembershipId The membership identifier of requesting player.
     * @param destinyCharacterId The character identifier of requesting player.
     * @param flag optional flag passed to the service
     * @param connectionConfig Connection configuration
     */
    @JvmStatic
    fun SearchListingsByFilters(context: Context, postBody: BnetDestinyFireteamFinderSearchListingsByFiltersRequest, destinyMembershipType: BnetTorrinoMembershipType, destinyMembershipId: String, destinyCharacterId: String, flag: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderSearchListingsByFiltersResponse>> {
        // The element type is BnetDestinyFireteamFinderGetApplicationsResponse. Callers casting
        // the LiveData<*> result must use this type, not the listed-lobby type
        // SearchListingsByClan uses.
        val liveData = MutableLiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderSearchListingsByFiltersResponse>>()
        // flag is forwarded as a nullable Boolean, and null is passed on as-is; it sits after the
        // player identifiers and before the listener.
        BnetServiceFireteamfinder.SearchListingsByFilters(
            postBody,
            destinyMembershipType,
            destinyMembershipId,
            destinyCharacterId,
            flag,
            LiveDataBnetServiceConnectionListener(liveData),
            context,
            connectionConfig
        )
        return liveData
    }

}
