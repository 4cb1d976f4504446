/*
 * Holds the profile screen's state for the selected Destiny membership and for whether the viewed
 * player can be invited to a clan. The display name and membership are read from the inherited
 * profileData each time they are asked for. The clan decision combines two flags set by
 * onClanInvites with the group data passed to onClanUpdate, so both callbacks must run before
 * canUserBeInvitedToClan can return true.
 */
package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.core.DestinyMembershipId

class ProfileFragmentModel : ProfileFragmentBaseModel() {

    private var m_hasPlayerPlatforms: Boolean = false
    private var m_hasClansToInvite: Boolean = false
    var m_selectedDestinyAccount: DestinyMembershipId? = null
    private var m_groupData: BnetGroupMembershipSearchResponse? = null

    /**
     * Null when there is no profile data or that data has no Torrino.net user.
     */
    val displayName: String?
        get() {
            var name: String? = null

            val user = torrinoNetUser

            if (user != null) {
                name = user.displayName
            }

            return name
        }

    private val torrinoNetUser: BnetGeneralUser?
        get() {
            var user: BnetGeneralUser? = null
            val model: BnetUserMembershipData? = profileData

            if (model != null) {
                user = model.torrinoNetUser
            }

            return user
        }

    /**
     * A Torrino.net user with a membership ID takes precedence, so m_selectedDestinyAccount is
     * returned only when that ID is absent.
     */
    val profileMembership: DestinyMembershipId?
        get() {
            var destinyMembership: DestinyMembershipId? = null

            // Starts from the selected account so that it is the answer whenever the user lookup
            // below finds no membership ID.
            if (m_selectedDestinyAccount != null) {
                destinyMembership = m_selectedDestinyAccount
            }

            val user = torrinoNetUser
            if (user != null && user.membershipId != null) {
                // grab the membership from the user data
                destinyMembership = DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, user.membershipId!!)
            }

            return destinyMembership
        }

    fun canUserBeInvitedToClan(): Boolean {
        // All four conditions must hold, so a null group response, or one with null results, gives
        // false even when both invite flags are set.
        return m_hasClansToInvite && m_hasPlayerPlatforms && m_groupData != null && m_groupData!!.getResults() != null
    }

    fun onClanUpdate(groupData: BnetGroupMembershipSearchResponse?) {
        m_groupData = groupData
    }

    /**
     * The only writer of the two private flags that canUserBeInvitedToClan reads.
     */
    fun onClanInvites(clanInvites: DataLoginSessionClanInvites?) {
        m_hasClansToInvite = clanInvites?.clansToInvite?.size ?: 0 > 0
        m_hasPlayerPlatforms = clanInvites?.playerPlatforms?.size ?: 0 > 0
    }
}
