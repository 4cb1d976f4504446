/*
 * Changeable counterpart of the presentation nodes component, holding node components keyed by
 * Long, with equality and hashing based only on that map.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungienet.platform.BnetDataModel

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyPresentationNodesComponentMutable(
    var nodes: MutableMap<Long, BnetDestinyPresentationNodeComponent>? = null

) : BnetDataModel() {

    /**
     * Copies only the outer map, so the node component objects stay shared with the source; null
     * in either place leaves nodes null.
     */
    constructor(
        component: BnetDestinyPresentationNodesComponent?
    ) : this(
        nodes = component?.nodes?.toMutableMap()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (BnetDestinyPresentationNodesComponentMutable::class.java != other?.javaClass) return false

        other as BnetDestinyPresentationNodesComponentMutable
        if (nodes != other.nodes) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodeBuilder(95, 55).apply {
            append(nodes)
        }.toHashCode()
    }
}
