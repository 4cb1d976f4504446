/*
 * Maps the integer codes or names that a JSON value carries for an objective's UI style onto enum
 * constants. Unknown catches every code or name that is not listed. The private deserializer
 * lambda inspects the parser's current token, sends numbers to fromInt and everything else to
 * fromString, and turns any exception into null. toString gives back the numeric code rather than
 * the constant's name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/**
 * Each constant keeps its wire code in value. Unknown's own code 13 is never matched explicitly
 * and is reached only through the else branch, so fromInt(13) and fromInt(99) both return Unknown.
 */
enum class BnetDestinyObjectiveUiStyle(val value: Int) {
    None(0),
    Highlighted(1),
    CraftingWeaponLevel(2),
    CraftingWeaponLevelProgress(3),
    CraftingWeaponTimestamp(4),
    CraftingMementos(5),
    CraftingMementoTitle(6),
    DiscoverableMystery0(7),
    DiscoverableMystery1(8),
    DiscoverableMystery2(9),
    DiscoverableMystery3(10),
    DiscoverableMystery4(11),
    DiscoverableExotic(12),
    Unknown(13);

    companion object {
        /**
         * If there is no current token, getCurrentToken returns null and the call on it throws.
         * The catch then yields null, as it does when getIntValue overflows an int.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyObjectiveUiStyle> { parser: JsonParser ->
            try {
                if (parser.getCurrentToken().isNumeric()) {
                    fromInt(parser.getIntValue())
                } else {
                    fromString(parser.getText())
                }
            } catch (ex: java.lang.Exception) {
                null
            }
        }
        fun fromInt(value: Int): BnetDestinyObjectiveUiStyle = 
            when (value) {
                0 -> None
                1 -> Highlighted
                2 -> CraftingWeaponLevel
                3 -> CraftingWeaponLevelProgress
                4 -> CraftingWeaponTimestamp
                5 -> CraftingMementos
                6 -> CraftingMementoTitle
                7 -> DiscoverableMystery0
                8 -> DiscoverableMystery1
                9 -> DiscoverableMystery2
                10 -> DiscoverableMystery3
                11 -> DiscoverableMystery4
                12 -> DiscoverableExotic
                else -> Unknown
            }

        /**
         * Matching is exact and case sensitive, so "highlighted" or "1" fall to Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyObjectiveUiStyle = 
            when (enumStr) {
                "None" -> None
                "Highlighted" -> Highlighted
                "CraftingWeaponLevel" -> CraftingWeaponLevel
                "CraftingWeaponLevelProgress" -> CraftingWeaponLevelProgress
                "CraftingWeaponTimestamp" -> CraftingWeaponTimestamp
                "CraftingMementos" -> CraftingMementos
                "CraftingMementoTitle" -> CraftingMementoTitle
                "DiscoverableMystery0" -> DiscoverableMystery0
                "DiscoverableMystery1" -> DiscoverableMystery1
                "DiscoverableMystery2" -> DiscoverableMystery2
                "DiscoverableMystery3" -> DiscoverableMystery3
                "DiscoverableMystery4" -> DiscoverableMystery4
                "DiscoverableExotic" -> DiscoverableExotic
                else -> Unknown
            }

    }

    /**
     * Returns the code, not the name: CraftingMementos prints "5", and fromString("5") gives
     * Unknown while fromInt(5) gives CraftingMementos.
     */
    override fun toString(): String = value.toString()

}
