/*
 * Turns damage type codes from JSON tokens into enum constants, using the integer code 0 through 7
 * or the exact constant name. Unknown catches everything else, and toString writes the numeric
 * code back.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDamageType(val value: Int) {
    None(0),
    Kinetic(1),
    Arc(2),
    Thermal(3),
    Void(4),
    Raid(5),
    Stasis(6),
    Strand(7),
    Unknown(8);
    override fun toString(): String {
        return value.toString()
    }
    companion object {
        /**
         * If parsing fails, the lambda returns null rather than Unknown, so a failed read stays
         * separate from an unrecognised value.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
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
         * Unknown's own code 8 has no branch of its own. It reaches Unknown through else, as does
         * any number outside 0 to 7.
         */
        fun fromInt(i: Int): BnetDamageType {
            return when (i) {
                0 -> None
                1 -> Kinetic
                2 -> Arc
                3 -> Thermal
                4 -> Void
                5 -> Raid
                6 -> Stasis
                7 -> Strand
                else -> Unknown
            }
        }
        fun fromString(enumStr: String): BnetDamageType {
            return when (enumStr) {
                "None" -> None
                "Kinetic" -> Kinetic
                "Arc" -> Arc
                "Thermal" -> Thermal
                "Void" -> Void
                "Raid" -> Raid
                "Stasis" -> Stasis
                "Strand" -> Strand
                else -> Unknown
            }
        }
    }
}
