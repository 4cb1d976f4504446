/*
 * Combines triumph definitions, an optional map of presentation-node components keyed by Long, and
 * optional records data into a ZipData3. It does this by delegating to
 * TriumphsFragment.loadObjectiveDefinitions with the stored context.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungiemobile.experiences.records.entry.TriumphsFragment
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.components.Records

internal class ProfileDestinyFragmentObjectives(private val ctx: Context) : Function3<TriumphsFragment.Companion.TriumphsDefinitionData, Map<Long, BnetDestinyPresentationNodeComponent>?, Records.RecordsData?, ZipData3<*, *, *>> {
    /**
     * Only the definitions are non-null, and all three inputs are forwarded in the order they
     * arrive.
     */
    override fun invoke(data1: TriumphsFragment.Companion.TriumphsDefinitionData, data2: Map<Long, BnetDestinyPresentationNodeComponent>?, data3: Records.RecordsData?): ZipData3<*, *, *> {
        return TriumphsFragment.loadObjectiveDefinitions(data1, data2, data3, ctx)
    }
}
