/*
 * Converts ammunition kinds between enum constants and their wire form, which is either an integer
 * code or the constant's exact name; the private DESERIALIZER picks one of the two companion
 * lookups based on the current token.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("UNCHECKED_CAST")
enum class BnetDestinyAmmunitionType(val value: Int) {
    None(0),
    Primary(1),
    Special(2),
    Heavy(3),
    Unknown(4);

    /**
     * Returns the numeric code rather than the name, so Heavy prints as "3".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Numeric tokens go to fromInt and all other tokens go to fromString; any exception thrown
         * while reading yields null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyAmmunitionType?> = ClassDeserializer { parser ->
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
         * Any value outside 0 to 3, such as 9 or -1, lands on Unknown, the same as an explicit 4.
         */
        fun fromInt(i: Int): BnetDestinyAmmunitionType {
            return when (i) {
                0 -> None
                1 -> Primary
                2 -> Special
                3 -> Heavy
                4 -> Unknown
                else -> Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "heavy" gives Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyAmmunitionType {
            return when (enumStr) {
                "None" -> None
                "Primary" -> Primary
                "Special" -> Special
                "Heavy" -> Heavy
                "Unknown" -> Unknown
                else -> Unknown
            }
        }
    }
}
