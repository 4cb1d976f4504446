/*
 * Keeps an editable copy of a general user profile as thirty-five nullable fields, created either
 * with every field null or by copying each field of the read-only user. The nested user-to-user
 * context is the only field converted rather than copied by reference; it becomes its own mutable
 * wrapper. hashCode and equals walk the same fields in the same order, so two instances match only
 * when every field matches. Several public vars feed the hash, so editing an instance that is
 * already a key in a hash-based collection leaves it filed under its old hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.BnetDataModel

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Most fields are private vars, reachable only inside this class, yet they still count in equals
 * and hashCode; callers may edit the public vars, and the vals are fixed once the object is
 * constructed.
 */
open class BnetGeneralUserMutable(
    private var membershipId: String? = null,
    private var uniqueName: String? = null,
    private var normalizedName: String? = null,
    var displayName: String? = null,
    var profilePicture: Int? = null,
    private var profileTheme: Int? = null,
    private var userTitle: Int? = null,
    private var successMessageFlags: String? = null,
    private var isDeleted: Boolean? = null,
    var about: String? = null,
    private var firstAccess: DateTime? = null,
    private var lastUpdate: DateTime? = null,
    private var legacyPortalUID: String? = null,
    private var context: BnetUserToUserContextMutable? = null,
    private var psnDisplayName: String? = null,
    private var xboxDisplayName: String? = null,
    private var fbDisplayName: String? = null,
    var showActivity: Boolean? = null,
    private var locale: String? = null,
    private var localeInheritDefault: Boolean? = null,
    private var lastBanReportId: String? = null,
    private var showGroupMessaging: Boolean? = null,
    var profilePicturePath: String? = null,
    private var profilePictureWidePath: String? = null,
    val profileThemeName: String? = null,
    private var userTitleDisplay: String? = null,
    var statusText: String? = null,
    private var statusDate: DateTime? = null,
    private var profileBanExpire: DateTime? = null,
    private var blizzardDisplayName: String? = null,
    private var steamDisplayName: String? = null,
    private var stadiaDisplayName: String? = null,
    private var twitchDisplayName: String? = null,
    val cachedTorrinoGlobalDisplayName: String? = null,
    val cachedTorrinoGlobalDisplayNameCode: Int? = null
) : BnetDataModel() {

    // A null user yields an instance with every field null, the same as the no-argument form,
    // because each read goes through a safe call.
    constructor(user: BnetGeneralUser?) : this(
        membershipId = user?.membershipId,
        uniqueName = user?.uniqueName,
        normalizedName = user?.normalizedName,
        displayName = user?.displayName,
        profilePicture = user?.profilePicture,
        profileTheme = user?.profileTheme,
        userTitle = user?.userTitle,
        successMessageFlags = user?.successMessageFlags,
        isDeleted = user?.isDeleted,
        about = user?.about,
        firstAccess = user?.firstAccess,
        lastUpdate = user?.lastUpdate,
        legacyPortalUID = user?.legacyPortalUID,
        context = user?.context?.let { BnetUserToUserContextMutable(it) },
        psnDisplayName = user?.psnDisplayName,
        xboxDisplayName = user?.xboxDisplayName,
        fbDisplayName = user?.fbDisplayName,
        showActivity = user?.showActivity,
        locale = user?.locale,
        localeInheritDefault = user?.localeInheritDefault,
        lastBanReportId = user?.lastBanReportId,
        showGroupMessaging = user?.showGroupMessaging,
        profilePicturePath = user?.profilePicturePath,
        profilePictureWidePath = user?.profilePictureWidePath,
        profileThemeName = user?.profileThemeName,
        userTitleDisplay = user?.userTitleDisplay,
        statusText = user?.statusText,
        statusDate = user?.statusDate,
        profileBanExpire = user?.profileBanExpire,
        blizzardDisplayName = user?.blizzardDisplayName,
        steamDisplayName = user?.steamDisplayName,
        stadiaDisplayName = user?.stadiaDisplayName,
        twitchDisplayName = user?.twitchDisplayName,
        cachedTorrinoGlobalDisplayName = user?.cachedTorrinoGlobalDisplayName,
        cachedTorrinoGlobalDisplayNameCode = user?.cachedTorrinoGlobalDisplayNameCode
    )

    override fun hashCode(): Int {
        // HashCodeBuilder requires odd seeds: the total starts at 53 and each append first
        // multiplies it by 15, so with every field null the result is 53 times 15 to the
        // thirty-fifth power, wrapped to Int.
        val hash = HashCodeBuilder(53, 15)
        hash.append(this.membershipId)
        hash.append(this.uniqueName)
        hash.append(this.normalizedName)
        hash.append(this.displayName)
        hash.append(this.profilePicture)
        hash.append(this.profileTheme)
        hash.append(this.userTitle)
        hash.append(this.successMessageFlags)
        hash.append(this.isDeleted)
        hash.append(this.about)
        // Joda DateTime hashes the instant together with its chronology, which matches how the
        // equality check below treats these fields.
        hash.append(this.firstAccess)
        hash.append(this.lastUpdate)
        hash.append(this.legacyPortalUID)
        // The nested context contributes through its own hashCode, so this result is only as
        // consistent as that type's hashing and equality.
        hash.append(this.context)
        hash.append(this.psnDisplayName)
        hash.append(this.xboxDisplayName)
        hash.append(this.fbDisplayName)
        hash.append(this.showActivity)
        hash.append(this.locale)
        hash.append(this.localeInheritDefault)
        hash.append(this.lastBanReportId)
        hash.append(this.showGroupMessaging)
        hash.append(this.profilePicturePath)
        hash.append(this.profilePictureWidePath)
        hash.append(this.profileThemeName)
        hash.append(this.userTitleDisplay)
        hash.append(this.statusText)
        hash.append(this.statusDate)
        hash.append(this.profileBanExpire)
        hash.append(this.blizzardDisplayName)
        hash.append(this.steamDisplayName)
        hash.append(this.stadiaDisplayName)
        hash.append(this.twitchDisplayName)
        hash.append(this.cachedTorrinoGlobalDisplayName)
        hash.append(this.cachedTorrinoGlobalDisplayNameCode)
        // The order of the appends matters: reordering them changes every computed hash, though
        // equality stays the same.
        return hash.build()
    }

    // Compares field by field in the same order as hashCode and returns at the first mismatch; two
    // nulls count as equal, but a null and a value do not.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact runtime class must match, so an instance of a subclass of this open class
        // never equals a plain instance, and a null argument fails here because its class reads as
        // null.
        if (BnetGeneralUserMutable::class.java != other?.javaClass) {
            return false
        }

        // The class check above guarantees this cast succeeds; it smart-casts other so that its
        // fields, private ones included, can be read.
        other as BnetGeneralUserMutable
        if (this.membershipId != other.membershipId) {
            return false
        }
        if (this.uniqueName != other.uniqueName) {
            return false
        }
        if (this.normalizedName != other.normalizedName) {
            return false
        }
        if (this.displayName != other.displayName) {
            return false
        }
        if (this.profilePicture != other.profilePicture) {
            return false
        }
        if (this.profileTheme != other.profileTheme) {
            return false
        }
        if (this.userTitle != other.userTitle) {
            return false
        }
        if (this.successMessageFlags != other.successMessageFlags) {
            return false
        }
        if (this.isDeleted != other.isDeleted) {
            return false
        }
        if (this.about != other.about) {
            return false
        }
        // Joda DateTime equality needs the same instant and the same chronology, so one moment
        // recorded in two time zones counts as different.
        if (this.firstAccess != other.firstAccess) {
            return false
        }
        if (this.lastUpdate != other.lastUpdate) {
            return false
        }
        if (this.legacyPortalUID != other.legacyPortalUID) {
            return false
        }
        if (this.context != other.context) {
            return false
        }
        if (this.psnDisplayName != other.psnDisplayName) {
            return false
        }
        if (this.xboxDisplayName != other.xboxDisplayName) {
            return false
        }
        if (this.fbDisplayName != other.fbDisplayName) {
            return false
        }
        if (this.showActivity != other.showActivity) {
            return false
        }
        if (this.locale != other.locale) {
            return false
        }
        if (this.localeInheritDefault != other.localeInheritDefault) {
            return false
        }
        if (this.lastBanReportId != other.lastBanReportId) {
            return false
        }
        if (this.showGroupMessaging != other.showGroupMessaging) {
            return false
        }
        if (this.profilePicturePath != other.profilePicturePath) {
            return false
        }
        if (this.profilePictureWidePath != other.profilePictureWidePath) {
            return false
        }
        if (this.profileThemeName != other.profileThemeName) {
            return false
        }
        if (this.userTitleDisplay != other.userTitleDisplay) {
            return false
        }
        if (this.statusText != other.statusText) {
            return false
        }
        if (this.statusDate != other.statusDate) {
            return false
        }
        if (this.profileBanExpire != other.profileBanExpire) {
            return false
        }
        if (this.blizzardDisplayName != other.blizzardDisplayName) {
            return false
        }
        if (this.steamDisplayName != other.steamDisplayName) {
            return false
        }
        if (this.stadiaDisplayName != other.stadiaDisplayName) {
            return false
        }
        if (this.twitchDisplayName != other.twitchDisplayName) {
            return false
        }
        if (this.cachedTorrinoGlobalDisplayName != other.cachedTorrinoGlobalDisplayName) {
            return false
        }
        if (this.cachedTorrinoGlobalDisplayNameCode != other.cachedTorrinoGlobalDisplayNameCode) {
            return false
        }

        // Reached only when all thirty-five fields have matched.
        return true
    }

}
