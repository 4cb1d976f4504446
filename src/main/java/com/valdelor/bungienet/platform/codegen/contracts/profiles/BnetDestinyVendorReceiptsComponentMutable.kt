/*
 * Holds an editable list of vendor receipts, with equals and hashCode based on that list, and can
 * be filled from a BnetDestinyVendorReceiptsComponent.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorReceipt

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyVendorReceiptsComponentMutable(
        var receipts  : MutableList<BnetDestinyVendorReceipt>? = null

    ) : BnetDataModel() {

    override fun hashCode(): Int {
        return HashCodeBuilder(93, 69)
            .apply {
                // Receipts are appended one by one in list order, so reordering them changes the
                // hash; a null list and an empty list hash alike.
                receipts?.let { for(e in it) append(e) }
            }
            .toHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (BnetDestinyVendorReceiptsComponentMutable::class.java != other?.javaClass) return false

        other as BnetDestinyVendorReceiptsComponentMutable

        if (receipts != other.receipts) return false
        return true
    }

    /**
     * toMutableList makes a new list, so adding or removing receipts here does not change the
     * source's list.
     */
    constructor(from: BnetDestinyVendorReceiptsComponent?) :  this(
        receipts  = from?.receipts?.toMutableList()
        )
}
