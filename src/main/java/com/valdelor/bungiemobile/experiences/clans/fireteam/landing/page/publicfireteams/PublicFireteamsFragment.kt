/*
 * Shows a paged list of public fireteams, filtered by an activity category and a date range passed
 * in as fragment arguments. onCreate copies those arguments into the Model, builds the activity
 * spinner's adapter, subscribes to the session's fireteam filter stream, and attaches the filter,
 * pull-to-refresh and paging-loader components. For each page, the loader's request reads the
 * Model's filters and hands the results to addPage, which appends clickable items to the section
 * held in sectionIndex. onViewCreated wires the spinner so that choosing a category updates the
 * Model and calls onRefresh, ignoring the first callback the spinner fires. The filter
 * subscription opened in onCreate is ended in onDestroy.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.paging.PagingLoaderModel
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent
import com.valdelor.app.rx.components.paging.addComponentPagingLoader
import com.valdelor.app.rx.components.pulltorefresh.addComponentPullToRefresh
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.databinding.PublicFireteamsFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.listitem.FireteamIdentityListItem
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.filterdialog.addComponentFireteamFilter
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameModeSpinnerItemViewHolder
import com.valdelor.bungiemobile.misc.tutorial.TorrinoTutorial
import com.valdelor.bungiemobile.misc.tutorial.showTutorial
import com.valdelor.bungiemobile.utilities.bnetdata.D2FireteamActivityCategory
import com.valdelor.bungiemobile.utilities.bnetdata.D2Fireteams
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamDateRange
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSlotSearch
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFireteamSummary
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem

import rx.Subscription

class PublicFireteamsFragment : ListDBFragment<PublicFireteamsFragment.Model>() {

    /*
        Defines the loading data model for this fragment.
     */
    class Model : PagingLoaderModel() {
        /**
         * Defaults to the all-activities category; onCreate overwrites it with the fragment
         * argument, and the spinner listener replaces it on each selection.
         */
        var activityType: D2FireteamActivityCategory = D2Fireteams.INSTANCE.allActivitiesCategory()
        /**
         * Overwritten from the dateRange argument in onCreate; nothing else in this class changes
         * it afterwards.
         */
        var dateRange: BnetFireteamDateRange = BnetFireteamDateRange.All
        /**
         * Declared as val, so every request asks only for fireteams that have open player slots.
         */
        val slotFilter: BnetFireteamSlotSearch = BnetFireteamSlotSearch.HasOpenPlayerSlots

        /**
         * Left empty, so the filter values are kept across refreshes and a refresh reloads with
         * the current selections.
         */
        override fun prepareForRefresh() {}
    }

    //region Member Variables
    private lateinit var binding: PublicFireteamsFragmentBinding
    /**
     * Index of the list's only section; set in initializeAdapter and used both as the paging
     * loader's target section and by addPage.
     */
    private var sectionIndex: Int = 0

    /**
     * Stays null if the fragment has no context during onCreate; the spinner setup then does
     * nothing because of the safe calls.
     */
    private var m_activityAdapter: SingleViewSpinnerAdapter? = null
    /**
     * Goes from 0 to 1 on the first onItemSelected and is never reset, so every later selection
     * triggers a refresh.
     */
    private var m_spinnerInitializationCount = 0
    /**
     * Kept so onDestroy can end the subscription to the login session's filter stream.
     */
    private var filtersSubscription: Subscription? = null
    //endregion

    //region Lifecycle
    override fun createModel(): Model {
        return Model()
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(sectionIndex, R.string.FIRETEAM_LIST_no_fireteams)
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PublicFireteamsFragmentBinding.inflate(inflater)

        val recyclerView = binding.COMMONLISTFRAGMENTListView
        this.recyclerView = recyclerView
        val progressView = binding.COMMONLISTFRAGMENTLoadingView
        this.progressView = progressView

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are copied into the model because the loader's request lambda reads model
        // fields, not the arguments.
        model.activityType = activityType
        model.dateRange = dateRange

        context?.let { context ->
            m_activityAdapter = SingleViewSpinnerAdapter(
                context,
                { R.layout.game_mode_spinner_item },
                { view, data -> GameModeSpinnerItemViewHolder(view).populateFireteamActivity(data as D2FireteamActivityCategory) }
            ).apply { addAll(D2Fireteams.INSTANCE.activityCategoriesForBrowse()) }
        }

        // Each emission calls onRefresh; the next request then reads the preferred platform and
        // locale again from the same fireteams component.
        filtersSubscription = BnetApp.get(null).loginSession.fireteamsComponent.filtersObservable.subscribe { onRefresh() }

        this.addComponentFireteamFilter(true)

        this.addComponentPullToRefresh()

        // The loader starts at page zero and calls the request lambda for each page. It maps the
        // response to its results, using an empty list when the response or its results are null,
        // and passes that list to addPage. setShouldAutoLoad(true) runs only if this call returns
        // a component.
        this.addComponentPagingLoader(
            m_adapter,
            sectionIndex,
            RxPagingLoaderComponent.StartIndex.Zero,
            { requestContext, model, page ->
                val preferredPlatform = BnetApp.get(requestContext).loginSession.fireteamsComponent.preferredPlatform
                // Null when no preferred locale is set, and null is then passed through to the
                // search.
                val locale = (BnetApp.get(requestContext).loginSession.fireteamsComponent.preferredLocale)?.locale

                RxBnetServiceFireteam.SearchPublicAvailableClanFireteams(
                    requestContext,
                    preferredPlatform,
                    page,
                    model.dateRange,
                    model.slotFilter,
                    model.activityType.identifier ?: 0,
                    locale,
                    null,
                )
            },
            { fireteamsData: BnetSearchResultFireteamSummary? -> fireteamsData?.results ?: arrayListOf() },
            { fireteams ->
                this.addPage(fireteams)
            },
            tag = "LOAD",
            loaderId = 1,
        )?.setShouldAutoLoad(true)
    }

    override fun registerLoaders(context: Context) {}

    override fun onDestroy() {
        filtersSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)

        // If onCreate had no context, the adapter is null here and the spinner has no items.
        binding.PUBLICFIRETEAMSFRAGMENTActivitySpinner.adapter = m_activityAdapter

        val activitySpinnerListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val model = model
                // Reads the spinner's current item rather than the position argument, and falls
                // back to all activities when nothing is selected or the adapter is null.
                model.activityType = m_activityAdapter?.getSelectedItem(binding.PUBLICFIRETEAMSFRAGMENTActivitySpinner) as D2FireteamActivityCategory? ?: D2Fireteams.INSTANCE.allActivitiesCategory()

                // The spinner initially calls onItemSelected with the item that is selected.
                // We just want to ignore that initial event
                if (m_spinnerInitializationCount >= 1) {
                    this@PublicFireteamsFragment.onRefresh()
                } else {
                    m_spinnerInitializationCount++
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The category passed in is selected before the listener is attached; the counter then
        // absorbs the first callback the spinner delivers.
        m_activityAdapter?.selectItem(activityType, binding.PUBLICFIRETEAMSFRAGMENTActivitySpinner)
        binding.PUBLICFIRETEAMSFRAGMENTActivitySpinner.onItemSelectedListener = activitySpinnerListener
    }
    //endregion

    private fun addPage(fireteams: List<BnetFireteamSummary>) {
        // Called each time a page arrives, including pages with no results.
        showTutorial(TorrinoTutorial.FireteamFilter(), this)

        for (fireteamSummary in fireteams) {
            val newItem = FireteamIdentityListItem(fireteamSummary, false)

            m_adapter.addChild(sectionIndex, newItem)

            val fireteamId = fireteamSummary.fireteamId
            val groupId = fireteamSummary.groupId

            // Items missing either id are still listed but get no click handler.
            if (fireteamId != null && groupId != null) {
                newItem.setOnClickListener { _, _ ->
                    context?.let {
                        // The context is checked at click time, since the fragment may be detached
                        // by then.
                        ClanFireteamActivity.start(it, fireteamId, groupId)
                    }
                }
            }
        }
    }

    // region Fragment Args
    // The parameters that define what activities are shown in this list.
    private var activityType: D2FireteamActivityCategory by Argument()
    /**
     * Both values are stored through Argument delegates, so newInstance must set them before
     * onCreate reads them.
     */
    private var dateRange: BnetFireteamDateRange by Argument()

    companion object {
        // Build the fragment here rather than with the bare constructor, because onCreate reads
        // both arguments.
        fun newInstance(activityType: D2FireteamActivityCategory, dateRange: BnetFireteamDateRange): PublicFireteamsFragment {
            return PublicFireteamsFragment().apply {
                this.activityType = activityType
                this.dateRange = dateRange
            }
        }
    }
    // endregion
}
