/*
 * Converts item type codes between integers, names and enum constants. The companion's
 * deserializer lambda sends numeric JSON tokens to fromInt and other tokens to fromString, and a
 * parser error becomes null. Each lookup returns Unknown rather than failing on an unmatched
 * input. toString emits the integer form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * Codes 4, 5 and 6 have no constant, and Unknown is 31, one past Pattern's 30.
 */
enum class BnetDestinyItemType(val value: Int) {
    None(0),
    Currency(1),
    Armor(2),
    Weapon(3),
    Message(7),
    Engram(8),
    Consumable(9),
    ExchangeMaterial(10),
    MissionReward(11),
    QuestStep(12),
    QuestStepComplete(13),
    Emblem(14),
    Quest(15),
    Subclass(16),
    ClanBanner(17),
    Aura(18),
    Mod(19),
    Dummy(20),
    Ship(21),
    Vehicle(22),
    Emote(23),
    Ghost(24),
    Package(25),
    Bounty(26),
    Wrapper(27),
    SeasonalArtifact(28),
    Finisher(29),
    Pattern(30),
    Unknown(31);

    /**
     * Gives the code, such as "3" for Weapon. Pass value to fromInt rather than this text to
     * fromString, which returns Unknown for "3".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; yields null when the token can't be read
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemType> { parser: JsonParser ->
            try {
                // When currentToken is null, calling isNumeric on it throws, and the catch below
                // turns that into null.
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
         * Gaps and out-of-range input fall through to Unknown: fromInt(5) and fromInt(99) both
         * return Unknown, as does fromInt(31).
         */
        fun fromInt(i: Int) = when (i) {
            0 -> None
            1 -> Currency
            2 -> Armor
            3 -> Weapon
            7 -> Message
            8 -> Engram
            9 -> Consumable
            10 -> ExchangeMaterial
            11 -> MissionReward
            12 -> QuestStep
            13 -> QuestStepComplete
            14 -> Emblem
            15 -> Quest
            16 -> Subclass
            17 -> ClanBanner
            18 -> Aura
            19 -> Mod
            20 -> Dummy
            21 -> Ship
            22 -> Vehicle
            23 -> Emote
            24 -> Ghost
            25 -> Package
            26 -> Bounty
            27 -> Wrapper
            28 -> SeasonalArtifact
            29 -> Finisher
            30 -> Pattern
            else -> Unknown
      }

        /**
         * The name match is exact and case-sensitive, so "weapon" or "Unknown" both reach Unknown
         * through else.
         */
        fun fromString(enumStr: String) = when (enumStr) {
            "None" -> None
            "Currency" -> Currency
            "Armor" -> Armor
            "Weapon" -> Weapon
            "Message" -> Message
            "Engram" -> Engram
            "Consumable" -> Consumable
            "ExchangeMaterial" -> ExchangeMaterial
            "MissionReward" -> MissionReward
            "QuestStep" -> QuestStep
            "QuestStepComplete" -> QuestStepComplete
            "Emblem" -> Emblem
            "Quest" -> Quest
            "Subclass" -> Subclass
            "ClanBanner" -> ClanBanner
            "Aura" -> Aura
            "Mod" -> Mod
            "Dummy" -> Dummy
            "Ship" -> Ship
            "Vehicle" -> Vehicle
            "Emote" -> Emote
            "Ghost" -> Ghost
            "Package" -> Package
            "Bounty" -> Bounty
            "Wrapper" -> Wrapper
            "SeasonalArtifact" -> SeasonalArtifact
            "Finisher" -> Finisher
            "Pattern" -> Pattern
            else -> Unknown
        }
    }
}
