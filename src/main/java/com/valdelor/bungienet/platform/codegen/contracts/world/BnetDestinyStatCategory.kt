/*
 * Maps stat category codes, given as integers or exact case-sensitive names, to enum constants,
 * returning Unknown for anything unmatched; toString gives the numeric code, so its output does
 * not map back through fromString, where "0" yields Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The visible categories of stats.
 */
enum class BnetDestinyStatCategory(val value: Int) {
    Gameplay(0),
    Weapon(1),
    Defense(2),
    Primary(3),

    Unknown(4);

    override fun toString(): String = value.toString()

    companion object {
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

        // fromInt(4) reaches Unknown through the else branch, the same as an unlisted code such as
        // 9.
        fun fromInt(i: Int) = when (i) {
            0 -> Gameplay
            1 -> Weapon
            2 -> Defense
            3 -> Primary
            else -> Unknown
        }

        fun fromString(enumStr: String) = when (enumStr) {
            "Weapon" -> Weapon
            "Gameplay" -> Gameplay
            "Defense" -> Defense
            "Primary" -> Primary
            else -> Unknown
        }
    }
}
