/*
 * Models a presentation node that groups metrics. From the node definition it collects the child
 * node hashes and builds a D2Metric for each child metric, pairing each one with its live
 * component by metric hash. Visibility comes from the state flags of the node component. The
 * secondary constructors look up the definition by hash. One takes a single node component with no
 * metric components or string variables; the other picks the node component out of a map keyed by
 * node hash.
 */
package com.valdelor.bungiemobile.experiences.metrics.models

import com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.core.data.DefinitionCaches

class D2MetricsCategory(
    val nodeHash: Long,
    val nodeDefinition: BnetDestinyPresentationNodeDefinition,
    private val nodeComponent: BnetDestinyPresentationNodeComponent?,
    metricComponents: Map<Long, BnetDestinyMetricComponent>?,
    definitionCaches: DefinitionCaches,
    private val stringVariables: Map<*, *>?,
) {
    private val obscured: Boolean = nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Obscured) ?: false
    /**
     * Visible unless the state includes Invisible; a missing component or state counts as visible.
     */
    val visible: Boolean = !(nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Invisible) ?: false)

    private val classified: Boolean = if (!isValidBnetDataHash(nodeDefinition.hash)) nodeDefinition.redacted ?: false else true

    /**
     * Child nodes without a hash are dropped; null when the definition lists no children or no
     * child nodes.
     */
    val subcategoryNodeHashes: List<Long>? = nodeDefinition.children?.presentationNodes?.mapNotNull { it.presentationNodeHash }

    /**
     * Child entries without a metric hash are skipped. Metrics with no matching component are
     * still built, so they count as visible and have no progress.
     */
    val metrics: List<D2Metric>? = nodeDefinition.children?.metrics?.mapNotNull { presentationNodeMetricChildComponent ->
        presentationNodeMetricChildComponent.metricHash?.let { metricHash ->
            val metricComponent = metricComponents?.get(metricHash)

            D2Metric(metricHash, metricComponent, definitionCaches, stringVariables)
        }
    }

    /**
     * With no metric components or string variables, every child metric here is visible and has
     * null progress.
     */
    constructor(presentationNodeHash: Long, nodeComponent: BnetDestinyPresentationNodeComponent?, cache: DefinitionCaches) : this(
        presentationNodeHash,
        cache.getDestinyPresentationNodeDefinition(presentationNodeHash),
        nodeComponent,
        null,
        cache,
        null,
    )

    /**
     * A node hash missing from nodeComponents gives a null component, which leaves the category
     * visible.
     */
    constructor(
        presentationNodeHash: Long,
        nodeComponents: Map<Long, BnetDestinyPresentationNodeComponent>?,
        metricComponents: Map<Long, BnetDestinyMetricComponent>?,
        cache: DefinitionCaches,
        stringVariables: Map<*, *>?,
    ) : this(presentationNodeHash, cache.getDestinyPresentationNodeDefinition(presentationNodeHash), nodeComponents?.get(presentationNodeHash), metricComponents, cache, stringVariables)
}
