/*
 * Maps one option type to and from its wire form: the deserializer sends a numeric token to
 * fromInt and any other token's text to fromString, and returns null if either step throws. Values
 * are single codes, not flags.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFireteamFinderCodeOptionType (val value: Int) {
    None(0),
    ApplicationOnly(1),
    OnlineOnly(2),
    PlayerCount(3),
    Title(4),
    Tags(5),
    FinderActivityGraph(6),
    MicrophoneRequired(7),
    Unknown(8)
    ;

    /**
     * Returns the number, not the name, so Title prints as 4 and fromString on that output gives
     * Unknown.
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

        // Unmapped codes, including 8 and negatives, fall to Unknown rather than failing.
        fun fromInt(i: Int): BnetFireteamFinderCodeOptionType = when (i) {
            0 -> None
            1 -> ApplicationOnly
            2 -> OnlineOnly
            3 -> PlayerCount
            4 -> Title
            5 -> Tags
            6 -> FinderActivityGraph
            7 -> MicrophoneRequired
            else -> Unknown
        }

        // Matching is exact and case sensitive; "title" yields Unknown.
        fun fromString(enumStr: String): BnetFireteamFinderCodeOptionType = when (enumStr) {
            "None" -> None
            "ApplicationOnly" -> ApplicationOnly
            "OnlineOnly" -> OnlineOnly
            "PlayerCount" -> PlayerCount
            "Title" -> Title
            "Tags" -> Tags
            "FinderActivityGraph" -> FinderActivityGraph
            "MicrophoneRequired" -> MicrophoneRequired
            else -> Unknown
        }
    }
}
