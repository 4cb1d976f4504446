/*
 * Shows a profile header above a list of currency transactions for one membership, backed by a
 * single adapter section. onCreate builds the adapter and its one section, the binding supplies
 * the header holder and list, and onViewCreated attaches the adapter. Two loaders run: one fills
 * the header from the membership data subject, the other builds transaction items for onProcess to
 * append. onProcess also wires each item to open the details screen. A pull-to-refresh clears the
 * section before the loaders run again.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.pulltorefresh.addComponentPullToRefresh
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.CurrencyTransactionHistoryFragmentBinding
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.data.DataCurrencyTransaction
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.details.CurrencyTransactionDetailsActivity
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.viewmodel.CurrencyTransactionHistoryHeaderViewHolder
import com.valdelor.bungiemobile.experiences.currencytransactionhistory.viewmodel.CurrencyTransactionListItem
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.userInfoCard
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyMembershipId

import rx.Observable

class CurrencyTransactionHistoryFragment : RxDefaultAutoDBFragment(), SwipeRefreshLayout.OnRefreshListener {
    private var destinyMembershipId by Argument<DestinyMembershipId>()

    private lateinit var listView: RecyclerView
    private lateinit var headerViewHolder: CurrencyTransactionHistoryHeaderViewHolder

    private var adapter: UiHeterogeneousAdapter? = null
    /**
     * Index returned by addSection in onCreate; every transaction item is appended under this
     * section.
     */
    private var section = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds pull-to-refresh to the ptr_layout view so a swipe reaches onRefresh.
        addComponentPullToRefresh(R.id.ptr_layout)

        // setup adapter
        adapter = UiHeterogeneousAdapter(context, R.dimen.default_section_spacing)
        adapter?.let { nonNullAdapter ->
            section = nonNullAdapter.addSection(EmptySectionHeaderItem())
        }
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = CurrencyTransactionHistoryFragmentBinding.inflate(inflater, container, false)
        headerViewHolder = CurrencyTransactionHistoryHeaderViewHolder(binding.CURRENCYTRANSACTIONHISTORYHeaderView)
        listView = binding.CURRENCYTRANSACTIONHISTORYFRAGMENTListView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView.adapter = adapter
    }

    override fun registerLoaders(context: Context) {
        // The membership type selects which user info card the header shows.
        val currentMembership = destinyMembershipId.m_membershipType
        val userModelSubject = loginSession().userComponent.membershipDataSubject
        registerStatefulRefreshable(userModelSubject, { model ->
            val data = model?.userInfoCard(currentMembership)
            headerViewHolder.populate(data, imageRequester())
        }, tag = "LoadMembershipData")

        // NOTE: no paging yet; the transactions are placeholder data generated locally
        registerAutoKotlin({ model, force ->
            val transactions = mutableListOf<DataCurrencyTransaction>()
            // 0..40 is inclusive, so each load produces 41 transactions.
            for (i in 0..40) {
                val transaction = DataCurrencyTransaction.random()
                transactions.add(transaction)
            }
            val listItems = mutableListOf<CurrencyTransactionListItem>()
            transactions.forEachIndexed { i, transaction ->
                listItems.add(CurrencyTransactionListItem(transaction, i % 2 == 0))
            }
            // Emits the whole list once, so onProcess receives it in a single call.
            Observable.just(listItems)
        }, { listItems -> onProcess(listItems) }, tag = "LoadTransactions")
    }

    private fun onProcess(listItems: List<CurrencyTransactionListItem>?) {
        // When the fragment has no context, nothing is added to the adapter.
        context?.let { nonNullContext ->
            listItems?.forEach { listItem ->
                adapter?.addChild(section, listItem)
                // The click handler opens the details screen for the tapped transaction under this
                // fragment's membership id.
                listItem.setOnClickListener { dataCurrencyTransaction, _ ->
                    CurrencyTransactionDetailsActivity.start(nonNullContext, destinyMembershipId, dataCurrencyTransaction)
                }
            }
        }
    }

    override fun onRefresh() {
        // Clears the old items before the base refresh reloads, so the appended list does not
        // repeat.
        adapter?.clearAllChildren()
        super.onRefresh()
    }

    companion object {
        /**
         * The id is stored through the Argument delegate on the new instance.
         */
        fun newInstance(destinyMembershipId: DestinyMembershipId)
                = CurrencyTransactionHistoryFragment().apply { this.destinyMembershipId = destinyMembershipId }
    }
}
