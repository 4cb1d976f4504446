/*
 * Shows a paged list of item activity records for one Destiny membership that the user picks from
 * a spinner. The "accounts" loader chain fills the spinner adapter with the session's memberships.
 * Picking an entry stores it, rebuilds the paging component and refreshes the list. The paging
 * component calls GetDestinyItemActivities with the model's continuation token, adds each page to
 * one adapter section through onHistoryUpdate, and saves the next token on the model. Tapping a
 * row opens the record's detail activity.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import com.valdelor.app.rx.IRxLoader
import com.valdelor.app.rx.components.paging.RxPagingLoader
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.AwaHistoryFragmentBinding
import com.valdelor.bungiemobile.experiences.accountsettings.base.AccountSettingsBaseFragment
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage
import com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.detail.AwaHistoryRecordActivity
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungiemobile.utilities.bnetdata.longNameResId
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyItemActivityRecord
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultDestinyItemActivityRecord
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceActivity
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.headers.FakeDefaultMinorSectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.DestinyMembershipId

class AwaHistoryFragment : AccountSettingsBaseFragment<AwaHistoryFragmentModel>() {
    private lateinit var accountSpinner: Spinner
    private lateinit var m_accountAdapter: SpinnerTextAdapter
    /**
     * Stays -1 until initializeAdapter assigns the list's only section; the paging component and
     * onHistoryUpdate both add rows to this index.
     */
    private var m_section = -1
    /**
     * While this is null, updateHistoryLoader builds no paging component.
     */
    private var m_selectedAccount: DestinyMembershipId? = null

    /**
     * The paging component currently attached, kept so it can be removed before a new one is
     * built.
     */
    private var m_pagingComponent: RxPagingLoaderComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The label lambda casts each spinner item to DestinyMembershipId and shows the long name
        // of its membership type; the adapter has to exist before onViewCreated attaches it to the
        // spinner.
        m_accountAdapter = SpinnerTextAdapter(unsafeContext) { destinyMembershipId ->
            getString((destinyMembershipId as DestinyMembershipId).m_membershipType.longNameResId)
        }

        super.onCreate(savedInstanceState)
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = AwaHistoryFragmentBinding.inflate(layoutInflater, container, false)
        // recyclerView and progressView are not declared here, so the inherited list logic reads
        // them from this binding.
        accountSpinner = binding.AWAHISTORYAccountSpinner
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountSpinner.adapter = m_accountAdapter
        accountSpinner.onItemSelectedListener = AccountSelectListener()
    }

    override fun registerLoaders(context: Context) {
        // The first lambda fetches the session's memberships. The second passes the stream through
        // RxUtils.onChange() and unwraps the data before onAccountsUpdate receives it.
        registerAutoKotlinChain({ _: AwaHistoryFragmentModel, _: Boolean ->
            BnetApp.get(context)
                .loginSession()
                .destiny2Component
                .getMemberships(context)
        }, { o ->
            o
                .filter(RxUtils.onChange())
                .compose(RxUtils.unwrapData())
        }, this::onAccountsUpdate, tag = "accounts")
        // If no account has been selected yet, this removes any existing component and builds
        // nothing.
        updateHistoryLoader()
    }

    private fun updateHistoryLoader() {
        // Only one paging component may feed the section, so the previous account's component is
        // removed before a new one is built.
        m_pagingComponent?.let {
            removeComponent(it)
        }
        m_pagingComponent = null

        val context = context
        val membershipId = m_selectedAccount
        val group = observableGroup
        // If any of the three is missing, no component remains attached and the list gets no more
        // pages.
        if (membershipId != null && context != null && group != null) {
            // The start loader reads the continuation token from the model on each call, so each
            // request continues from the last saved page.
            val startLoader: RxPagingLoader.StartLoader =
                RxPagingLoader.StartLoader { model, _ ->
                    RxBnetServiceActivity.GetDestinyItemActivities(
                        context,
                        membershipId.m_membershipType,
                        membershipId.m_membershipId,
                        (model as AwaHistoryFragmentModel).m_continuationToken,
                        null,
                        null,
                        null,
                        null
                    )
                }
            val pagingComponent = RxPagingLoaderComponent.Builder()
                .setAdapter(m_adapter)
                .setSectionIndex(m_section)
                .setStartIndex(RxPagingLoaderComponent.StartIndex.One)
                .setStartLoader(startLoader)
                .setFragment(this)
                .setAdapter(m_adapter)
                .setAddPage {
                    // Each page's extracted results arrive here and are appended after the rows
                    // already in the section.
                    onHistoryUpdate(it as List<BnetDestinyItemActivityRecord>?)
                }.setHasMore {
                    (it as BnetSearchResultDestinyItemActivityRecord?)?.hasMore ?: false
                }.setDataExtractor {
                    (it as BnetSearchResultDestinyItemActivityRecord?)?.results
                }.setUpdateModel(object : IRxLoader.ModelUpdate<Any?> {
                    // Stores the token from the latest result on the model; the next start-loader
                    // call sends it.
                    fun call(record: BnetSearchResultDestinyItemActivityRecord) {
                        model.updateToken(record)
                    }

                    override fun call(o: Any?) {
                        call(o as BnetSearchResultDestinyItemActivityRecord)
                    }
                })
                .setTag("history")
                .setObservableGroup(group)
                .setUniqueSaveId(1)
                .build()
            m_pagingComponent = pagingComponent
            addComponent(pagingComponent!!)
        }
    }

    private fun onHistoryUpdate(newPage: List<BnetDestinyItemActivityRecord>?) {
        if (newPage != null) {
            // This resets for every page. If a page begins on the same day as the previous page
            // ended, that day gets a second header.
            var currentDate = -1
            for (record in newPage) {
                // A date header is inserted whenever the day of year changes
                val date = record.details?.creationDate?.dayOfYear()?.get() ?: Int.MIN_VALUE
                // Example: records on days 40, 40 and 39 give a header, item, item, header, item.
                // A record without a creation date maps to Int.MIN_VALUE and gets no header,
                // because its dateString is null.
                if (currentDate != date) {
                    val dateString = record.details?.creationDate?.toLocalDateTime()?.toString("dd MMM YYYY")
                    if (dateString != null) {
                        m_adapter.addChild(m_section, FakeDefaultMinorSectionHeaderItem(dateString))
                    }

                    currentDate = date
                }

                // Each row wraps its record in a view model, and the click listener passes that
                // record to recordClickListener.
                m_adapter.addChild(
                    m_section, UiDetailedItem(AwaHistoryItemViewModel(record, unsafeContext))
                        .apply { itemClickListener = UiAdapterChildItem.UiClickListener<BnetDestinyItemActivityRecord>(this@AwaHistoryFragment::recordClickListener) }
                )
            }
        }
    }

    private fun recordClickListener(itemData: BnetDestinyItemActivityRecord, view: View) {
        AwaHistoryRecordActivity.start(itemData, unsafeContext)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Runs after the base refresh and removes every row, so the newly selected account's pages
        // start in an empty list.
        m_adapter.clearAllChildren()
    }

    private fun onAccountsUpdate(membershipData: List<DestinyMembershipId>?) {
        // The adapter is cleared first, so a null list leaves the spinner empty rather than stale.
        m_accountAdapter.clear()
        membershipData?.let {
            m_accountAdapter.addAll(membershipData)
        }
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // This single section holds both date headers and records; the empty text appears when it
        // has no rows.
        m_section = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(m_section, R.string.ACCOUNTSETTINGS_awa_history_section_empty)
    }

    override fun createModel(): AwaHistoryFragmentModel {
        return AwaHistoryFragmentModel()
    }

    override fun getAccountSettingsPageEnum(): AccountSettingsPage {
        return AccountSettingsPage.AppActionHistory
    }

    override fun onSaveSelected() {}

    private inner class AccountSelectListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val selected = m_accountAdapter.getItem(position) as DestinyMembershipId?
            if (selected != m_selectedAccount) {
                m_selectedAccount = selected
                updateHistoryLoader()
                // Called after the new component is built, so rows from the old account are
                // cleared.
                onRefresh()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        @JvmStatic
        fun newInstance(): AwaHistoryFragment = com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.list.AwaHistoryFragment()
    }
}
