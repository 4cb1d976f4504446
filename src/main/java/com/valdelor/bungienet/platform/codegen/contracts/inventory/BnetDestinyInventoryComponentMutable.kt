/*
 * Holds an editable, possibly null list of item components. It can be built from a
 * BnetDestinyInventoryComponent, and hashing and equality both follow the list's order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyInventoryComponentMutable (
    var items: MutableList<BnetDestinyItemComponent>? = null
) : BnetDataModel() {

    constructor(component: BnetDestinyInventoryComponent?) : this(
        component?.items?.toMutableList()
    )

    override fun hashCode(): Int {

        val hcb = HashCodeBuilder(89, 83)

        // With a null or empty list nothing is appended, and build returns the starting value 89.
        items?.let {
            for (b in it) {
                hcb.append(b)
            }
        }

        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other) return false
        if (javaClass != other.javaClass) return false
        val obj = other as BnetDestinyInventoryComponentMutable

        // List equality compares the elements pairwise in order, which matches the ordered hash
        // above.
        if (items != obj.items) return false

        return true
    }
}
