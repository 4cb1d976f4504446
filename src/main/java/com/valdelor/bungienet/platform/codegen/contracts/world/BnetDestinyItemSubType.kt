/*
 * Maps item subtype codes between integer values, names and enum constants. fromInt and fromString
 * each turn one form into a constant and fall back to Unknown when nothing matches. The
 * companion's deserializer lambda picks between them by the type of the current JSON token.
 * toString yields the integer, so written output carries the number, not the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * Values are not contiguous: 3, 4 and 15 have no constant, and Unknown sits at 34, after Glaive's
 * 33.
 */
enum class BnetDestinyItemSubType(val value: Int) {
    None(0),
    Crucible(1),
    Vanguard(2),
    Exotic(5),
    AutoRifle(6),
    Shotgun(7),
    Machinegun(8),
    HandCannon(9),
    RocketLauncher(10),
    FusionRifle(11),
    SniperRifle(12),
    PulseRifle(13),
    ScoutRifle(14),
    Crm(16),
    Sidearm(17),
    Sword(18),
    Mask(19),
    Shader(20),
    Ornament(21),
    FusionRifleLine(22),
    GrenadeLauncher(23),
    SubmachineGun(24),
    TraceRifle(25),
    HelmetArmor(26),
    GauntletsArmor(27),
    ChestArmor(28),
    LegArmor(29),
    ClassArmor(30),
    Bow(31),
    DummyRepeatableBounty(32),
    Glaive(33),
    Unknown(34);

    /**
     * Returns the numeric code, such as "7" for Shotgun. fromString does not accept that text, so
     * a string round trip of Shotgun gives Unknown, while fromInt(value) restores Shotgun.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; yields null when the token can't be read
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemSubType> { parser: JsonParser ->
            try {
                // Any numeric token, a fractional one included, is read through intValue; names
                // and other text go to fromString.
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
         * Unlisted codes such as 3, 15 or a negative fall to else and return Unknown, and
         * Unknown's own value 34 maps back the same way.
         */
        fun fromInt(i: Int) = when (i) {
            0 -> None
            1 -> Crucible
            2 -> Vanguard
            5 -> Exotic
            6 -> AutoRifle
            7 -> Shotgun
            8 -> Machinegun
            9 -> HandCannon
            10 -> RocketLauncher
            11 -> FusionRifle
            12 -> SniperRifle
            13 -> PulseRifle
            14 -> ScoutRifle
            16 -> Crm
            17 -> Sidearm
            18 -> Sword
            19 -> Mask
            20 -> Shader
            21 -> Ornament
            22 -> FusionRifleLine
            23 -> GrenadeLauncher
            24 -> SubmachineGun
            25 -> TraceRifle
            26 -> HelmetArmor
            27 -> GauntletsArmor
            28 -> ChestArmor
            29 -> LegArmor
            30 -> ClassArmor
            31 -> Bow
            32 -> DummyRepeatableBounty
            33 -> Glaive
            else -> Unknown
      }

        /**
         * Matching is exact and case-sensitive: "Shotgun" gives Shotgun, but "shotgun" or "7"
         * gives Unknown, and "Unknown" itself reaches Unknown only through else.
         */
        fun fromString(enumStr: String) = when (enumStr) {
            "None" -> None
            "Crucible" -> Crucible
            "Vanguard" -> Vanguard
            "Exotic" -> Exotic
            "AutoRifle" -> AutoRifle
            "Shotgun" -> Shotgun
            "Machinegun" -> Machinegun
            "HandCannon" -> HandCannon
            "RocketLauncher" -> RocketLauncher
            "FusionRifle" -> FusionRifle
            "SniperRifle" -> SniperRifle
            "PulseRifle" -> PulseRifle
            "ScoutRifle" -> ScoutRifle
            "Crm" -> Crm
            "Sidearm" -> Sidearm
            "Sword" -> Sword
            "Mask" -> Mask
            "Shader" -> Shader
            "Ornament" -> Ornament
            "FusionRifleLine" -> FusionRifleLine
            "GrenadeLauncher" -> GrenadeLauncher
            "SubmachineGun" -> SubmachineGun
            "TraceRifle" -> TraceRifle
            "HelmetArmor" -> HelmetArmor
            "GauntletsArmor" -> GauntletsArmor
            "ChestArmor" -> ChestArmor
            "LegArmor" -> LegArmor
            "ClassArmor" -> ClassArmor
            "Bow" -> Bow
            "DummyRepeatableBounty" -> DummyRepeatableBounty
            "Glaive" -> Glaive
            else -> Unknown
        }
    }
}
