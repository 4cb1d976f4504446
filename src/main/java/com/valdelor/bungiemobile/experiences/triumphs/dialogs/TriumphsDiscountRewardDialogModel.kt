/*
 * Holds the reward from the dialog's discount request and whether that request has delivered data;
 * updateDiscountData is the only way to write either one.
 */
package com.valdelor.bungiemobile.experiences.triumphs.dialogs

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsDiscountReward

class TriumphsDiscountRewardDialogModel : RxFragmentAutoModel() {
    var discountData: BnetDestinyTriumphsDiscountReward? = null
        private set

    var attemptedToGetDiscount = false
        private set

    fun updateDiscountData(discountData: BnetDestinyTriumphsDiscountReward?) {
        attemptedToGetDiscount = true
        this.discountData = discountData
    }
}
