package com.valdelor.bungiemobile.utilities

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.isActiveMembership
import com.valdelor.bungiemobile.utilities.bnetdata.isCrossSaved
import com.valdelor.bungiemobile.utilities.bnetdata.isInactiveMembership
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard

/**
 * Various helper methods for dealing with cross save memberships.
 */
abstract class CrossSaveUtilities  {
    companion object {
        /**
         * Get the icon id for cross save
         */
        fun getCrossSaveIconResId(): Int {
            return R.drawable.cross_save
        }

        /**
         * Return true if everything in the group is an inactive cross save membership
         */
        fun inactiveOnlyGroup(group: List<BnetGroupUserInfoCard>): Boolean {
            // An empty group returns true because no card fails the check.
            for (card in group) {
                if (!card.isInactiveMembership) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns the first active membership in the group, or null if there is none
         */
        fun activeMembership(group: List<BnetGroupUserInfoCard>): BnetGroupUserInfoCard? {
            // Returns the first active card in list order, so the order of the list decides which
            // card wins.
            for (card in group) {
                if (card.isActiveMembership) {
                    return card
                }
            }
            return null
        }

        /**
         * @param memberships list of memberships to find the active membership from
         * @param membershipType which membership type to look for
         * @return the active membership for the {@param membershipType} or a non cross saved membership with the same membership type
         * or null if none exist.
         */
        fun usableMembershipForType(memberships: List<BnetGroupUserInfoCard>?, membershipType: BnetTorrinoMembershipType): BnetGroupUserInfoCard? {
            // Null memberships always give null.
            if (memberships != null) {
                // always try and use the active membership if it has the membership type that we request
                val active = activeMembership(memberships)
                // The active card wins if any of its applicableMembershipTypes matches, even when
                // its own membershipType differs.
                active?.applicableMembershipTypes?.forEach {
                    if (it == membershipType) {
                        return active
                    }
                }

                // fall back on a non cross saved membership with the same membership type if we do not have an active
                // membership with the requested membership type
                nonCrossSavedMemberships(memberships)?.forEach {
                    val membership = it
                    // The fallback matches only the card's own membershipType, not its applicable
                    // types. The first match in list order wins.
                    val types = it.membershipType
                    if (types != null) {
                        if (types == membershipType) {
                            return membership
                        }
                    }
                }
            }
            return null
        }

        /**
         * Returns a list of non cross saved membership from the provided {@param memberships}
         */
        fun nonCrossSavedMemberships(memberships: List<BnetGroupUserInfoCard>): List<BnetGroupUserInfoCard>? {
            // The list is created lazily, so null rather than an empty list means no card is
            // uncross-saved.
            var nonCrossSaved: MutableList<BnetGroupUserInfoCard>? = null
            memberships.forEach {
                if (!it.isCrossSaved) {
                    if (nonCrossSaved == null) {
                        nonCrossSaved = mutableListOf<BnetGroupUserInfoCard>()
                    }
                    nonCrossSaved?.add(it)
                }
            }
            return nonCrossSaved
        }

        /**
         * Returns a intersection of user memberships and clan memberships
         * @param userMemberships list of user membership
         * @param roster list of clan members
         * @return a list of user membership's present in {@param roster}
         */
        fun userMembershipsInClan(userMemberships: List<BnetGroupUserInfoCard>,
                                  roster: List<BnetGroupMember>): List<BnetGroupUserInfoCard>? {
            val userClanMemberships = mutableListOf<BnetGroupUserInfoCard>()
            // If either list is empty the result is null, the same as finding no match.
            if (!userMemberships.isEmpty() && !roster.isEmpty()) {
                userMemberships.forEach { ownUserMembership->
                    roster.forEach { member->
                        var membership = member.destinyUserInfo
                        if (membership != null) {
                            // Ids are compared ignoring case, and a user card with a null id never
                            // matches. The card is added once per matching roster entry, so
                            // repeated roster entries add it more than once.
                            if (ownUserMembership.membershipId?.equals(membership.membershipId, true) == true) {
                                userClanMemberships.add(ownUserMembership)
                            }
                        }
                    }
                }
            } else {
                return null
            }

            // An empty result is returned as null, so callers only need a null check.
            return if (userClanMemberships.size > 0) {
                userClanMemberships
            } else {
                null
            }
        }

        /**
         * Checks if the {@param userMemberships} are present on the {@param roster} and are all inactive
         * @param userMemberships list of the user's memberships
         * @param roster the clan members to check
         * @return true if for the user's memberships non-active memberships are present in {@param roster}
         */
        @JvmStatic
        fun inactiveOnlyMemberships(userMemberships: List<BnetGroupUserInfoCard>,
                                    roster: List<BnetGroupMember>): Boolean {
            val userClanMemberships = userMembershipsInClan(userMemberships, roster)
            // A user with no memberships on the roster gives false, not the empty-group true of
            // inactiveOnlyGroup.
            return if (userClanMemberships != null && !userClanMemberships.isEmpty()) {
                inactiveOnlyMemberships(userClanMemberships)
            } else {
                false
            }
        }

        /**
         * @param userClanMemberships the user's clan memberships
         * @return true if all provide {@param userClanMemberships} are non active memberships
         */
        fun inactiveOnlyMemberships(userClanMemberships: List<BnetGroupUserInfoCard>): Boolean {
            // An empty list gives false here, unlike inactiveOnlyGroup, which returns true for an
            // empty group.
            return if (userClanMemberships.isEmpty()) {
                false
            } else {
                inactiveOnlyGroup(userClanMemberships)
            }
        }

        /**
         * @return the membership from the provided {@param memberships} with the provided {@param membershipType} or null if none exists
         */
        @JvmStatic
        fun membershipForType(memberships: List<BnetGroupUserInfoCard>?, membershipType: BnetTorrinoMembershipType): BnetGroupUserInfoCard? {
            // Matches on membershipType alone and ignores cross save state. The first match in
            // list order wins.
            memberships?.forEach{
                val membership = it
                val type = it.membershipType
                if (type != null) {
                    if (type == membershipType) {
                        return membership
                    }
                }

            }
            return null
        }
    }
}
