/*
 * Decides whether a member of a given rank may view a group's chat. Disabled chat blocks everyone,
 * admin-only security needs admin rank or higher, and any other security setting needs member rank
 * or higher.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.group

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType

fun BnetGroupOptionalConversation.canViewChat(memberType: BnetRuntimeGroupMemberType): Boolean {
    // The explicit comparison with false means a null chatEnabled does not block viewing.
    if (this.chatEnabled == false) {
        // If chat is disabled, no-one can view the chat
        return false
    }

    when (this.chatSecurity) {
        BnetChatSecuritySetting.Admins -> {
            if (memberType.isAdminOrHigher()) {
                return true
            }
        }

        else -> {
            if (memberType.isMemberOrHigher()) {
                return true
            }
        }
    }

    return false
}
