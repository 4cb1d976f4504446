/*
 * Maps the integer or name form of a filter match type to an enum constant. Callers can use it
 * directly, and a JSON deserializer also uses it, picking the form by the current token type.
 * Codes and names it does not recognise fall back to Unknown instead of failing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * <summary>
Specifies how to handle a filter's matching criteria.
</summary>
 */
enum class BnetDestinyFireteamFinderListingFilterMatchType(val value: Int) {
    Unknown(0),

    MustNot(1),

    Should(2),

    Filter(3);

    override fun toString(): String = value.toString()

    companion object {
        // Any value outside 0 to 3, negatives included, yields Unknown, so a result of Unknown
        // does not tell an unrecognised code apart from a real 0.
        fun fromInt(i: Int): BnetDestinyFireteamFinderListingFilterMatchType {
            return when(i) {
            0 -> Unknown
            1 -> MustNot
            2 -> Should
            3 -> Filter
            else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyFireteamFinderListingFilterMatchType {
            return when(enumStr) {
            "Unknown" -> Unknown
            "MustNot" -> MustNot
            "Should" -> Should
            "Filter" -> Filter
            else -> Unknown
            }
        }


        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderListingFilterMatchType> { jp ->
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
