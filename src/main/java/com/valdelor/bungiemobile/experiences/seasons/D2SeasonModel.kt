/*
 * Holds a fixed view of one season for one character, built by createModel from definition caches
 * and ownership sets. createModel looks up the season definition and marks the season current when
 * its hash equals currentSeasonHash. It marks the season owned when the hash is in
 * ownedSeasonHashSet. It then builds one D2SeasonPassModel per season pass reference that has a
 * hash, passing along the character progression and each pass's own ownership. Pass models keep
 * the order of the definition's list.
 */
package com.valdelor.bungiemobile.experiences.seasons

import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassModel
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonDefinition
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined

/**
 * All fields are set once by the constructor; createModel is the path that derives them
 * consistently.
 */
class D2SeasonModel(
        val seasonHash: Long,
        val characterId: DestinyCharacterId,
        val seasonDefinition: BnetDestinySeasonDefinition,
        val seasonPassModels: List<D2SeasonPassModel>,
        val isCurrentSeason: Boolean,
        val isOwned: Boolean) {
    companion object {

        fun createModel(
                seasonHashArg: Long,
                characterId: DestinyCharacterId,
                characterProgression: BnetDestinyCharacterProgressionComponentDefined?,
                currentSeasonHash: Long,
                ownedSeasonHashSet: Set<Long>,
                ownedSeasonPassHashSet: Set<Long>,
                definitionCaches: DefinitionCaches): D2SeasonModel
        {
            val seasonHash = seasonHashArg
            val seasonDefinition = definitionCaches.getSeasonDefinition(seasonHash)
            // For example, seasonHashArg 5 with currentSeasonHash 5 gives true, and with
            // currentSeasonHash 6 gives false.
            val isCurrentSeason = seasonHash == currentSeasonHash
            // Season ownership and pass ownership are checked against separate sets, so a season
            // can be owned while one of its passes is not.
            val isOwned = ownedSeasonHashSet.contains(seasonHash)

            // update season pass models
            val tmpSeasonPassModels = mutableListOf<D2SeasonPassModel>()
            // A null pass list gives an empty seasonPassModels.
            for (seasonPassReference in seasonDefinition.seasonPassList.orEmpty()) {
                // References without a hash are skipped, so the model may hold fewer passes than
                // the definition lists.
                seasonPassReference.seasonPassHash?.let { seasonPassHash ->
                    val isSeasonPassOwned = ownedSeasonPassHashSet.contains(seasonPassHash)
                    // characterProgression may be null and is passed on as is. Each pass gets the
                    // season's current flag, not one of its own.
                    val seasonPassModel = D2SeasonPassModel.create(
                            seasonPassHash,
                            characterProgression,
                            isCurrentSeason,
                            isSeasonPassOwned,
                            definitionCaches)
                    tmpSeasonPassModels.add(seasonPassModel)
                }
            }
            return D2SeasonModel(
                    seasonHash = seasonHash,
                    characterId = characterId,
                    seasonDefinition = seasonDefinition,
                    seasonPassModels = tmpSeasonPassModels,
                    isCurrentSeason = isCurrentSeason,
                    isOwned = isOwned)
        }
    }
}
