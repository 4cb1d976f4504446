/*
 * Rank checks that compare numeric member-type values, so any type whose value reaches the
 * threshold qualifies.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.group

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType

fun BnetRuntimeGroupMemberType.isMemberOrHigher(): Boolean {
    return this.value >= BnetRuntimeGroupMemberType.Member.value
}

fun BnetRuntimeGroupMemberType.isAdminOrHigher(): Boolean {
    return this.value >= BnetRuntimeGroupMemberType.Admin.value
}
