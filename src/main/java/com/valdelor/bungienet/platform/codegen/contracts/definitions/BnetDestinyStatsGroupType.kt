/*
 * Maps stats-group integer codes and names to enum constants, with a Jackson-driven deserializer
 * that accepts either form. Any code or name not listed falls back to Unknown instead of failing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("UNUSED")
enum class BnetDestinyStatsGroupType(val value: Int) {
    None(0),
    General(1),
    Weapons(2),
    Medals(3),
    ReservedGroups(100),
    Leaderboard(101),
    Activity(102),
    UniqueWeapon(103),
    Internal(104),
    Unknown(105),
    ;

    companion object {
        /**
         * Numeric tokens go through fromInt and all other tokens through their text via
         * fromString; an exception while reading yields null rather than a constant.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    fromInt(jp.intValue)
                } else {
                    fromString(jp.text)
                }
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(i: Int): BnetDestinyStatsGroupType = when (i) {
            0 -> None
            1 -> General
            2 -> Weapons
            3 -> Medals
            100 -> ReservedGroups
            101 -> Leaderboard
            102 -> Activity
            103 -> UniqueWeapon
            104 -> Internal
            else -> Unknown
        }

        fun fromString(enumStr: String): BnetDestinyStatsGroupType = when (enumStr) {
            "None" -> None
            "General" -> General
            "Weapons" -> Weapons
            "Medals" -> Medals
            "ReservedGroups" -> ReservedGroups
            "Leaderboard" -> Leaderboard
            "Activity" -> Activity
            "UniqueWeapon" -> UniqueWeapon
            "Internal" -> Internal
            else -> Unknown
        }
    }

    /**
     * Prints the numeric code, for example Leaderboard gives "101", which fromInt maps back to the
     * same constant.
     */
    override fun toString() = value.toString()
}
