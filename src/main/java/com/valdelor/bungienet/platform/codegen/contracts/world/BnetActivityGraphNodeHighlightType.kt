/*
 * Converts an activity graph node's highlight type between its numeric code and enum constants.
 * Numeric tokens go to fromInt and text tokens go to fromString. Both lookups fall back to
 * Unknown, and toString emits the code.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetActivityGraphNodeHighlightType(val value: Int) {
    None(0),

    Normal(1),
    Hyper(2),
    Comet(3),
    RiseOfIron(4),
    // Default for unrecognized values
    Unknown(5);

    // This is to tell Jackson how to deserialize this enum
    companion object {
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                if (p.currentToken.isNumeric) {
                    fromInt(p.intValue)
                } else {
                    // A quoted number such as "2" is a text token and matches no name, so it
                    // becomes Unknown. Name matching is case-sensitive.
                    fromString(p.text)
                }
            }
            catch (e: Exception) {
                null
            }
        }

        fun fromInt(value: Int) = when(value) {
            0 -> None
            1 -> Normal
            2 -> Hyper
            3 -> Comet
            4 -> RiseOfIron
            // An unlisted number such as 9 also yields Unknown, so it writes back out as 5 and the
            // original code is lost.
            5 -> Unknown
            else -> Unknown
        }

        fun fromString(enumStr: String) = when(enumStr) {
            "None" -> None
            "Normal" -> Normal
            "Hyper" -> Hyper
            "Comet" -> Comet
            "RiseOfIron" -> RiseOfIron
            "Unknown" -> Unknown
            else -> Unknown
        }
    }

    // Serializes as the numeric value
    override fun toString() = value.toString()
}
