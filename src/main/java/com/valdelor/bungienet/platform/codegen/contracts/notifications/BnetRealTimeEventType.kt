/*
 * Maps real-time event types to the integer codes carried in JSON, with lookups by number and by
 * constant name. A private deserializer sends numeric tokens to the number lookup and other tokens
 * to the name lookup. Unmatched input becomes Unknown, which has code 10, while None keeps code 0.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetRealTimeEventType(val value: Int) {
    None(0),
    ConversationChanged(1),
    Typing(2),
    NotificationsChanged(3),
    MessageCounts(4),
    FriendCounts(5),
    Announcements(6),
    RecruitThreadUpdate(7),
    ClanFireteamUpdate(8),
    FireteamFinderUpdate(9),
    Unknown(10);

    /**
     * Gives the numeric code, so Typing becomes "2".
     */
    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        // Accepts both numeric and named JSON values
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // A quoted number such as "3" takes the name path and becomes Unknown, and any
                // exception becomes null.
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Code 10 and every unlisted value reach the else branch and give Unknown. For example, 11
         * becomes Unknown, and writing that out again gives "10".
         */
        fun fromInt(i: Int): BnetRealTimeEventType {
            return when (i) {
                0 -> BnetRealTimeEventType.None
                1 -> BnetRealTimeEventType.ConversationChanged
                2 -> BnetRealTimeEventType.Typing
                3 -> BnetRealTimeEventType.NotificationsChanged
                4 -> BnetRealTimeEventType.MessageCounts
                5 -> BnetRealTimeEventType.FriendCounts
                6 -> BnetRealTimeEventType.Announcements
                7 -> BnetRealTimeEventType.RecruitThreadUpdate
                8 -> BnetRealTimeEventType.ClanFireteamUpdate
                9 -> BnetRealTimeEventType.FireteamFinderUpdate
                else -> BnetRealTimeEventType.Unknown
            }
        }

        /**
         * An unmatched name gives Unknown, not None; matching is case-sensitive, so "typing" is
         * unmatched.
         */
        fun fromString(enumStr: String): BnetRealTimeEventType {
            when (enumStr) {
                "None" -> return BnetRealTimeEventType.None
                "ConversationChanged" -> return BnetRealTimeEventType.ConversationChanged
                "Typing" -> return BnetRealTimeEventType.Typing
                "NotificationsChanged" -> return BnetRealTimeEventType.NotificationsChanged
                "MessageCounts" -> return BnetRealTimeEventType.MessageCounts
                "FriendCounts" -> return BnetRealTimeEventType.FriendCounts
                "Announcements" -> return BnetRealTimeEventType.Announcements
                "RecruitThreadUpdate" -> return BnetRealTimeEventType.RecruitThreadUpdate
                "ClanFireteamUpdate" -> return BnetRealTimeEventType.ClanFireteamUpdate
                "FireteamFinderUpdate" -> return BnetRealTimeEventType.FireteamFinderUpdate
                else -> return BnetRealTimeEventType.Unknown
            }
        }
    }
}
