/*
 * Maps the integer or name codes for stat aggregation to enum constants, with Unknown as the
 * fallback for any value not listed; toString yields the numeric code rather than the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Holds values that determine how the stat is aggregated.
 */
enum class BnetDestinyStatAggregationType(val value: Int) {
    CharacterAverage(0),
    Character(1),
    Item(2),

    Unknown(3);

    override fun toString(): String = value.toString()

    companion object {
        // The reader picks fromInt for numeric tokens and fromString otherwise, and returns null
        // if reading the token throws.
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

        fun fromInt(i: Int) = when (i) {
            0 -> CharacterAverage
            1 -> Character
            2 -> Item
            else -> Unknown
        }

        fun fromString(enumStr: String) = when (enumStr) {
            "CharacterAverage" -> CharacterAverage
            "Character" -> Character
            "Item" -> Item
            else -> Unknown
        }
    }
}
