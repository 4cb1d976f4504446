/*
 * Maps a difficulty tier code to a named constant and back. It has no Count entry, so Unknown sits
 * at 8, and anything unmatched reads as Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityDifficultyTier(val value: Int) {
    Trivial(0),
    Easy(1),
    Normal(2),
    Challenging(3),
    Hard(4),
    Brave(5),
    AlmostImpossible(6),
    Impossible(7),
    Unknown(8);

    override fun toString(): String = value.toString()

    companion object {
        // Only 0 through 7 are named tiers; 8 and every other code give Unknown, so an input of 8
        // still comes back out as 8.
        fun fromInt(i: Int): BnetDestinyActivityDifficultyTier {
            return when (i) {
                0 -> Trivial
                1 -> Easy
                2 -> Normal
                3 -> Challenging
                4 -> Hard
                5 -> Brave
                6 -> AlmostImpossible
                7 -> Impossible
                else -> Unknown
            }
        }

        // Matching is exact and case-sensitive: "Hard" gives Hard, while "hard", "4" or "Unknown"
        // all give Unknown.
        fun fromString(enumStr: String): BnetDestinyActivityDifficultyTier {
            when (enumStr) {
                "Trivial" -> return Trivial
                "Easy" -> return Easy
                "Normal" -> return Normal
                "Challenging" -> return Challenging
                "Hard" -> return Hard
                "Brave" -> return Brave
                "AlmostImpossible" -> return AlmostImpossible
                "Impossible" -> return Impossible
            }
            return Unknown
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Numeric tokens use their int value and all other tokens use their text; an
                // exception while reading yields null rather than Unknown.
                return@ClassDeserializer if (jp.currentToken.isNumeric) {
                    BnetDestinyActivityDifficultyTier.fromInt(jp.intValue)
                } else {
                    BnetDestinyActivityDifficultyTier.fromString(jp.text)
                }
            } catch (e: Exception) { null }
        }
    }
}
