/*
 * Carries one membership's type, id and display-name fields as read-only nullable values, with no
 * equality or hashing declared here.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

open class BnetUserMembershipMutable (
    val membershipType: BnetTorrinoMembershipType?,
    val membershipId: String?,
    val displayName: String?,
    val torrinoGlobalDisplayName: String?,
    val torrinoGlobalDisplayNameCode: Int?
    ) : BnetDataModel()
