/*
 * Maps push event message types to the integer codes carried in JSON, with a lookup by number and
 * a lookup by constant name. The private deserializer picks one of the two lookups based on the
 * current token. Both lookups fall back to Unknown for anything they do not recognise, and
 * toString gives the numeric code rather than the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetPushEventMessageType(val value: Int) {
    Unknown(0),
    PrivateBnetMessage(1),
    GroupAcceptMessage(2),
    SettingsChangeMessage(3),
    ForumReplyMessage(4),
    ForumLikeMessage(5),
    NewFollower(6),
    Informational(7),
    GroupJoinRequest(8),
    GroupDenialMessage(9),
    GroupSystemChatMessage(10),
    GroupChatMessage(11),
    GroupIndividualInvite(12),
    AdvancedWriteRequest(13),
    ClanFireteam(14),
    Test(15),
    FireteamFinder(16);

    /**
     * Gives the numeric code, for example ClanFireteam becomes "14"; passing that text back to
     * fromString yields Unknown, because fromString matches names only.
     */
    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        // Accepts both numeric and named JSON values
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // Numeric tokens go to fromInt and all other tokens go to fromString, so the JSON
                // string "4" becomes Unknown rather than ForumReplyMessage. Any exception here
                // becomes null.
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun fromInt(i: Int): BnetPushEventMessageType {
            return when(i) {
                0 -> BnetPushEventMessageType.Unknown
                1 -> BnetPushEventMessageType.PrivateBnetMessage
                2 -> BnetPushEventMessageType.GroupAcceptMessage
                3 -> BnetPushEventMessageType.SettingsChangeMessage
                4 -> BnetPushEventMessageType.ForumReplyMessage
                5 -> BnetPushEventMessageType.ForumLikeMessage
                6 -> BnetPushEventMessageType.NewFollower
                7 -> BnetPushEventMessageType.Informational
                8 -> BnetPushEventMessageType.GroupJoinRequest
                9 -> BnetPushEventMessageType.GroupDenialMessage
                10 -> BnetPushEventMessageType.GroupSystemChatMessage
                11 -> BnetPushEventMessageType.GroupChatMessage
                12 -> BnetPushEventMessageType.GroupIndividualInvite
                13 -> BnetPushEventMessageType.AdvancedWriteRequest
                14 -> BnetPushEventMessageType.ClanFireteam
                15 -> BnetPushEventMessageType.Test
                16 -> BnetPushEventMessageType.FireteamFinder
                else -> BnetPushEventMessageType.Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "test" returns Unknown rather than Test.
         */
        fun fromString(enumStr: String): BnetPushEventMessageType {
            when(enumStr) {
                "Unknown" -> return BnetPushEventMessageType.Unknown
                "PrivateBnetMessage" -> return BnetPushEventMessageType.PrivateBnetMessage
                "GroupAcceptMessage" -> return BnetPushEventMessageType.GroupAcceptMessage
                "SettingsChangeMessage" -> return BnetPushEventMessageType.SettingsChangeMessage
                "ForumReplyMessage" -> return BnetPushEventMessageType.ForumReplyMessage
                "ForumLikeMessage" -> return BnetPushEventMessageType.ForumLikeMessage
                "NewFollower" -> return BnetPushEventMessageType.NewFollower
                "Informational" -> return BnetPushEventMessageType.Informational
                "GroupJoinRequest" -> return BnetPushEventMessageType.GroupJoinRequest
                "GroupDenialMessage" -> return BnetPushEventMessageType.GroupDenialMessage
                "GroupSystemChatMessage" -> return BnetPushEventMessageType.GroupSystemChatMessage
                "GroupChatMessage" -> return BnetPushEventMessageType.GroupChatMessage
                "GroupIndividualInvite" -> return BnetPushEventMessageType.GroupIndividualInvite
                "AdvancedWriteRequest" -> return BnetPushEventMessageType.AdvancedWriteRequest
                "ClanFireteam" -> return BnetPushEventMessageType.ClanFireteam
                "Test" -> return BnetPushEventMessageType.Test
                "FireteamFinder" -> return BnetPushEventMessageType.FireteamFinder
                else -> return BnetPushEventMessageType.Unknown
            }
        }
    }
}
