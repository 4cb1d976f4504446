/*
 * Shows a paged list of a clan's available fireteams, filtered by an activity category picked in a
 * spinner. onCreate fills the spinner adapter, sets the model's default category and registers
 * pull-to-refresh plus a paging loader. The loader calls
 * RxBnetServiceFireteam.GetAvailableClanFireteams with the model's activityType and dateRange and
 * passes each page to addPage. addPage appends the results to the one adapter section made in
 * initializeAdapter. The spinner listener set in onViewCreated writes the chosen category into the
 * model and refreshes the list, except on the spinner's first callback.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.paging.PagingLoaderModel
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent
import com.valdelor.app.rx.components.paging.addComponentPagingLoader
import com.valdelor.app.rx.components.pulltorefresh.addComponentPullToRefresh
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.databinding.ClanFireteamsFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.listitem.FireteamIdentityListItem
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameModeSpinnerItemViewHolder
import com.valdelor.bungiemobile.misc.tutorial.TorrinoTutorial
import com.valdelor.bungiemobile.misc.tutorial.showTutorial
import com.valdelor.bungiemobile.utilities.bnetdata.D2FireteamActivityCategory
import com.valdelor.bungiemobile.utilities.bnetdata.D2Fireteams
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamDateRange
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPublicSearchOption
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSlotSearch
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFireteamSummary
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem

/**
 * Fragment that displays the list of fireteams in a clan.
 */
class ClanFireteamsFragment : ListDBFragment<ClanFireteamsFragment.Model>() {

    /**
     * Read from the fragment arguments through the Argument delegate; newInstance is what sets it.
     */
    private var clanId: String by Argument()
    /**
     * Index of the only adapter section; addPage and the paging loader both target it.
     */
    private var sectionIndex: Int = 0
    private lateinit var activityTypeSpinner: Spinner
    /**
     * Stays null when onCreate had no context, in which case the spinner gets a null adapter and
     * the listener never finds a selection.
     */
    private var activityTypeSpinnerAdapter: SingleViewSpinnerAdapter? = null
    /** Counts how many times our spinner has initialized because the Spinner itself calls spinner.OnItemSelectedListener.onItemSelected during initialization */
    private var spinnerInitializationCount = 0

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
        // The section starts empty, so this text shows until a page adds children.
        adapter.setSectionEmptyText(sectionIndex, R.string.FIRETEAM_LIST_no_fireteams)
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false; the returned root is attached by the fragment machinery.
        val binding = ClanFireteamsFragmentBinding.inflate(inflater, container, false)
        activityTypeSpinner = binding.CLANFIRETEAMSActivityTypeSpinner
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun createModel(): Model {
        return Model()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context, neither the spinner adapter nor the category assignment runs, and
        // activityType keeps the Model default.
        context?.let { context ->
            val spinnerAdapter = SingleViewSpinnerAdapter(
                    context,
                    { R.layout.game_mode_spinner_item },
                    { view, data -> GameModeSpinnerItemViewHolder(view).populateFireteamActivity(data as D2FireteamActivityCategory) }
            )
            activityTypeSpinnerAdapter = spinnerAdapter
            spinnerAdapter.addAll(D2Fireteams.INSTANCE.activityCategoriesForBrowse())

            model.activityType = D2Fireteams.INSTANCE.allActivitiesCategory()
        }

        addComponentPullToRefresh()
        // The loader gets sectionIndex's value at this moment, not a later one. StartIndex.Zero
        // makes the first requested nextPage 0, so pages go 0, 1, 2 and so on.
        addComponentPagingLoader(
                m_adapter,
                sectionIndex,
                RxPagingLoaderComponent.StartIndex.Zero,
                { context: Context, model: Model, nextPage: Int ->
                    RxBnetServiceFireteam.GetAvailableClanFireteams(
                            context,
                            clanId,
                            BnetFireteamPlatform.Any,
                            model.activityType.identifier ?: 0,
                            model.dateRange,
                            BnetFireteamSlotSearch.NoSlotRestriction,
                            BnetFireteamPublicSearchOption.PublicAndPrivate,
                            nextPage,
                            null,
                            false)
                },
                { result: BnetSearchResultFireteamSummary? -> result?.results ?: ArrayList<BnetFireteamSummary>() },
                this::addPage,
                null,
                "LOAD",
                1
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selection is read back from the adapter instead of using position, and only
                // a non-null item replaces the current filter.
                val selected = activityTypeSpinnerAdapter?.getSelectedItem(activityTypeSpinner)
                if (selected != null) {
                    model.activityType = selected as D2FireteamActivityCategory
                }

                // On the first callback the count is 0, so the model is updated without a refresh
                // and the count becomes 1. Every later callback sees a count of at least 1 and
                // calls onRefresh. The count never rises past 1.
                if (spinnerInitializationCount >= 1) {
                    onRefresh()
                    return
                }
                spinnerInitializationCount++
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // The adapter is set after the listener, so the listener is already in place for the
        // selection callbacks the spinner makes.
        activityTypeSpinner.adapter = activityTypeSpinnerAdapter
    }

    override fun registerLoaders(context: Context) {

    }

    /**
     * Adds a page of fireteams to the adapter.
     *
     * @param fireteams a list of fireteams to add to the adapter.
     */
    private fun addPage(fireteams: List<BnetFireteamSummary>) {
        // Runs once per loaded page, including empty pages.
        showTutorial(TorrinoTutorial.FireteamFilter(), this)
        for (fireteamSummary in fireteams) {
            val item = FireteamIdentityListItem(fireteamSummary, true)
            m_adapter.addChild(sectionIndex, item)
            // The click receives the item's data, so each item navigates using its own summary.
            item.setOnClickListener { data, _ ->
                val fireteamId = data.fireteamId
                // When the summary carries no groupId, the clan this fragment was opened for is
                // used.
                val groupId = data.groupId ?: clanId

                val context = context
                // A click after the fragment lost its context, or on a summary without fireteamId,
                // does nothing.
                if (fireteamId != null && context != null) {
                    ClanFireteamActivity.start(context, fireteamId, groupId)
                }
            }
        }
    }

    /**
     * Model to hold temporary data associated with this Fragment.
     */
    class Model : PagingLoaderModel() {
        var activityType: D2FireteamActivityCategory = D2Fireteams.INSTANCE.allActivitiesCategory()
        /**
         * Fixed to All and never reassigned, so every request uses the same date range.
         */
        val dateRange = BnetFireteamDateRange.All

        /**
         * Nothing is reset, so the chosen activityType survives a pull-to-refresh.
         */
        public override fun prepareForRefresh() {

        }
    }

    companion object {
        /**
         * Creates a new instance of this Fragment.
         */
        fun newInstance(clanId: String) = ClanFireteamsFragment().apply {
            // Written through the Argument delegate, which makes it readable later as clanId.
            this.clanId = clanId
        }
    }
}
