/*
 * Reports whether a group is on probation by passing its detail to the clan probation check.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.group

import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupUtilities
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse

fun BnetGroupResponse.isOnProbation(): Boolean = BnetGroupUtilities.isProbationalClan(this.detail)
