/*
 * Converts fireteam finder option visibility between integer codes, constant names and enum
 * constants. fromInt and fromString both fall back to Unknown, and the deserializer chooses
 * between them by token type.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFireteamFinderOptionVisibility(val value: Int) {
    Always(0), ShowWhenChangedFromDefault(1), Unknown(2);
    override fun toString() = value.toString()
    companion object {
        // 0 gives Always and 1 gives ShowWhenChangedFromDefault. 2, the code Unknown itself
        // carries, and every other integer give Unknown.
        fun fromInt(value: Int): BnetFireteamFinderOptionVisibility = when(value) {
            0 -> Always
            1 -> ShowWhenChangedFromDefault
            else -> Unknown
        }
        fun fromString(value: String): BnetFireteamFinderOptionVisibility = when(value) {
            "Always" -> Always
            "ShowWhenChangedFromDefault" -> ShowWhenChangedFromDefault
            else -> Unknown
        }
        // Accepts either the numeric value or the constant's name.
        private val DESERIALIZER = ClassDeserializer { p ->
            try { when {
                // A read that throws ends in null rather than Unknown.
                p.currentToken.isNumeric -> BnetFireteamFinderOptionVisibility.fromInt(p.intValue)
                else -> BnetFireteamFinderOptionVisibility.fromString(p.text)
            } } catch(ex: Exception) { null }
        }
    }
}
