/*
 * Maps statistic unit kinds between integer codes, names and the BnetUnitType constants, with
 * Unknown as the fallback for anything unrecognized. fromInt and fromString each handle one input
 * form, and the private DESERIALIZER chooses between them by whether the current JSON token is
 * numeric, returning null when reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetUnitType(val value: Int) {

    None(0),
    Count(1),
    PerGame(2),
    Seconds(3),
    Points(4),
    Team(5),
    Distance(6),
    Percent(7),
    Ratio(8),
    Boolean(9),
    WeaponType(10),
    Standing(11),
    Milliseconds(12),
    CompletionReason(13),

    /**
     * Unknown's value 14 is just past the mapped codes 0 to 13, so fromInt(14) and any other
     * unmapped code both land here.
     */
    Unknown(14);


    /**
     * This produces the code rather than the name, so Percent prints as "7".
     */
    override fun toString(): String {
        return Integer.toString(value)
    }

    companion object {

        fun fromInt(i: Int): BnetUnitType {
            when (i) {
                0 -> return BnetUnitType.None
                1 -> return BnetUnitType.Count
                2 -> return BnetUnitType.PerGame
                3 -> return BnetUnitType.Seconds
                4 -> return BnetUnitType.Points
                5 -> return BnetUnitType.Team
                6 -> return BnetUnitType.Distance
                7 -> return BnetUnitType.Percent
                8 -> return BnetUnitType.Ratio
                9 -> return BnetUnitType.Boolean
                10 -> return BnetUnitType.WeaponType
                11 -> return BnetUnitType.Standing
                12 -> return BnetUnitType.Milliseconds
                13 -> return BnetUnitType.CompletionReason
                else -> return BnetUnitType.Unknown
            }
        }

        /**
         * The name match is exact and case-sensitive; "seconds" and even "Unknown" reach the final
         * fallback.
         */
        fun fromString(enumStr: String): BnetUnitType {
            when (enumStr) {
                "None" -> return BnetUnitType.None
                "Count" -> return BnetUnitType.Count
                "PerGame" -> return BnetUnitType.PerGame
                "Seconds" -> return BnetUnitType.Seconds
                "Points" -> return BnetUnitType.Points
                "Team" -> return BnetUnitType.Team
                "Distance" -> return BnetUnitType.Distance
                "Percent" -> return BnetUnitType.Percent
                "Ratio" -> return BnetUnitType.Ratio
                "Boolean" -> return BnetUnitType.Boolean
                "WeaponType" -> return BnetUnitType.WeaponType
                "Standing" -> return BnetUnitType.Standing
                "Milliseconds" -> return BnetUnitType.Milliseconds
                "CompletionReason" -> return BnetUnitType.CompletionReason
            }

            return BnetUnitType.Unknown
        }

        private val DESERIALIZER: ClassDeserializer<BnetUnitType> = ClassDeserializer {
            try {
                // Numbers go through fromInt and other tokens through their text, so the number 12
                // gives Milliseconds but the string "12" gives Unknown.
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    fromString(it.text)
                }
            } catch (e: Exception) {
                // Any exception while reading the token, such as a number too large for an Int,
                // yields null instead of propagating.
                null
            }

        }
    }

}
