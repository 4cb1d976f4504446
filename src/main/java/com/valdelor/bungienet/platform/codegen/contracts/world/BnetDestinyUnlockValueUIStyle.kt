/*
 * Lists the display styles for unlock values, each tied to a fixed integer code, and turns
 * incoming JSON values into constants. The private DESERIALIZER calls fromInt for numeric tokens
 * and fromString for all others. It returns null only when reading the token throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("unused")
enum class BnetDestinyUnlockValueUIStyle(val value: Int) {
    Automatic(0),
    Fraction(1),
    Checkbox(2),
    Percentage(3),
    DateTime(4),
    FractionFloat(5),
    Integer(6),
    TimeDuration(7),
    Hidden(8),
    Multiplier(9),
    GreenPips(10),
    RedPips(11),
    ExplicitPercentage(12),
    RawFloat(13),
    LevelAndReward(14),
    /**
     * Unknown is the fallback for any unmatched input. Its own code 15 has no explicit branch in
     * fromInt and reaches Unknown through else.
     */
    Unknown(15);

    /**
     * Yields the numeric code rather than the name, so Percentage prints as 3.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyUnlockValueUIStyle> =
            ClassDeserializer {
                // If anything goes wrong we just return null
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

        fun fromInt(value: Int): BnetDestinyUnlockValueUIStyle {
            // Any code outside 0 to 14, such as -1 or 99, maps to Unknown instead of failing.
            return when (value) {
                0 -> Automatic
                1 -> Fraction
                2 -> Checkbox
                3 -> Percentage
                4 -> DateTime
                5 -> FractionFloat
                6 -> Integer
                7 -> TimeDuration
                8 -> Hidden
                9 -> Multiplier
                10 -> GreenPips
                11 -> RedPips
                12 -> ExplicitPercentage
                13 -> RawFloat
                14 -> LevelAndReward
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyUnlockValueUIStyle {
            // Matching is exact and case-sensitive. The texts "percentage" and "3" both give
            // Unknown.
            return when (enumStr) {
                "Automatic" -> Automatic
                "Fraction" -> Fraction
                "Checkbox" -> Checkbox
                "Percentage" -> Percentage
                "DateTime" -> DateTime
                "FractionFloat" -> FractionFloat
                "Integer" -> Integer
                "TimeDuration" -> TimeDuration
                "Hidden" -> Hidden
                "Multiplier" -> Multiplier
                "GreenPips" -> GreenPips
                "RedPips" -> RedPips
                "ExplicitPercentage" -> ExplicitPercentage
                "RawFloat" -> RawFloat
                "LevelAndReward" -> LevelAndReward
                else -> Unknown
            }
        }
    }
}
