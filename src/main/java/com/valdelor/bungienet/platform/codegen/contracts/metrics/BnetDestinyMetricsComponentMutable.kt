/*
 * Mutable counterpart of BnetDestinyMetricsComponent that can be built from it, with value
 * equality and hashing over the metrics map and the root node hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.metrics

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyMetricsComponentMutable(
    var metrics: Map<Long, BnetDestinyMetricComponent>? = null,
    var metricsRootNodeHash: Long? = null
) : BnetDataModel() {

    /**
     * A null source leaves both properties null; otherwise the map is a new mutable copy whose
     * BnetDestinyMetricComponent values are the same objects as the source's.
     */
    constructor(that: BnetDestinyMetricsComponent?) : this(
        metrics = that?.metrics?.toMutableMap(),
        metricsRootNodeHash = that?.metricsRootNodeHash
    )

    override fun hashCode(): Int {
        return HashCodeBuilder(71, 79)
            .append(metrics)
            .append(metricsRootNodeHash)
            .build()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (BnetDestinyMetricsComponentMutable::class.java != obj?.javaClass)
            return false

        val rhs = obj as BnetDestinyMetricsComponentMutable

        // Maps compare entry by entry regardless of order, so each value's own equals decides.
        if (metrics != rhs.metrics) return false
        if (metricsRootNodeHash != rhs.metricsRootNodeHash) return false

        return true
    }
}
