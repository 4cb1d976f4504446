/*
 * Works out a profile's friend relationship and blocked flag from data that arrives in separate
 * pieces: the membership profile, the friends list, and the incoming and outgoing pending lists.
 * Each on*Update call stores its piece and then recomputes the status from everything held so far.
 * The pieces can therefore arrive in any order, and any of them may still be null. A friend
 * matches when its lastSeenAsMembershipId equals one of the profile's destiny membership ids. The
 * pending lists are scanned after the friends list, so a pending match overwrites an accepted one.
 */
package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.app.rx.components.paging.PagingLoaderModel
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriendRelationshipState
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreStatus
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData

import java.util.EnumSet

abstract class ProfileFragmentBaseModel : PagingLoaderModel() {

    var profileData: BnetUserMembershipData? = null
        private set
    // Friend status
    var friendStatus: BnetFriendRelationshipState? = BnetFriendRelationshipState.Unknown
        private set
    /**
     * Holds the latest onFriendsUpdate value, so that later profile or pending updates can run the
     * match again without it being passed back in.
     */
    private var m_friends: BnetTorrinoFriendListResponse? = null
    private var m_incomingFriends: List<BnetTorrinoFriend>? = null
    private var m_outgoingFriends: List<BnetTorrinoFriend>? = null
    // Blocked status
    @get:JvmName("getIsBlocked")
    var isBlocked: Boolean = false
        private set

    /**
     * Nothing is cleared here, so friend and block state survive a refresh until new data replaces
     * them.
     */
    override fun prepareForRefresh() {

    }

    fun onProfileUpdate(profileData: BnetUserMembershipData?) {
        this.profileData = profileData
        setFriendStatus()
        setPendingFriendStatus()
    }

    fun onFriendsUpdate(friends: BnetTorrinoFriendListResponse?) {
        this.m_friends = friends
        setFriendStatus()
        setPendingFriendStatus()
    }

    fun onPendingFriendsUpdate(incomingFriends: List<BnetTorrinoFriend>?, outgoingFriends: List<BnetTorrinoFriend>?) {
        this.m_incomingFriends = incomingFriends
        this.m_outgoingFriends = outgoingFriends
        setFriendStatus()
        setPendingFriendStatus()
    }

    fun setBlockStatus(ignoreStatus: EnumSet<BnetIgnoreStatus>?) {
        // A null set leaves the user unblocked. Any non-null set without NotIgnored counts as
        // blocked, including an empty one, which gives true.
        isBlocked = ignoreStatus != null && !ignoreStatus.contains(BnetIgnoreStatus.NotIgnored)
    }

    /**
     * Set the internal block status to `isBlocked`.
     */
    fun setBlockStatus(isBlocked: Boolean) {
        this.isBlocked = isBlocked
    }

    /* Friend status helpers */
    private fun validateFriend(destinyMemberships: List<BnetGroupUserInfoCard>, friend: BnetTorrinoFriend): Boolean {
        for (userMembership in destinyMemberships) {
            // The matched relationship is written into friendStatus here, so callers use the
            // return value only to stop scanning.
            if (userMembership.membershipId == friend.lastSeenAsMembershipId) {
                friendStatus = friend.relationship
                return true
            }
        }
        return false
    }

    private fun setFriendStatus() {
        val destinyMemberships = profileData?.destinyMemberships
        val friends = m_friends?.friends
        // The status is reset to Unknown only when both inputs are present. Otherwise the earlier
        // value stays, so a friends list that has not arrived yet does not erase an earlier match.
        if (destinyMemberships != null && friends != null) {
            friendStatus = BnetFriendRelationshipState.Unknown
            for (friend in friends) {
                val isFriendAllLinked = validateFriend(destinyMemberships, friend)
                if (isFriendAllLinked)
                    break
            }
        }
    }

    private fun setPendingFriendStatus() {
        val destinyMemberships = profileData?.destinyMemberships
        // There is no reset here. A match in the incoming list and then one in the outgoing list
        // each overwrite friendStatus, so the outgoing match wins when both exist.
        if (destinyMemberships != null) {

            val incomingFriends = m_incomingFriends
            if (incomingFriends != null) {
                for (friend in incomingFriends) {
                    val isFriendAllLinked = validateFriend(destinyMemberships, friend)
                    if (isFriendAllLinked)
                        break
                }
            }

            val outgoingFriends = m_outgoingFriends
            if (outgoingFriends != null) {
                for (friend in outgoingFriends) {
                    val isFriendAllLinked = validateFriend(destinyMemberships, friend)
                    if (isFriendAllLinked)
                        break
                }
            }
        }
    }
}
