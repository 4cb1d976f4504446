/*
 * Builds the display values for one character's fireteam card from a profile response, reading
 * that character's entries in the character and render maps by its id and resolving each hash
 * through the world database. All values are computed once in the constructor and stored in
 * read-only fields. Emblem, guardian rank, commendation score and subclass are each taken
 * independently, so a missing component only nulls its own fields. The light and class line is
 * then written into a styled text builder by a private extension function that sets colour,
 * superscript and size spans by character offset.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.data

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.nullIfEmpty
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.core.data.defined.InventoryBucketType

/**
 * The character id must key into both the characters and character render data maps; if it is
 * absent there, the emblem, subclass and class fields come out null and only the light level of 0
 * is shown.
 */
class DataFireteamCharacter(context: Context, characterId: String, profileData: BnetDestinyProfileResponse) {
    val characterId: String
    val emblemIconPath: String?
    val emblemBackgroundPath: String?
    val socialCommendationScoreString: String?
    val guardianRankIconPath: String?
    val guardianRankTitle: String?
    val subclassIconPath: String?
    private val subclassName: String?
    val lightClassName: SpannableStringBuilder

    init {
        this.characterId = characterId

        val bnetApp = BnetApp.get(context)
        val worldDb = bnetApp.assetManager.worldDatabase()

        // gets the emblem icon and emblem background path
        val unionCharacterComp = profileData.characters
        val destinyCharacterComponent = unionCharacterComp
            ?.data
            ?.get(characterId)

        // Null when the character component is missing or has no emblem hash, which leaves both
        // emblem paths null.
        val emblemDef: BnetDestinyInventoryItemDefinition? = destinyCharacterComponent
            ?.emblemHash
            ?.let { hash -> worldDb.getDestinyInventoryItemDefinition(hash) }

        // prefer the non-empty secondary overlay as the icon, falling back to the display icon
        this.emblemIconPath =
            emblemDef
                ?.secondaryOverlay
                ?.nullIfEmpty()
                ?: emblemDef?.displayProperties?.icon

        // from secondarySpecial field of the emblem definition, get the emblemBackgroundPath
        this.emblemBackgroundPath =
            emblemDef
                ?.secondarySpecial
                ?.nullIfEmpty()

        // gets the guardian rank title and the icon
        val profileComp = profileData.profile
        // A missing profile or rank falls back to rank number 0 below; if no definition has that
        // number, the title and icon are both null.
        val rank = profileComp?.data?.currentGuardianRank

        val guardianRankDef =
            worldDb
                .getAllDestinyGuardianRankDefinition
                ?.firstOrNull { it.rankNumber == (rank ?: 0) }

        this.guardianRankTitle = guardianRankDef?.displayProperties?.name
        this.guardianRankIconPath = guardianRankDef?.displayProperties?.icon

        // gets the social commendation score
        val commendationsComp = profileData.profileCommendations
        val totalSocialCommendationScore = commendationsComp?.data?.totalScore
        this.socialCommendationScoreString =
            if (totalSocialCommendationScore != null) {
                // A score of zero shows the same no-score text as a missing score; for example 42
                // is shown as "42".
                if (totalSocialCommendationScore == 0) {
                    context.getString(R.string.COMMENDATIONS_NO_SCORE)
                } else {
                    totalSocialCommendationScore.toString()
                }
            } else {
                context.getString(R.string.COMMENDATIONS_NO_SCORE)
            }

        // get subclass icon and name
        val characterRenderComp = profileData.characterRenderData
        val destinyCharacterRenderComponent = characterRenderComp
            ?.data
            ?.get(characterId)

        val peerView = destinyCharacterRenderComponent
            ?.peerView
            ?.equipment

        // Looks up every equipped item's definition in equipment order, since map runs fully
        // before the search, and takes the icon of the first one whose bucket is the subclass
        // bucket; no match gives null.
        this.subclassIconPath =
            peerView
                ?.mapNotNull { it.itemHash }
                ?.map { hash -> worldDb.getDestinyInventoryItemDefinition(hash) }
                ?.firstOrNull { definition ->
                    definition
                        .inventory
                        ?.bucketTypeHash == InventoryBucketType.Subclass.getBucketHash()
                }
                ?.displayProperties
                ?.icon

        // Repeats the same subclass search, taking the display name instead of the icon.
        this.subclassName =
            peerView
                ?.mapNotNull { it.itemHash }
                ?.map { hash -> worldDb.getDestinyInventoryItemDefinition(hash) }
                ?.firstOrNull { definition ->
                    definition
                        .inventory
                        ?.bucketTypeHash == InventoryBucketType.Subclass.getBucketHash()
                }
                ?.displayProperties
                ?.name

        // get light level and class name
        this.lightClassName =
            SpannableStringBuilder()
                .apply { createLightClassName(context, destinyCharacterComponent, worldDb) }
    }

    /**
     * Span offsets count from index 0, so this assumes the builder starts empty and that the
     * formatted text begins with the class name.
     */
    private fun SpannableStringBuilder.createLightClassName(
        context: Context,
        destinyCharacterComponent: BnetDestinyCharacterComponent?,
        worldDb: BnetDatabaseWorld,
    ) {
        // A missing component or light value is shown as 0.
        val light = destinyCharacterComponent?.light ?: 0

        val classHash: Long? = destinyCharacterComponent?.classHash
        val gender: BnetDestinyGender? = destinyCharacterComponent?.genderType
        if (classHash != null && gender != null) {
            // A class with no name for this gender gives an empty string, so the white span covers
            // nothing and the superscript lands at index 1.
            val classDisplayName =
                worldDb
                    .getDestinyClassDefinition(classHash)
                    .genderedClassNames
                    ?.get(gender)
                    .orEmpty()

            append(context.getString(R.string.FireteamCharacterLightFormat, classDisplayName, light))

            val start = 0
            val end = classDisplayName.length
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )

            // superscript and shrink the single character one position after the class display name
            val firstCharPosition = end + 1
            // For a class name "Titan" (length 5), white covers indices 0 to 5, and the
            // superscript and 0.75 size apply only to index 6.
            setSpan(
                SuperscriptSpan(),
                firstCharPosition,
                firstCharPosition + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                RelativeSizeSpan(0.75f),
                firstCharPosition,
                firstCharPosition + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        } else {
            // just display light level
            append(light.toString())
        }
    }
}
