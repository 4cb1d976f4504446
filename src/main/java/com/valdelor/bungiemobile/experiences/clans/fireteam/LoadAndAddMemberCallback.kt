/*
 * Adds one loaded member to the fragment's member view. It picks the user info card that matches
 * the membership type given at construction.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.userInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData

internal class LoadAndAddMemberCallback(
    private val membershipType: BnetTorrinoMembershipType,
    private val fragment: ClanFireteamFragment,
    private val membershipId: String,
    private val characterId: String
) : Function1<BnetUserMembershipData?, Unit> {
    override fun invoke(userData: BnetUserMembershipData?) {
        // The card stays null when no membership data arrived. The member is still added in that
        // case, just without a card.
        var memberInfo: BnetUserInfoCard? = null
        userData?.let { data ->
            memberInfo = data.userInfoCard(membershipType)
        }
        // The membership and character ids come from the constructor, not from the loaded data.
        fragment.m_membersView.addMemberInfo(membershipId, memberInfo, characterId)
    }
}
