/*
 * Maps stats category codes between integers, names and enum constants. fromInt and fromString
 * fall back to Unknown for values they do not list. The private deserializer chooses between them
 * by whether the current JSON token is numeric.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * value is the integer code used in JSON, and toString returns it, so KD prints as "6" rather than
 * as its name.
 */
enum class BnetDestinyStatsCategoryType constructor(val value: Int) {
    None(0),
    Kills(1),
    Assists(2),
    Deaths(3),
    Criticals(4),
    KDa(5),
    KD(6),
    Score(7),
    Entered(8),
    TimePlayed(9),
    MedalWins(10),
    MedalGame(11),
    MedalSpecialKills(12),
    MedalSprees(13),
    MedalMultiKills(14),
    MedalAbilities(15),
    Unknown(16);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * A numeric token such as 6 goes to fromInt and yields KD, and any other token is looked
         * up by its text, so "KD" also yields KD. Any exception, such as the text being null,
         * returns null.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                return@ClassDeserializer when (it.currentToken.isNumeric) {
                    true -> fromInt(it.intValue)
                    else -> fromString(it.text!!)
                }
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        /**
         * Any code not listed, including 16 and all negative numbers, goes to Unknown through
         * else, so 16 decodes to Unknown by that route.
         */
        fun fromInt(enumInt: Int): BnetDestinyStatsCategoryType = when(enumInt) {
            0 -> None
            1 -> Kills
            2 -> Assists
            3 -> Deaths
            4 -> Criticals
            5 -> KDa
            6 -> KD
            7 -> Score
            8 -> Entered
            9 -> TimePlayed
          10 -> MedalWins
          11 -> MedalGame
          12 -> MedalSpecialKills
          13 -> MedalSprees
          14 -> MedalMultiKills
          15 -> MedalAbilities
            else -> Unknown
        }

        /**
         * Matching is exact and case-sensitive, so "kd" maps to Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyStatsCategoryType = when(enumStr) {
            "None" -> None
            "Kills" -> Kills
            "Assists" -> Assists
            "Deaths" -> Deaths
            "Criticals" -> Criticals
            "KDa" -> KDa
            "KD" -> KD
            "Score" -> Score
            "Entered" -> Entered
            "TimePlayed" -> TimePlayed
            "MedalWins" -> MedalWins
            "MedalGame" -> MedalGame
            "MedalSpecialKills" -> MedalSpecialKills
            "MedalSprees" -> MedalSprees
            "MedalMultiKills" -> MedalMultiKills
            "MedalAbilities" -> MedalAbilities
            else -> Unknown
        }
    }
}
