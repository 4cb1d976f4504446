/*
 * Maps each AWA action type to the drawable and string resources the UI shows for it; both
 * properties use exhaustive whens, so adding an enum constant requires an entry in each.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaType

/**
 * Only InsertPlugs has a dedicated socket icon; every other type, including None and Unknown, gets
 * the empty drawable.
 */
val BnetAwaType.iconRes: Int
    @DrawableRes get() = when (this) {
        BnetAwaType.InsertPlugs -> R.drawable.ic_awa_socket
        BnetAwaType.DismantleGroupA -> R.drawable.ic_empty
        BnetAwaType.DismantleGroupB -> R.drawable.ic_empty
        BnetAwaType.DismantleGroupC -> R.drawable.ic_empty
        BnetAwaType.BuyItemFromVendor -> R.drawable.ic_empty
        BnetAwaType.RefundItem -> R.drawable.ic_empty
        BnetAwaType.None -> R.drawable.ic_empty
        BnetAwaType.Unknown -> R.drawable.ic_empty
    }

/**
 * DismantleGroupC resolves to the same string as DismantleGroupB, and RefundItem, None and Unknown
 * all fall back to the generic unknown action text.
 */
val BnetAwaType.actionNameRes: Int
    @StringRes get() = when (this) {
        BnetAwaType.InsertPlugs -> R.string.BnetAwaType_InsertPlugs_action
        BnetAwaType.DismantleGroupA -> R.string.BnetAwaType_DismantleGroupA_action
        BnetAwaType.DismantleGroupB -> R.string.BnetAwaType_DismantleGroupB_action
        BnetAwaType.DismantleGroupC -> R.string.BnetAwaType_DismantleGroupB_action
        BnetAwaType.BuyItemFromVendor -> R.string.BnetAwaType_action_purchase_vendor_item
        BnetAwaType.RefundItem -> R.string.BnetAwaType_action_unknown
        BnetAwaType.None -> R.string.BnetAwaType_action_unknown
        BnetAwaType.Unknown -> R.string.BnetAwaType_action_unknown
    }
