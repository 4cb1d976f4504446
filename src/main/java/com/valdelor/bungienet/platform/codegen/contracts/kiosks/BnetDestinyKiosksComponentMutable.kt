/*
 * Wraps a map from Long keys to lists of BnetDestinyKioskItem in a writable holder whose equality
 * and hash depend on that map alone.
 */
package com.valdelor.bungienet.platform.codegen.contracts.kiosks

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyKiosksComponentMutable(
        var kioskItems: MutableMap<Long, List<BnetDestinyKioskItem>>? = null) : BnetDataModel() {

    /**
     * toMutableMap builds a new map, so adding or removing keys here leaves the source untouched,
     * but the lists inside are the same objects.
     */
    constructor(source: BnetDestinyKiosksComponent?) : this(
            kioskItems = source?.kioskItems?.toMutableMap())

    override fun hashCode(): Int {
        val builder = HashCodeBuilder(11, 33)
        builder.append(kioskItems)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyKiosksComponentMutable
        if (kioskItems != other.kioskItems) return false

        return true
    }

}
