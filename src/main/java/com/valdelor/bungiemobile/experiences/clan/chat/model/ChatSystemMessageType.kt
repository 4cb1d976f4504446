/*
 * Maps integer system-message codes to enum entries, each with an optional title string resource
 * and an optional icon drawable resource. fromValue turns a raw code back into an entry and yields
 * null when the code is null or unknown.
 */
package com.valdelor.bungiemobile.experiences.clan.chat.model

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.valdelor.bungiemobile.R

@Suppress("MemberVisibilityCanBePrivate")
enum class ChatSystemMessageType(
    val value: Int,
    @StringRes val titleResId: Int?,
    @DrawableRes val iconResId: Int?
) {
    /**
     * Code 0 carries neither title nor icon, so callers must handle both resource ids being null.
     */
    None(0, null, null),
    NewMember(1, R.string.SYSTEM_MESSAGE_NEW_MEMBER, R.drawable.notification_white),
    MemberLeaves(2, R.string.SYSTEM_MESSAGE_MEMBER_LEAVES, R.drawable.notification_white),
    MemberRoleChange(3, R.string.SYSTEM_MESSAGE_MEMBER_ROLE_CHANGE, R.drawable.notification_white),
    FounderChange(4, R.string.SYSTEM_MESSAGE_FOUNDER_CHANGE, R.drawable.notification_white),
    IndividualInvite(5, R.string.SYSTEM_MESSAGE_INDIVIDUAL_INVITE, R.drawable.notification_white),
    MemberKicked(6, R.string.SYSTEM_MESSAGE_MEMBER_KICKED, R.drawable.notification_white),
    MemberJoinRequest(7, R.string.SYSTEM_MESSAGE_MEMBER_JOIN_REQUEST, R.drawable.notification_white),
    MemberJoinRequestAccepted(8, R.string.SYSTEM_MESSAGE_MEMBER_JOIN_REQUEST_ACCEPTED, R.drawable.notification_white),
    IndividualInviteAccepted(9, R.string.SYSTEM_MESSAGE_INDIVIDUAL_INVITE_ACCEPTED, R.drawable.notification_white),
    ClanCreated(10, R.string.SYSTEM_MESSAGE_CLAN_CREATED, R.drawable.app_logo_managers),
    GroupCreated(11, R.string.SYSTEM_MESSAGE_GROUP_CREATED, R.drawable.app_logo_managers),
    /**
     * This is the only entry with an icon but a null titleResId, so callers cannot assume a title
     * whenever an icon exists.
     */
    MemberJoinRequestBecameInvite(12, null, R.drawable.notification_white), // no title
    ClanFireteamCreated(13, R.string.SYSTEM_MESSAGE_CLAN_FIRETEAM_CREATED, R.drawable.clanfireteam_medium),
    ClanFireteamReopened(14, R.string.SYSTEM_MESSAGE_CLAN_FIRETEAM_REOPENED, R.drawable.clanfireteam_medium);

    companion object {
        /**
         * Scans values() in declaration order for a matching code, for example fromValue(13) gives
         * ClanFireteamCreated while fromValue(99) or fromValue(null) gives null.
         */
        fun fromValue(value: Int?): ChatSystemMessageType? {
            return if (value != null) values().firstOrNull { it.value == value } else null
        }
    }
}
