/*
 * A static method that Java can call for a notification's localized title, or an empty string.
 */
package com.valdelor.bungiemobile.utilities.bnetdata

import android.content.Context
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotification

open class BnetNotificationUtilities {
    companion object {
        @JvmStatic fun getTitle(notification: BnetNotification, context: Context) = notification.getTitle(context)
    }
}
