package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Unknown is both the member for 0 and the fallback for every unmatched number or name.
 */
enum class BnetTierType(val value: Int) {
    Unknown(0),
    Currency(1),
    Basic(2),
    Common(3),
    Rare(4),
    Superior(5),
    Exotic(6);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /** Converts an integer value back to the matching [BnetTierType] enum value. */
        fun fromInt(i: Int): BnetTierType {
            // Out-of-range input such as 7 or -1 returns Unknown, whose value is 0, so the
            // original number is not kept.
            when (i) {
                0 -> return Unknown
                1 -> return Currency
                2 -> return Basic
                3 -> return Common
                4 -> return Rare
                5 -> return Superior
                6 -> return Exotic
                else -> return Unknown
            }
        }

        /** Converts an enum string name back to the matching [BnetTierType] value. */
        fun fromString(enumStr: String): BnetTierType {
            when (enumStr) {
                "Unknown" -> return Unknown
                "Currency" -> return Currency
                "Basic" -> return Basic
                "Common" -> return Common
                "Rare" -> return Rare
                "Superior" -> return Superior
                "Exotic" -> return Exotic
                else -> return Unknown
            }
        }

        /** Deserializes values from JSON for this DTO type. */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // If reading the token throws, the exception is swallowed and null is returned
                // instead of a tier.
                if (parser.currentToken.isNumeric) {
                    this@Companion.fromInt(parser.intValue)
                } else {
                    this@Companion.fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
