/*
 * Converts notification type codes between integers, upper-case names and enum constants, with
 * Unknown as the catch-all. Parsing goes through the private DESERIALIZER lambda. It picks fromInt
 * for numeric tokens and fromString for text tokens. toString returns the integer code rather than
 * the name. Each constant's value equals its position in declaration order, 0 through 68, and
 * fromInt and fromString repeat that mapping by hand. Adding or renumbering a constant therefore
 * means editing the enum list, both when blocks and nothing else.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * value is the integer code a constant stands for; fromInt maps a code back to its constant, so
 * the two must stay in step.
 */
enum class BnetNotificationType(val value: Int) {
    /**
     * None is a real code, distinct from Unknown: fromInt(0) returns None, and only codes with no
     * explicit branch reach Unknown.
     */
    None(0),

    MESSAGE(1),

    FORUM_REPLY(2),

    NEW_ACTIVITY_ROLLUP(3),

    SETTINGS_CHANGE(4),

    GROUP_ACCEPTANCE(5),

    GROUP_JOIN_REQUEST(6),

    FOLLOW_USER_ACTIVITY(7),

    FRIEND_USER_ACTIVITY(8),

    FORUM_LIKE(9),

    FOLLOWED(10),

    GROUP_BANNED(11),

    BANNED(12),

    UNBANNED(13),

    GROUP_OPEN_JOIN(14),

    GROUP_ALLIANCE_JOIN_REQUESTED(15),

    GROUP_ALLIANCE_JOIN_REJECTED(16),

    GROUP_ALLIANCE_JOIN_APPROVED(17),

    GROUP_ALLIANCE_BROKEN(18),

    GROUP_DENIAL(19),

    WARNED(20),

    CLAN_DISABLED(21),

    GROUP_ALLIANCE_INVITE_REQUESTED(22),

    GROUP_ALLIANCE_INVITE_REJECTED(23),

    GROUP_ALLIANCE_INVITE_APPROVED(24),

    GROUP_FOLLOWED_BY_GROUP(25),

    GRIMOIRE_UNOBSERVED_CARDS(26),

    COMMUNITY_CONTENT_LIKE(27),

    COMMUNITY_CONTENT_APPROVED(28),

    USER_PROFILE_BANNED(29),

    USER_MESSAGE_BANNED(30),

    SUPPORT_FORM_RECEIVED(31),

    RAF_NEWBIE_NEEDS_TO_PLAY_TTK(32),

    RAF_TTK_QUEST_READY(33),

    RECRUIT_THREAD_READY(34),

    RECRUIT_THREAD_KICKED(35),

    RECRUIT_THREAD_CANCELED(36),

    GROUP_WALL_BANNED(37),

    BANNED_PERMANENT(38),

    USER_PROFILE_BANNED_PERMANENT(39),

    USER_MESSAGE_BANNED_PERMANENT(40),

    GROUP_WALL_BANNED_PERMANENT(41),

    APPLICATION_AUTHORIZED(42),

    GROUP_INDIVIDUAL_INVITE(43),

    GROUP_SYSTEM_CHAT_MESSAGE(44),

    GROUP_CHAT_MESSAGE(45),

    GROUP_PROFILE_WARNED(46),

    GROUP_PROFILE_BANNED(47),

    GROUP_PROFILE_BANNED_PERMANENT(48),

    ADVANCED_WRITE_REQUEST(49),

    CLAN_FIRETEAM_USER_JOINED(50),

    CLAN_FIRETEAM_USER_LEFT(51),

    CLAN_FIRETEAM_READY(52),

    SYSTEM_BROADCAST(53),

    RAF_NEWPLAYER_NEEDS_TO_PLAY(54),

    RAF_QUEST_READY(55),

    CLAN_FIRETEAM_WARNING(56),

    CLAN_FIRETEAM_BANNED(57),

    CLAN_FIRETEAM_BANNED_PERMANENT(58),

    EMAIL_DELIVERY_FAILURE(59),

    FIRETEAM_FINDER_NEW_APPLICATION(60),

    FIRETEAM_FINDER_APPLICATION_ACCEPTED(61),

    FIRETEAM_FINDER_APPLICATION_REJECTED(62),

    FIRETEAM_FINDER_LOBBY_ACTIVATED(63),

    FIRETEAM_FINDER_LOBBY_UPDATED(64),

    FIRETEAM_FINDER_KICKED_FROM_LOBBY(65),

    FIRETEAM_FINDER_LOBBY_CLOSED(66),

    FIRETEAM_FINDER_LOBBY_EXPIRED(67),

    /**
     * Unknown has no branch of its own in fromInt; 68 reaches it through else, as do -1 or 99, so
     * fromInt(Unknown.value) still returns Unknown.
     */
    Unknown(68);

    /**
     * Yields the digits, not the constant name: FORUM_REPLY.toString() is "2". Passing that string
     * to fromString gives Unknown, because "2" matches no name. A string round trip must use name,
     * or fromInt(toString().toInt()).
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * A numeric token such as 5 goes to fromInt and yields GROUP_ACCEPTANCE. A text token such
         * as "BANNED" goes to fromString and yields BANNED. A quoted "12" is a text token, so it
         * goes to fromString and gives Unknown, not BANNED. Any exception inside becomes null. So
         * null from this lambda means the read failed, while Unknown means a value was read but
         * not recognised.
         */
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                val token = p.currentToken
                // The branch depends on the token kind, not on the content, so numeric-looking
                // strings never reach fromInt.
                if (token.isNumeric) {
                    fromInt(p.intValue)
                } else {
                    // The match is exact and case-sensitive, so "banned" or " BANNED" yields
                    // Unknown.
                    fromString(p.text)
                }
            } catch (e: Exception) {
                // Exceptions from reading the token, such as an integer too large for intValue,
                // are swallowed here rather than passed to the caller.
                null
            }
        }

        /**
         * Total over Int: it never throws and never returns null. Codes 0 to 67 each have one
         * explicit branch and everything else falls to Unknown. For example, 42 gives
         * APPLICATION_AUTHORIZED and -5 gives Unknown.
         */
        fun fromInt(value: Int): BnetNotificationType {
            return when (value) {
                // The branch order follows the numeric order of the constants, which makes a
                // missing or duplicated code easy to spot against the enum list.
                0 -> None

                1 -> MESSAGE

                2 -> FORUM_REPLY

                3 -> NEW_ACTIVITY_ROLLUP

                4 -> SETTINGS_CHANGE

                5 -> GROUP_ACCEPTANCE

                6 -> GROUP_JOIN_REQUEST

                7 -> FOLLOW_USER_ACTIVITY

                8 -> FRIEND_USER_ACTIVITY

                9 -> FORUM_LIKE

                10 -> FOLLOWED

                11 -> GROUP_BANNED

                12 -> BANNED

                13 -> UNBANNED

                14 -> GROUP_OPEN_JOIN

                15 -> GROUP_ALLIANCE_JOIN_REQUESTED

                16 -> GROUP_ALLIANCE_JOIN_REJECTED

                17 -> GROUP_ALLIANCE_JOIN_APPROVED

                18 -> GROUP_ALLIANCE_BROKEN

                19 -> GROUP_DENIAL

                20 -> WARNED

                21 -> CLAN_DISABLED

                22 -> GROUP_ALLIANCE_INVITE_REQUESTED

                23 -> GROUP_ALLIANCE_INVITE_REJECTED

                24 -> GROUP_ALLIANCE_INVITE_APPROVED

                25 -> GROUP_FOLLOWED_BY_GROUP

                26 -> GRIMOIRE_UNOBSERVED_CARDS

                27 -> COMMUNITY_CONTENT_LIKE

                28 -> COMMUNITY_CONTENT_APPROVED

                29 -> USER_PROFILE_BANNED

                30 -> USER_MESSAGE_BANNED

                31 -> SUPPORT_FORM_RECEIVED

                32 -> RAF_NEWBIE_NEEDS_TO_PLAY_TTK

                33 -> RAF_TTK_QUEST_READY

                34 -> RECRUIT_THREAD_READY

                35 -> RECRUIT_THREAD_KICKED

                36 -> RECRUIT_THREAD_CANCELED

                37 -> GROUP_WALL_BANNED

                38 -> BANNED_PERMANENT

                39 -> USER_PROFILE_BANNED_PERMANENT

                40 -> USER_MESSAGE_BANNED_PERMANENT

                41 -> GROUP_WALL_BANNED_PERMANENT

                42 -> APPLICATION_AUTHORIZED

                43 -> GROUP_INDIVIDUAL_INVITE

                44 -> GROUP_SYSTEM_CHAT_MESSAGE

                45 -> GROUP_CHAT_MESSAGE

                46 -> GROUP_PROFILE_WARNED

                47 -> GROUP_PROFILE_BANNED

                48 -> GROUP_PROFILE_BANNED_PERMANENT

                49 -> ADVANCED_WRITE_REQUEST

                50 -> CLAN_FIRETEAM_USER_JOINED

                51 -> CLAN_FIRETEAM_USER_LEFT

                52 -> CLAN_FIRETEAM_READY

                53 -> SYSTEM_BROADCAST

                54 -> RAF_NEWPLAYER_NEEDS_TO_PLAY

                55 -> RAF_QUEST_READY

                56 -> CLAN_FIRETEAM_WARNING

                57 -> CLAN_FIRETEAM_BANNED

                58 -> CLAN_FIRETEAM_BANNED_PERMANENT

                59 -> EMAIL_DELIVERY_FAILURE

                60 -> FIRETEAM_FINDER_NEW_APPLICATION

                61 -> FIRETEAM_FINDER_APPLICATION_ACCEPTED

                62 -> FIRETEAM_FINDER_APPLICATION_REJECTED

                63 -> FIRETEAM_FINDER_LOBBY_ACTIVATED

                64 -> FIRETEAM_FINDER_LOBBY_UPDATED

                65 -> FIRETEAM_FINDER_KICKED_FROM_LOBBY

                66 -> FIRETEAM_FINDER_LOBBY_CLOSED

                // This is the highest explicit code. 68 and anything above fall to the else
                // branch.
                67 -> FIRETEAM_FINDER_LOBBY_EXPIRED

                else -> Unknown
            }
        }

        /**
         * Matches constant names exactly, like valueOf, but returns Unknown instead of throwing
         * for an unmatched string. The empty string also gives Unknown. "Unknown" itself has no
         * branch, yet still returns Unknown through else.
         */
        fun fromString(enumStr: String): BnetNotificationType {
            // Kotlin compares String subjects in a when with equals, so the match is
            // case-sensitive with no trimming. The parameter's non-null type keeps null out.
            return when (enumStr) {
                "None" -> None

                "MESSAGE" -> MESSAGE

                "FORUM_REPLY" -> FORUM_REPLY

                "NEW_ACTIVITY_ROLLUP" -> NEW_ACTIVITY_ROLLUP

                "SETTINGS_CHANGE" -> SETTINGS_CHANGE

                "GROUP_ACCEPTANCE" -> GROUP_ACCEPTANCE

                "GROUP_JOIN_REQUEST" -> GROUP_JOIN_REQUEST

                "FOLLOW_USER_ACTIVITY" -> FOLLOW_USER_ACTIVITY

                "FRIEND_USER_ACTIVITY" -> FRIEND_USER_ACTIVITY

                "FORUM_LIKE" -> FORUM_LIKE

                "FOLLOWED" -> FOLLOWED

                "GROUP_BANNED" -> GROUP_BANNED

                "BANNED" -> BANNED

                "UNBANNED" -> UNBANNED

                "GROUP_OPEN_JOIN" -> GROUP_OPEN_JOIN

                "GROUP_ALLIANCE_JOIN_REQUESTED" -> GROUP_ALLIANCE_JOIN_REQUESTED

                "GROUP_ALLIANCE_JOIN_REJECTED" -> GROUP_ALLIANCE_JOIN_REJECTED

                "GROUP_ALLIANCE_JOIN_APPROVED" -> GROUP_ALLIANCE_JOIN_APPROVED

                "GROUP_ALLIANCE_BROKEN" -> GROUP_ALLIANCE_BROKEN

                "GROUP_DENIAL" -> GROUP_DENIAL

                "WARNED" -> WARNED

                "CLAN_DISABLED" -> CLAN_DISABLED

                "GROUP_ALLIANCE_INVITE_REQUESTED" -> GROUP_ALLIANCE_INVITE_REQUESTED

                "GROUP_ALLIANCE_INVITE_REJECTED" -> GROUP_ALLIANCE_INVITE_REJECTED

                "GROUP_ALLIANCE_INVITE_APPROVED" -> GROUP_ALLIANCE_INVITE_APPROVED

                "GROUP_FOLLOWED_BY_GROUP" -> GROUP_FOLLOWED_BY_GROUP

                "GRIMOIRE_UNOBSERVED_CARDS" -> GRIMOIRE_UNOBSERVED_CARDS

                "COMMUNITY_CONTENT_LIKE" -> COMMUNITY_CONTENT_LIKE

                "COMMUNITY_CONTENT_APPROVED" -> COMMUNITY_CONTENT_APPROVED

                "USER_PROFILE_BANNED" -> USER_PROFILE_BANNED

                "USER_MESSAGE_BANNED" -> USER_MESSAGE_BANNED

                "SUPPORT_FORM_RECEIVED" -> SUPPORT_FORM_RECEIVED

                "RAF_NEWBIE_NEEDS_TO_PLAY_TTK" -> RAF_NEWBIE_NEEDS_TO_PLAY_TTK

                "RAF_TTK_QUEST_READY" -> RAF_TTK_QUEST_READY

                "RECRUIT_THREAD_READY" -> RECRUIT_THREAD_READY

                "RECRUIT_THREAD_KICKED" -> RECRUIT_THREAD_KICKED

                "RECRUIT_THREAD_CANCELED" -> RECRUIT_THREAD_CANCELED

                "GROUP_WALL_BANNED" -> GROUP_WALL_BANNED

                "BANNED_PERMANENT" -> BANNED_PERMANENT

                "USER_PROFILE_BANNED_PERMANENT" -> USER_PROFILE_BANNED_PERMANENT

                "USER_MESSAGE_BANNED_PERMANENT" -> USER_MESSAGE_BANNED_PERMANENT

                "GROUP_WALL_BANNED_PERMANENT" -> GROUP_WALL_BANNED_PERMANENT

                "APPLICATION_AUTHORIZED" -> APPLICATION_AUTHORIZED

                "GROUP_INDIVIDUAL_INVITE" -> GROUP_INDIVIDUAL_INVITE

                "GROUP_SYSTEM_CHAT_MESSAGE" -> GROUP_SYSTEM_CHAT_MESSAGE

                "GROUP_CHAT_MESSAGE" -> GROUP_CHAT_MESSAGE

                "GROUP_PROFILE_WARNED" -> GROUP_PROFILE_WARNED

                "GROUP_PROFILE_BANNED" -> GROUP_PROFILE_BANNED

                "GROUP_PROFILE_BANNED_PERMANENT" -> GROUP_PROFILE_BANNED_PERMANENT

                "ADVANCED_WRITE_REQUEST" -> ADVANCED_WRITE_REQUEST

                "CLAN_FIRETEAM_USER_JOINED" -> CLAN_FIRETEAM_USER_JOINED

                "CLAN_FIRETEAM_USER_LEFT" -> CLAN_FIRETEAM_USER_LEFT

                "CLAN_FIRETEAM_READY" -> CLAN_FIRETEAM_READY

                "SYSTEM_BROADCAST" -> SYSTEM_BROADCAST

                "RAF_NEWPLAYER_NEEDS_TO_PLAY" -> RAF_NEWPLAYER_NEEDS_TO_PLAY

                "RAF_QUEST_READY" -> RAF_QUEST_READY

                "CLAN_FIRETEAM_WARNING" -> CLAN_FIRETEAM_WARNING

                "CLAN_FIRETEAM_BANNED" -> CLAN_FIRETEAM_BANNED

                "CLAN_FIRETEAM_BANNED_PERMANENT" -> CLAN_FIRETEAM_BANNED_PERMANENT

                "EMAIL_DELIVERY_FAILURE" -> EMAIL_DELIVERY_FAILURE

                "FIRETEAM_FINDER_NEW_APPLICATION" -> FIRETEAM_FINDER_NEW_APPLICATION

                "FIRETEAM_FINDER_APPLICATION_ACCEPTED" -> FIRETEAM_FINDER_APPLICATION_ACCEPTED

                "FIRETEAM_FINDER_APPLICATION_REJECTED" -> FIRETEAM_FINDER_APPLICATION_REJECTED

                "FIRETEAM_FINDER_LOBBY_ACTIVATED" -> FIRETEAM_FINDER_LOBBY_ACTIVATED

                "FIRETEAM_FINDER_LOBBY_UPDATED" -> FIRETEAM_FINDER_LOBBY_UPDATED

                "FIRETEAM_FINDER_KICKED_FROM_LOBBY" -> FIRETEAM_FINDER_KICKED_FROM_LOBBY

                "FIRETEAM_FINDER_LOBBY_CLOSED" -> FIRETEAM_FINDER_LOBBY_CLOSED

                "FIRETEAM_FINDER_LOBBY_EXPIRED" -> FIRETEAM_FINDER_LOBBY_EXPIRED

                else -> Unknown
            }
        }
    }
}
