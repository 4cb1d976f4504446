/*
 * Maps the integer and string forms of a game privacy setting to enum constants, and any
 * unrecognised input becomes Unknown. The private deserializer uses fromInt for numeric JSON
 * tokens and fromString for any other token, and returns null if reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyGamePrivacySetting(val value: Int) {

    Open(0),
    ClanAndFriendsOnly(1),
    FriendsOnly(2),
    InvitationOnly(3),
    Closed(4),
    Unknown(5);

    /**
     * Prints the numeric code, so Closed becomes "4". fromString matches constant names rather
     * than this text, so converting back has to go through fromInt.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer {
            try {
                when (it.currentToken.isNumeric) {
                    true -> fromInt(it.intValue)
                    else -> fromString(it.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(value: Int): BnetDestinyGamePrivacySetting {
            // Negative codes and codes above 4 both resolve to Unknown; for example, fromInt(9)
            // gives Unknown.
            return when (value) {
                0 -> BnetDestinyGamePrivacySetting.Open
                1 -> BnetDestinyGamePrivacySetting.ClanAndFriendsOnly
                2 -> BnetDestinyGamePrivacySetting.FriendsOnly
                3 -> BnetDestinyGamePrivacySetting.InvitationOnly
                4 -> BnetDestinyGamePrivacySetting.Closed
                else -> BnetDestinyGamePrivacySetting.Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyGamePrivacySetting {
            // Matching is exact and case-sensitive, so "open" gives Unknown.
            return when (enumStr) {
                "Open" -> BnetDestinyGamePrivacySetting.Open
                "ClanAndFriendsOnly" -> BnetDestinyGamePrivacySetting.ClanAndFriendsOnly
                "FriendsOnly" -> BnetDestinyGamePrivacySetting.FriendsOnly
                "InvitationOnly" -> BnetDestinyGamePrivacySetting.InvitationOnly
                "Closed" -> BnetDestinyGamePrivacySetting.Closed
                else -> BnetDestinyGamePrivacySetting.Unknown
            }
        }
    }
}
