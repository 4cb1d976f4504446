/*
 * Editable counterpart of BnetNotificationSetting, built either field by field or from an existing
 * setting, where a null source leaves every field null. Only notificationMethod can be reassigned
 * from outside. grouping can be read but its setter is private, and the remaining fields are
 * private to the class. equals and hashCode follow the same field rules as the read-only class,
 * but the hash is recomputed on every call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationGrouping
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationMethods

import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetNotificationSettingMutable(
  private var notificationSettingId: String? = null,
  private var membershipId: String? = null,
  private var optInFlags: String? = null,
  private var scheduleFlags: Int? = null,
  var notificationMethod: String? = null,
  private var notificationType: String? = null,
  private var displayName: String? = null,
  private var settingDescription: String? = null,
  private var possibleMethods: EnumSet<BnetNotificationMethods>? = null,
  grouping: BnetNotificationGrouping? = null,
) : BnetDataModel() {
  /**
   * Declared in the body rather than the constructor so that its setter can be private while its
   * getter stays public.
   */
  var grouping: BnetNotificationGrouping? = grouping
    private set

  /**
   * Fields are taken by reference, so possibleMethods is the same set instance as the source's.
   */
  constructor(obj: BnetNotificationSetting?) : this(
    obj?.notificationSettingId,
    obj?.membershipId,
    obj?.optInFlags,
    obj?.scheduleFlags,
    obj?.notificationMethod,
    obj?.notificationType,
    obj?.displayName,
    obj?.settingDescription,
    obj?.possibleMethods,
    obj?.grouping,
  )

  /**
   * @return Hash code for [BnetNotificationSettingMutable], similar to equals.
   */
  override fun hashCode(): Int {
    // Not cached, so a reassigned notificationMethod shows up in the next hash. Reassigning it
    // while the object is a key in a hash-based collection would leave the entry under its old
    // hash.
    return HashCodeBuilder(21, 11)
      .append(notificationSettingId)
      .append(membershipId)
      .append(optInFlags)
      .append(scheduleFlags)
      .append(notificationMethod)
      .append(notificationType)
      .append(displayName)
      .append(settingDescription)
      .apply {
        possibleMethods?.forEach { kEnum ->
          append(kEnum.value)
        }
      }
      .apply {
        // The lambda is only created, never invoked, so grouping does not affect the hash.
        grouping?.let { enum ->
          { append(enum.value) }
        }
      }
      .build()
  }

  /*
 * (non-Javadoc)
 *
 * @see java.lang.Object#equals(java.lang.Object)
 */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only another BnetNotificationSettingMutable can match; a BnetNotificationSetting with the
    // same values cannot.
    if (javaClass != other?.javaClass) return false
    val rhs = other as BnetNotificationSettingMutable?

    //$equals=BUILD_START
    if (notificationSettingId != rhs!!.notificationSettingId) return false
    if (membershipId != rhs.membershipId) return false
    if (optInFlags != rhs.optInFlags) return false
    if (scheduleFlags != rhs.scheduleFlags) return false
    if (notificationMethod != rhs.notificationMethod) return false
    if (notificationType != rhs.notificationType) return false
    if (displayName != rhs.displayName) return false
    if (settingDescription != rhs.settingDescription) return false
    if (possibleMethods != rhs.possibleMethods) return false
    // Identity comparison of enum constants; two null groupings also match.
    return grouping === rhs.grouping
    //$equals=BUILD_END
  }
}
