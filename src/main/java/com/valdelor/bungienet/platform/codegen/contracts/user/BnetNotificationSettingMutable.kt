/*
 * Carries one notification setting for a membership: ids, opt-in and schedule flags, the chosen
 * method, display text, the methods that may be chosen and a grouping. Only notificationMethod can
 * be reassigned, and every other field is private and fixed at construction. The secondary
 * constructor fills all fields from a BnetNotificationSetting, and hashCode and equals then go
 * through those fields in the same order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationGrouping
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationMethods
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.util.EnumSet

/**
 * A Mutable BnetNotificationSetting
 */
open class BnetNotificationSettingMutable(private val notificationSettingId: String? = null,
                                          private val membershipId: String? = null,
                                          private val optInFlags: String? = null,
                                          private val scheduleFlags: Int? = null,
                                          var notificationMethod: String? = null,
                                          private val notificationType: String? = null,
                                          private val displayName: String? = null,
                                          private val settingDescription: String? = null,
                                          private val possibleMethods: EnumSet<BnetNotificationMethods>? = null,
                                          private val grouping: BnetNotificationGrouping? = null
) : BnetDataModel() {

    /**
     * A null source is accepted: every safe call yields null, giving an instance with all fields
     * null.
     */
    constructor(immutable: BnetNotificationSetting?) : this(
            notificationSettingId = immutable?.notificationSettingId,
            membershipId = immutable?.membershipId,
            optInFlags = immutable?.optInFlags,
            scheduleFlags = immutable?.scheduleFlags,
            notificationMethod = immutable?.notificationMethod,
            notificationType = immutable?.notificationType,
            displayName = immutable?.displayName,
            settingDescription = immutable?.settingDescription,
            possibleMethods = immutable?.possibleMethods,
            grouping = immutable?.grouping)

    public override fun hashCode(): Int {
        // Seed 21 and multiplier 11 are odd, as HashCodeBuilder requires. Each append multiplies
        // the running total by 11 before adding the field's hash, so the order of the appends
        // shapes the result.
        val hash = HashCodeBuilder(21, 11)
        hash.append(notificationSettingId)
        hash.append(membershipId)
        hash.append(optInFlags)
        hash.append(scheduleFlags)
        hash.append(notificationMethod)
        hash.append(notificationType)
        hash.append(displayName)
        hash.append(settingDescription)
        // A null set and an empty set both append nothing, so they hash alike, while equals below
        // still tells them apart.
        if (possibleMethods != null) {
            // An EnumSet iterates in ordinal order, so two sets with the same members append the
            // same values in the same order and hash equally.
            for (method in possibleMethods) {
                hash.append(method.value)
            }
        }
        // The inner lambda is never invoked, so the grouping is not hashed
        grouping?.let { { hash.append(it.value) } }
        return hash.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // The null check above makes other non-null, so the !! on the next check cannot throw.
        val obj = other as BnetNotificationSettingMutable?

        if (notificationSettingId != obj!!.notificationSettingId) {
            return false
        }

        if (membershipId != obj.membershipId) {
            return false
        }

        if (optInFlags != obj.optInFlags) {
            return false
        }

        if (scheduleFlags != obj.scheduleFlags) {
            return false
        }

        if (notificationMethod != obj.notificationMethod) {
            return false
        }

        if (notificationType != obj.notificationType) {
            return false
        }

        if (displayName != obj.displayName) {
            return false
        }

        if (settingDescription != obj.settingDescription) {
            return false
        }

        // Set equality compares members only, so two EnumSets with the same methods match
        // regardless of how they were built.
        if (possibleMethods != obj.possibleMethods) {
            return false
        }
        return grouping == obj.grouping

    }


}
