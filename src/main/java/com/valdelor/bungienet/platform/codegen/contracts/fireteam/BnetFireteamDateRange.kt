package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * An enum for the various options of specifying a date range.
 */
enum class BnetFireteamDateRange constructor(private val value: Int) {

    /** No date range limiting. */
    All(0),

    /** Just return results for right now. */
    Now(1),

    /** Return all results from 24 hours ago, to 24 hours from now. */
    TwentyFourHours(2),

    /** Return all results from 48 hours ago, to 48 hours from now. */
    FortyEightHours(3),

    /** Return results from the beginning of week to the end of week. */
    ThisWeek(4),

    /** UNKNOWN is a hidden, generated field to handle the case where the backend sends back a new enum value that the client doesn't yet know about. */
    Unknown(5);

    /**
     * This gives the numeric code, so TwentyFourHours prints as "2" and FortyEightHours as "3",
     * not their names.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; anything unparseable yields null
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser ->
            try {
                // A number outside the Int range makes intValue throw, and that is the usual route
                // to null, since unknown numbers and names map to Unknown instead.
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 5 and anything above or below the known codes map to Unknown.
         */
        fun fromInt(i: Int): BnetFireteamDateRange {
            return when (i) {
                0 -> All
                1 -> Now
                2 -> TwentyFourHours
                3 -> FortyEightHours
                4 -> ThisWeek
                else -> Unknown
            }
        }

        /**
         * Names must match exactly, including case, so "thisWeek" becomes Unknown.
         */
        fun fromString(enumStr: String): BnetFireteamDateRange {
            return when (enumStr) {
                "All" -> All
                "Now" -> Now
                "ThisWeek" -> ThisWeek
                "FortyEightHours" -> FortyEightHours
                "TwentyFourHours" -> TwentyFourHours
                else -> Unknown
            }
        }
    }
}
