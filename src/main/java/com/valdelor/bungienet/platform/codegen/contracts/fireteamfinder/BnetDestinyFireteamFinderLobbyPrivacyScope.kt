/*
 * Converts the lobby privacy scope between integer codes, constant names and Kotlin constants, and
 * treats any input it does not recognize as Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer

enum  class BnetDestinyFireteamFinderLobbyPrivacyScope(val value: Int) {
    Unknown(0),
    Open(1),
    Applications(2),
    Clan(3),
    Friends(4);
    /**
     * Renders the numeric code, so Clan prints as "3" and not as "Clan".
     */
    override fun toString(): String = this.value.toString()
    companion object {
        // Any code outside 0 to 4, such as 7 or -1, yields Unknown instead of throwing.
        fun fromInt(i: Int): BnetDestinyFireteamFinderLobbyPrivacyScope {
            return when(i) {
                0 -> BnetDestinyFireteamFinderLobbyPrivacyScope.Unknown
                1 -> BnetDestinyFireteamFinderLobbyPrivacyScope.Open
                2 -> BnetDestinyFireteamFinderLobbyPrivacyScope.Applications
                3 -> BnetDestinyFireteamFinderLobbyPrivacyScope.Clan
                4 -> BnetDestinyFireteamFinderLobbyPrivacyScope.Friends
                else -> BnetDestinyFireteamFinderLobbyPrivacyScope.Unknown
            }
        }

        // Matching is exact and case-sensitive, so "clan" or a digit string like "3" yields
        // Unknown.
        fun fromString(enumStr: String): BnetDestinyFireteamFinderLobbyPrivacyScope {
            return when(enumStr) {
                "Unknown" -> BnetDestinyFireteamFinderLobbyPrivacyScope.Unknown
                "Open" -> BnetDestinyFireteamFinderLobbyPrivacyScope.Open
                "Applications" -> BnetDestinyFireteamFinderLobbyPrivacyScope.Applications
                "Clan" -> BnetDestinyFireteamFinderLobbyPrivacyScope.Clan
                "Friends" -> BnetDestinyFireteamFinderLobbyPrivacyScope.Friends
                else -> BnetDestinyFireteamFinderLobbyPrivacyScope.Unknown
            }
        }

        // Uses fromInt for numeric tokens and fromString for any other token; an exception from
        // the parser becomes null instead of propagating.
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric) fromInt(jp.intValue) else fromString(jp.text)
            } catch (e: Exception) {
                null
            }
        }
    }
}
