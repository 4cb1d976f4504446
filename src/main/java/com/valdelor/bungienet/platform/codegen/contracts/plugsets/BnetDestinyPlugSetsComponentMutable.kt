/*
 * Keeps a map from Long keys to lists of item plugs in a changeable form that can be built empty
 * or from an immutable plug sets component.
 */
package com.valdelor.bungienet.platform.codegen.contracts.plugsets

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyItemPlug

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyPlugSetsComponentMutable(
    var plugs: MutableMap<Long, List<BnetDestinyItemPlug>>? = null

) : BnetDataModel() {

    /**
     * toMutableMap gives a new outer map, so adding or removing keys leaves the source untouched,
     * but the plug lists are shared; a null component or null plugs leaves plugs null.
     */
    constructor(
        component: BnetDestinyPlugSetsComponent?
    ) : this(
        plugs = component?.plugs?.toMutableMap()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (BnetDestinyPlugSetsComponentMutable::class.java != other?.javaClass) return false

        other as BnetDestinyPlugSetsComponentMutable
        if (plugs != other.plugs) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodeBuilder(57, 75).apply {
            append(plugs)
        }.toHashCode()
    }
}
