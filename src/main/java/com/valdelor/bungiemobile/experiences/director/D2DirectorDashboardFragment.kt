/*
 * Builds a per-character dashboard list: a header strip with the top global alert and news
 * articles, a grid of four feature tiles, and sections for an event challenge card, expansion and
 * season pass rows, a season upsell card, and featured vanguard activities. registerLoaders wires
 * five loaders. The zipped profile, records, presentation-node and progression stream is paired
 * with the database state, reduced by loadSeasonalChallengeDefinitions into a
 * SeasonalCompoundData, and handed to onDirectorDataLoaded, which clears the list adapter and
 * rebuilds it. The section indices recorded by initializeAdapter are shared by every builder, so
 * sections must exist before children are placed in them. The friend response and featured
 * operations are cached in fields so they can be reapplied after each rebuild, and the header
 * adapter is recreated on every onStart.
 */
package com.valdelor.bungiemobile.experiences.director

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.valdelor.app.databinding.CommonContraintHeaderDashboardListFragmentBinding
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.app.rx.components.selectedcharacter.CharacterConcerned
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.assetManager
import com.valdelor.bungiemobile.common.HeaderListDBFragment
import com.valdelor.bungiemobile.common.views.DatabaseDownloadFailedView
import com.valdelor.bungiemobile.common.views.banner.BannerDuration
import com.valdelor.bungiemobile.common.views.banner.BannerPosition
import com.valdelor.bungiemobile.common.views.banner.BannerPriority
import com.valdelor.bungiemobile.common.views.banner.BannerType
import com.valdelor.bungiemobile.common.views.banner.BannerViewManager
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage
import com.valdelor.bungiemobile.experiences.challenges.EventChallengesActivity
import com.valdelor.bungiemobile.experiences.challenges.EventChallengesSummaryCard
import com.valdelor.bungiemobile.experiences.challenges.ExpansionHubActivity
import com.valdelor.bungiemobile.experiences.challenges.ExpansionHubUiTwoLineItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItemViewModel
import com.valdelor.bungiemobile.experiences.friends.TorrinoFriendsActivity
import com.valdelor.bungiemobile.experiences.mycompanion.findTopAlert
import com.valdelor.bungiemobile.experiences.mycompanion.item.MyCompanionHeaderAlertItem
import com.valdelor.bungiemobile.experiences.mycompanion.item.MyCompanionHeaderItem
import com.valdelor.bungiemobile.experiences.mycompanion.item.MyCompanionHeaderNewsItem
import com.valdelor.bungiemobile.experiences.mycompanion.viewholder.MyCompanionFragmentHeader
import com.valdelor.bungiemobile.experiences.news.NewsFilter
import com.valdelor.bungiemobile.experiences.news.newslist.NewsListActivity
import com.valdelor.bungiemobile.experiences.portal.D2PortalOpDetailActivity
import com.valdelor.bungiemobile.experiences.portal.D2PortalOpsActivity
import com.valdelor.bungiemobile.experiences.portal.D2PortalOpsFragment
import com.valdelor.bungiemobile.experiences.portal.D2PortalOpsListFragment
import com.valdelor.bungiemobile.experiences.portal.PortalOpListItem
import com.valdelor.bungiemobile.experiences.progress.vendors.D2VendorsActivity
import com.valdelor.bungiemobile.experiences.pursuits.D2PursuitsActivity
import com.valdelor.bungiemobile.experiences.seasons.D2SeasonActivity
import com.valdelor.bungiemobile.experiences.seasons.D2SeasonModel
import com.valdelor.bungiemobile.experiences.seasons.UiSeasonUpsellItem
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassModel
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.SeasonPassRankSummaryItem
import com.valdelor.bungiemobile.misc.Preferences
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungiemobile.utilities.WebviewUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities
import com.valdelor.bungiemobile.utilities.nullIfEmpty
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssItem
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssResponse
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPresenceStatus
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetEmailValidationStatus
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceContent
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceCore
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceSocial
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser
import com.valdelor.bungienet.platform.combineWith
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.toSingleLiveDataLoader
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.D2SectionHeaderWithButtonItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.ZipData4
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.components.CharacterProgressions
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Profile
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

import org.joda.time.DateTime

/**
 * Displays the main collection of feature buttons for user access
 */
class D2DirectorDashboardFragment : HeaderListDBFragment<D2DirectorDashboardFragment.DirectorDataModel, MyCompanionFragmentHeader>(), CharacterConcerned {

    /**
     * Values the seasonal hub tile reads when tapped. Both are null until onDirectorDataLoaded
     * sees a season pass model, so a tap before that does nothing.
     */
    data class DirectorDataModel(
        var seasonalChallengeRootNodes: Map<Long, Long>? = null,
        var seasonDefinition: BnetDestinySeasonDefinition? = null,
    ) : RxFragmentAutoModel()

    /**
     * Created in loadNews rather than at construction, so onRefresh and onProcess check
     * isInitialized before touching it.
     */
    private lateinit var m_headerAdapter: UiHeterogeneousAdapter
    /**
     * Index of the only section in the header adapter. The header loader is attached to it, and it
     * is the section cleared and refilled by onProcess.
     */
    private var m_headerSectionIndex: Int = 0
    /**
     * Last friend list delivered by the friends loader. It is kept because each rebuild creates a
     * new friends tile, and populateFriends must write the count onto that tile again.
     */
    private var m_friendResponse: BnetTorrinoFriendListResponse? = null
    /**
     * Shows the database downloading or processing text. It is blanked once the database reaches
     * any other state.
     */
    private var m_loadingTextView: TextView? = null
    /**
     * Holds the email verification banner. It is cleared in onStop.
     */
    private var m_bannerViewManager = BannerViewManager()

    /**
     * Set by newInstance through the Argument delegate. Every loader, launcher and dismissal key
     * reads it.
     */
    private var destinyCharacterId: DestinyCharacterId by Argument()

    /**
     * Screen name attached to the season upsell impression, open and dismiss analytics events.
     */
    private val analyticsScreenName = "Director"

    /**
     * Ensures the email prompt is evaluated at most once per fragment instance, however many times
     * the user loader delivers.
     */
    private var hasShownEmailValidation = false

    /**
     * Reference to the current friends tile so populateFriends can update its detail text. It is
     * replaced on every updateDashboardSection call.
     */
    private var m_friendsButton: DashboardGridItem? = null
    /**
     * Reference to the current seasonal hub tile so onDirectorDataLoaded can swap its icon for the
     * season icon.
     */
    private var m_seasonalHubTileItem: DashboardGridItem? = null

    /**
     * Section indices start at -1 so the checks for values of 0 or more skip work until
     * initializeAdapter has added the sections.
     */
    private var m_dashboardSectionIndex = -1
    private var m_eventSectionIndex = -1
    private var m_rewardsSectionIndex = -1
    private var m_seasonalUpsellSectionIndex = -1
    private var m_bottomSpacerSectionIndex = -1
    /**
     * Position where showPortalOps inserts the featured activities header and adds each operation.
     */
    private var m_featuredActivitiesIndex = -1

    /**
     * Featured operations built by the activity loader. This stays null until the first delivery
     * and is reapplied after each list rebuild.
     */
    private var m_portalOpsToFeature: List<PortalOpListItem>? = null

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the fragment. The delay runnable is posted and removed through it.
     */
    private val databaseStateDelayHandler: Handler = Handler()
    /**
     * 60 * 1000 = 60000 ms, so the delay report fires one minute after a Processing state is seen.
     */
    private val DB_DELAY_REPORT_AMOUNT = (60 * 1000).toLong()
    /**
     * Logs that database processing is taking long, and refreshes if the world database has become
     * ready since. It does nothing when the fragment has no context.
     */
    private val dbDelayRunnable = Runnable {
        context?.let { ctx ->
            BnetApp.get(ctx).analytics.logEvent(AnalyticsEvent.DBDownloadProcessingDelay)
            if (BnetApp.get(ctx).assetManager.isWorldDatabaseReady) {
                onRefresh()
            }
        }
    }

    /**
     * Identifies the feature behind each grid tile. It is passed to DashboardGridItem by
     * createDashboardItem.
     */
    enum class D2DirectorDashboardFeature {
        SeasonHub,
        Pursuits,
        Friends,
        Vendors,
    }

    /**
     * Hands the inflated views to the base-class fields (list, progress view, header container,
     * app bar) before the base class uses them.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = CommonContraintHeaderDashboardListFragmentBinding.inflate(inflater)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        m_loadingTextView = binding.DASHBOARDLoadingTextview
        m_headerContainer = binding.COMMONHEADERLISTHeader
        m_appBar = binding.COMMONADAPTERAppBar
        return binding.root
    }

    /**
     * This fills the tiles only if the base class has already added the sections. Otherwise
     * updateDashboardSection returns early and the tiles appear on the next successful data load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateDashboardSection()
    }

    /**
     * Base-class hook. Both parameters are ignored, and sections go into m_adapter.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        initializeAdapter()
    }

    /**
     * Adds six sections in a fixed order and records each index. onDirectorDataLoaded clears the
     * adapter before calling this again, so the indices are always taken from the current set of
     * sections. Only the featured activities section starts with a gear header, and it has a null
     * title. Spacing of section 0 is set to zero.
     */
    fun initializeAdapter() {
        m_dashboardSectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
        m_rewardsSectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
        m_seasonalUpsellSectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
        m_eventSectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
        m_featuredActivitiesIndex = m_adapter.addSection(D2GearSectionHeaderItem(null))
        m_bottomSpacerSectionIndex = m_adapter.addSection(EmptySectionHeaderItem())

        m_adapter.setSectionSpacing(0, R.dimen.zero, context)
    }

    /**
     * Builds the four grid tiles in the order seasonal hub, friends, vendors, pursuits. It
     * replaces whatever the dashboard section held.
     */
    private fun updateDashboardSection() {
        val context = this.context
        val sectionIndex = m_dashboardSectionIndex
        // Without a context the strings cannot be resolved, and without a section index there is
        // nowhere to place the tiles, so nothing happens.
        if (context == null || sectionIndex < 0) { return }

        var item: DashboardGridItem
        val list = mutableListOf<AdapterChildItem<*, *>>()

        item = createDashboardItem(
            R.drawable.dashboard_seasons,
            context.getString(R.string.SEASONS_seasonal_hub),
            D2DirectorDashboardFeature.SeasonHub,
        )
        // The tap goes through onSeasonalHubTileSelected, which needs both fields of
        // DirectorDataModel set.
        item.setOnClickListener { _, _ -> onSeasonalHubTileSelected() }
        // Kept so the season icon can replace the default drawable once season data arrives.
        m_seasonalHubTileItem = item
        list.add(item)

        item = createDashboardItem(
            R.drawable.ic_friends,
            context.getString(R.string.FRIENDS_title),
            D2DirectorDashboardFeature.Friends,
        )
        item.setOnClickListener { _, _ -> onFriendsSelected() }
        list.add(item)
        // Kept so populateFriends can write the online friend count onto it.
        m_friendsButton = item

        item = createDashboardItem(
            R.drawable.dashboard_vendors,
            context.getString(R.string.VENDORS_title),
            D2DirectorDashboardFeature.Vendors,
        )
        item.setOnClickListener { _, _ -> onVendorsSelected() }
        list.add(item)

        item = createDashboardItem(
            R.drawable.dashboard_pursuits,
            context.getString(R.string.QUESTS_title),
            D2DirectorDashboardFeature.Pursuits,
        )
        item.setOnClickListener { _, _ -> onPursuitsSelected() }
        list.add(item)

        // Clearing first keeps repeated calls from stacking duplicate tiles.
        m_adapter.clearChildren(sectionIndex)
        m_adapter.addAllChildren(sectionIndex, list)
    }

    /**
     * Picks the featured activities. It reads the root node hash from the global constants
     * definition fetched with key 1L and walks that graph node's children. For each child, if any
     * available activity is in its related activity hashes, the whole hash set is added. Otherwise
     * the first related activity set holding an available activity is added. It then keeps visible
     * available activities whose hashes were collected, and emits one PortalOpListItem per
     * collected hash that has both an activity and a definition. The output follows graph order,
     * not the order of available activities.
     */
    private fun constructFeaturedActivities(characterActivities: BnetDestinyCharacterActivitiesComponent?): List<PortalOpListItem> {
        val result = mutableListOf<PortalOpListItem>()

        // A null component or a null activity list yields an empty result.
        characterActivities?.availableActivities?.let { activities ->
            val world = BnetApp.get(context).assetManager.worldDatabase()
            val vanguardActivities: MutableList<Long> = mutableListOf()
            val ffGraph: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition> = mutableListOf()

            world.getDestinyGlobalConstantsDefinition(1L)
                .vanguardAlertsFireteamFinderActivityGraphRootNodeHash?.let { rootHash ->

                world.getDestinyFireteamFinderActivityGraphDefinition(rootHash).children?.let { children ->
                    children.forEach { child ->
                        val related = world.getDestinyFireteamFinderActivityGraphDefinition(child)
                        // Every child is recorded even if it contributes no hashes, because the
                        // category lookup below searches all of them.
                        ffGraph += related
                        // A child with no related activity hashes contributes nothing, and its
                        // activity sets are not consulted.
                        related.relatedActivityHashes?.let { set ->
                            if (activities.none { set.contains(it.activityHash) }) {
                                // Fall back to the first activity set that holds an available activity
                                related.relatedActivitySetHashes?.forEach { activitySet ->
                                    val act = world.getDestinyFireteamFinderActivitySetDefinition(activitySet).activityHashes
                                    // Example: sets A, B and C, where only B and C contain an
                                    // available activity. return@let leaves the enclosing let
                                    // after B, so only B's hashes are added.
                                    if (act != null && activities.any { act.contains(it.activityHash) }) {
                                        vanguardActivities += act
                                        return@let
                                    }
                                }
                            } else {
                                // The whole set is added, including unavailable hashes. These drop
                                // out later because they have no entry in mappedActivities.
                                vanguardActivities += set
                            }
                        }
                    }
                }
            }

            // isVisible must be exactly true, so a null visibility flag excludes the activity.
            val filteredActivities: MutableList<BnetDestinyActivity> = mutableListOf()
            activities.forEach { activity ->
                if (activity.isVisible == true && vanguardActivities.contains(activity.activityHash)) {
                    filteredActivities += activity
                }
            }

            val mappedActivities = mutableMapOf<Long, BnetDestinyActivity>()
            val mappedDefs = mutableMapOf<Long, BnetDestinyActivityDefinition?>()
            filteredActivities.forEach { availableActivity ->
                val hash = availableActivity.activityHash ?: 0L
                mappedActivities[hash] = availableActivity
                // The definition is looked up once per hash here rather than inside the output
                // loop.
                mappedDefs[hash] = world.getDestinyActivityDefinition(hash)
            }

            // A hash collected from two graph children appears twice in vanguardActivities, so the
            // activity is emitted twice.
            vanguardActivities.forEach {
                val currentActivity = mappedActivities[it]
                val currentActivityDefinition = mappedDefs[it]

                // Items without a mapped activity or definition are skipped silently.
                if (currentActivity != null && currentActivityDefinition != null && destinyCharacterId != null) {
                    val rewards = D2PortalOpsFragment.constructRewardsForActivity(
                        currentActivity,
                        world,
                    )

                    // Missing type, mode or destination hashes fall back to lookups with 0L.
                    val activityType = world.getDestinyActivityTypeDefinition(currentActivityDefinition.activityTypeHash ?: 0L)
                    val activityMode = world.getDestinyActivityModeDefinition(currentActivityDefinition.directActivityModeHash ?: 0L)
                    val destinationDefinition = world.getDestinyDestinationDefinition(currentActivityDefinition.destinationHash ?: 0L)

                    // The first graph child whose related hashes contain this definition's hash
                    // supplies the category. Children are searched in graph order.
                    val ffDefinition = ffGraph.firstOrNull {
                        it.relatedActivityHashes?.contains(currentActivityDefinition.hash ?: 0L) == true
                    }
                    // Category precedence: graph node name, then destination name, then activity
                    // type name, then the localized portal ops title. The first two skip empty
                    // strings through nullIfEmpty. An empty activity type name is kept, because
                    // only null falls through to the title.
                    var cat = ffDefinition?.displayProperties?.name?.nullIfEmpty()
                    if (cat == null) {
                        cat = destinationDefinition.displayProperties?.name?.nullIfEmpty()
                        if (cat == null) {
                            cat = activityType.displayProperties?.name
                            if (cat == null) {
                                cat = getString(R.string.PORTAL_OPS_title)
                            }
                        }
                    }

                    result.add(
                        PortalOpListItem(
                            currentActivity,
                            currentActivityDefinition,
                            activityType,
                            activityMode,
                            rewards,
                            cat,
                            true,
                        ),
                    )
                }
            }
        }

        return result
    }

    /**
     * This opens the hub only when both the per-character challenge roots and the season end date
     * are present. Ownership is always passed as true.
     */
    private fun onSeasonalHubTileSelected() {
        context?.let {
            val seasonId = model.seasonalChallengeRootNodes
            val seasonEndDate: DateTime? = model.seasonDefinition?.endDate
            seasonId?.let { seasonalChallengeRootNodes ->
                seasonEndDate?.let { seasonEndDate ->
                    onSeasonalHubSelected(true, seasonalChallengeRootNodes, seasonEndDate)
                }
            }
        }
    }

    /**
     * Each of these launchers does nothing when the fragment has no context.
     */
    private fun onPortalOpsSelected() {
        context?.let { D2PortalOpsActivity.start(it, destinyCharacterId) }
    }

    private fun onPursuitsSelected() {
        context?.let { D2PursuitsActivity.start(it, destinyCharacterId) }
    }

    private fun onSeasonSelected() {
        context?.let { D2SeasonActivity.start(it, destinyCharacterId, null) }
    }

    private fun onExpansionHubSelected() {
        context?.let { ExpansionHubActivity.start(it, destinyCharacterId) }
    }

    private fun onVendorsSelected() {
        context?.let { D2VendorsActivity.start(it, destinyCharacterId) }
    }

    /**
     * Shows the character selector without the vault entry.
     */
    override fun showCharacterSelector(): Boolean {
        return true
    }

    override fun showCharacterSelectorVault(): Boolean {
        return false
    }

    override fun startWithCharacterSelectorVault(): Boolean {
        return false
    }

    /**
     * The header is rebuilt every time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        loadNews()
    }

    /**
     * Runs on every onStart and builds a new header adapter. The loader is attached to
     * m_headerAdapter at the header section index.
     */
    private fun loadNews() {
        // Replaces any earlier header adapter, so the section index recorded below refers to this
        // new adapter.
        m_headerAdapter = UiHeterogeneousAdapter(context, R.dimen.zero, 0)
        m_headerSectionIndex = m_headerAdapter.addSection(EmptySectionHeaderItem())
        // Without a context no loader is attached, and the header stays with only an empty
        // section.
        context?.let { ctx ->
            LiveDataBnetServiceContent.RssNewsArticles(ctx, "0", false, null).combineWith(
                LiveDataBnetServiceCore.GetGlobalAlerts(ctx, true),
            ).toSingleLiveDataLoader(viewLifecycleOwner) {
                // data1 is the news response and data2 the global alerts. Either may be null, and
                // onProcess tolerates both being null. The loader is tied to viewLifecycleOwner.
                onProcess(it.data1?.data, it.data2?.data)
            }.let { loader -> m_headerAdapter.addLiveDataLoaderToSection(loader, m_headerSectionIndex) }
        }
    }

    /**
     * Refreshes the header loader along with the base-class loaders. The isInitialized check is
     * needed because reading a lateinit property before loadNews runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onRefresh() {
        super.onRefresh()
        // This path is also reached from dbDelayRunnable, which can fire at any time while the
        // fragment has a context.
        if (this::m_headerAdapter.isInitialized) {
            m_headerAdapter.getLiveDataLoaderForSection(m_headerSectionIndex)?.refresh()
        }
    }

    override fun registerLoaders(context: Context) {
        // The current user feeds the one-time email verification prompt.
        registerAutoKotlin(
            { _, _ -> RxBnetServiceUser.GetCurrentUser(context) },
            { userDetails -> userDetailsLoaded(userDetails) },
            tag = EMAIL_STATUS_LOADER,
        )

        // The friend list is passed through unchanged and cached by onFriendsLoaded.
        registerAutoKotlinChain(
            { _, _ -> RxBnetServiceSocial.GetFriendList(context) },
            { it },
            { onFriendsLoaded(it) },
            tag = FRIENDS_LOADER,
        )

        // Component class names let the data manager work out which component types to request for
        // this character. The same set is shared by all four streams below.
        val toLoad = listOf(
            Profile::class.java.toString(),
            Records::class.java.toString(),
            PresentationNodes::class.java.toString(),
            CharacterProgressions::class.java.toString(),
        )
        val components = BnetApp.get(context).destinyDataManager().getComponentTypesForComponents(destinyCharacterId, toLoad)

        // The four streams are zipped and combined with the asset manager's database state. Each
        // emission is a pair that is mapped through loadSeasonalChallengeDefinitions, so the heavy
        // definition lookups run before onDirectorDataLoaded rebuilds the list.
        registerAutoRefreshableKotlinChainWithDB(
            ZipRefreshable.zip4(
                BnetApp.get(context).destinyDataManager().getProfile(destinyCharacterId, context, components),
                BnetApp.get(context).destinyDataManager().getRecords(destinyCharacterId, context, components),
                BnetApp.get(context).destinyDataManager().getPresentationNodes(destinyCharacterId, context, components),
                BnetApp.get(context).destinyDataManager().getCharacterProgression(destinyCharacterId, context, components),
            ),
            assetManager,
            { it.map { loadSeasonalChallengeDefinitions(it) } },
            { onDirectorDataLoaded(it) },
            CHARACTER_PROGRESSION_LOADER,
        )

        // Activity data is converted into featured operations and cached. They are shown
        // immediately only when the list already has sections. Otherwise onDirectorDataLoaded
        // shows them after its rebuild.
        destinyCharacterId?.let {
            registerRefreshableKotlin(
                BnetApp.get(context).loginSession().destiny2Component.m_dataManager.getCharacterActivity(it, context),
                { it },
                { data ->
                    data?.data?.let { activities -> m_portalOpsToFeature = constructFeaturedActivities(activities) }
                },
                { _ ->
                    m_portalOpsToFeature?.let { ops ->
                        if (m_adapter.sectionCount > 0) {
                            showPortalOps(ops)
                        }
                    }
                },
                D2PortalOpsListFragment.LOADER_TAG_ACCESS,
            )
        }
    }

    /**
     * Skips the base view update while the RecyclerView is computing a layout, because changing
     * adapter contents during layout makes RecyclerView throw IllegalStateException.
     */
    override fun forceViewUpdates(context: Context, model: DirectorDataModel) {
        recyclerView?.takeUnless { it.isComputingLayout }?.let {
            super.forceViewUpdates(context, model)
        }
    }

    /**
     * One reduced emission of the zipped stream. When the database is not usable, every field is
     * null and the root map is empty. progression is private and is not read in this class.
     */
    class SeasonalCompoundData(val seasonDefinition: BnetDestinySeasonDefinition?, val seasonPassModel: D2SeasonModel?, val profileDefined: BnetDestinyProfileComponentDefined?, val records: Map<Long, BnetDestinyRecordComponent>?, private val progression: BnetDestinyCharacterProgressionComponentDefined?, val eventDefinition: BnetDestinyEventCardDefinition?, val eventChallengeTriumphRoot: BnetDestinyPresentationNodeDefinition?, val eventChallengeRootHashesByCharacter: Map<Long, Long>)
    /**
     * Builds the compound data only when the database state is none of Downloading, Processing or
     * Failed. The trailing infix `to combo.second` applies to the whole if-else expression, so
     * both branches come back paired with the unchanged database state.
     */
    private fun loadSeasonalChallengeDefinitions(combo: Pair<ZipData4<StatefulData<BnetDestinyProfileComponentDefined>, StatefulData<Records.RecordsData>, StatefulData<PresentationNodes.PresentationNodeData>, StatefulData<BnetDestinyCharacterProgressionComponentDefined>>, AssetManager.DBState>) = if (combo.second != AssetManager.DBState.Downloading && combo.second != AssetManager.DBState.Processing && combo.second != AssetManager.DBState.Failed) {
        val data1 = combo.first.data1
        val data2 = combo.first.data2
        /**
         * Records are flattened for this fragment's character only. The per-character roots below
         * use each character's own node data.
         */
        val records = data2?.data?.createAllCharacterRecordData(destinyCharacterId!!.m_characterId)
        val data3 = combo.first.data3
        /**
         * Presentation node components for this character. They are used to find the single
         * visible event challenge child.
         */
        val triumphNodes = data3?.data?.createAllCharacterNodeData(destinyCharacterId!!.m_characterId)

        val progression = combo.first.data4?.data
        val definitionCaches = destinyDataManager().definitionCaches
        /**
         * Season hash precedence: profile current season, then the core settings current season,
         * then 0L.
         */
        val seasonHash = (data1?.data?.m_data?.currentSeasonHash ?: CoreSettings.getDestinyCoreSettings()?.currentSeasonHash) ?: 0L
        val seasonDefinition = definitionCaches.getSeasonDefinition(seasonHash)
        /**
         * An event card is used only when the profile has an active event card, the core settings
         * are available, and the settings hold a seasonal hub card hash that differs from the
         * active one. In every other case the event definition is null and no event card is shown.
         */
        val eventDefinition =
            data1?.data?.m_data?.activeEventCardHash?.let { hash ->
                CoreSettings
                    .getDestinyCoreSettings()
                    ?.let { coreSettings ->
                        val seasonalHubEventCardHash = coreSettings.seasonalHubEventCardHash
                        if (seasonalHubEventCardHash != null && hash != seasonalHubEventCardHash) {
                            // return@let returns the definition from the coreSettings let lambda,
                            // which becomes eventDefinition.
                            return@let BnetApp
                                .get(context)
                                .assetManager
                                .worldDatabase()
                                .getDestinyEventCardDefinition(hash)
                        } else {
                            null
                        }
                    }
            }

        /**
         * Owned season and season pass hashes from the profile. An absent list becomes an empty
         * set.
         */
        val seasonHashSet = data1?.data?.m_data?.seasonHashes?.map { it.toLong() }?.toMutableSet() ?: mutableSetOf()
        val passHashSet = data1?.data?.m_data?.seasonPassHashes?.map { it.toLong() }?.toMutableSet() ?: mutableSetOf()
        val seasonalPassModel = D2SeasonModel.createModel(seasonHash, destinyCharacterId, progression, seasonHash, seasonHashSet, passHashSet, definitionCaches)

        /**
         * Maps each character id to the hash of the only visible child under the event's triumph
         * node.
         */
        val eventSeasonalRoots = mutableMapOf<Long, Long>()
        /**
         * Root presentation node for the event challenges. It is null when there is no event or
         * the event names no triumph node.
         */
        val seasonalChallengePresentationNode = eventDefinition?.triumphsPresentationNodeHash?.let { hash -> BnetApp.get(context).assetManager.worldDatabase().getDestinyPresentationNodeDefinition(hash) }
        var eventChallengeTriumphRoot = seasonalChallengePresentationNode
        if (eventDefinition != null && seasonalChallengePresentationNode != null) {
            // Aligned with the children order: entry i is this character's component for child i,
            // or null if the character has none.
            val eventChallengesSeal = seasonalChallengePresentationNode.children?.presentationNodes?.mapIndexed { _, it -> triumphNodes?.get(it.presentationNodeHash) }

            // For each character, remember the only visible child node as its challenge root
            val chars = data1?.data?.m_characters ?: emptyList()
            // Example: three children whose states for a character are visible, invisible and
            // missing give a count of 1, so the character maps to child 0's hash. With zero or two
            // visible children, the character gets no entry. A component with a null state never
            // counts as visible.
            chars.forEach { character ->
                data3?.data?.createAllCharacterNodeData(character.m_characterId.m_characterId)?.let { nodes ->
                    seasonalChallengePresentationNode.children?.presentationNodes?.mapIndexed { _, it ->
                        nodes[it.presentationNodeHash]
                    }?.let { indexedNodes ->
                        if (indexedNodes.count { nodeComponent -> nodeComponent != null && nodeComponent.state?.contains(BnetDestinyPresentationNodeState.Invisible) == false } == 1) {
                            // Because exactly one entry passed the count, this loop writes the map
                            // at most once per character.
                            for (i: Int in 0 until indexedNodes.size) {
                                val component = indexedNodes[i]
                                if (component != null && component.state?.contains(BnetDestinyPresentationNodeState.Invisible) == false) {
                                    seasonalChallengePresentationNode.children?.presentationNodes?.get(i)?.presentationNodeHash?.let { nodeHash ->
                                        eventSeasonalRoots[character.m_characterId.m_characterId.toLong()] = nodeHash
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A single visible child node replaces the triumph root
            if (eventChallengesSeal != null && eventChallengesSeal.count { it != null && it.state?.contains(BnetDestinyPresentationNodeState.Invisible) == false } == 1) {
                // If the only visible child yields no hash, eventChallengeSeal stays null and the
                // triumph root becomes null as well, so no challenge counts are computed later.
                var eventChallengeSeal: BnetDestinyPresentationNodeDefinition? = null
                for (i: Int in 0 until eventChallengesSeal.size) {
                    val component = eventChallengesSeal[i]
                    if (component != null && component.state?.contains(BnetDestinyPresentationNodeState.Invisible) == false) {
                        seasonalChallengePresentationNode.children?.presentationNodes?.get(i)?.presentationNodeHash?.let { nodeHash ->
                            eventChallengeSeal = BnetApp.get(context).assetManager.worldDatabase().getDestinyPresentationNodeDefinition(nodeHash)
                        }
                    }
                }
                eventChallengeTriumphRoot = eventChallengeSeal
            }
        }

        /**
         * Profile data, records and progression are passed through so onDirectorDataLoaded needs
         * no further lookups.
         */
        SeasonalCompoundData(
            seasonDefinition,
            seasonalPassModel,
            data1?.data,
            records,
            progression,
            eventDefinition,
            eventChallengeTriumphRoot,
            eventSeasonalRoots,
        )
    } else {
        // Empty bundle for an unusable database. onDirectorDataLoaded decides from the paired
        // state what to show.
        SeasonalCompoundData(null, null, null, null, null, null, null, mapOf())
    } to combo.second

    /**
     * Adds a season hash to the stored dismissed set. The stored set is copied into a fresh set
     * before writing, because SharedPreferences requires that the instance returned by
     * getStringSet is not modified.
     */
    private fun addSeasonDismissedHash(hash: Long) {
        context?.let { ctx ->
            val dismissKey = Preferences.getSeasonalUpsellsDismissedFromDirectorPreferenceKey(destinyCharacterId!!.m_membershipId)
            val seasonDismissedHash = UserData.getSettings(ctx).getStringSet(dismissKey, null) ?: mutableSetOf()
            val updatedVals = mutableSetOf<String>()
            updatedVals.addAll(seasonDismissedHash)
            updatedVals.add(hash.toString())
            UserData.getSettings(ctx).edit().putStringSet(dismissKey, updatedVals).apply()
        }
    }

    /**
     * Returns false when detached, so the caller treats the season as not dismissed.
     */
    private fun isSeasonDismissed(hash: Long): Boolean {
        context?.let { ctx ->
            val dismissKey = Preferences.getSeasonalUpsellsDismissedFromDirectorPreferenceKey(destinyCharacterId!!.m_membershipId)
            return (UserData.getSettings(ctx).getStringSet(dismissKey, null) ?: setOf()).contains(hash.toString())
        }

        return false
    }

    /**
     * Logs the event card impression only once. A stored flag, defaulting to true, is set to false
     * after the first log.
     */
    private fun logEventCardImpression() {
        context?.let { ctx ->
            val showKey = "EventCardImpressionKey"
            if (UserData.getSettings(ctx).getBoolean(showKey, true)) {
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.EventCardImpression)
                UserData.getSettings(ctx).edit().putBoolean(showKey, false).apply()
            }
        }
    }

    /**
     * The flag key does not include the season number, so after the first logged impression no
     * later season logs one.
     */
    private fun logSeasonUpsellImpression(seasonNum: String) {
        context?.let { ctx ->
            val showKey = "UpsellImpressionKey"
            if (UserData.getSettings(ctx).getBoolean(showKey, true)) {
                TorrinoAnalytics.getInstance()?.logEvent(
                    AnalyticsEvent.SeasonalUpsellImpression,
                    android.util.Pair(AnalyticsParameter.SeasonNumber, seasonNum),
                    android.util.Pair(AnalyticsParameter.ScreenName, analyticsScreenName),
                )
                UserData.getSettings(ctx).edit().putBoolean(showKey, false).apply()
            }
        }
    }

    /**
     * Shows the upsell only when the season has preview content, was not dismissed, has a valid
     * hash, and is not among the profile's owned seasons. The section is cleared first, so a call
     * whose conditions fail leaves it empty.
     */
    private fun showSeasonUpsell(profileDefined: BnetDestinyProfileComponentDefined, definition: BnetDestinySeasonDefinition) {
        m_adapter.clearChildren(m_seasonalUpsellSectionIndex)
        definition.hash?.let { englishseasonHash ->
            val seasonHashes = mutableSetOf<Long>()
            profileDefined.m_data.seasonHashes?.let {
                seasonHashes.addAll(it.map { hash -> hash.toLong() })
            }

            // Example: a season hash listed in profile seasonHashes counts as owned, so no card is
            // added even if it was never dismissed.
            if (definition.preview != null && !isSeasonDismissed(englishseasonHash) && englishseasonHash.isValidBnetDataHash() && !seasonHashes.contains(englishseasonHash)) {
                val num: String = definition.seasonNumber.toString()
                val model = UiSeasonUpsellItem.ViewModel(definition.preview, definition.displayProperties?.name)
                val upsellLink = definition.preview?.linkPath
                // Tapping does nothing if the preview has no link path or the fragment is
                // detached.
                val openListener = View.OnClickListener {
                    upsellLink?.let { link ->
                        context?.let {
                            TorrinoAnalytics.getInstance()?.logEvent(
                                AnalyticsEvent.SeasonalUpsellOpen,
                                android.util.Pair(AnalyticsParameter.SeasonNumber, num),
                                android.util.Pair(AnalyticsParameter.ScreenName, analyticsScreenName),
                            )
                            // The preview's link path goes through TorrinoNetSettings.getFinalUrl
                            // before the external web view opens it.
                            WebviewUtilities.launchExternalWebView(context, TorrinoNetSettings.getFinalUrl(link, it))
                        }
                    }
                }
                // Removes the card at once and persists the dismissal, so later rebuilds skip this
                // season through isSeasonDismissed.
                val dismissListener = View.OnClickListener {
                    m_adapter.clearChildren(m_seasonalUpsellSectionIndex)
                    addSeasonDismissedHash(englishseasonHash)
                    TorrinoAnalytics.getInstance()?.logEvent(
                        AnalyticsEvent.SeasonalUpsellDismiss,
                        android.util.Pair(AnalyticsParameter.SeasonNumber, num),
                        android.util.Pair(AnalyticsParameter.ScreenName, analyticsScreenName),
                    )
                }

                val item = UiSeasonUpsellItem(model, imageRequester(), openListener, dismissListener)
                m_adapter.addChild(m_seasonalUpsellSectionIndex, item)
                // Counted when the card is added, subject to the once-only flag.
                logSeasonUpsellImpression(num)
            }
        }
    }

    /**
     * Rebuilds the list from a compound result. Downloading and Processing show a spinner with
     * status text, Failed shows a retry view, and any other state, including a null result, runs
     * the full build.
     */
    private fun onDirectorDataLoaded(result: Pair<SeasonalCompoundData, AssetManager.DBState>?) {
        // Every rebuild starts from an empty adapter, so each branch below re-adds whatever it
        // shows.
        m_adapter.clear()
        if (result?.second == AssetManager.DBState.Downloading || result?.second == AssetManager.DBState.Processing) {
            if (result.second == AssetManager.DBState.Downloading) {
                m_loadingTextView?.text = getString(R.string.DATABASES_DOWNLOADING)
            } else if (result.second == AssetManager.DBState.Processing) {
                m_loadingTextView?.text = getString(R.string.DATABASES_PROCESSING)
                BnetApp.get(context).analytics.logEvent(AnalyticsEvent.DBDownloadProcessing)
                // Each Processing emission posts another delayed report. The removeCallbacks call
                // in the other branch cancels all pending posts of this runnable.
                databaseStateDelayHandler.postDelayed(dbDelayRunnable, DB_DELAY_REPORT_AMOUNT)
            }
            progressView.onLoadingViewLoadingUpdate(true)
            if (m_eventSectionIndex >= 0) {
                m_adapter.clearChildren(m_eventSectionIndex)
            }
            if (m_rewardsSectionIndex >= 0) {
                m_adapter.clearChildren(m_rewardsSectionIndex)
            }
        } else {
            // Leaving Downloading or Processing cancels the one-minute delay report.
            databaseStateDelayHandler.removeCallbacks(dbDelayRunnable)
            if (result?.second == AssetManager.DBState.Failed) {
                progressView.onLoadingViewLoadingUpdate(false)
                m_loadingTextView?.text = ""
                val sectionItem = EmptySectionHeaderItem()
                m_adapter.addSection(sectionItem)
                // The retry callback asks the asset manager to update again with the application
                // context.
                val failedView = DatabaseDownloadFailedView { context?.let { BnetApp.get(it).assetManager().forceUpdate2(it.applicationContext) } }
                m_adapter.addChild(sectionItem, failedView)
            } else {
                m_loadingTextView?.text = ""
                progressView.onLoadingViewLoadingUpdate(false)
                // Sections must be re-added before updateDashboardSection, which returns early
                // without a valid dashboard section index.
                initializeAdapter()

                updateDashboardSection()

                // Event card hashes the profile owns. They tell EventChallengesActivity whether
                // the shown event is owned.
                val entitlements = result?.first?.profileDefined?.m_data?.eventCardHashesOwned?.map { it.toLong() } ?: emptyList<Long>()
                val eventChallengeRootsByCharacter = result?.first?.eventChallengeRootHashesByCharacter
                if (m_eventSectionIndex >= 0 && m_rewardsSectionIndex >= 0) {
                    result?.first?.eventDefinition?.let { eventDefinition ->
                        result.first?.let {
                            val eventChallengeSeal = it.eventChallengeTriumphRoot
                            // Null when there is no triumph root, in which case the card is built
                            // with zero counts.
                            val challengeCount = eventChallengeSeal?.children?.records?.size
                            // A challenge counts as incomplete when its record component exists
                            // and its state excludes both RecordRedeemed and Invisible. Example: 5
                            // records, 2 redeemed and 1 with no component give 2 incomplete. A
                            // null state is not counted.
                            val incompleteChallenges = eventChallengeSeal?.children?.records?.map { result.first?.records?.get(it.recordHash) }?.count {
                                it != null && it.state?.contains(BnetDestinyRecordState.RecordRedeemed) == false && it.state?.contains(BnetDestinyRecordState.Invisible) == false
                            }

                            val model = EventChallengesSummaryCard(
                                eventDefinition,
                                challengeCount ?: 0,
                                incompleteChallenges ?: 0,
                                resources.getString(R.string.CHALLENGES_event_card_title),
                            )

                            model.setItemClickListener { _, _ ->
                                context?.let { ctx ->
                                    TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.EventCardOpen)
                                    // The event's own color is used when present. Otherwise the
                                    // color resource is converted.
                                    EventChallengesActivity.start(ctx, destinyCharacterId, eventDefinition.hash, eventDefinition.sealPresentationNodeHash, eventChallengeRootsByCharacter, eventDefinition.ticketVendorHash, (eventDefinition.color ?: BnetDestinyColorDefinitionUtilities.fromColorResource(ctx, R.color.challenge_redeemed_subtitle_color)), challengeCount, incompleteChallenges, entitlements.contains(eventDefinition.hash))
                                }
                            }

                            m_adapter.addChild(m_eventSectionIndex, model)
                            // Swapping in a titled header makes the event section appear with a
                            // title only when a card is added.
                            m_adapter.swapSectionObject(m_eventSectionIndex, D2GearSectionHeaderItem(resources.getString(R.string.CHALLENGES_events)))
                            logEventCardImpression()
                        }
                    } ?: { m_adapter.clearChildren(m_eventSectionIndex) }
                    // Ensures the event section is emptied when there is no event definition.
                    if (result?.first?.eventDefinition == null) {
                        m_adapter.clearChildren(m_eventSectionIndex)
                    }

                    result?.first?.seasonPassModel?.let { seasonModel ->
                        var seasonalPassHash = CoreSettings.getDestinyCoreSettings()?.currentSeasonPassHash
                        if (seasonalPassHash == null) {
                            seasonalPassHash = seasonModel.seasonPassModels.firstOrNull()?.seasonPassHash
                        }

                        // These fields drive the seasonal hub tile. The roots come from the event
                        // challenge computation, so they can be an empty map when no event
                        // applies.
                        model.seasonalChallengeRootNodes = eventChallengeRootsByCharacter
                        val seasonDefinition = seasonModel.seasonDefinition
                        model.seasonDefinition = seasonDefinition

                        val seasonalIcon = seasonDefinition.displayProperties?.icon
                        // The tile keeps its default drawable when the season has no icon.
                        seasonalIcon?.let { m_seasonalHubTileItem?.updateIcon(it) }

                        // Keep passes with an icon that are current or still hold an unclaimed reward
                        (seasonModel.seasonPassModels.mapNotNull { seasonPassModel ->
                            val iconImagePath = seasonPassModel.seasonPassDefinition.images?.iconImagePath

                            // Keeps passes that have a non-empty icon path and are either the
                            // current pass or still hold an unclaimed reward.
                            if (!iconImagePath.isNullOrEmpty() && (seasonPassModel.seasonPassHash == seasonalPassHash || seasonPassModel.hasUnclaimedReward())) {
                                seasonPassModel
                            } else {
                                null
                            }
                        }).let {
                            // Takes the last kept pass, or the first pass overall when none is
                            // kept. It is null only when the model has no passes, and then neither
                            // rewards row is added.
                            val pass: D2SeasonPassModel? = if (it.isNotEmpty()) {
                                it.last()
                            } else {
                                seasonModel.seasonPassModels.firstOrNull()
                            }

                            pass?.let {
                                // Titles fall back to empty strings when the fragment is detached.
                                var title = context?.getString(R.string.QUESTS_renegades) ?: ""
                                var subtitle = context?.getString(R.string.EXPANSION_subtitle) ?: ""
                                // Fixed image paths are passed to the expansion row unchanged.
                                val icon = "/common/destiny2_content/icons/94bfda8d042af7d5b3894075bfd3e088.png"
                                val background = "img/destiny_content/quests/behemoth_splash.jpg"
                                // The expansion row goes in before the rank row, so the rewards
                                // section shows expansion first and season rank second.
                                val item = ExpansionHubUiTwoLineItem(title, subtitle, icon, background)
                                item.setItemClickListener { _, _ -> onExpansionHubSelected() }
                                m_adapter.addChild(m_rewardsSectionIndex, item)

                                val rankItem = SeasonPassRankSummaryItem(pass)
                                rankItem.setItemClickListener { _, _ -> onSeasonSelected() }
                                m_adapter.addChild(m_rewardsSectionIndex, rankItem)
                            }
                        }
                    }
                }

                // The upsell needs both the season definition and the profile, which provides the
                // owned season hashes.
                result?.first?.apply {
                    seasonDefinition?.let { def ->
                        result.first?.profileDefined?.let {
                            showSeasonUpsell(it, def)
                        }
                    }
                }

                // Writes the cached online friend count onto the new friends tile created by
                // updateDashboardSection.
                populateFriends()
                // Reapplies operations cached before this rebuild, since clearing the adapter
                // removed them.
                if (m_portalOpsToFeature != null) {
                    m_portalOpsToFeature?.let { showPortalOps(it) }
                }
            }
        }
    }

    /**
     * Fills the header strip in order: the top global alert if any, then news articles, then a
     * link to the full news list. The view holder is repopulated, and the adapter is notified at
     * the end.
     */
    private fun onProcess(frontPageContent: BnetNewsArticleRssResponse?, globalAlerts: List<BnetGlobalAlert>?) {
        // A delivery after the adapter has been replaced or before it exists is ignored.
        if (!this::m_headerAdapter.isInitialized) { return }
        m_headerAdapter.clearChildren(m_headerSectionIndex)
        val imageRequester = imageRequester()

        globalAlerts?.findTopAlert()?.let {
            val alertItem = MyCompanionHeaderAlertItem(it)
            alertItem.setOnClickListener { _, _ ->
                activity?.let { an -> ExternalWebUtil.showHelpWebPage(an) }
            }
            m_headerAdapter.addChild(m_headerSectionIndex, alertItem)
        }

        // Articles are deduplicated by identifier, keeping the first occurrence. Articles with no
        // identifier are skipped.
        val contentIds = mutableSetOf<String>()
        frontPageContent?.newsArticles?.forEach { article ->
            article.uniqueIdentifier?.let { guid ->
                if (!contentIds.contains(guid)) {
                    val item = MyCompanionHeaderItem(article, imageRequester)
                    item.setOnClickListener { _, _ -> onContentItemSelected(article, guid) }
                    m_headerAdapter.addChild(m_headerSectionIndex, item)
                    contentIds.add(guid)
                }
            }
        }

        val newsItem = MyCompanionHeaderNewsItem()
        newsItem.setOnClickListener { _, _ -> onNewsSelected() }
        m_headerAdapter.addChild(m_headerSectionIndex, newsItem)
        // If the header view holder is absent, the adapter is still filled and notified.
        m_headerViewHolder?.populateAdapter(m_headerAdapter)
        m_headerAdapter.notifyDataSetChanged()
    }

    private fun onNewsSelected() {
        context?.let { NewsListActivity.startActivity(it, NewsFilter.ALL) }
    }

    /**
     * Nothing opens unless the article has a link and the fragment is attached to both a context
     * and an activity.
     */
    private fun onContentItemSelected(contentItem: BnetNewsArticleRssItem, contentId: String) {
        contentItem.link?.let { link ->
            context?.let { ctx ->
                activity?.let { activity ->
                    BnetApp.get(ctx).analytics().logEvent(AnalyticsEvent.ViewNewsContent, android.util.Pair.create(AnalyticsParameter.ContentId, contentId))
                    // The article link goes through TorrinoNetSettings.getFinalUrl before the
                    // external page opens.
                    ExternalWebUtil.showExternalWebPage(activity, TorrinoNetSettings.getFinalUrl(link, ctx))
                }
            }
        }
    }

    /**
     * The response is stored before populating so later rebuilds can reapply it.
     */
    private fun onFriendsLoaded(friendResponse: BnetTorrinoFriendListResponse?) {
        m_friendResponse = friendResponse
        populateFriends()
    }

    /**
     * Counts friends whose status is Online; `===` on enum constants is the same as equality. A
     * null response leaves the tile untouched, while a null or empty friend list writes "0".
     */
    private fun populateFriends() {
        m_friendResponse?.let { nonNullResponse ->
            var count = 0
            nonNullResponse.friends?.let { list ->
                if (!list.isNullOrEmpty()) {
                    list.forEach { if (it.onlineStatus === BnetPresenceStatus.Online) count++ }
                }
            }
            m_friendsButton?.updateDetailText(count.toString())
        }
    }

    /**
     * Opens event challenges for the seasonal hub card. It needs a context, a character, a
     * seasonal hub card hash in the core settings, and a non-null membership id. Challenge counts
     * are passed as 0.
     */
    private fun onSeasonalHubSelected(isOwned: Boolean, challengeRootHashes: Map<Long, Long>, seasonEndDate: DateTime) {
        context?.let { ctx ->
            destinyCharacterId?.let { destinyCharId ->
                CoreSettings.getDestinyCoreSettings()?.seasonalHubEventCardHash?.let {
                    val eventCardHash = it
                    if (BnetApp.get(context).loginSession().torrinoDestinyMembershipId != null) {
                        BnetApp.get(context).assetManager.worldDatabase().getDestinyEventCardDefinition(eventCardHash).let { definition ->
                            EventChallengesActivity.start(ctx, destinyCharId, eventCardHash, definition.sealPresentationNodeHash, challengeRootHashes, definition.ticketVendorHash, (definition.color ?: BnetDestinyColorDefinitionUtilities.fromColorResource(ctx, R.color.challenge_redeemed_subtitle_color)), 0, 0, isOwned, true, seasonEndDate)
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a membership id the tap does nothing and no analytics event is logged.
     */
    private fun onFriendsSelected() {
        context?.let { ctx ->
            BnetApp.get(context).loginSession().torrinoDestinyMembershipId?.let { id ->
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.FriendsViewRoster, android.util.Pair(AnalyticsParameter.ScreenName, "director"))
                TorrinoFriendsActivity.start(ctx, id)
            }
        }
    }

    /**
     * The email prompt is the only consumer of the current user details.
     */
    private fun userDetailsLoaded(userDetails: BnetUserDetail?) {
        showEmailVerificationPromptIfNeeded(userDetails)
    }

    /**
     * The shown flag is set before checking the status, so later deliveries never retry, even if
     * this one could not show a banner. A null email status is treated as validated.
     */
    private fun showEmailVerificationPromptIfNeeded(userDetails: BnetUserDetail?) {
        if (!hasShownEmailValidation && userDetails != null) {
            hasShownEmailValidation = true
            val isNotValidated = userDetails.emailStatus?.let { it != BnetEmailValidationStatus.VALID.value } ?: false
            val view = this.view
            if (view is ViewGroup && isNotValidated) {
                activity?.let { act ->
                    val title = resources.getString(R.string.EMAIL_VERIFY_title)
                    val message = resources.getString(R.string.EMAIL_VERIFY_message)
                    val suppressKey = resources.getString(R.string.KEY_SuppressEmailVerification)
                    // The banner is suppressible through a key from resources. It stays at the
                    // bottom indefinitely, and tapping it calls onEmailSelected.
                    m_bannerViewManager.showSuppressibleBannerView(act, view, suppressKey, title, message, R.drawable.email_verify, BannerDuration.INDEFINITE, BannerPriority.MEDIUM, BannerType.STANDARD, BannerPosition.BOTTOM) { onEmailSelected() }
                }
            }
        }
    }

    /**
     * Logs the request, then opens the email page of account settings.
     */
    private fun onEmailSelected() {
        activity?.let {
            // Log analytics
            context?.let { BnetApp.get(it).analytics().logEvent(AnalyticsEvent.EmailVerificationRequested) }
            it.startActivity(AccountSettingsPage.Email.createIntent(it))
        }
    }

    /**
     * Banners are removed when the fragment stops. hasShownEmailValidation stays true, so the
     * prompt does not come back for this instance.
     */
    override fun onStop() {
        super.onStop()
        m_bannerViewManager.clear()
    }

    override fun createModel() = DirectorDataModel()

    override fun createHeaderViewHolder(view: View) = MyCompanionFragmentHeader(view)

    /**
     * An empty list changes nothing. Otherwise a titled header with a button to the full
     * operations list is inserted at the featured index, the section at the next index is cleared,
     * and each operation that has an activity hash is added at the featured index.
     */
    private fun showPortalOps(portalOps: List<PortalOpListItem>) {
        if (portalOps.isNotEmpty()) {
            val charId = destinyCharacterId
            m_adapter.clearChildren(m_featuredActivitiesIndex)
            m_adapter.insertSection(
                D2SectionHeaderWithButtonItem(getString(R.string.PORTAL_OPS_title_vanguard_alerts), getString(R.string.PORTAL_OPS_title), { onPortalOpsSelected() }),
                m_featuredActivitiesIndex,
            )

            m_adapter.clearSection(m_featuredActivitiesIndex + 1)
            portalOps.forEach { op ->
                op.activity.activityHash?.let {
                    val id = it
                    // A null category falls back to the localized portal ops title, which is also
                    // what the detail screen receives.
                    var category = op.categoryName
                    if (category == null) {
                        category = getString(R.string.PORTAL_OPS_title)
                    }
                    // Each operation spans a single column.
                    op.colSpanOverride = 1f
                    // The hash, category and character are captured when the item is built, so a
                    // later character change does not affect items already shown.
                    op.setItemClickListener { _, view -> openOp(view.context, id, category, charId) }
                    m_adapter.addChild(m_featuredActivitiesIndex, op)
                }
            }
        }
    }

    /**
     * The detail screen receives the character, which may be null, along with the activity hash
     * and category name.
     */
    private fun openOp(ctx: Context, activityHash: Long, name: String, character: DestinyCharacterId?) {
        D2PortalOpDetailActivity.start(ctx, character, activityHash, name)
    }

    /**
     * Wraps an icon and title into a grid item tagged with its feature.
     */
    private fun createDashboardItem(
        @DrawableRes icon: Int,
        title: String,
        feature: D2DirectorDashboardFeature,
    ) = DashboardGridItem(
        feature,
        DashboardGridItemViewModel(icon, title = title),
    )

    /**
     * Loader tags used when registering loaders. The activity loader instead uses the tag from
     * D2PortalOpsListFragment.
     */
    companion object {
        private const val FRONT_PAGE_CONTENT_LOADER = "FrontPageData"
        private const val FRIENDS_LOADER = "FriendsLoader"
        private const val EMAIL_STATUS_LOADER = "EMAIL_STATUS_LOADER"
        val CHARACTER_PROGRESSION_LOADER = "PROGRESSION_LOADER"
        val CHARACTER_INVENTORY_LOADER = "INVENTORY_LOADER"

        // The character is stored through the Argument delegate before the fragment is attached,
        // so the loaders can read it.
        fun newInstance(destinyCharacterId: DestinyCharacterId): D2DirectorDashboardFragment {
            val fragment = D2DirectorDashboardFragment()
            fragment.destinyCharacterId = destinyCharacterId
            return fragment
        }
    }
}
