/*
 * Maps a label field type from a numeric code or a name; the deserializer picks fromInt for
 * numeric tokens and fromString otherwise, giving null if reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFireteamFinderLabelFieldType (val value: Int) {
    Title(0),
    Label(1),
    Unknown(2)
    ;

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

        // Any code but 0 or 1, such as 2 or 5, gives Unknown.
        fun fromInt(i: Int): BnetFireteamFinderLabelFieldType = when (i) {
            0 -> Title
            1 -> Label
            else -> Unknown
        }

        // Names must match exactly; other text gives Unknown.
        fun fromString(enumStr: String): BnetFireteamFinderLabelFieldType = when (enumStr) {
            "Title" -> Title
            "Label" -> Label
            else -> Unknown
        }
    }
}
