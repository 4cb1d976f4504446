/*
 * Maps a display format from a numeric code or a name: the deserializer uses fromInt for numeric
 * tokens and fromString for text, returning null when reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFireteamFinderOptionDisplayFormat (val value: Int) {
    Text(0),
    Integer(1),
    Bool(2),
    FormatString(3),
    Unknown(4)
    ;

    /**
     * Prints the code, so Bool shows as 2.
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

        // Codes outside 0 to 3 give Unknown, so 4 and 7 both land there.
        fun fromInt(i: Int): BnetFireteamFinderOptionDisplayFormat = when (i) {
            0 -> Text
            1 -> Integer
            2 -> Bool
            3 -> FormatString
            else -> Unknown
        }

        // Text must match a constant name exactly; "integer" or "1" gives Unknown.
        fun fromString(enumStr: String): BnetFireteamFinderOptionDisplayFormat = when (enumStr) {
            "Text" -> Text
            "Integer" -> Integer
            "Bool" -> Bool
            "FormatString" -> FormatString
            else -> Unknown
        }
    }
}
