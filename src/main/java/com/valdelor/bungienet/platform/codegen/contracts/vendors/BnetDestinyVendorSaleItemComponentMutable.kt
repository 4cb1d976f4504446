/*
 * Extends the shared sale fields with editable status, unlock, failure, augment and visibility
 * data for one vendor sale item. The secondary constructor builds it from a read-only component.
 * It copies lists into new mutable lists and sends the seven shared fields to the base
 * constructor, so a null component leaves every field null. equals and hashCode then cover every
 * own and inherited field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockStatus
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorItemState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import java.util.EnumSet

open class BnetDestinyVendorSaleItemComponentMutable (
    var saleStatus: EnumSet<BnetVendorItemStatus>? = null,
    private var requiredUnlocks: MutableList<Long>? = null,
    private var unlockStatuses: MutableList<BnetDestinyUnlockStatus>? = null,
    private var failureIndexes: MutableList<Int>? = null,
    private var augments: EnumSet<BnetDestinyVendorItemState>? = null,
    private var itemValueVisibility: MutableList<Boolean>? = null,

    vendorItemIndex: Int? = null,
    itemHash: Long? = null,
    overrideStyleItemHash: Long? = null,
    quantity: Int? = null,
    costs: List<BnetDestinyItemQuantity>? = null,
    overrideNextRefreshDate: DateTime? = null,
    apiPurchasable: Boolean? = null
    ) : BnetDestinyVendorSaleItemBaseComponentMutable(vendorItemIndex, itemHash, overrideStyleItemHash, quantity, costs, overrideNextRefreshDate, apiPurchasable) {

    /**
     * The two EnumSet fields are taken as given, while the four lists and costs go through
     * toMutableList. Adding to or removing from those copies therefore leaves the source
     * component's lists unchanged.
     */
    constructor(component: BnetDestinyVendorSaleItemComponent?) : this(
        saleStatus = component?.saleStatus,

        requiredUnlocks = component?.requiredUnlocks?.toMutableList(),

        unlockStatuses = component?.unlockStatuses?.toMutableList(),

        failureIndexes = component?.failureIndexes?.toMutableList(),

        augments = component?.augments,

        itemValueVisibility = component?.itemValueVisibility?.toMutableList(),

        vendorItemIndex = component?.vendorItemIndex,
        itemHash = component?.itemHash,
        overrideStyleItemHash = component?.overrideStyleItemHash,
        quantity = component?.quantity,

        costs = component?.costs?.toMutableList(),

        overrideNextRefreshDate = component?.overrideNextRefreshDate,
        apiPurchasable = component?.apiPurchasable
    )

    override fun hashCode(): Int {
        // Each list or set is hashed element by element in iteration order, so [1, 2] and [2, 1]
        // in requiredUnlocks give different hashes. This matches the order-sensitive list equality
        // below. A null collection adds nothing.
        val b = HashCodeBuilder(43, 85)
        saleStatus?.forEach {
            // Enum members are hashed through their value property rather than the enum object
            // itself, so the result does not depend on identity-based enum hash codes.
            b.append(it.value)
        }
        requiredUnlocks?.forEach {
            b.append(it)
        }
        unlockStatuses?.forEach {
            b.append(it)
        }
        failureIndexes?.forEach {
            b.append(it)
        }
        augments?.forEach {
            b.append(it.value)
        }
        itemValueVisibility?.forEach {
            b.append(it)
        }
        b.append(vendorItemIndex)
        b.append(itemHash)
        b.append(overrideStyleItemHash)
        b.append(quantity)
        costs?.forEach {
            b.append(it)
        }
        b.append(overrideNextRefreshDate)
        b.append(apiPurchasable)

        return b.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // This requires the exact runtime class, so a subclass instance never equals an
            // instance of this class, even with identical fields.
            BnetDestinyVendorSaleItemComponentMutable::class.java != other?.javaClass -> return false
        }

        other as BnetDestinyVendorSaleItemComponentMutable

        return when {
            // EnumSet comparison goes by membership, so two sets holding the same statuses match
            // however they were built.
            saleStatus != other.saleStatus -> false
            requiredUnlocks != other.requiredUnlocks -> false
            unlockStatuses != other.unlockStatuses -> false
            failureIndexes != other.failureIndexes -> false
            augments != other.augments -> false
            itemValueVisibility != other.itemValueVisibility -> false
            vendorItemIndex != other.vendorItemIndex -> false
            itemHash != other.itemHash -> false
            overrideStyleItemHash != other.overrideStyleItemHash -> false
            quantity != other.quantity -> false
            costs != other.costs -> false
            overrideNextRefreshDate != other.overrideNextRefreshDate -> false
            apiPurchasable != other.apiPurchasable -> false
            else -> true
        }
    }
}
