/*
 * Maps an activity difficulty code to a named constant and back to its number. Reading accepts
 * either the number or the exact constant name, and anything it cannot match becomes Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityDifficultyId(val value: Int) {
    Trivial(0),
    Easy(1),
    Normal(2),
    Challenging(3),
    Hard(4),
    Brave(5),
    AlmostImpossible(6),
    Impossible(7),
    Count(8),
    Unknown(9);

    /**
     * Prints the number, not the name, so Hard prints as 4; fromString("4") gives Unknown, so
     * numeric text has to go through fromInt.
     */
    override fun toString(): String = value.toString()

    companion object {
        // Codes 0 through 8 map one to one; 9, negatives and larger values all fall to Unknown,
        // whose own value is 9.
        fun fromInt(i: Int): BnetDestinyActivityDifficultyId {
            return when (i) {
                0 -> Trivial
                1 -> Easy
                2 -> Normal
                3 -> Challenging
                4 -> Hard
                5 -> Brave
                6 -> AlmostImpossible
                7 -> Impossible
                8 -> Count
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyActivityDifficultyId {
            when (enumStr) {
                "Trivial" -> return Trivial
                "Easy" -> return Easy
                "Normal" -> return Normal
                "Challenging" -> return Challenging
                "Hard" -> return Hard
                "Brave" -> return Brave
                "AlmostImpossible" -> return AlmostImpossible
                "Impossible" -> return Impossible
                "Count" -> return Count
            }
            return Unknown
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // A numeric token such as 4 goes through fromInt and yields Hard, and a text token
                // such as "Hard" goes through fromString. Any exception while reading yields null,
                // not Unknown.
                return@ClassDeserializer if (jp.currentToken.isNumeric) {
                    BnetDestinyActivityDifficultyId.fromInt(jp.intValue)
                } else {
                    BnetDestinyActivityDifficultyId.fromString(jp.text)
                }
            } catch (e: Exception) { null }
        }
    }
}
