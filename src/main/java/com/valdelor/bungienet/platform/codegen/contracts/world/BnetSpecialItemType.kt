package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Values are sparse. Numbers in the gaps (2–7, 10–22, 26, 28) have no member of their own.
 */
enum class BnetSpecialItemType(val value: Int) {
    None(0),
    SpecialCurrency(1),
    Armor(8),
    Weapon(9),
    Engram(23),
    Consumable(24),
    ExchangeMaterial(25),
    MissionReward(27),
    Currency(29),
    Unknown(30);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /** Converts an integer value back to the matching [BnetSpecialItemType] enum value. */
        fun fromInt(i: Int): BnetSpecialItemType {
            // Every gap number falls through to Unknown, so fromInt(2).value is 30, not 2. Reading
            // a value and writing it back can change the number.
            when (i) {
                0 -> return None
                1 -> return SpecialCurrency
                8 -> return Armor
                9 -> return Weapon
                23 -> return Engram
                24 -> return Consumable
                25 -> return ExchangeMaterial
                27 -> return MissionReward
                29 -> return Currency
                else -> return Unknown
            }
        }

        /** Converts an enum string name back to the matching [BnetSpecialItemType] value. */
        fun fromString(enumStr: String): BnetSpecialItemType {
            when (enumStr) {
                "None" -> return None
                "SpecialCurrency" -> return SpecialCurrency
                "Armor" -> return Armor
                "Weapon" -> return Weapon
                "Engram" -> return Engram
                "Consumable" -> return Consumable
                "ExchangeMaterial" -> return ExchangeMaterial
                "MissionReward" -> return MissionReward
                "Currency" -> return Currency
                else -> return Unknown
            }
        }

        /** Deserializes values from JSON for this DTO type. */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // A numeric JSON token goes through fromInt. A quoted "8" is text and reaches
                // fromString, which gives Unknown rather than Armor.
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
