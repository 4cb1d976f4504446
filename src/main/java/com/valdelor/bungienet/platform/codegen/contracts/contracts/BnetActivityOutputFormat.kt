package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * How the activity details would like to be formatted.
 */
enum class BnetActivityOutputFormat private constructor(private val value: Int) {

    /** BNet formatting options are on. */
    BNet(0),

    /** BNet formatting options are forced off. */
    Plain(1),

    /** UNKNOWN is a hidden, generated field to handle the case where the backend sends back a new enum value that the client doesn't yet know about. */
    Unknown(2);

    /**
     * This returns the numeric code, not the name: Plain gives "1", so string templates produce
     * the number.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; anything unparseable yields null
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser ->
            try {
                if (parser.currentToken.isNumeric) {
                    // Numbers outside 0..1 map to Unknown. A value beyond the Int range makes
                    // intValue throw, which yields null below.
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(i: Int): BnetActivityOutputFormat {
            return when (i) {
                0 -> BNet
                1 -> Plain
                else -> Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "plain" maps to Unknown.
         */
        fun fromString(enumStr: String): BnetActivityOutputFormat {
            return when (enumStr) {
                "BNet" -> BNet
                "Plain" -> Plain
                else -> Unknown
            }
        }
    }
}
