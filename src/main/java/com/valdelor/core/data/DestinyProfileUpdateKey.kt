package com.valdelor.core.data

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType

/**
 * Names one profile request by its component list, so DestinyProfile can tell when the same
 * request is already in flight. Lists in another order are another key.
 */
data class DestinyProfileUpdateKey(val components: List<BnetDestinyComponentType>)
