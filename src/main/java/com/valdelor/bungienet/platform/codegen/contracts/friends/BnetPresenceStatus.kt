/*
 * Maps a presence status read from JSON, as a number or a name, to an enum constant, and any value
 * it does not recognise falls back to Unknown. The DESERIALIZER picks the path by token type and
 * yields null if reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetPresenceStatus(val value: Int) {
    OfflineOrUnknown(0),
    Online(1),
    Unknown(2);

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetPresenceStatus> = ClassDeserializer { jp ->
            try {
                if (jp.getCurrentToken().isNumeric) {
                    BnetPresenceStatus.fromInt(jp.getIntValue())
                } else {
                    BnetPresenceStatus.fromString(jp.getText())
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(iEnum: Int): BnetPresenceStatus {
            // Only 0 and 1 have their own branches, so 2 and any other number, such as -1, land on
            // Unknown.
            when (iEnum) {
                0 -> return OfflineOrUnknown
                1 -> return Online
                else -> return Unknown
            }
        }

        /**
         * Matching is exact and case sensitive, so "online" gives Unknown.
         */
        fun fromString(strEnum: String): BnetPresenceStatus {
            when(strEnum) {
                "OfflineOrUnknown" -> return OfflineOrUnknown
                "Online" -> return Online
                else -> return Unknown
            }
        }
    }

    override fun toString() = "$value"
}
