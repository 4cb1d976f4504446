package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * Restricts search results based on how many open slots there are available.
 */
enum class BnetFireteamSlotSearch private constructor(private val value: Int) {

    /** All results are kosher. */
    NoSlotRestriction(0),

    /** At least one slot is open for active Destiny 1 players. */
    HasOpenPlayerSlots(1),

    /** At least one slot is open for players with an active profile on either Destiny or Destiny 2. */
    HasOpenPlayerOrAltSlots(2),

    /** UNKNOWN is a hidden, generated field to handle the case where the backend sends back a new enum value that the client doesn't yet know about. */
    Unknown(3);

    /**
     * The numeric code is what prints: HasOpenPlayerOrAltSlots gives "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; anything unparseable yields null
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser ->
            try {
                // Null comes only from the catch below, for example when intValue fails on a
                // number beyond the Int range. Unrecognized codes and names become Unknown.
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
         * Any code other than 0, 1 or 2 becomes Unknown. Unknown.toString() gives "3", which maps
         * back to Unknown here.
         */
        fun fromInt(i: Int): BnetFireteamSlotSearch {
            return when (i) {
                0 -> NoSlotRestriction
                1 -> HasOpenPlayerSlots
                2 -> HasOpenPlayerOrAltSlots
                else -> Unknown
            }
        }

        /**
         * Names must match exactly, including case, or the result is Unknown.
         */
        fun fromString(enumStr: String): BnetFireteamSlotSearch {
            return when (enumStr) {
                "NoSlotRestriction" -> NoSlotRestriction
                "HasOpenPlayerSlots" -> HasOpenPlayerSlots
                "HasOpenPlayerOrAltSlots" -> HasOpenPlayerOrAltSlots
                else -> Unknown
            }
        }
    }
}
