/*
 * Holds a user edit request as thirty nullable constructor properties, each defaulting to null,
 * with some reassignable (var) and the rest fixed at construction (val). Equality and hashing
 * compare the same thirty properties by value in the same order, so the two stay consistent with
 * each other. A finished request is obtained by passing this object to the BnetUserEditRequest
 * constructor.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.privacy.BnetBNetAccountPrivacy
import com.valdelor.bungienet.platform.validation.RequiredField
import com.valdelor.bungienet.platform.validation.StringLength
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetUserEditRequestMutable
constructor(
    @field:RequiredField
    val membershipId: String? = null,
    var displayName: String? = null,
    var profilePicture: Int? = null,
    val userTitle: Int? = null,
    @field:StringLength(min = 0, max = 256)
    var about: String? = null,
    var emailUsage: String? = null,
    val addedOptIns: String? = null,
    val removedOptIns: String? = null,
    val addedSubscriptions: String? = null,
    val removedSubscriptions: String? = null,
    var emailAddress: String? = null,
    var showActivity: Boolean? = null,
    var profileTheme: Int? = null,
    @field:StringLength(min = 0, max = 6)
    val locale: String? = null,
    val localeInheritDefault: Boolean? = null,
    val showGroupMessaging: Boolean? = null,
    val hideDestinyData: Boolean? = null,
    @field:StringLength(min = 0, max = 40)
    var statusText: String? = null,
    var privacyFlags: EnumSet<BnetBNetAccountPrivacy>? = null,
    val pmToastsEnabled: Boolean? = null,
    var rejectAllFriendRequests: Boolean? = null,
    val showGamertagPublic: Boolean? = null,
    val showFacebookPublic: Boolean? = null,
    val showPsnPublic: Boolean? = null,
    val showBlizzardDisplayNamePublic: Boolean? = null,
    val showSteamDisplayNamePublic: Boolean? = null,
    val showStadiaDisplayNamePublic: Boolean? = null,
    val showTwitchDisplayNamePublic: Boolean? = null,
    val adultMode: Boolean? = null,
    val isThemeLight: Boolean? = null) : BnetDataModel() {

    // Each call constructs a new BnetUserEditRequest from the current property values, so later
    // changes to the var properties happen after that call returns.
    fun immutableBnetUserEditRequest(): BnetUserEditRequest {
        return BnetUserEditRequest(this)
    }
    // Every property takes part, so changing any var property changes the hash; avoid mutating an
    // instance while it is a key in a hash-based collection.
    override fun hashCode(): Int {
        // HashCodeBuilder starts its total at 25 and, for each append, multiplies the total by 69
        // before adding the value's hash, with null adding zero; for example, a single null append
        // gives 25 × 69 = 1725.
        val builder = HashCodeBuilder(25, 69)
        builder.append(membershipId)
        builder.append(displayName)
        builder.append(profilePicture)
        builder.append(userTitle)
        builder.append(about)
        builder.append(emailUsage)
        builder.append(addedOptIns)
        builder.append(removedOptIns)
        builder.append(addedSubscriptions)
        builder.append(removedSubscriptions)
        builder.append(emailAddress)
        builder.append(showActivity)
        builder.append(profileTheme)
        builder.append(locale)
        builder.append(localeInheritDefault)
        builder.append(showGroupMessaging)
        builder.append(hideDestinyData)
        builder.append(statusText)
        builder.append(privacyFlags)
        builder.append(pmToastsEnabled)
        builder.append(rejectAllFriendRequests)
        builder.append(showGamertagPublic)
        builder.append(showFacebookPublic)
        builder.append(showPsnPublic)
        builder.append(showBlizzardDisplayNamePublic)
        builder.append(showSteamDisplayNamePublic)
        builder.append(showStadiaDisplayNamePublic)
        builder.append(showTwitchDisplayNamePublic)
        builder.append(adultMode)
        builder.append(isThemeLight)
        return builder.build()
    }

    // Must check the same properties as hashCode so that equal objects always produce equal
    // hashes; add any new property to both methods.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass of this open class never
        // equals a BnetUserEditRequestMutable; the safe call returns false for null.
        if (BnetUserEditRequestMutable::class.java != other?.javaClass) return false
        // The class comparison above does not smart-cast, so this explicit cast is needed before
        // reading other's properties; it cannot fail because the classes already matched.
        other as BnetUserEditRequestMutable
        if (membershipId != other.membershipId) return false
        if (displayName != other.displayName) return false
        if (profilePicture != other.profilePicture) return false
        if (userTitle != other.userTitle) return false
        if (about != other.about) return false
        if (emailUsage != other.emailUsage) return false
        if (addedOptIns != other.addedOptIns) return false
        if (removedOptIns != other.removedOptIns) return false
        if (addedSubscriptions != other.addedSubscriptions) return false
        if (removedSubscriptions != other.removedSubscriptions) return false
        if (emailAddress != other.emailAddress) return false
        if (showActivity != other.showActivity) return false
        if (profileTheme != other.profileTheme) return false
        if (locale != other.locale) return false
        if (localeInheritDefault != other.localeInheritDefault) return false
        if (showGroupMessaging != other.showGroupMessaging) return false
        if (hideDestinyData != other.hideDestinyData) return false
        if (statusText != other.statusText) return false
        if (privacyFlags != other.privacyFlags) return false
        if (pmToastsEnabled != other.pmToastsEnabled) return false
        if (rejectAllFriendRequests != other.rejectAllFriendRequests) return false
        if (showGamertagPublic != other.showGamertagPublic) return false
        if (showFacebookPublic != other.showFacebookPublic) return false
        if (showPsnPublic != other.showPsnPublic) return false
        if (showBlizzardDisplayNamePublic != other.showBlizzardDisplayNamePublic) return false
        if (showSteamDisplayNamePublic != other.showSteamDisplayNamePublic) return false
        if (showStadiaDisplayNamePublic != other.showStadiaDisplayNamePublic) return false
        if (showTwitchDisplayNamePublic != other.showTwitchDisplayNamePublic) return false
        if (adultMode != other.adultMode) return false
        if (isThemeLight != other.isThemeLight) return false
        return true
    }

}
