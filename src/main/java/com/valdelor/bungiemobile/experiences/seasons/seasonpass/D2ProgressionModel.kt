/*
 * Pairs a progression's definition with its optional live progression state, and keeps privately
 * the hash it was built for.
 */
package com.valdelor.bungiemobile.experiences.seasons.seasonpass

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression

class D2ProgressionModel(
        private val progressionHash: Long,
        val progression: BnetDestinyProgression?,
        val progressionDefinition: BnetDestinyProgressionDefinition
)
