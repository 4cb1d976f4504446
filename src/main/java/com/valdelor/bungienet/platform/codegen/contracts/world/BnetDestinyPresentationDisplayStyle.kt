/*
 * Maps the codes or names of a presentation display style in JSON onto enum constants, with
 * Unknown for anything not listed. The private deserializer lambda checks whether the current
 * token is numeric and picks fromInt or fromString accordingly. Any exception while reading, such
 * as a missing token or an int overflow, makes the lambda return null instead of a constant.
 * Conversion back out goes through toString, which yields the numeric code.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * Codes run densely from 0 to 20 with no gaps. Unknown carries 21, but fromInt maps 21, negative
 * codes and anything above 20 to it only through its else branch.
 */
enum class BnetDestinyPresentationDisplayStyle(val value: Int) {
    Category(0),
    Badge(1),
    Medals(2),
    Collectible(3),
    Record(4),
    SeasonalTriumph(5),
    GuardianRank(6),
    CategoryCollectibles(7),
    CategoryCurrencies(8),
    CategoryEmblems(9),
    CategoryEmotes(10),
    CategoryEngrams(11),
    CategoryFinishers(12),
    CategoryGhosts(13),
    CategoryMisc(14),
    CategoryMods(15),
    CategoryOrnaments(16),
    CategoryShaders(17),
    CategoryShips(18),
    CategorySpawnfx(19),
    CategoryUpgradeMaterials(20),
    Unknown(21);

    companion object {
        /**
         * A numeric token such as 17 becomes CategoryShaders. A string token such as
         * "CategoryShaders" reaches the same constant by name. A numeric string token such as "17"
         * is sent to fromString and becomes Unknown.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationDisplayStyle> { parser: JsonParser ->
            try {
                if (parser.getCurrentToken().isNumeric()) {
                    fromInt(parser.getIntValue())
                } else {
                    fromString(parser.getText())
                }
            } catch (ex: java.lang.Exception) {
                null
            }
        }
        fun fromInt(value: Int): BnetDestinyPresentationDisplayStyle = 
            when (value) {
                0 -> Category
                1 -> Badge
                2 -> Medals
                3 -> Collectible
                4 -> Record
                5 -> SeasonalTriumph
                6 -> GuardianRank
                7 -> CategoryCollectibles
                8 -> CategoryCurrencies
                9 -> CategoryEmblems
                10 -> CategoryEmotes
                11 -> CategoryEngrams
                12 -> CategoryFinishers
                13 -> CategoryGhosts
                14 -> CategoryMisc
                15 -> CategoryMods
                16 -> CategoryOrnaments
                17 -> CategoryShaders
                18 -> CategoryShips
                19 -> CategorySpawnfx
                20 -> CategoryUpgradeMaterials
                else -> Unknown
            }

        /**
         * Names must match exactly, including case, so "categoryships" or an empty string give
         * Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyPresentationDisplayStyle = 
            when (enumStr) {
                "Category" -> Category
                "Badge" -> Badge
                "Medals" -> Medals
                "Collectible" -> Collectible
                "Record" -> Record
                "SeasonalTriumph" -> SeasonalTriumph
                "GuardianRank" -> GuardianRank
                "CategoryCollectibles" -> CategoryCollectibles
                "CategoryCurrencies" -> CategoryCurrencies
                "CategoryEmblems" -> CategoryEmblems
                "CategoryEmotes" -> CategoryEmotes
                "CategoryEngrams" -> CategoryEngrams
                "CategoryFinishers" -> CategoryFinishers
                "CategoryGhosts" -> CategoryGhosts
                "CategoryMisc" -> CategoryMisc
                "CategoryMods" -> CategoryMods
                "CategoryOrnaments" -> CategoryOrnaments
                "CategoryShaders" -> CategoryShaders
                "CategoryShips" -> CategoryShips
                "CategorySpawnfx" -> CategorySpawnfx
                "CategoryUpgradeMaterials" -> CategoryUpgradeMaterials
                else -> Unknown
            }

    }

    /**
     * Prints the code rather than the name: CategoryMods prints "15". Feeding that text to
     * fromString gives Unknown, so any round trip has to go through fromInt.
     */
    override fun toString(): String = value.toString()

}
