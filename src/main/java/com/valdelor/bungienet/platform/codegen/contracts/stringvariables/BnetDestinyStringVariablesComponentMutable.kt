/*
 * Holds an editable copy of a string-variables component as one nullable map from Long hashes to
 * Int values, with equality and hashing based only on that map.
 */
package com.valdelor.bungienet.platform.codegen.contracts.stringvariables

import com.valdelor.bungienet.platform.BnetDataModel

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyStringVariablesComponentMutable(
    var integerValuesByHash: MutableMap<Long, Int>? = null
) : BnetDataModel() {

    /**
     * toMutableMap builds a new map, so edits here leave the source component's map untouched.
     */
    constructor(component: BnetDestinyStringVariablesComponent?) : this(
        integerValuesByHash = component?.integerValuesByHash?.toMutableMap()
    )

    override fun hashCode(): Int {
        // With a null map the result is 87 * 87 = 7569; a non-null map instead adds its own
        // hashCode, which does not depend on entry order.
        val hash = HashCodeBuilder(87, 87)
        hash.append(this.integerValuesByHash)
        return hash.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (BnetDestinyStringVariablesComponentMutable::class.java != other?.javaClass) {
            return false
        }

        other as BnetDestinyStringVariablesComponentMutable
        if (this.integerValuesByHash != other.integerValuesByHash) {
            return false
        }

        return true
    }

}
