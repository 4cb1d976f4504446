/*
 * Maps a search filter comparison from a numeric code or a name; the deserializer picks fromInt
 * for numeric tokens, fromString for other text, and yields null if reading throws. Each value is
 * one code, not a flag.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFireteamFinderOptionSearchFilterType (val value: Int) {
    None(0),
    All(1),
    Any(2),
    InRangeInclusive(3),
    InRangeExclusive(4),
    GreaterThan(5),
    GreaterThanOrEqualTo(6),
    LessThan(7),
    LessThanOrEqualTo(8),
    Unknown(9)
    ;

    /**
     * Prints the code, so LessThan shows as 7, which fromString would read as Unknown.
     */
    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            }
            catch (@Suppress("UNUSED_PARAMETER") e: Exception) {
                null
            }
        }

        // Codes 0 to 8 map one to one; 9 and any other code, such as -1, give Unknown.
        fun fromInt(i: Int): BnetFireteamFinderOptionSearchFilterType = when (i) {
            0 -> None
            1 -> All
            2 -> Any
            3 -> InRangeInclusive
            4 -> InRangeExclusive
            5 -> GreaterThan
            6 -> GreaterThanOrEqualTo
            7 -> LessThan
            8 -> LessThanOrEqualTo
            else -> Unknown
        }

        // Exact and case sensitive; "greaterThan" gives Unknown.
        fun fromString(enumStr: String): BnetFireteamFinderOptionSearchFilterType = when (enumStr) {
            "None" -> None
            "All" -> All
            "Any" -> Any
            "InRangeInclusive" -> InRangeInclusive
            "InRangeExclusive" -> InRangeExclusive
            "GreaterThan" -> GreaterThan
            "GreaterThanOrEqualTo" -> GreaterThanOrEqualTo
            "LessThan" -> LessThan
            "LessThanOrEqualTo" -> LessThanOrEqualTo
            else -> Unknown
        }
    }
}
