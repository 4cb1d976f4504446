/*
 * Maps fireteam platform codes to enum constants. value holds the integer used on the wire, and
 * toString returns that integer as text rather than the constant's name. fromInt and fromString
 * decode a number or a name, and anything they do not recognise becomes Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("EnumEntryName")
enum class BnetFireteamPlatform (val value: Int) {
    Any (0),
    Playstation4 (1),
    XboxOne (2),
    Blizzard (3),
    Steam (4),
    Stadia (5),
    Egs (6),
    Unknown (7),
    ;

    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetFireteamPlatform?> { try { if (it.currentToken.isNumeric) { fromInt(it.intValue) } else { fromString(it.text) } } catch (e: Exception) { null } }
        // For example, fromInt(4) gives Steam, while 7 and 42 both reach the else branch and give
        // Unknown.
        fun fromInt(intValue: Int): BnetFireteamPlatform = when (intValue) {
            0 -> Any
            1 -> Playstation4
            2 -> XboxOne
            3 -> Blizzard
            4 -> Steam
            5 -> Stadia
            6 -> Egs
            else -> Unknown
        }
        // Names must match exactly and are case-sensitive, so "steam" gives Unknown.
        fun fromString(enumStr: String): BnetFireteamPlatform = when (enumStr) {
            "Any" -> Any
            "Playstation4" -> Playstation4
            "XboxOne" -> XboxOne
            "Blizzard" -> Blizzard
            "Steam" -> Steam
            "Stadia" -> Stadia
            "Egs" -> Egs
            else -> Unknown
        }
    }
}
