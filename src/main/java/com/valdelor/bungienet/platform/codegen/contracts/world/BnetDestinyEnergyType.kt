/*
 * Maps energy kinds between enum constants and their integer or name wire form; the private
 * DESERIALIZER chooses fromInt or fromString based on the token type.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("UNCHECKED_CAST")
enum class BnetDestinyEnergyType(val value: Int) {
    Any(0),
    Arc(1),
    Thermal(2),
    Void(3),
    Ghost(4),
    Subclass(5),
    Stasis(6),
    Unknown(7);

    /**
     * Prints the numeric code, so Stasis becomes "6".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * A numeric token goes to fromInt and any other token to fromString; any exception yields
         * null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyEnergyType?> = ClassDeserializer { parser ->
            try {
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
         * The value 7 has no explicit case and reaches Unknown through else, as do out-of-range
         * values like 12 or -1.
         */
        fun fromInt(i: Int): BnetDestinyEnergyType {
            return when (i) {
                0 -> Any
                1 -> Arc
                2 -> Thermal
                3 -> Void
                4 -> Ghost
                5 -> Subclass
                6 -> Stasis
                else -> Unknown
            }
        }

        /**
         * Names must match exactly, including case; "Unknown" and every unlisted string give
         * Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyEnergyType {
            return when (enumStr) {
                "Any" -> Any
                "Arc" -> Arc
                "Thermal" -> Thermal
                "Void" -> Void
                "Ghost" -> Ghost
                "Subclass" -> Subclass
                "Stasis" -> Stasis
                "Unknown" -> Unknown
                else -> Unknown
            }
        }
    }
}
