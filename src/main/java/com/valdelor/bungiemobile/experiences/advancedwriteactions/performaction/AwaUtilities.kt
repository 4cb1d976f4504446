/*
 * Converts a dismantle permission group into the advanced write action type for it, one case per
 * group.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction

import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDismantlePermissionGroup

fun BnetDismantlePermissionGroup.getAwaType(): BnetAwaType {
    // There is no else branch, so a new permission group value will not compile until it is mapped
    // here.
    return when (this) {
        BnetDismantlePermissionGroup.Unknown -> BnetAwaType.Unknown
        BnetDismantlePermissionGroup.None -> BnetAwaType.None
        BnetDismantlePermissionGroup.GroupA -> BnetAwaType.DismantleGroupA
        BnetDismantlePermissionGroup.GroupB -> BnetAwaType.DismantleGroupB
        BnetDismantlePermissionGroup.GroupC -> BnetAwaType.DismantleGroupC
    }
}
