package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

/** Base class for Destiny action requests.  */
open class BnetDestinyActionRequestMutable(
    /** The TorrinoMembershipType of the associated membership.  */
    var membershipType: BnetTorrinoMembershipType?)
    : BnetDataModel()
