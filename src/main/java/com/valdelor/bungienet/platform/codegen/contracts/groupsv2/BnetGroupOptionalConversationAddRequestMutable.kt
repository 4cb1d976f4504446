/*
 * Collects the name and chat security setting for adding a group conversation and passes them to
 * BnetGroupOptionalConversationAddRequest through
 * immutableBnetGroupOptionalConversationAddRequest. Both properties are marked required, yet each
 * still defaults to null, so an instance can be filled in after construction. equals compares both
 * properties after an identity shortcut and an exact class check.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.validation.CommonValidation
import com.valdelor.bungienet.platform.validation.RequiredField
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetGroupOptionalConversationAddRequestMutable constructor(
    chatName: String? = null,
    chatSecurity: BnetChatSecuritySetting? = null,
) : BnetDataModel() {

    /**
     * chatName carries three declarations: the profanity rule, required, and a 3 to 50 length
     * range, so a two-character name falls outside the declared range.
     */
    @CommonValidation(method = "ValidateTextZeroProfanity")
    @RequiredField
    @StringLength(max = 50, min = 3)
    var chatName: String? = chatName

    @RequiredField
    var chatSecurity: BnetChatSecuritySetting? = chatSecurity

    fun immutableBnetGroupOptionalConversationAddRequest(): BnetGroupOptionalConversationAddRequest {
        return BnetGroupOptionalConversationAddRequest(this)
    }

    override fun hashCode(): Int {
        // 49 and 23 are both odd, as HashCodeBuilder demands. A null chatName only multiplies the
        // seed, leaving a running total of 49 * 23 = 1127 after this append.
        val builder = HashCodeBuilder(49, 23)
        builder.append(chatName)
        // The lambda is only created, never invoked, so chatSecurity does not feed into the hash
        chatSecurity?.let {
            { builder.append(it.value) }
        }
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            else -> {
                if(BnetGroupOptionalConversationAddRequestMutable::class.java != other?.javaClass) {
                    return false
                }
                other as BnetGroupOptionalConversationAddRequestMutable

                when {
                    chatName != other.chatName -> return false
                    chatSecurity != other.chatSecurity -> return false
                    else -> return true
                }
            }
        }
    }
}
