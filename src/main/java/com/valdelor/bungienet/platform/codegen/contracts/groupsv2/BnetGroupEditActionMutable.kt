/*
 * Holds every editable setting of a group edit as a nullable, reassignable property, so a caller
 * can fill the request in piecemeal and then turn it into a BnetGroupEditAction through
 * immutableBnetGroupEditAction. Each constructor argument defaults to null and only seeds the
 * property of the same name. Validation annotations on some properties record rule names and
 * length bounds as metadata, and nothing in this class reads them. equals and hashCode read the
 * same sixteen properties, so equal instances hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.validation.CommonValidation
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetGroupEditActionMutable constructor(
    name: String? = null,
    about: String? = null,
    motto: String? = null,
    theme: String? = null,
    avatarImageIndex: Int? = null,
    tags: String? = null,
    isPublic: Boolean? = null,
    membershipOption: BnetMembershipOption? = null,
    isPublicTopicAdminOnly: Boolean? = null,
    allowChat: Boolean? = null,
    chatSecurity: BnetChatSecuritySetting? = null,
    callsign: String? = null,
    locale: String? = null,
    homepage: BnetGroupHomepage? = null,
    enableInvitationMessagingForAdmins: Boolean? = null,
    defaultPublicity: BnetGroupPostPublicity? = null,
) : BnetDataModel() {

    @CommonValidation(method = "ValidateTextZeroProfanity")
    var name: String? = name

    @CommonValidation(method = "ValidateTextZeroProfanity")
    var about: String? = about

    @CommonValidation(method = "ValidateTextZeroProfanity")
    var motto: String? = motto

    /**
     * The declared length range for the theme is 0 to 30, and a null theme has no length to check
     * at all.
     */
    @StringLength(max = 30, min = 0)
    var theme: String? = theme

    /**
     * These fields can be set through the constructor or reassigned later.
     */
    var avatarImageIndex: Int? = avatarImageIndex

    @CommonValidation(method = "ValidateTagInput")
    var tags: String? = tags

    var isPublic: Boolean? = isPublic

    var membershipOption: BnetMembershipOption? = membershipOption

    var isPublicTopicAdminOnly: Boolean? = isPublicTopicAdminOnly

    var allowChat: Boolean? = allowChat

    var chatSecurity: BnetChatSecuritySetting? = chatSecurity

    @CommonValidation(method = "ValidateTextZeroProfanity")
    var callsign: String? = callsign

    /**
     * Locale carries two declarations at once: a named supported-locale rule and a 0 to 6 length
     * range.
     */
    @CommonValidation(method = "ValidateTextAsSupportedLocale")
    @StringLength(max = 6, min = 0)
    var locale: String? = locale

    var homepage: BnetGroupHomepage? = homepage

    var enableInvitationMessagingForAdmins: Boolean? = enableInvitationMessagingForAdmins

    var defaultPublicity: BnetGroupPostPublicity? = defaultPublicity

    /**
     * Hands this whole mutable instance to the BnetGroupEditAction constructor, which decides what
     * to take from it.
     */
    fun immutableBnetGroupEditAction(): BnetGroupEditAction {
        return BnetGroupEditAction(this)
    }

    override fun hashCode(): Int {
        // HashCodeBuilder requires both seeds to be odd, and 93 and 25 are. Each append multiplies
        // the running total by 25 and then adds the field's hash, or adds nothing for null, so the
        // order of appends changes the result, and int overflow simply wraps. Because every
        // property is a var, changing one after the instance is stored as a hash key changes this
        // value, and the entry can no longer be found.
        val builder = HashCodeBuilder(93, 25)
        builder.append(name)
        builder.append(about)
        builder.append(motto)
        builder.append(theme)
        builder.append(avatarImageIndex)
        builder.append(tags)
        builder.append(isPublic)
        builder.append(membershipOption)
        builder.append(isPublicTopicAdminOnly)
        builder.append(allowChat)
        builder.append(chatSecurity)
        builder.append(callsign)
        builder.append(locale)
        builder.append(homepage)
        builder.append(enableInvitationMessagingForAdmins)
        builder.append(defaultPublicity)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            else -> {
                // Requires the exact same runtime class, so an instance of a subclass of this open
                // class never equals a base instance. A null other gives a null class and also
                // returns false here.
                if(BnetGroupEditActionMutable::class.java != other?.javaClass) {
                    return false
                }
                other as BnetGroupEditActionMutable

                // Fields are compared with Kotlin's null-safe !=, so two nulls match, and the
                // first difference returns false.
                when {
                    name != other.name -> return false
                    about != other.about -> return false
                    motto != other.motto -> return false
                    theme != other.theme -> return false
                    avatarImageIndex != other.avatarImageIndex -> return false
                    tags != other.tags -> return false
                    isPublic != other.isPublic -> return false
                    membershipOption != other.membershipOption -> return false
                    isPublicTopicAdminOnly != other.isPublicTopicAdminOnly -> return false
                    allowChat != other.allowChat -> return false
                    chatSecurity != other.chatSecurity -> return false
                    callsign != other.callsign -> return false
                    locale != other.locale -> return false
                    homepage != other.homepage -> return false
                    enableInvitationMessagingForAdmins != other.enableInvitationMessagingForAdmins -> return false
                    defaultPublicity != other.defaultPublicity -> return false
                    else -> return true
                }
            }
        }
    }
}
