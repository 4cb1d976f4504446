/*
 * Holds eighteen nullable properties, each defaulting to null, and hands them to a new
 * BnetGroupAction through immutableBnetGroupAction. equals compares the properties one by one in
 * declaration order with Kotlin's ==, stops at the first difference, and accepts only objects
 * whose runtime class is exactly BnetGroupActionMutable. hashCode feeds values in a fixed order
 * into a HashCodeBuilder seeded with 23 and 71. The validation annotations on the constructor
 * properties add metadata only and play no part in equals or hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.validation.CommonValidation
import com.valdelor.bungienet.platform.validation.RequiredField
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * tags and isDefaultPostAlliance are val and stay fixed after construction, while every other
 * property is var. equals reads every property and hashCode reads many of them, so changing one
 * while the instance is a HashMap key or in a HashSet can make it unreachable there.
 */
open class BnetGroupActionMutable(
    var groupType: BnetGroupType? = null,

    @CommonValidation(method = "ValidateTextZeroProfanity")
    @RequiredField
    var name: String? = null,

    @CommonValidation(method = "ValidateTextZeroProfanity")
    @RequiredField
    var about: String? = null,

    @CommonValidation(method = "ValidateTextZeroProfanity")
    @RequiredField
    var motto: String? = null,

    @RequiredField
    @StringLength(max = 30, min = 0)
    var theme: String? = null,

    var avatarImageIndex: Int? = null,

    @CommonValidation(method = "ValidateTagInput")
    val tags: String? = null,

    @RequiredField
    var isPublic: Boolean? = null,

    @RequiredField
    var membershipOption: BnetMembershipOption? = null,

    @RequiredField
    var isPublicTopicAdminOnly: Boolean? = null,

    @RequiredField
    var isDefaultPostPublic: Boolean? = null,

    var allowChat: Boolean? = null,

    val isDefaultPostAlliance: Boolean? = null,

    var chatSecurity: BnetChatSecuritySetting? = null,

    @CommonValidation(method = "ValidateTextZeroProfanity")
    var callsign: String? = null,

    @CommonValidation(method = "ValidateTextAsSupportedLocale")
    @StringLength(max = 6, min = 0)
    var locale: String? = null,

    var homepage: BnetGroupHomepage? = null,

    var platformMembershipType: BnetTorrinoMembershipType? = null
) : BnetDataModel() {
    /**
     * Each call builds a new BnetGroupAction by passing this instance to its constructor.
     */
    fun immutableBnetGroupAction(): BnetGroupAction {
        return BnetGroupAction(this)
    }

    override fun hashCode(): Int {
        // HashCodeBuilder requires both numbers to be odd and non-zero, otherwise it throws
        // IllegalArgumentException; 23 is the starting total and 71 the multiplier. Each append
        // sets total = total * 71 + the value's hashCode, or total * 71 for null, so a null name
        // turns a running 23 into 1633.
        val hash = HashCodeBuilder(23, 71)

        // The lambdas below are created but never invoked, so these values are not hashed
        groupType?.let { { hash.append(it.value) } }
        // The order of these appends decides the result, so swapping two fields whose hashes
        // differ changes the code for the same object.
        hash.append(name)
        hash.append(about)
        hash.append(motto)
        hash.append(theme)
        hash.append(avatarImageIndex)
        hash.append(tags)
        hash.append(isPublic)
        membershipOption?.let { { hash.append(it.value) } }
        hash.append(isPublicTopicAdminOnly)
        hash.append(isDefaultPostPublic)
        hash.append(allowChat)
        hash.append(isDefaultPostAlliance)
        chatSecurity?.let { { hash.append(it.value) } }
        hash.append(callsign)
        hash.append(locale)
        homepage?.let { { hash.append(it.value) } }
        platformMembershipType?.let { { hash.append(it.value) } }

        return hash.toHashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        // For a null obj the left side is null, which differs from the class, so the method
        // returns false. An instance of any subclass of this open class also returns false, which
        // also makes the cast below unable to fail.
        if (obj?.javaClass != BnetGroupActionMutable::class.java) {
            return false
        }

        val other = obj as BnetGroupActionMutable

        // Each == is null-aware: two nulls match, a null never matches a non-null, and the first
        // mismatch returns false without checking later properties.
        if (groupType != other.groupType) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (about != other.about) {
            return false
        }

        if (motto != other.motto) {
            return false
        }

        if (theme != other.theme) {
            return false
        }

        if (avatarImageIndex != other.avatarImageIndex) {
            return false
        }

        if (tags != other.tags) {
            return false
        }

        if (isPublic != other.isPublic) {
            return false
        }

        if (membershipOption != other.membershipOption) {
            return false
        }

        if (isPublicTopicAdminOnly != other.isPublicTopicAdminOnly) {
            return false
        }

        if (isDefaultPostPublic != other.isDefaultPostPublic) {
            return false
        }

        if (allowChat != other.allowChat) {
            return false
        }

        if (isDefaultPostAlliance != other.isDefaultPostAlliance) {
            return false
        }

        if (chatSecurity != other.chatSecurity) {
            return false
        }

        if (callsign != other.callsign) {
            return false
        }

        if (locale != other.locale) {
            return false
        }

        if (homepage != other.homepage) {
            return false
        }

        return platformMembershipType == other.platformMembershipType
    }
}
