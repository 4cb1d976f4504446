/*
 * Maps the integer codes of a record toast style to named constants and back for JSON reading. A
 * reader lambda in the companion sends a numeric token through fromInt and any other token through
 * fromString by constant name. Both fall back to Unknown for anything they do not recognize, so a
 * new server code still parses. Any exception while reading yields null instead of propagating.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("unused", "UNUSED_PARAMETER", "unused")
enum class BnetDestinyRecordToastStyle(val value: Int) {

    None(0),
    Record(1),
    Lore(2),
    Badge(3),
    MetaRecord(4),
    MedalComplete(5),
    SeasonChallengeComplete(6),
    GildedTitleComplete(7),
    CraftingRecipeUnlocked(8),
    ToastGuardianRankDetails(9),
    PathfinderObjectiveCompleteRituals(10),
    PathfinderObjectiveCompleteSchism(11),
    PathfinderObjectiveCompletePvp(12),
    PathfinderObjectiveCompleteStrikes(13),
    PathfinderObjectiveCompleteGambit(14),
    SeasonWeeklyComplete(15),
    SeasonDailyComplete(16),
    // Added in case we get an out of bounds enum back
    Unknown(17);

    /**
     * Renders the wire number rather than the constant name, so MedalComplete prints as 5;
     * fromString only matches names, so passing it "5" gives Unknown.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        /**
         * Reads the parser's current token: a numeric one such as 12 goes through fromInt to
         * PathfinderObjectiveCompletePvp, and a text one such as "Lore" goes through fromString.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    fromString(it.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Codes 0 to 16 map one to one onto the constants with the same value; any other number,
         * including 17 and negatives, returns Unknown.
         */
        fun fromInt(value: Int): BnetDestinyRecordToastStyle {
            return when (value) {
                0 -> None
                1 -> Record
                2 -> Lore
                3 -> Badge
                4 -> MetaRecord
                5 -> MedalComplete
                6 -> SeasonChallengeComplete
                7 -> GildedTitleComplete
                8 -> CraftingRecipeUnlocked
                9 -> ToastGuardianRankDetails
                10 -> PathfinderObjectiveCompleteRituals
                11 -> PathfinderObjectiveCompleteSchism
                12 -> PathfinderObjectiveCompletePvp
                13 -> PathfinderObjectiveCompleteStrikes
                14 -> PathfinderObjectiveCompleteGambit
                15 -> SeasonWeeklyComplete
                16 -> SeasonDailyComplete

                else -> Unknown
            }
        }

        /**
         * Matching is exact and case sensitive, so "lore" or an empty string returns Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyRecordToastStyle {
            return when (enumStr) {
                "None" -> None
                "Record" -> Record
                "Lore" -> Lore
                "Badge" -> Badge
                "MetaRecord" -> MetaRecord
                "MedalComplete" -> MedalComplete
                "SeasonChallengeComplete" -> SeasonChallengeComplete
                "GildedTitleComplete" -> GildedTitleComplete
                "CraftingRecipeUnlocked" -> CraftingRecipeUnlocked
                "ToastGuardianRankDetails" -> ToastGuardianRankDetails
                "PathfinderObjectiveCompleteRituals" -> PathfinderObjectiveCompleteRituals
                "PathfinderObjectiveCompleteSchism" -> PathfinderObjectiveCompleteSchism
                "PathfinderObjectiveCompletePvp" -> PathfinderObjectiveCompletePvp
                "PathfinderObjectiveCompleteStrikes" -> PathfinderObjectiveCompleteStrikes
                "PathfinderObjectiveCompleteGambit" -> PathfinderObjectiveCompleteGambit
                "SeasonWeeklyComplete" -> SeasonWeeklyComplete
                "SeasonDailyComplete" -> SeasonDailyComplete

                else -> Unknown
            }
        }
    }
}
