package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * Fireteams can be public or private.
 * Setting this value allows the searcher to find Fireteams suited to her playstyle.
 */
enum class BnetFireteamPublicSearchOption private constructor(private val value: Int) {

    /** Returns both public and non-public Fireteams. */
    PublicAndPrivate(0),

    /** Only returns open-access, public Fireteams. */
    PublicOnly(1),

    /** Only returns non-public Fireteams. */
    PrivateOnly(2),

    /** UNKNOWN is a hidden, generated field to handle the case where the backend sends back a new enum value that the client doesn't yet know about. */
    Unknown(3);

    /**
     * This prints the number, not the name: PrivateOnly gives "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; anything unparseable yields null
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser ->
            try {
                // A numeric token goes to fromInt and anything else to fromString. Both fall back
                // to Unknown, so null results only from a thrown exception.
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
         * Codes 3 and up, and negative codes, all become Unknown.
         */
        fun fromInt(i: Int): BnetFireteamPublicSearchOption {
            return when (i) {
                0 -> PublicAndPrivate
                1 -> PublicOnly
                2 -> PrivateOnly
                else -> Unknown
            }
        }

        /**
         * Matching is case-sensitive, so "publicOnly" maps to Unknown.
         */
        fun fromString(enumStr: String): BnetFireteamPublicSearchOption {
            return when (enumStr) {
                "PublicAndPrivate" -> PublicAndPrivate
                "PublicOnly" -> PublicOnly
                "PrivateOnly" -> PrivateOnly
                else -> Unknown
            }
        }
    }
}
