/*
 * Maps character classes between enum constants and their integer or name wire form, with a
 * private DESERIALIZER that picks the lookup based on token type.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("UNCHECKED_CAST")
enum class BnetDestinyClass(val value: Int) {
    Titan(0),
    Hunter(1),
    Warlock(2),
    Unknown(3);

    /**
     * Prints the numeric code, so Warlock becomes "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Uses fromInt for numeric tokens and fromString otherwise; exceptions yield null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyClass?> = ClassDeserializer { parser ->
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
         * Both an explicit 3 and any unmatched value, such as 5 or -1, return Unknown.
         */
        fun fromInt(i: Int): BnetDestinyClass {
            return when (i) {
                0 -> Titan
                1 -> Hunter
                2 -> Warlock
                3 -> Unknown
                else -> Unknown
            }
        }

        /**
         * Exact, case-sensitive match; "titan" or any unknown name gives Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyClass {
            return when (enumStr) {
                "Titan" -> Titan
                "Hunter" -> Hunter
                "Warlock" -> Warlock
                "Unknown" -> Unknown
                else -> Unknown
            }
        }
    }
}
