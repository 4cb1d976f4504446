/*
 * Carries one notification type with three nullable flags for email, mobile and web delivery, and
 * converts to the immutable setting by passing itself to that setting's constructor.
 * notificationType is marked RequiredField, while the three flags may stay null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.validation.RequiredField

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetNotificationUpdateSettingMutable(
    @field:RequiredField
    var notificationType: String? = null,

    var notifyEmail: Boolean? = null,
    var notifyMobile: Boolean? = null,
    var notifyWeb: Boolean? = null
) : BnetDataModel() {

    fun immutableBnetNotificationUpdateSetting(): BnetNotificationUpdateSetting {
        return BnetNotificationUpdateSetting(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares runtime classes exactly, so subclass instances and null never match.
        if (BnetNotificationUpdateSettingMutable::class.java != other?.javaClass) return false

        other as BnetNotificationUpdateSettingMutable
        if (notificationType != other.notificationType) return false
        if (notifyEmail != other.notifyEmail) return false
        if (notifyMobile != other.notifyMobile) return false
        if (notifyWeb != other.notifyWeb) return false

        return true
    }

    override fun hashCode(): Int {
        // All four fields feed the hash in the same order that equals checks them, so objects that
        // are equal under equals also hash the same.
        return HashCodeBuilder(11, 15).apply {
            append(notificationType)
            append(notifyEmail)
            append(notifyMobile)
            append(notifyWeb)
        }.toHashCode()
    }
}
