/*
 * Holds one vendor purchase for a character as it moves through the advanced write action flow.
 * The purchase request and action type are fixed at construction. The token, correlation id, start
 * time, result flags and message start empty and stay mutable.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyBuyItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaType
import com.valdelor.core.DestinyCharacterId
import org.joda.time.DateTime

class AwaVendorPurchaseModel(val characterId: DestinyCharacterId, val buyItemRequest: BnetDestinyBuyItemRequest): RxFragmentAutoModel() {
    val m_awaType: BnetAwaType = BnetAwaType.BuyItemFromVendor
    private val m_action: AwaPerformActionDialogFragment.Action = AwaPerformActionDialogFragment.Action.Purchase
    /**
     * Other code can read this value, but only this class can set it.
     */
    var m_itemInstanceId: String? = null
        private set
    var m_actionToken: String? = null
    var m_correlationId: String? = null
    var startTime: DateTime? = null
    var m_requestFailed: Boolean = false
    var m_requestSent: Boolean = false
    var m_responseMessage: String? = null
}
