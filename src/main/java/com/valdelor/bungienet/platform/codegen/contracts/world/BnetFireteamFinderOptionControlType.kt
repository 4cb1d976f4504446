/*
 * Maps a control type from a numeric code or a name; numeric tokens go to fromInt, other tokens'
 * text to fromString, and a throwing read gives null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFireteamFinderOptionControlType (val value: Int) {
    None(0),
    ValueCollection(1),
    RadioButton(2),
    Unknown(3)
    ;

    /**
     * Prints the code, so RadioButton shows as 2.
     */
    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            }
            catch (@Suppress("UNUSED_PARAMETER") e: Exception) {
                null
            }
        }

        // Codes from 3 upward or below 0 give Unknown.
        fun fromInt(i: Int): BnetFireteamFinderOptionControlType = when (i) {
            0 -> None
            1 -> ValueCollection
            2 -> RadioButton
            else -> Unknown
        }

        // Exact, case-sensitive match; anything else, including "2", gives Unknown.
        fun fromString(enumStr: String): BnetFireteamFinderOptionControlType = when (enumStr) {
            "None" -> None
            "ValueCollection" -> ValueCollection
            "RadioButton" -> RadioButton
            else -> Unknown
        }
    }
}
