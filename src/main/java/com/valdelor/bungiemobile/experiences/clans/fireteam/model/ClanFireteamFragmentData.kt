package com.valdelor.bungiemobile.experiences.clans.fireteam.model

import android.content.Context
import com.valdelor.app.rx.RefreshableData
import com.valdelor.app.rx.flatMapDataVerbose
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.data.login.data.DestinyMemberCharacters
import com.valdelor.bungiemobile.utilities.bnetdata.fireteamPlatform
import com.valdelor.bungiemobile.utilities.bnetdata.membershipType
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.rx.unwrapStatefulData
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.destinyMembershipId
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.zipStateful
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import rx.Observable

/**
 * Wrapper for all the data our Fireteam Details Fragment needs to function
 */
class ClanFireteamFragmentData(
        val fireteamResponse: BnetFireteamResponse?,
        val memberCharacters: DestinyMemberCharacters?,
        val clanResponse: BnetGroupResponse?
) {
    /**
     * Only ever goes from false to true. Nothing resets it, so a force-closed instance stays
     * invalid for its lifetime.
     */
    private var isForceClosed = false

    /**
     * Notifies the data that it should never say that it is valid again, regardless of the fireteamResponse data
     */
    fun forceClose() {
        isForceClosed = true
    }

    /**
     * Lazy values are computed once from the constructor arguments, which never change afterwards.
     */
    val membershipType: BnetTorrinoMembershipType? by lazy {
        fireteamResponse?.summary?.platform?.membershipType
    }

    val isOwner: Boolean by lazy {
        val ownerMembershipId = fireteamResponse?.summary?.ownerMembershipId

        // False when the fireteam has no owner id or the user has no memberships. A membership
        // with a null id never matches.
        val isOwner = if (ownerMembershipId != null && memberCharacters?.availableMemberships?.isNotEmpty() == true) {
            memberCharacters.availableMemberships.any { it.membershipId != null && it.membershipId == ownerMembershipId }
        } else false

        isOwner
    }

    val isMember: Boolean by lazy {
        // Pairs every fireteam member with every user membership, so the cost is members ×
        // memberships. True if any non-null membership id equals a member's destinyUserInfo
        // membershipId.
        val isMember = if (fireteamResponse?.members != null && memberCharacters?.availableMemberships != null) {
            fireteamResponse.members
                    .flatMap { bnetFireteamMember -> memberCharacters.availableMemberships.map { userMembershipId -> Pair(bnetFireteamMember, userMembershipId) } }
                    .any { it.second.membershipId != null && it.second.membershipId == it.first.destinyUserInfo?.membershipId }
        } else false

        isMember
    }

    val characters: List<BnetDestinyCharacterComponentDefined>? by lazy {
        // A fireteam with no platform falls back to None. If that type has no fireteam platform,
        // characters is null.
        val membershipType = fireteamResponse?.summary?.platform?.membershipType ?: BnetTorrinoMembershipType.None
        membershipType.fireteamPlatform?.let {
            memberCharacters?.charactersFor(it)
        }
    }

    /**
     * Only substitutes a credential when the user has none: Playstation4 gives Psnid and XboxOne
     * gives Xuid. Any other platform, or a null one, returns the user's credential unchanged.
     */
    fun platformAuthCredentialType(userCredentialType: BnetTorrinoCredentialType, platform: BnetFireteamPlatform?): BnetTorrinoCredentialType {
        var credType = userCredentialType
        if (userCredentialType == BnetTorrinoCredentialType.None && platform != null) {
            when (platform) {
                BnetFireteamPlatform.Playstation4 -> credType = BnetTorrinoCredentialType.Psnid
                BnetFireteamPlatform.XboxOne -> return BnetTorrinoCredentialType.Xuid
                else -> Unit
            }
        }
        return credType
    }

    /**
     * A user without a credential matches any platform, including a missing one.
     */
    fun matchesAuthCredentialType(authCredentialType: BnetTorrinoCredentialType): Boolean {
        // User has no credential
        if (authCredentialType == BnetTorrinoCredentialType.None) return true

        // Is PSN credential
        val platform = fireteamResponse?.summary?.platform
        if (authCredentialType == BnetTorrinoCredentialType.Psnid && platform == BnetFireteamPlatform.Playstation4) {
            return true
        }

        // Is XBL credential
        return authCredentialType == BnetTorrinoCredentialType.Xuid && platform == BnetFireteamPlatform.XboxOne
    }

    /**
     * @return true if and only if the fireteam still exists according to the response from the server (and hasn't been forceClosed).
     */
    fun isValid(): Boolean = !isForceClosed && (fireteamResponse?.summary?.isValid ?: false)

    /**
     * Evaluated once, on first access. A forceClose after that does not empty an already computed
     * list.
     */
    val roleActions: List<FireteamRoleAction> by lazy {
        // If the fireteam isn't valid, we want to return no actions
        if (!isValid()) {
            return@lazy arrayListOf<FireteamRoleAction>()
        }

        // Owners get different actions
        if (isOwner) {
            // Used as an expression, this when must cover null and every BnetFireteamPlatform
            // value. A new enum value will not compile until it is listed here.
            when (fireteamResponse?.summary?.platform) {
                null, BnetFireteamPlatform.Unknown -> arrayListOf(FireteamRoleAction.Close)

                BnetFireteamPlatform.Any,
                BnetFireteamPlatform.Playstation4,
                BnetFireteamPlatform.Blizzard,
                BnetFireteamPlatform.Steam,
                BnetFireteamPlatform.Stadia,
                BnetFireteamPlatform.Egs,
                BnetFireteamPlatform.XboxOne -> arrayListOf(FireteamRoleAction.SendInvites, FireteamRoleAction.Close)
            }

        } else {
            ArrayList<FireteamRoleAction>().apply {
                if (isMember) {
                    add(FireteamRoleAction.Leave) // If we're a member we can leave
                } else if ((characters?.size ?: 0) > 0) {
                    add(FireteamRoleAction.JoinAsMember) // If we're not a member we can join as member if we have some valid characters
                }

                if (isOwner) {
                    add(FireteamRoleAction.Close) // Owners can close the fireteam
                }
            }
        }
    }

    /**
     * Equality covers only the three constructor values. isForceClosed and the lazy values are
     * ignored, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClanFireteamFragmentData) return false

        if (fireteamResponse != other.fireteamResponse) return false
        if (memberCharacters != other.memberCharacters) return false
        if (clanResponse != other.clanResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0. Each step multiplies by 31 before adding, so field order
        // affects the hash.
        var result = fireteamResponse?.hashCode() ?: 0
        result = 31 * result + (memberCharacters?.hashCode() ?: 0)
        result = 31 * result + (clanResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClanFireteamFragmentData(fireteamResponse=$fireteamResponse, memberCharacters=$memberCharacters, clanResponse=$clanResponse)"
    }


    companion object {
        /**
         * @return a RefreshableData object backed by [createStatefulObservable]
         */
        fun createRefreshable(context: Context, fireteamId: String, clanId: String): RefreshableData<ClanFireteamFragmentData> {
            return RefreshableData { createStatefulObservable(context, fireteamId, clanId) }
        }

        /**
         * The stream ends after the first emission whose state is Failed or LoadSuccess, and that
         * emission is still delivered.
         */
        fun createStatefulObservable(context: Context, fireteamId: String, clanId: String): Observable<StatefulData<ClanFireteamFragmentData>> {
            val loginSession = BnetApp.get(context).loginSession

            // Get the fireteam data
            val fireteamObservable = loginSession
                    .fireteamsComponent
                    .getFireteam(clanId, fireteamId)

            // Get the clan data we'll need for the display
            val getClanObservable = loginSession
                    .clansComponent
                    .getClanRefreshable(clanId)

            // When we have both, we can now move into the membership values
            return ZipRefreshable.zipStateful(fireteamObservable, getClanObservable).flatMapDataVerbose { zipData2, state: DataState ->
                val fireteamInfo: BnetFireteamResponse? = zipData2.data1 as BnetFireteamResponse?
                // Either response may be null here. The constructor and all lazy values accept
                // nulls.
                val clanInfo: BnetGroupResponse? = zipData2.data2 as BnetGroupResponse?

                // Start loading all the user's character information (via membership data and DestinyData components)
                val fireteamMembershipType = fireteamInfo?.summary?.platform?.membershipType

                // With no fireteam or platform there is nothing to look up. memberCharacters stays
                // null, so isOwner and isMember are false and characters is null.
                if (fireteamMembershipType == null) {
                    // When the fireteam has no membership type, there is no user information to pull
                    Observable.just(StatefulData(state, ClanFireteamFragmentData(fireteamInfo, null, clanInfo)))
                } else {
                    // Listen to updates of the membership data
                    BnetApp.get(context)
                            .loginSession()
                            .userComponent
                            .membershipDataSubject
                            .flatMapDataVerbose { userMembership: BnetUserMembershipData, membershipState: DataState ->
                                val destinyMemberships = userMembership.destinyMemberships
                                // A null or empty membership list also yields null
                                // memberCharacters.
                                if (destinyMemberships?.isNotEmpty() == true) {
                                    // Every Destiny membership of the user
                                    val membershipIds = destinyMemberships.mapNotNull { it.destinyMembershipId }

                                    // Load the profile of each membership
                                    // If one errors, return null (which will be filtered out later) as we only care if we get "some data", regardless of the source
                                    val profileObservable = membershipIds.map {
                                        // A failing profile load becomes null, so one error does
                                        // not fail the zip. The zip still waits for every profile
                                        // to emit.
                                        BnetApp.get(context)
                                                .destinyDataManager()
                                                .getProfile(it, context)
                                                .getObservable()
                                                .unwrapStatefulData()
                                                .onErrorReturn { null }
                                    }

                                    // Zip so we can get notified whenever any of the data changes or updates
                                    Observable.zip(profileObservable) { profiles ->
                                        // Gather the characters of every profile that loaded
                                        val characters = mutableListOf<BnetDestinyCharacterComponentDefined>()
                                        // Anything that is not a profile component is dropped.
                                        // Profiles that failed contribute no characters.
                                        profiles
                                                ?.filterNotNull()
                                                ?.filterIsInstance<BnetDestinyProfileComponentDefined>()
                                                ?.flatMap { it.m_characters }
                                                ?.forEach { characters.add(it) }

                                        // All Destiny memberships are kept, including those
                                        // without an id, so isOwner and isMember check every one.
                                        val memberCharacters = DestinyMemberCharacters(destinyMemberships, characters)
                                        // Combines the membership state with the state of the
                                        // fireteam and clan load, not of the profiles.
                                        return@zip StatefulData(if (state == DataState.Failed || membershipState == DataState.LoadSuccess) state else membershipState, ClanFireteamFragmentData(fireteamInfo, memberCharacters, clanInfo))
                                    }
                                } else {
                                    // Member has no Destiny memberships
                                    Observable.just(StatefulData(if (state == DataState.Failed || membershipState == DataState.LoadSuccess) state else membershipState, ClanFireteamFragmentData(fireteamInfo, null, clanInfo)))
                                }
                            }
                }
            }.takeUntil { it.state == DataState.Failed || it.state == DataState.LoadSuccess }
        }
    }
}
