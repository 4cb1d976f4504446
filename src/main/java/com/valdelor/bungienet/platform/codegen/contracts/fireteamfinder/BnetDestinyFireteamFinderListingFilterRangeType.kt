/*
 * Converts range-filter bounds between their wire forms and enum constants: fromInt takes the
 * numeric codes 0 to 8, fromString takes exact constant names, and a JSON deserializer chooses
 * between them by token type. Every unmatched input becomes Unknown, and toString emits the
 * numeric code, not the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * <summary>
Determines what the range filter bounds should be.
</summary>
 */
enum class BnetDestinyFireteamFinderListingFilterRangeType(val value: Int) {
    Unknown(0),

    All(1),

    Any(2),

    InRangeInclusive(3),

    InRangeExclusive(4),

    GreaterThan(5),

    GreaterThanOrEqualTo(6),

    LessThan(7),

    LessThanOrEqualTo(8);

    override fun toString(): String = value.toString()

    companion object {
        fun fromInt(i: Int): BnetDestinyFireteamFinderListingFilterRangeType {
            return when(i) {
            0 -> Unknown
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
        }

        // Matching is exact and case-sensitive, so "greaterThan" or the digit string "5" returns
        // Unknown rather than GreaterThan.
        fun fromString(enumStr: String): BnetDestinyFireteamFinderListingFilterRangeType {
            return when(enumStr) {
            "Unknown" -> Unknown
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


        // A numeric token such as 6 goes through fromInt to GreaterThanOrEqualTo, while a text
        // token goes through fromString. Any exception while reading the token is swallowed, and
        // the result is then null, not Unknown.
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderListingFilterRangeType> { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    fromInt(jp.intValue)
                } else {
                    fromString(jp.text)
                }
            } catch (e: Exception) {
                null
            }
        }

    }
}
