/*
 * Supplies the read-only sale fields shared by vendor sale item components. The subclass passes
 * them in through this constructor and includes them in its own equality and hashing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import org.joda.time.DateTime

open class BnetDestinyVendorSaleItemBaseComponentMutable (
    val vendorItemIndex: Int?,
    val itemHash: Long?,
    val overrideStyleItemHash: Long?,
    val quantity: Int?,
    val costs: List<BnetDestinyItemQuantity>?,
    val overrideNextRefreshDate: DateTime?,
    val apiPurchasable: Boolean?
    ) : BnetDataModel() {

}
