/*
 * Maps the integer codes of a partnership type to enum constants, with Unknown for any code
 * outside 0 and 1. fromInt and the private DESERIALIZER read the numeric form, fromString reads
 * constant names, and toString writes the number.
 */
package com.valdelor.bungienet.platform.codegen.contracts.partnerships

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import java.io.IOException

/**
 * None = 0,
 * Twitch = 1,
 *
 */

enum class BnetPartnershipType(val value: Int) {

    None(0),
    Twitch(1),

    // Returned for values that are not recognized.
    Unknown(2);

    /**
     * Gives the numeric code rather than the constant name, so Twitch prints as "1".
     */
    override fun toString(): String {

        return this.value.toString()
    }

    companion object {
        /**
         * Any integer other than 0 or 1 maps to Unknown, including 2, which is Unknown's own
         * value.
         */
        fun fromInt (enumInt: Int): BnetPartnershipType {
            when (enumInt) {
                0 -> return None
                1 -> return Twitch
                else -> return Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "twitch" gives Unknown.
         */
        fun fromString (enumStr: String): BnetPartnershipType {
            return when (enumStr) {
                "None" -> None
                "Twitch" -> Twitch
                else -> Unknown
            }
        }

        /**
         * Reads the current token as an int, and yields null if the parser throws IOException.
         */
        private val DESERIALIZER = ClassDeserializer<BnetPartnershipType> { jp: JsonParser ->
            try {
                return@ClassDeserializer BnetPartnershipType.fromInt(jp.intValue)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            null
        }

    }
}
