/*
 * Works out which fireteam platforms a Destiny member can use and which of their characters belong
 * to each platform. Inactive memberships are dropped first. availablePlatforms keeps a membership
 * type only when charactersFor finds characters for its platform, or for the platform of the
 * membership's cross save override. charactersFor maps a requested platform to an account
 * membership type, letting a cross saved membership take over, then reads the characters grouped
 * by platform. The lazy properties are computed once, on first access.
 */
package com.valdelor.bungiemobile.data.login.data

import com.valdelor.bungiemobile.utilities.bnetdata.fireteamPlatform
import com.valdelor.bungiemobile.utilities.bnetdata.isCrossSaved
import com.valdelor.bungiemobile.utilities.bnetdata.isInactiveMembership
import com.valdelor.bungiemobile.utilities.bnetdata.isValid
import com.valdelor.bungiemobile.utilities.bnetdata.isValidForJoiningFireteam
import com.valdelor.bungiemobile.utilities.bnetdata.membershipType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

data class DestinyMemberCharacters(
    val destinyMemberships: List<BnetGroupUserInfoCard>,
    val characters: List<BnetDestinyCharacterComponentDefined>?,
) {

    val availableMemberships: List<BnetGroupUserInfoCard> by lazy {
        destinyMemberships.filter { !it.isInactiveMembership }
    }

    val availablePlatforms: List<BnetFireteamPlatform> by lazy {
        val platforms = mutableListOf<BnetFireteamPlatform>()
        val membershipTypes = hashSetOf<BnetTorrinoMembershipType>()

        // Memberships left in availablePlatforms come from the filtered list, so inactive ones are
        // never considered here.
        availableMemberships.forEach { membership ->
            if (membership.isCrossSaved) {
                // The override is passed along so a type still counts when only the override
                // platform holds the characters.
                val crossSaveMembershipType = membership.crossSaveOverride
                // A cross saved membership listing applicable types offers each of them; with no
                // list it offers only its own type.
                if (!membership.applicableMembershipTypes.isNullOrEmpty()) {
                    membership.applicableMembershipTypes!!.forEach { type ->
                        membershipTypes.storePlatformIfValid(this, platforms, type, crossSaveMembershipType)
                    }
                }
                else {
                    membershipTypes.storePlatformIfValid(this, platforms, membership.membershipType, crossSaveMembershipType)
                }
            }
            else if (!membership.isInactiveMembership) {
                membershipTypes.storePlatformIfValid(this, platforms, membership.membershipType, null)
            }
        }

        platforms
    }

    /**
     * Characters whose membership type is null or maps to no fireteam platform are left out, so
     * only non-null keys are inserted. Each list keeps the order of the characters list.
     */
    private val platformCharacters: Map<BnetFireteamPlatform?, List<BnetDestinyCharacterComponentDefined>> by lazy {
        val mapByPlatform = hashMapOf<BnetFireteamPlatform?, MutableList<BnetDestinyCharacterComponentDefined>>()

        characters?.forEach { character ->
            character.m_data.membershipType?.fireteamPlatform?.let { platform ->
                val charactersList = mapByPlatform[platform] ?: mutableListOf()
                charactersList.add(character)
                mapByPlatform[platform] = charactersList
            }
        }

        mapByPlatform
    }

    private val characterMembershipTypes: HashSet<BnetTorrinoMembershipType> by lazy {
        val membershipTypes = hashSetOf<BnetTorrinoMembershipType>()

        characters?.forEach { character ->
            character.m_data.membershipType?.let { membershipType ->
                if (membershipType.isValidForJoiningFireteam()) {
                    membershipTypes.add(membershipType)
                }
            }
        }

        membershipTypes
    }

    /**
     * False both when characters is null and when it is empty.
     */
    val hasCharacters: Boolean
        get() = characters?.isNotEmpty() == true

    /**
     * Adds the platform only if the type is valid for joining fireteams, is not already in the
     * receiver set, maps to a platform, and that platform or the cross save platform has
     * characters. charactersFor does not read availablePlatforms, so calling it here does not
     * re-enter that lazy initializer.
     */
    private fun HashSet<BnetTorrinoMembershipType>.storePlatformIfValid(
        memberCharacters: DestinyMemberCharacters,
        availablePlatforms: MutableList<BnetFireteamPlatform>,
        membershipType: BnetTorrinoMembershipType?,
        crossSaveMembershipType: BnetTorrinoMembershipType?
    ) {
        membershipType?.let { type ->
            if (type.isValidForJoiningFireteam()) {
                if (!this.contains(type)) {
                    val platform = type.fireteamPlatform
                    val crossSavePlatform = crossSaveMembershipType?.fireteamPlatform

                    if (platform != null) {
                        if (memberCharacters.hasCharacters(platform) ||
                            (crossSavePlatform != null && memberCharacters.hasCharacters(crossSavePlatform))) {
                            availablePlatforms.add(platform)
                        }
                    }
                }
            }
        }
    }

    fun charactersFor(platform: BnetFireteamPlatform): List<BnetDestinyCharacterComponentDefined> {
        val platformMembershipType = platform.membershipType
        var accountMembershipType: BnetTorrinoMembershipType? = platformMembershipType
        var validForJoiningFireteam = false
        var crossSaveMembershipType: BnetTorrinoMembershipType? = null

        // Every cross saved membership sets validForJoiningFireteam, and the last one seen sets
        // crossSaveMembershipType. When its applicable types include the requested platform's
        // type, its own type becomes the account type. For example, if the requested platform maps
        // to type X and a cross saved membership of type Y lists [X, Z], the characters of Y's
        // platform are returned.
        availableMemberships.forEach { membership ->
            if (membership.isCrossSaved) {
                crossSaveMembershipType = membership.membershipType

                if (membership.applicableMembershipTypes?.isNotEmpty() == true) {
                    val membershipTypes = membership.applicableMembershipTypes!!
                    if (membershipTypes.any { it.isValidForJoiningFireteam() && it == platformMembershipType }) {
                        membership.membershipType?.let { type ->
                            accountMembershipType = type
                        }
                    }
                }

                validForJoiningFireteam = true
            }
        }

        // If a membership is cross saved but its type is null, neither branch returns, and the
        // general lookup below runs.
        if (platform == BnetFireteamPlatform.Any) {
            // If we aren't cross saved and the platform is any just return all characters.
            // No account for a specific platform was able to be selected.
            if (!validForJoiningFireteam) {
                val allCharacters = mutableListOf<BnetDestinyCharacterComponentDefined>()
                platformCharacters.entries.forEach { characters ->
                    characters.value.forEach { character -> allCharacters.add(character) }
                }
                return allCharacters
            }
            else if (crossSaveMembershipType != null) {
                // Cross saved: use the characters of the cross save account's platform.
                return platformCharacters[crossSaveMembershipType!!.fireteamPlatform]
                    ?.sortedBy { it.m_characterId.m_characterId.toLong() } ?: listOf()
            }
        }

        val accountPlatform = accountMembershipType?.fireteamPlatform
        val membershipPlatform = platformMembershipType?.fireteamPlatform
        val validMembershipPlatform = membershipPlatform?.isValid == true

        // Returns empty when no account platform resolves. It also returns empty when that
        // platform is invalid and either nothing is cross saved or the requested platform is
        // itself invalid.
        if (accountPlatform == null || (!accountPlatform.isValid && (!validForJoiningFireteam || !validMembershipPlatform))) {
            return listOf()
        }

        // Try getting by the account's platform which will handle
        // cross save.
        return platformCharacters[accountPlatform]?.sortedBy { it.m_characterId.m_characterId.toLong() } ?: listOf()
    }

    /**
     * Reuses the full charactersFor resolution, so the cross save redirection applies to platform
     * availability too.
     */
    private fun hasCharacters(platform: BnetFireteamPlatform): Boolean = charactersFor(platform).isNotEmpty()
}
