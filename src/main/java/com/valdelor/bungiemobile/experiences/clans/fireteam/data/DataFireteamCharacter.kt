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
 * Builds display fields for one character from a profile response; each field is null when its
 * component or definition is missing.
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
        val unionCharacterComp = profileData.getCharacters()
        val destinyCharacterComponent = unionCharacterComp
            ?.getData()
            ?.get(characterId)

        val emblemDef: BnetDestinyInventoryItemDefinition? = destinyCharacterComponent
            ?.getEmblemHash()
            ?.let { hash -> worldDb.getDestinyInventoryItemDefinition(hash.toLong()) }

        // prefer the non-empty secondary overlay as the icon, falling back to the display icon
        this.emblemIconPath =
            emblemDef
                ?.getSecondaryOverlay()
                ?.nullIfEmpty()
                ?: emblemDef?.getDisplayProperties()?.getIcon()

        // from secondarySpecial field of the emblem definition, get the emblemBackgroundPath
        this.emblemBackgroundPath =
            emblemDef
                ?.getSecondarySpecial()
                ?.nullIfEmpty()

        // gets the guardian rank title and the icon
        val profileComp = profileData.getProfile()
        val rank = profileComp?.getData()?.getCurrentGuardianRank()

        // With no current rank, rank number 0 is looked up; if no definition has that number, the
        // title and icon stay null.
        val guardianRankDef =
            worldDb
                .getGetAllDestinyGuardianRankDefinition()
                ?.firstOrNull { it.getRankNumber() == (rank ?: 0) }

        this.guardianRankTitle = guardianRankDef?.getDisplayProperties()?.getName()
        this.guardianRankIconPath = guardianRankDef?.getDisplayProperties()?.getIcon()

        // gets the social commendation score
        val commendationsComp = profileData.getProfileCommendations()
        val totalSocialCommendationScore = commendationsComp?.getData()?.getTotalScore()
        this.socialCommendationScoreString =
            if (totalSocialCommendationScore != null) {
                // A score of zero shows the same no-score text as a missing commendations
                // component.
                if (totalSocialCommendationScore == 0) {
                    context.getString(R.string.COMMENDATIONS_NO_SCORE)
                } else {
                    totalSocialCommendationScore.toString()
                }
            } else {
                context.getString(R.string.COMMENDATIONS_NO_SCORE)
            }

        // get subclass icon and name
        val characterRenderComp = profileData.getCharacterRenderData()
        val destinyCharacterRenderComponent = characterRenderComp
            ?.getData()
            ?.get(characterId)

        val peerView = destinyCharacterRenderComponent
            ?.getPeerView()
            ?.getEquipment()

        // Takes the first equipped item whose bucket is the subclass bucket; null when render data
        // is missing or no item matches. subclassName repeats the same search.
        this.subclassIconPath =
            peerView
                ?.mapNotNull { it.getItemHash() }
                ?.map { hash -> worldDb.getDestinyInventoryItemDefinition(hash) }
                ?.firstOrNull { definition ->
                    definition
                        .getInventory()
                        ?.getBucketTypeHash() == InventoryBucketType.Subclass.getBucketHash()
                }
                ?.getDisplayProperties()
                ?.getIcon()

        this.subclassName =
            peerView
                ?.mapNotNull { it.getItemHash() }
                ?.map { hash -> worldDb.getDestinyInventoryItemDefinition(hash) }
                ?.firstOrNull { definition ->
                    definition
                        .getInventory()
                        ?.getBucketTypeHash() == InventoryBucketType.Subclass.getBucketHash()
                }
                ?.getDisplayProperties()
                ?.getName()

        // get light level and class name
        this.lightClassName =
            SpannableStringBuilder()
                .apply { createLightClassName(context, destinyCharacterComponent, worldDb) }
    }

    private fun SpannableStringBuilder.createLightClassName(
        context: Context,
        destinyCharacterComponent: BnetDestinyCharacterComponent?,
        worldDb: BnetDatabaseWorld,
    ) {
        // Light falls back to 0 when the character component is missing.
        val light = destinyCharacterComponent?.getLight() ?: 0

        val classHash: Long? = destinyCharacterComponent?.getClassHash()
        val gender: BnetDestinyGender? = destinyCharacterComponent?.getGenderType()
        // Without both class and gender, only the light number is shown, with no spans.
        if (classHash != null && gender != null) {
            // A class with no name for this gender gives an empty name, so the colour span is
            // empty and the raised character sits at position 1.
            val classDisplayName =
                worldDb
                    .getDestinyClassDefinition(classHash)
                    .getGenderedClassNames()
                    ?.get(gender)
                    .orEmpty()

            append(context.getString(R.string.FireteamCharacterLightFormat, classDisplayName, light))

            // The colour span starts at 0 on the assumption that the formatted text begins with
            // the class name.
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
            // The spans assume the format string starts with the class name and has exactly one
            // character between the name and the character raised here. For a class name of length
            // 6, the colour span covers 0..6 and this span covers 7..8. If the format changes, the
            // spans land on other text, and setSpan throws when the end passes the text length.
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
