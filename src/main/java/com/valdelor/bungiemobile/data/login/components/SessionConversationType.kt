package com.valdelor.bungiemobile.data.login.components

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType

/**
 * Used to show different types of conversations
 */
enum class SessionConversationType constructor(val groupType: BnetGroupType? = null) {
    Clan(BnetGroupType.Clan),
    Group(BnetGroupType.General),
    /**
     * Has no group type, so groupType is null.
     */
    Private
}
