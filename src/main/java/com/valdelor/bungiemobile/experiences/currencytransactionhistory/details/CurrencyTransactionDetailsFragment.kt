/*
 * Shows one currency transaction's details alongside the player's identity card. newInstance
 * stores the membership id and transaction through Argument delegates. getViewFromBinding inflates
 * the layout and wraps its identity view in a PlayerIdentityViewHolder, and onViewCreated copies
 * the transaction's fields into the text views. registerLoaders subscribes to the login session's
 * membership data, and each emission reaches onProcess, which selects the info card for the stored
 * membership type and fills the identity holder. Because binding and the holder are lateinit,
 * neither onViewCreated nor onProcess may run before getViewFromBinding, or Kotlin throws on
 * access.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.common.viewholders.PlayerIdentityViewHolder
import com.valdelor.bungiemobile.databinding.CurrencyTransactionDetailsFragmentBinding
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.data.DataCurrencyTransaction
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.userInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.core.DestinyMembershipId

class CurrencyTransactionDetailsFragment : RxDefaultAutoDBFragment() {
    companion object {
        fun newInstance(destinyMembershipId: DestinyMembershipId, transaction: DataCurrencyTransaction): CurrencyTransactionDetailsFragment {
            val fragment = CurrencyTransactionDetailsFragment()
            fragment.destinyMembershipId = destinyMembershipId
            fragment.transaction = transaction
            return fragment
        }
    }

    /**
     * newInstance sets both of these, and onProcess and onViewCreated read them, so a fragment
     * built any other way has no values here.
     */
    private var destinyMembershipId: DestinyMembershipId by Argument()
    private var transaction: DataCurrencyTransaction by Argument()

    private lateinit var binding: CurrencyTransactionDetailsFragmentBinding
    private lateinit var playerIdentityViewHolder: PlayerIdentityViewHolder

    override fun registerLoaders(context: Context) {
        // Each value from the membership data subject is passed to onProcess.
        registerStatefulRefreshable(loginSession.userComponent.membershipDataSubject, ::onProcess, tag = "LoadMembershipData")
    }

    override fun getViewFromBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = CurrencyTransactionDetailsFragmentBinding.inflate(inflater, container, false)
        playerIdentityViewHolder = PlayerIdentityViewHolder(binding.CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView.root)
        return binding.root
    }

    private fun onProcess(bnetUserMembershipData: BnetUserMembershipData?) {
        // When no membership data has arrived, userInfoCard is null and the holder is populated
        // with null.
        val userInfoCard = bnetUserMembershipData?.userInfoCard(destinyMembershipId.m_membershipType)
        playerIdentityViewHolder.populate(userInfoCard, imageRequester())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no context, the text fields are left unfilled.
        val context = context ?: return
        with(binding) {
            // A null orderNumber becomes an empty string so the title format always gets a string.
            // The other fields are assigned as they are, even when null.
            CURRENCYTRANSACTIONDETAILSFRAGMENTTitle.text = context.getString(R.string.CURRENCY_TRANSACTION_DETAILS_title_format, transaction.orderNumber ?: "")
            CURRENCYTRANSACTIONDETAILSFRAGMENTDateView.text = transaction.dateTime
            CURRENCYTRANSACTIONDETAILSFRAGMENTStatus.text = transaction.status
            CURRENCYTRANSACTIONDETAILSFRAGMENTProduct.text = transaction.purchaseDetails
            CURRENCYTRANSACTIONDETAILSFRAGMENTCost.text = transaction.costDetails
            CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType.text = transaction.purchaseType
            CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton.setOnClickListener {
                // If the fragment has no activity at click time, the tap does nothing.
                activity?.let {
                    ExternalWebUtil.showHelpWebPage(it)
                }
            }
        }
    }
}
