/*
 * Gives notifications a title by mapping ban and warning types to string resources and then
 * resolving them through a Context.
 */
package com.valdelor.bungiemobile.utilities.bnetdata

import android.content.Context
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotification
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationType

/**
 * Only ban and warning types have a title; any other type, including a null one, gets null.
 */
val BnetNotification.titleId: Int?
    get() {
        return when (notificationType) {
            BnetNotificationType.BANNED -> R.string.NOTIFICATIONS_title_forum_ban
            // Each permanent ban has its own string, apart from the temporary one.
            BnetNotificationType.BANNED_PERMANENT -> R.string.NOTIFICATIONS_title_forum_permanent_ban

            BnetNotificationType.GROUP_BANNED -> R.string.NOTIFICATIONS_title_group_ban

            BnetNotificationType.GROUP_WALL_BANNED -> R.string.NOTIFICATIONS_title_group_wall_ban
            BnetNotificationType.GROUP_WALL_BANNED_PERMANENT -> R.string.NOTIFICATIONS_title_group_wall_permanent_ban

            BnetNotificationType.USER_MESSAGE_BANNED -> R.string.NOTIFICATIONS_title_user_message_ban
            BnetNotificationType.USER_MESSAGE_BANNED_PERMANENT -> R.string.NOTIFICATIONS_title_user_message_permanent_ban

            BnetNotificationType.USER_PROFILE_BANNED -> R.string.NOTIFICATIONS_title_profile_ban
            BnetNotificationType.USER_PROFILE_BANNED_PERMANENT -> R.string.NOTIFICATIONS_title_profile_permanent_ban

            BnetNotificationType.WARNED -> R.string.NOTIFICATIONS_title_warned

            else -> null
        }
    }

/**
 * A missing resource id gives an empty string rather than null, so callers always get a String;
 * for example, WARNED resolves to context.getString(R.string.NOTIFICATIONS_title_warned).
 */
fun BnetNotification.getTitle(context: Context): String = this.titleId?.let { context.getString(it) } ?: ""
