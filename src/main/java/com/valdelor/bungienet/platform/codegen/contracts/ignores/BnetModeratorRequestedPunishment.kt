/*
 * Converts a moderator's requested punishment between its numeric wire code and enum constants. A
 * private parser sends numeric tokens to fromInt and text tokens to fromString, and both fall back
 * to Unknown. toString writes the code back out.
 */
package com.valdelor.bungienet.platform.codegen.contracts.ignores

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetModeratorRequestedPunishment(val value: Int) {
    // Default for unrecognized values
    Unknown(0),

    Warning(1),
    SevenDayBan(2),
    ThirtyDayBan(3),
    /**
     * Codes 4 through 254 have no constant and decode as Unknown, which writes back out as 0.
     */
    PermanentBan(255);

    // This is to tell Jackson how to deserialize this enum
    companion object {
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                if (p.currentToken.isNumeric) {
                    fromInt(p.intValue)
                } else {
                    fromString(p.text)
                }
            }
            catch (e: Exception) {
                // Any exception while reading the token gives null, not Unknown, so callers can
                // see both results.
                null
            }
        }

        fun fromInt(value: Int) = when(value) {
            0 -> Unknown
            1 -> Warning
            2 -> SevenDayBan
            3 -> ThirtyDayBan
            255 -> PermanentBan
            else -> Unknown
        }

        fun fromString(enumStr: String) = when(enumStr) {
            "Unknown" -> Unknown
            "Warning" -> Warning
            "SevenDayBan" -> SevenDayBan
            "ThirtyDayBan" -> ThirtyDayBan
            "PermanentBan" -> PermanentBan
            else -> Unknown
        }
    }

    // Serializes as the numeric value
    override fun toString() = value.toString()
}
