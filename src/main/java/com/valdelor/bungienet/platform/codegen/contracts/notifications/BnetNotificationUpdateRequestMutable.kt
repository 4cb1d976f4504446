/*
 * Holds a changeable list of notification update settings and turns it into the immutable request
 * by passing itself to that request's constructor; equality and hashing depend only on settings.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.BnetDataModel

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetNotificationUpdateRequestMutable(
    var settings: List<BnetNotificationUpdateSetting>? = null
) : BnetDataModel() {

    fun immutableBnetNotificationUpdateRequest(): BnetNotificationUpdateRequest {
        return BnetNotificationUpdateRequest(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Exact runtime class match, so a subclass instance or null is never equal.
        if (BnetNotificationUpdateRequestMutable::class.java != other?.javaClass) return false

        other as BnetNotificationUpdateRequestMutable
        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodeBuilder(63, 31).apply {
            append(settings)
        }.toHashCode()
    }
}
