/*
 * Maps the integer codes of a companion permission onto enum constants and reads them from JSON
 * tokens. The deserializer decides per token: a numeric token goes through fromInt, and anything
 * else goes through fromString using the token text, with any exception turned into null. Codes
 * and names that match no constant fall back to Unknown. toString emits the numeric code, not the
 * constant name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.permissions

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * value is the wire code, and fromInt and fromString repeat the same mapping by hand, so adding a
 * constant needs a matching branch in both.
 */
enum class BnetCompanionPermission private constructor(private val value: Int) {
    None(0),
    GroupDataRead(1),
    GroupPropertiesWrite(2),
    GroupWrite(3),
    GroupAddMembers(4),
    GroupRemoveMembers(5),
    GroupChangeMemberLevels(6),
    GroupElevatedDataRead(7),
    GroupElevatedDataWrite(8),
    BnetWrite(9),
    CanPinForumTopics(10),
    CanLockForumTopics(11),
    GroupConversationRead(12),
    PrivateConversationWrite(13),
    GroupConversationWrite(14),
    GroupChangeMemberLevelToElevated(15),
    ObjectGroupOwner(16),
    ForumNinja(17),
    GroupInviteMembers(18),
    FireteamElevatedWrite(19),
    FireteamOwner(20),
    Adult(21),
    NotAChild(22),
    AlphaFriendInvite(23),
    /**
     * Unknown has code 24, but fromInt has no branch for 24. It reaches Unknown only through the
     * default, as any other unmatched number such as 25 or -1 does.
     */
    Unknown(24);

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // A number outside the Int range makes getIntValue throw, and the catch turns that
                // into null rather than Unknown.
                if (jp.currentToken.isNumeric)
                    BnetCompanionPermission.fromInt(jp.getIntValue())
                else
                    BnetCompanionPermission.fromString(jp.text)
            } catch (e: Exception) {
                // A null result differs from Unknown: null means the token could not be read,
                // while Unknown means it was read but matched nothing.
                null
            }
        }

        /**
         * Example: fromInt(3) returns GroupWrite, and fromInt(99) falls through the when to
         * Unknown, so this never throws.
         */
        fun fromInt(i: Int): BnetCompanionPermission {
            when (i) {
                0 -> return BnetCompanionPermission.None
                1 -> return BnetCompanionPermission.GroupDataRead
                2 -> return BnetCompanionPermission.GroupPropertiesWrite
                3 -> return BnetCompanionPermission.GroupWrite
                4 -> return BnetCompanionPermission.GroupAddMembers
                5 -> return BnetCompanionPermission.GroupRemoveMembers
                6 -> return BnetCompanionPermission.GroupChangeMemberLevels
                7 -> return BnetCompanionPermission.GroupElevatedDataRead
                8 -> return BnetCompanionPermission.GroupElevatedDataWrite
                9 -> return BnetCompanionPermission.BnetWrite
                10 -> return BnetCompanionPermission.CanPinForumTopics
                11 -> return BnetCompanionPermission.CanLockForumTopics
                12 -> return BnetCompanionPermission.GroupConversationRead
                13 -> return BnetCompanionPermission.PrivateConversationWrite
                14 -> return BnetCompanionPermission.GroupConversationWrite
                15 -> return BnetCompanionPermission.GroupChangeMemberLevelToElevated
                16 -> return BnetCompanionPermission.ObjectGroupOwner
                17 -> return BnetCompanionPermission.ForumNinja
                18 -> return BnetCompanionPermission.GroupInviteMembers
                19 -> return BnetCompanionPermission.FireteamElevatedWrite
                20 -> return BnetCompanionPermission.FireteamOwner
                21 -> return BnetCompanionPermission.Adult
                22 -> return BnetCompanionPermission.NotAChild
                23 -> return BnetCompanionPermission.AlphaFriendInvite
            }
            return BnetCompanionPermission.Unknown
        }

        /**
         * Matching is exact and case-sensitive against the constant names, checked in no
         * particular order. "groupwrite" or a quoted number such as "3" returns Unknown, not
         * GroupWrite, and the string "Unknown" reaches the same result through the final else.
         */
        fun fromString(enumStr: String): BnetCompanionPermission {
            if (enumStr == "BnetWrite")
                return BnetCompanionPermission.BnetWrite
            else if (enumStr == "NotAChild")
                return BnetCompanionPermission.NotAChild
            else if (enumStr == "GroupAddMembers")
                return BnetCompanionPermission.GroupAddMembers
            else if (enumStr == "GroupConversationRead")
                return BnetCompanionPermission.GroupConversationRead
            else if (enumStr == "GroupWrite")
                return BnetCompanionPermission.GroupWrite
            else if (enumStr == "GroupRemoveMembers")
                return BnetCompanionPermission.GroupRemoveMembers
            else if (enumStr == "GroupElevatedDataRead")
                return BnetCompanionPermission.GroupElevatedDataRead
            else if (enumStr == "ObjectGroupOwner")
                return BnetCompanionPermission.ObjectGroupOwner
            else if (enumStr == "GroupChangeMemberLevels")
                return BnetCompanionPermission.GroupChangeMemberLevels
            else if (enumStr == "GroupChangeMemberLevelToElevated")
                return BnetCompanionPermission.GroupChangeMemberLevelToElevated
            else if (enumStr == "AlphaFriendInvite")
                return BnetCompanionPermission.AlphaFriendInvite
            else if (enumStr == "None")
                return BnetCompanionPermission.None
            else if (enumStr == "FireteamOwner")
                return BnetCompanionPermission.FireteamOwner
            else if (enumStr == "Adult")
                return BnetCompanionPermission.Adult
            else if (enumStr == "GroupPropertiesWrite")
                return BnetCompanionPermission.GroupPropertiesWrite
            else if (enumStr == "FireteamElevatedWrite")
                return BnetCompanionPermission.FireteamElevatedWrite
            else if (enumStr == "GroupInviteMembers")
                return BnetCompanionPermission.GroupInviteMembers
            else if (enumStr == "GroupDataRead")
                return BnetCompanionPermission.GroupDataRead
            else if (enumStr == "CanPinForumTopics")
                return BnetCompanionPermission.CanPinForumTopics
            else if (enumStr == "GroupElevatedDataWrite")
                return BnetCompanionPermission.GroupElevatedDataWrite
            else if (enumStr == "CanLockForumTopics")
                return BnetCompanionPermission.CanLockForumTopics
            else if (enumStr == "ForumNinja")
                return BnetCompanionPermission.ForumNinja
            else if (enumStr == "PrivateConversationWrite")
                return BnetCompanionPermission.PrivateConversationWrite
            else if (enumStr == "GroupConversationWrite")
                return BnetCompanionPermission.GroupConversationWrite
            else
                return BnetCompanionPermission.Unknown
        }
    }

    /**
     * Returns the numeric code, so GroupWrite prints as "3". Passing that text to fromString gives
     * Unknown, while fromInt(3) restores GroupWrite.
     */
    override fun toString(): String {
        return value.toString()
    }
}
