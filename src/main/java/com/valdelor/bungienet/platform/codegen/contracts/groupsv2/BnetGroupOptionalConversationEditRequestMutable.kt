/*
 * Holds an optional chat toggle, name and security setting for editing a group conversation, then
 * converts them to BnetGroupOptionalConversationEditRequest through
 * immutableBnetGroupOptionalConversationEditRequest. Unlike the add request, no property is marked
 * required, so any of the three can stay null. equals and hashCode cover the same three properties
 * in the same order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.validation.CommonValidation
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetGroupOptionalConversationEditRequestMutable constructor(
    chatEnabled: Boolean? = null,
    chatName: String? = null,
    chatSecurity: BnetChatSecuritySetting? = null,
) : BnetDataModel() {

    var chatEnabled: Boolean? = chatEnabled

    @CommonValidation(method = "ValidateTextZeroProfanity")
    @StringLength(max = 50, min = 3)
    var chatName: String? = chatName

    var chatSecurity: BnetChatSecuritySetting? = chatSecurity

    fun immutableBnetGroupOptionalConversationEditRequest(): BnetGroupOptionalConversationEditRequest {
        return BnetGroupOptionalConversationEditRequest(this)
    }

    override fun hashCode(): Int {
        // When every property is null, each append only multiplies by 29, so the result is 57 * 29
        // * 29 * 29 = 1,390,173.
        val builder = HashCodeBuilder(57, 29)
        builder.append(chatEnabled)
        builder.append(chatName)
        builder.append(chatSecurity)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            else -> {
                // An exact class match is required, so instances of a subclass of this open class
                // never compare equal to a base instance.
                if(BnetGroupOptionalConversationEditRequestMutable::class.java != other?.javaClass) {
                    return false
                }
                other as BnetGroupOptionalConversationEditRequestMutable

                when {
                    chatEnabled != other.chatEnabled -> return false
                    chatName != other.chatName -> return false
                    chatSecurity != other.chatSecurity -> return false
                    else -> return true
                }
            }
        }
    }
}
