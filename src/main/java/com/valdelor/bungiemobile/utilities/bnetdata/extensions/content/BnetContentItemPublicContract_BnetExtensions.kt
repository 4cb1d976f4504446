/*
 * Maps this content item's cType string to a BnetContentItemType, giving Unknown when cType is
 * null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.content

import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetContentItemType

/** Returns the [BnetContentItemType] for this content item. */
fun BnetContentItemPublicContract.getType(): BnetContentItemType {
    // Reading the property once into a local lets the null check smart-cast it for fromString.
    val cType = this.cType
    if (cType == null) {
        return BnetContentItemType.Unknown
    } else {
        return BnetContentItemType.fromString(cType)
    }
}
