/*
 * Converts a Destiny graph node's state between its numeric code and enum constants. Numbers go
 * through fromInt and text goes through fromString, with Unknown as the fallback. toString emits
 * the code.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyGraphNodeState(val value: Int) {
    Hidden(0),

    Visible(1),
    Teaser(2),
    Incomplete(3),
    Completed(4),
    // Default for unrecognized values
    Unknown(5);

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
                // A read failure, such as a number too large for Int, gives null instead of a
                // constant.
                null
            }
        }

        fun fromInt(value: Int) = when(value) {
            0 -> Hidden
            1 -> Visible
            2 -> Teaser
            3 -> Incomplete
            4 -> Completed
            // Codes above 5 or below 0, such as -1 or 7, also reach Unknown, so they write back
            // out as 5.
            5 -> Unknown
            else -> Unknown
        }

        /**
         * Only exact, case-sensitive names match. "visible" yields Unknown.
         */
        fun fromString(enumStr: String) = when(enumStr) {
            "Hidden" -> Hidden
            "Visible" -> Visible
            "Teaser" -> Teaser
            "Incomplete" -> Incomplete
            "Completed" -> Completed
            "Unknown" -> Unknown
            else -> Unknown
        }
    }

    // Serializes as the numeric value
    override fun toString() = value.toString()
}
