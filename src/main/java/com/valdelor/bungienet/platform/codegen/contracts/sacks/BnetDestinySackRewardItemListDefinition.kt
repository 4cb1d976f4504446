package com.valdelor.bungienet.platform.codegen.contracts.sacks

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition

/**
 * A sack's reward item list definition. BnetDatabaseWorld only builds its placeholder, so it
 * carries no more than the common hash, index and redacted.
 */
open class BnetDestinySackRewardItemListDefinition(
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted)
