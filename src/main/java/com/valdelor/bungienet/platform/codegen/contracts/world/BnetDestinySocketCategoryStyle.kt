/*
 * Maps socket category style codes 0 to 8 to named constants for JSON reading. Unknown is a real
 * code here, 0, and is also the fallback. So the companion reader, which sends numbers to fromInt
 * and text to fromString and turns exceptions into null, cannot tell an unrecognized code from a
 * genuine 0.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("unused", "UNUSED_PARAMETER", "unused")
enum class BnetDestinySocketCategoryStyle(val value: Int) {

    Unknown(0),
    Reusable(1),
    Consumable(2),
    Unlockable(3),
    Intrinsic(4),
    EnergyMeter(5),
    LargePerk(6),
    Abilities(7),
    Supers(8);

    override fun toString(): String {
        return value.toString()
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer {
            try {
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    fromString(it.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A value of 9 falls to the else branch and yields Unknown, whose value is 0, so its
         * toString gives "0" rather than "9".
         */
        fun fromInt(value: Int): BnetDestinySocketCategoryStyle {
            return when (value) {
                0 -> Unknown
                1 -> Reusable
                2 -> Consumable
                3 -> Unlockable
                4 -> Intrinsic
                5 -> EnergyMeter
                6 -> LargePerk
                7 -> Abilities
                8 -> Supers

                else -> Unknown
            }
        }

        /**
         * "Unknown" and any unmatched text both return Unknown.
         */
        fun fromString(enumStr: String): BnetDestinySocketCategoryStyle {
            return when (enumStr) {
                "Unknown" -> Unknown
                "Reusable" -> Reusable
                "Consumable" -> Consumable
                "Unlockable" -> Unlockable
                "Intrinsic" -> Intrinsic
                "EnergyMeter" -> EnergyMeter
                "LargePerk" -> LargePerk
                "Abilities" -> Abilities
                "Supers" -> Supers

                else -> Unknown
            }
        }
    }
}
