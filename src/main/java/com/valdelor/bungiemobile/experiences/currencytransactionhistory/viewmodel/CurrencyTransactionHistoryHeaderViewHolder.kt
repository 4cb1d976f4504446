/*
 * Holds the header row of the currency transaction history list. The constructor takes the nested
 * player identity view from the binding and wraps its root in a PlayerIdentityViewHolder, built
 * once per header. populate then forwards the user card and image requester to that holder.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.common.viewholders.PlayerIdentityViewHolder
import com.valdelor.bungiemobile.databinding.CurrencyTransactionHistoryHeaderViewBinding
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.core.imageloader.ImageRequester

class CurrencyTransactionHistoryHeaderViewHolder(binding : CurrencyTransactionHistoryHeaderViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private val playerIdentityViewHolder: PlayerIdentityViewHolder

    init {
        val playerIdentityView = binding.CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView
        playerIdentityViewHolder = PlayerIdentityViewHolder(playerIdentityView.root)
    }

    /**
     * The card may be null; it is passed on unchanged, and its display is left to
     * PlayerIdentityViewHolder.
     */
    fun populate(userInfoCard: BnetUserInfoCard?, imageRequester: com.valdelor.core.imageloader.ImageRequester) {
        playerIdentityViewHolder.populate(userInfoCard, imageRequester)
    }

    companion object
}
