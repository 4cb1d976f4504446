/*
 * Builds a sectioned list screen for one event card: a header with the event's currencies,
 * dashboard tiles for challenges, the seal and (outside the seasonal hub) the reward shop and
 * bounties, then rank progress, the next rank's reward and a reward per rank. registerLoaders zips
 * profile currencies, records, presentation nodes and character progression, loadDefinitions turns
 * each emission into a CompoundData, and onDataLoaded clears and rebuilds the whole adapter from
 * it. initializeAdapter must run first on each rebuild, because it creates the empty sections and
 * stores their indices in the fields that the later steps fill. In the seasonal hub a second
 * inventory loader collects orders into m_activeOrders, and showOrders inserts them both when that
 * loader delivers and again at the end of every rebuild.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.databinding.DashboardListFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItemViewModel
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.guardian.D2GuardianFragment
import com.valdelor.bungiemobile.experiences.orders.OrdersFragment
import com.valdelor.bungiemobile.experiences.orders.OrdersSummaryListItem
import com.valdelor.bungiemobile.experiences.orders.ReplaceOrderDialogFragment
import com.valdelor.bungiemobile.experiences.portal.D2OrdersActivity
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist.ProgressBarListItem
import com.valdelor.bungiemobile.experiences.progress.vendors.bounties.D2VendorBountiesActivity
import com.valdelor.bungiemobile.experiences.records.list.RecordsActivity
import com.valdelor.bungiemobile.experiences.seasons.SeasonTitleRankListItem
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2ProgressionRewardItemModel
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassItemListItem
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.D2SectionHeaderWithButtonItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData4
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import org.joda.time.DateTime
import java.text.NumberFormat
import java.util.EnumSet
import java.util.Locale

class EventCardLandingFragment : ListDBFragment<EventCardLandingFragment.Model>() {

    /**
     * Section indices stay -1 until initializeAdapter assigns them, and the ">= 0" checks in
     * onDataLoaded skip any section that was never added. ordersSection is set only for the
     * seasonal hub, so elsewhere showOrders returns at once.
     */
    private var emptySectionIndex = -1
    private var headerSectionIndex = -1
    private var eventButtonsIndex = -1
    private var ordersSection = -1

    /**
     * Each tile is recreated on every rebuild and kept here so its click listener can be attached
     * before it is added to the event buttons section.
     */
    private var weeklyChallengesDashboardItem: DashboardGridItem? = null
    private var sealDashboardItem: DashboardGridItem? = null
    private var vendorDashboardItem: DashboardGridItem? = null
    private var bountiesDashboardItem: DashboardGridItem? = null

    /**
     * Refreshed from the event card's redirect path and display properties on each load.
     */
    private var helpTitle: String? = null
    private var helpDescription: String? = null
    private var url: String? = null
    private var eventProgressIndex = -1
    private var eventNextRankIndex = -1
    private var eventRewardsIndex = -1
    private val silverCurrencyHash = 3147280338 // Silver currency, left out of the event currency list

    /**
     * Written by the inventory loader callback and read by onDataLoaded, so orders that arrive
     * before or after the main data are both shown.
     */
    private var m_activeOrders: List<BnetDestinyConsolidatedItemResponseDefined>? = null
    /**
     * Unclaimed order reward total, computed in the progress step of onDataLoaded and read when
     * showOrders builds the orders header text.
     */
    private var numUnclaimedOrders: Int? = null

    /**
     * Stored through the Argument delegate, and set in newInstance.
     */
    var m_eventCardHash: Long by Argument()
    var m_sealNodeHash: Long by Argument()
    var m_challengesRootHashes: Map<*, *> by Argument()
    var m_vendorHash: Long by Argument()
    var m_characterId: DestinyCharacterId by Argument()
    var m_eventColor: BnetDestinyColor by Argument()
    var numChallenges: Int? = null
    var numIncomplete: Int? = null
    var owned: Boolean? = null
    /**
     * Copied into the Model by createModel; the rendering code reads the Model's copy, not this
     * field.
     */
    var isSeasonalHub: Boolean? = false
    var endDateOverride: DateTime? = null

    /**
     * A null isSeasonalHub counts as false, so the model always holds a plain boolean.
     */
    override fun createModel(): Model {
        return Model(isSeasonalHub ?: false)
    }

    /**
     * Holds the hub flag that decides which sections, titles and tiles the screen shows.
     */
    data class Model(val isSeasonalHub: Boolean) : RxFragmentAutoModel()

    /**
     * Assigns the list and loading views the base class drives, then returns the inflated root.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, parent: ViewGroup?): View {
        val binding = DashboardListFragmentBinding.inflate(inflater, parent, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, parent, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Registers the main zipped loader for all variants; only the seasonal hub also registers the
     * character inventory loader for orders.
     */
    override fun registerLoaders(context: Context) {
        val application = BnetApp.get(context)
        val dataManager = application.destinyDataManager()

        // Presentation nodes are zipped in so their updates trigger a reload, but loadDefinitions
        // ignores that slot and reads node definitions from the world database instead.
        val obs = ZipRefreshable.zip4(
            dataManager.getProfileCurrencies(m_characterId, context),
            dataManager.getRecords(m_characterId, context),
            dataManager.getPresentationNodes(m_characterId, context),
            dataManager.getCharacterProgression(m_characterId, context)
        )

        // Each emission is mapped to a CompoundData in the chain before onDataLoaded rebuilds the
        // list from it.
        registerAutoRefreshableKotlinChain(
            obs,
            { chain ->
                chain.map { combo -> loadDefinitions(combo = combo) }
            },
            { compoundData -> onDataLoaded(data = compoundData) },
            D2DirectorDashboardFragment.CHARACTER_PROGRESSION_LOADER
        )

        // Orders only appear in the seasonal hub, so the inventory is only requested there, asking
        // for item definitions with objectives.
        if (isSeasonalHub == true) {
            m_characterId?.let {
                val component = application.loginSession().destiny2Component
                registerRefreshableKotlin(
                    component.m_dataManager.getCharacterInventory(
                        it,
                        EnumSet.of(D2ItemDefinitionFlags.Objectives),
                        context
                    ),
                    { chain -> chain.filter(RxUtils.onChange()) },
                    { characterInventory ->
                        characterInventory.data?.let {
                            // The filtered orders are stored first; the next callback renders them
                            // through showOrders if any were found.
                            m_activeOrders = getOrders(it)
                        }
                    },
                    { m_activeOrders?.let { orders -> showOrders(orders = orders) } },
                    D2DirectorDashboardFragment.CHARACTER_INVENTORY_LOADER
                )
            }
        }
    }

    /**
     * Every field may be null, and each step of onDataLoaded that needs a missing part skips its
     * section instead of failing.
     */
    private class CompoundData(
        val profileCurrencies: List<BnetDestinyItemComponent>?,
        val records: Map<Long, BnetDestinyRecordComponent>?,
        val eventDefinition: BnetDestinyEventCardDefinition?,
        val characterProgression: BnetDestinyCharacterProgressionComponentDefined?
    )

    /**
     * The third zipped value is typed as a star projection and never read. The event card
     * definition is looked up synchronously by m_eventCardHash on every emission.
     */
    private fun loadDefinitions(combo: ZipData4<StatefulData<List<BnetDestinyItemComponent>>?,
            StatefulData<Records.RecordsData>?,
            *,
            StatefulData<BnetDestinyCharacterProgressionComponentDefined>?>): CompoundData {
        /**
         * Flattens the records data for this character into a map keyed by record hash, which the
         * challenge and seal lookups in onDataLoaded index into.
         */
        val records = combo.data2?.data?.createAllCharacterRecordData(m_characterId.m_characterId)
        val eventDefinition = BnetApp.get(context).assetManager.worldDatabase().getDestinyEventCardDefinition(m_eventCardHash)
        return CompoundData(
            profileCurrencies = combo.data1?.data,
            records = records,
            eventDefinition = eventDefinition,
            characterProgression = combo.data4?.data
        )
    }

    /**
     * Every call starts from an empty adapter, so sections added by addSection during this pass
     * (rank rewards) do not pile up across reloads. Nothing beyond the fixed sections is built
     * when there is no event definition or the fragment has no context.
     */
    private fun onDataLoaded(data: CompoundData?) {
        m_adapter.clear()
        initializeAdapter()

        data?.eventDefinition?.let { eventCard ->
            context?.let { context ->
                val worldDB = BnetApp.get(getContext()).assetManager().worldDatabase()

                url = eventCard.linkRedirectPath
                helpTitle = eventCard.displayProperties?.name
                helpDescription = eventCard.displayProperties?.description

                // The header section holds exactly one EventCardHeader; its old child is cleared
                // first so a reload replaces it.
                if (headerSectionIndex >= 0) {
                    m_adapter.clearChildren(headerSectionIndex)
                    // For example, a currency list [silver, A, B] with the profile holding 5 of A
                    // yields [(A's definition, 5), (B's definition, 0)].
                    val requiredCurrencies: List<Pair<BnetDestinyInventoryItemDefinition?, Int>>

                    // Silver is left out. Currencies with an invalid hash are dropped. A valid
                    // currency the profile does not hold is listed with 0 owned.
                    requiredCurrencies = eventCard.eventCardCurrencyList?.filter { it != silverCurrencyHash }?.mapNotNull { currencyHash ->
                        var owned = 0
                        if (isValidBnetDataHash(currencyHash)) {
                            val itemDefinition = worldDB.getDestinyInventoryItemDefinition(currencyHash)
                            data.profileCurrencies?.find { dictionaryComponentResponse ->
                                dictionaryComponentResponse.itemHash == currencyHash
                            }?.quantity?.let {
                                owned = it
                            }
                            return@mapNotNull Pair(itemDefinition, owned)
                        }
                        return@mapNotNull null
                    } ?: emptyList()

                    // The end date override and the model's hub flag are passed through so the
                    // header can adjust what it shows.
                    val eventHeader = EventCardHeader(
                        destinyCharacterId = m_characterId,
                        eventCardDefinition = eventCard,
                        currenciesDefinitionsAndCounts = requiredCurrencies,
                        endDateOverride = endDateOverride,
                        isSeasonalHub = (model as Model).isSeasonalHub
                    )
                    m_adapter.addAllChildren(headerSectionIndex, listOf(eventHeader))
                }

                if (eventButtonsIndex >= 0) {
                    // The seasonal hub labels this tile as objectives; an event card labels it as
                    // challenges.
                    val eventAndOtherTitle = if ((model as Model).isSeasonalHub) context.getString(R.string.GEAR_DETAIL_objectives_section_title) else context.getString(R.string.CHALLENGES_title)
                    m_adapter.clearChildren(eventButtonsIndex)

                    var subTitle: String? = null
                    // The subtitle is built only when both records and the weekly challenges root
                    // hash are present; otherwise the tile has no detail text.
                    data.records?.let { records ->
                        eventCard.weeklyChallengesPresentationNodeHash?.let { weeklyChallengesRoot ->
                            val weeklyChallengesRootNode: BnetDestinyPresentationNodeDefinition = worldDB.getDestinyPresentationNodeDefinition(weeklyChallengesRoot)

                            // Create a list of all child records then find if they exist in the records list
                            val allChildrenRecordHashes: MutableList<Long> =
                                weeklyChallengesRootNode.children?.presentationNodes?.map { weeklyChallengePresentationNode ->
                                    val subChallengesRootNode: BnetDestinyPresentationNodeDefinition = worldDB.getDestinyPresentationNodeDefinition(weeklyChallengePresentationNode.presentationNodeHash ?: 0L)
                                    return@map subChallengesRootNode.children?.records ?: emptyList()
                                }?.flatMap { records ->
                                    return@flatMap records.mapNotNull { record ->
                                        @Suppress("DEPRECATION")
                                        return@mapNotNull record.recordHash
                                    }
                                }?.toMutableList() ?: mutableListOf<Long>()
                            // Keeps records the player has and drops any whose state is Invisible
                            // or Obscured; a record with a null state is also dropped, since the
                            // comparisons with false then fail.
                            val eventChallengeRecords = allChildrenRecordHashes.mapNotNull { recordHash ->
                                records[recordHash]
                            }.filter { record ->
                                record.state?.contains(BnetDestinyRecordState.Invisible) == false &&
                                        record.state?.contains(BnetDestinyRecordState.Obscured) == false
                            }
                            // Example: 10 child hashes, 8 found in records and 2 of them invisible
                            // leaves 6; if 4 of those are RecordRedeemed the subtitle reads as 4
                            // of 6.
                            val eventChallengesCompletedSize = eventChallengeRecords.size
                            val eventChallengesCompleted = eventChallengeRecords.count { record -> record.state?.contains(BnetDestinyRecordState.RecordRedeemed) == true }
                            // With no visible challenge records the subtitle stays null rather
                            // than showing zero of zero.
                            if (eventChallengesCompletedSize > 0) {
                                subTitle =
                                    context.getString(R.string.TRIUMPHS_record_progress, eventChallengesCompleted, eventChallengesCompletedSize)
                            }
                        }
                    }

                    weeklyChallengesDashboardItem = createDashboardItem(
                        iconRes = R.drawable.dashboard_challenges,
                        title = eventAndOtherTitle,
                        feature = D2GuardianFragment.D2GuardianDashboardFeature.Triumphs,
                        detailText = subTitle
                    )

                    // The tile is always built, but it is only added and made clickable when the
                    // event card has a weekly challenges root to open.
                    eventCard.weeklyChallengesPresentationNodeHash?.let { weeklyChallengesRoot ->
                        val weeklyChallengesNodeHash = weeklyChallengesRoot
                        weeklyChallengesDashboardItem?.setOnClickListener { _, _ ->
                            onWeeklyChallengesSelected(weeklyChallengesNodeHash = weeklyChallengesNodeHash)
                        }
                        m_adapter.addChild(eventButtonsIndex, weeklyChallengesDashboardItem)
                    }

                    // Event seal
                    subTitle = context.getString(R.string.TRIUMPHS_record_progress, 0, 0)
                    val eventSealNode = worldDB.getDestinyPresentationNodeDefinition(m_sealNodeHash)
                    data.records?.get(eventSealNode.completionRecordHash)?.let { eventCompletionRecord ->
                        eventCompletionRecord.objectives?.firstOrNull()?.let { objective ->
                            if (objective.objectiveHash != null) {
                                subTitle = context.getString(R.string.TRIUMPHS_record_progress, objective.progress, objective.completionValue)
                                objective.completionValue
                            }
                        }
                    }

                    // A seal node with an invalid hash or an empty name gets no tile.
                    if (isValidBnetDataHash(eventSealNode.hash) && !eventSealNode.displayProperties?.name.isNullOrEmpty()) {
                        val icon = eventSealNode.displayProperties?.icon
                        val name = eventSealNode.displayProperties?.name.orEmpty()
                        sealDashboardItem = createDashboardItem(
                            iconRes = R.drawable.dashboard_triumphs,
                            iconPath = icon,
                            title = name,
                            feature = D2GuardianFragment.D2GuardianDashboardFeature.Triumphs,
                            detailText = subTitle
                        )

                        sealDashboardItem?.setOnClickListener { _, _ ->
                            onTriumphSelected()
                        }
                        m_adapter.addChild(eventButtonsIndex, sealDashboardItem)
                    }

                    // The reward shop and bounties tiles are event-only; the seasonal hub shows
                    // neither.
                    if (!(model as Model).isSeasonalHub) {
                        // Vendor
                        val vendorText = context.getString(R.string.CHALLENGES_events_reward_shop)
                        vendorDashboardItem = createDashboardItem(
                            R.drawable.dashboard_event_rewards,
                            title = vendorText,
                            feature = D2GuardianFragment.D2GuardianDashboardFeature.Triumphs,
                            detailText = null
                        )

                        vendorDashboardItem?.setOnClickListener { _, _ ->
                            onVendorSelected()
                        }
                        m_adapter.addChild(eventButtonsIndex, vendorDashboardItem)

                        // Bounties
                        val bountiesText = context.getString(R.string.BOUNTIES_title)
                        bountiesDashboardItem = createDashboardItem(
                            R.drawable.dashboard_bounty,
                            title = bountiesText,
                            feature = D2GuardianFragment.D2GuardianDashboardFeature.Triumphs,
                            detailText = null
                        )

                        bountiesDashboardItem?.setOnClickListener { _, _ ->
                            onBountiesSelected()
                        }
                        m_adapter.addChild(eventButtonsIndex, bountiesDashboardItem)
                    }
                }

                // These carry the progress result into the next-rank step below; if the progress
                // section or progression data is missing, maxLevel stays 0 and the next-rank
                // section is cleared.
                var maxLevel = 0
                var hasMaxProgress = false
                if (eventProgressIndex >= 0) {
                    data.characterProgression?.let { characterProgression ->
                        eventCard.rewardProgressionHash?.let { rewardProgressionHash ->
                            characterProgression.m_data?.progressions?.get(rewardProgressionHash)?.let { charProgressionsForThisEvent ->
                                val currentLevel = charProgressionsForThisEvent.getLevel() ?: 0
                                maxLevel = charProgressionsForThisEvent.getLevelCap() ?: 0
                                // Example: level 10 with a cap of 10 sets hasMaxProgress, which
                                // hides the progress bar and skips the next-rank reward.
                                hasMaxProgress = currentLevel == maxLevel

                                val headerItem = SeasonTitleRankListItem(
                                    data = context.getString(R.string.SEASONS_rank_format, charProgressionsForThisEvent.getLevel()),
                                    title = null,
                                    titleSizeDimen = R.dimen.text_large
                                )
                                m_adapter.addChild(eventProgressIndex, headerItem)

                                // Below the cap a bar shows progress toward the next level.
                                if (!hasMaxProgress) {
                                    // current xp/pips
                                    val progress = charProgressionsForThisEvent.getProgressToNextLevel() ?: 0

                                    // max xp/pips
                                    val nextProgress = charProgressionsForThisEvent.getNextLevelAt() ?: 0

                                    // Example: 1500 of 3000 gives 0.5. Either value at zero gives
                                    // 0 rather than dividing by zero.
                                    val progress10 = if (progress > 0 && nextProgress > 0) {
                                        progress.toFloat() / nextProgress
                                    } else {
                                        0.0f
                                    }
                                    // Numbers use the device locale's grouping, so the label may
                                    // read as "1,500/3,000".
                                    val numberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
                                    val progressText = numberFormat.format(progress)
                                    val needText = numberFormat.format(nextProgress)
                                    val progressLabel = context.getString(R.string.SEASONS_rank_progress_xp)
                                    m_adapter.addChild(
                                        eventProgressIndex,
                                        ProgressBarListItem(
                                            0,
                                            progressLabel,
                                            "$progressText/$needText",
                                            progress10,
                                            R.color.d2_season_pass_background_color_premium_earned
                                        )
                                    )
                                }
                            }
                        }
                        // Computed only when the progress section exists and progression data is
                        // present; otherwise numUnclaimedOrders keeps its earlier value.
                        numUnclaimedOrders = unclaimedRewards(characterProgression)
                    }
                }

                // show next rank
                if (eventNextRankIndex >= 0 && maxLevel > 0 && !hasMaxProgress) {
                    data.characterProgression?.let { charProgression ->
                        charProgression.m_data?.progressions?.get(eventCard.rewardProgressionHash)?.let { charProgressionsForThisEvent ->
                            charProgression.m_progressionDefinitions.get(eventCard.rewardProgressionHash ?: 0L)?.let { progressionDefinition ->
                                val localMaxRank = charProgressionsForThisEvent.getLevelCap() ?: 0
                                // The reward wanted is the one at level nextRankIndex + 1.
                                // Example: level 3 with cap 10 looks for the level-4 reward. A
                                // level at or past the cap is pulled back to cap - 1, so the
                                // target becomes the cap level itself.
                                var nextRankIndex = charProgressionsForThisEvent.getLevel() ?: 0
                                if (charProgressionsForThisEvent.getLevel() != null && nextRankIndex >= localMaxRank) {
                                    nextRankIndex = localMaxRank - 1
                                }
                                // Takes the first reward at the target level whose state exists
                                // and lacks Invisible; a reward with no state entry falls through
                                // to false and is not chosen.
                                progressionDefinition.rewardItems?.find { rewardItem ->
                                    if (rewardItem.rewardedAtProgressionLevel != null && rewardItem.rewardedAtProgressionLevel == nextRankIndex + 1) {
                                        // skip invisible reward items
                                        val rewardItemIndex = rewardItem.rewardItemIndex ?: 0
                                        // A reward item with a null index reads the state at index
                                        // 0.
                                        val rewardItemState = charProgressionsForThisEvent.getRewardItemStates()?.get(rewardItemIndex)
                                        rewardItemState?.let {
                                            return@find !it.contains(BnetDestinyProgressionRewardItemState.Invisible)
                                        }
                                    }
                                    return@find false
                                }?.let { rewardItem ->
                                    rewardItem.rewardItemIndex?.let { rewardItemIndex ->
                                        rewardItem.itemHash?.let { itemHash ->
                                            val rewardIndex = rewardItemIndex

                                            // get the base item definition own by BNet
                                            val itemDef = worldDB.getDestinyInventoryItemDefinition(itemHash)
                                            // check for unlock
                                            val rewardItemState = charProgressionsForThisEvent.getRewardItemStates()?.get(rewardIndex)
                                            // check for OverrideState
                                            val socketOverrideState = charProgressionsForThisEvent.getRewardItemSocketOverrideStates()?.get(rewardIndex)

                                            val rankLevel = context.getString(R.string.SEASONS_rank_format, nextRankIndex + 1)
                                            // The reward goes into a new section appended with a
                                            // "Rank N" header, not into the next-rank section
                                            // itself.
                                            m_adapter.addSection(DefaultSectionHeaderItem(rankLevel)).let { headerId ->
                                                val rewardModel = D2ProgressionRewardItemModel(
                                                    itemHash = itemHash,
                                                    rewardItemIndex = rewardIndex,
                                                    itemDefinition = itemDef,
                                                    rewardItemQuantity = rewardItem,
                                                    rewardItemSocketOverrideState = socketOverrideState,
                                                    itemState = rewardItemState
                                                )

                                                val item = D2SeasonPassItemListItem(data = rewardModel).apply {
                                                    // Tapping the reward opens its definition detail
                                                    // screen.
                                                    setOnClickListener { selectedModel: D2ProgressionRewardItemModel, _: View ->
                                                        showItemDetails(rewardItem = selectedModel)
                                                    }
                                                    colSpanOverride = 1f
                                                }
                                                m_adapter.addChild(headerId, item)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Clears the next-rank section's children when no next reward applies.
                    m_adapter.clearChildren(eventNextRankIndex)
                }

                // The title differs between weekly rewards in the seasonal hub and event rewards
                // otherwise.
                val rewardsTitle = if ((model as Model).isSeasonalHub) getContext()?.getString(R.string.CHALLENGES_weekly_rewards) else getContext()?.getString(R.string.CHALLENGES_event_rewards)
                // This header is appended after the fixed sections on each rebuild, so the rank
                // sections below follow it.
                eventRewardsIndex = m_adapter.addSection(D2GearSectionHeaderItem(titleText = rewardsTitle, statusText = null))

                if (eventRewardsIndex >= 0) {
                    data.characterProgression?.let { charProgression ->
                        charProgression.m_data?.progressions?.get(eventCard.rewardProgressionHash)?.let { charProgressionsForThisEvent ->
                            charProgression.m_progressionDefinitions.get(eventCard.rewardProgressionHash ?: 0L)?.let { progressionDefinition ->
                                val maxRanks = progressionDefinition.steps?.size ?: 0
                                for (i in 0 until maxRanks) {
                                    val rankIndex = i
                                    // Same matching rule as the next rank lookup: level equal to i
                                    // + 1, state present and not Invisible.
                                    progressionDefinition.rewardItems?.firstOrNull { rewardItem ->
                                        if (rewardItem.rewardedAtProgressionLevel != null && rewardItem.rewardedAtProgressionLevel == i + 1) {
                                            val rewardItemIndex = rewardItem.rewardItemIndex ?: 0
                                            val rewardItemState = charProgressionsForThisEvent.getRewardItemStates()?.get(rewardItemIndex)
                                            rewardItemState?.let {
                                                return@firstOrNull !it.contains(BnetDestinyProgressionRewardItemState.Invisible)
                                            }
                                        }
                                        return@firstOrNull false
                                    }?.let { rewardItem ->
                                        rewardItem.rewardItemIndex?.let { rewardItemIndex ->
                                            rewardItem.itemHash?.let { itemHash ->
                                                val rewardIndex = rewardItemIndex

                                                // get the base item definition own by BNet
                                                val itemDef = worldDB.getDestinyInventoryItemDefinition(itemHash)

                                                // check for unlock
                                                val rewardItemState = charProgressionsForThisEvent.getRewardItemStates()?.get(rewardIndex)

                                                // check for OverrideState
                                                val socketOverrideState = charProgressionsForThisEvent.getRewardItemSocketOverrideStates()?.get(rewardIndex)

                                                val rankLevel: String = context.getString(R.string.SEASONS_rank_format, rankIndex + 1)

                                                m_adapter.addSection(DefaultSectionHeaderItem(rankLevel)).let { headerId ->
                                                    val rewardModel =
                                                        D2ProgressionRewardItemModel(
                                                            itemHash = itemHash,
                                                            rewardItemIndex = rewardIndex,
                                                            itemDefinition = itemDef,
                                                            rewardItemQuantity = rewardItem,
                                                            rewardItemSocketOverrideState = socketOverrideState,
                                                            itemState = rewardItemState
                                                        )

                                                    val item = D2SeasonPassItemListItem(data = rewardModel).apply {
                                                        setOnClickListener { selectedModel: D2ProgressionRewardItemModel, _: View ->
                                                            showItemDetails(rewardItem = selectedModel)
                                                        }
                                                        colSpanOverride = 1f
                                                    }
                                                    m_adapter.addChild(headerId, item)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs after the rebuild because clearing the adapter removed any orders section; orders
        // loaded earlier by the inventory loader are reinserted here.
        m_activeOrders?.let { orders -> showOrders(orders = orders) }
    }

    /**
     * Opens gear detail from the item hash and its socket override state only; nothing happens
     * when the fragment has no context.
     */
    private fun showItemDetails(rewardItem: D2ProgressionRewardItemModel) {
        context?.let {
            val detailIntent = GearDetailActivity.getIntentDefinitionOnly(rewardItem.itemHash, rewardItem.rewardItemSocketOverrideState, m_characterId, it, null)
            it.startActivity(detailIntent)
        }
    }

    /**
     * Logs the open-challenges analytics event, then opens the weekly challenges list for the
     * given root node.
     */
    private fun onWeeklyChallengesSelected(weeklyChallengesNodeHash: Long) {
        context?.apply {
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.EventCardOpenChallenges)
            EventWeeklyChallengesActivity.start(
                characterId = m_characterId,
                nodeHash = weeklyChallengesNodeHash,
                emptyTextResource = R.string.COMET_TRIUMPHS_empty,
                context = unsafeContext
            )
        }
    }

    /**
     * Logs the event-seal analytics event and opens records for m_sealNodeHash with search and the
     * challenge, crafting and guardian-rank modes off.
     */
    private fun onTriumphSelected() {
        context?.apply {
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.EventCardOpenEventSeal)
            RecordsActivity.start(
                characterId = m_characterId,
                nodeHash = m_sealNodeHash,
                emptyTextResource = R.string.COMET_TRIUMPHS_empty,
                isChallenges = false,
                isCrafting = false,
                isGuardianRanks = false,
                showSearch = false,
                context = unsafeContext
            )
        }
    }

    /**
     * Logs the reward-shop analytics event and opens the vendor named by m_vendorHash for this
     * character.
     */
    private fun onVendorSelected() {
        context?.let { context ->
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.EventCardOpenRewardShop)
            EventVendorActivity.start(
                context = context,
                destinyCharacterId = m_characterId,
                vendorHash = m_vendorHash
            )
        }
    }

    /**
     * Opens the bounties screen for this character; unlike the other tiles, no analytics event is
     * logged.
     */
    private fun onBountiesSelected() {
        context?.let { context ->
            D2VendorBountiesActivity.start(
                context = context,
                dest = m_characterId
            )
        }
    }

    /**
     * Every tile is built as a full-size item (short is false); iconPath, when given, is passed
     * alongside the drawable resource.
     */
    private fun createDashboardItem(@DrawableRes iconRes: Int?, iconPath: String? = null, title: String?, feature: D2GuardianFragment.D2GuardianDashboardFeature, detailText: String?): DashboardGridItem {
        val dashboardGridItemViewModel = DashboardGridItemViewModel(
            iconRes = iconRes,
            iconPath = iconPath,
            title = title,
            short = false,
            detailText = detailText
        )

        return DashboardGridItem(feature, dashboardGridItemViewModel)
    }

    /**
     * Keeps only items in the orders bucket, then orders them by their position in the inventory,
     * latest first. Example: inventory [X order, Y, Z order] gives [Z, X]. An empty inventory
     * gives an empty list.
     */
    private fun getOrders(characterInventory: List<BnetDestinyConsolidatedItemResponseDefined>) = mutableListOf<BnetDestinyConsolidatedItemResponseDefined>().apply {
        addAll(
            characterInventory.mapNotNull { item ->
                return@mapNotNull if (item.m_data.properties?.bucketHash == OrdersFragment.ORDERS_BUCKET_HASH) {
                    item
                } else {
                    null
                }
            }
        )
    }.sortedByDescending {
        // items later in the inventory come first
        characterInventory.indexOf(it)
    }

    /**
     * Inserts a header with a view-all button at ordersSection followed by one summary item for
     * all orders.
     */
    private fun showOrders(orders: List<BnetDestinyConsolidatedItemResponseDefined>) {
        // hide orders if empty
        if (orders.isEmpty() || ordersSection <= 0) {
            return
        }

        val characterId = m_characterId
        val unclaimedRewards = numUnclaimedOrders
        var ordersText = getString(R.string.ORDERS_title)
        // The title includes the unclaimed reward count only when that count is known and
        // positive.
        if (unclaimedRewards != null && unclaimedRewards > 0) {
            ordersText = getString(R.string.ORDERS_title_rewards, unclaimedRewards)
        }
        m_adapter.insertSection(
            D2SectionHeaderWithButtonItem(ordersText, getString(R.string.CHALLENGES_view_all)) { openOrders() },
            ordersSection
        )
        m_adapter.clearSection(ordersSection + 1)
        // The reroll callback captures the character id at the time the section is built.
        val summaryItem = OrdersSummaryListItem(orders) { context, item -> showOrderReroll(context, item, characterId) }
        m_adapter.addChild(ordersSection, summaryItem)
    }

    /**
     * Sums the counts of unclaimed order rewards whose count is non-zero and whose key appears in
     * the global constants' reward map. Example: {a: 2, b: 0, c: 3} with only a and b in the map
     * gives 2. No entries gives 0.
     */
    private fun unclaimedRewards(characterProgression: BnetDestinyCharacterProgressionComponentDefined): Int {
        val orderRewards =
            BnetApp.get(context).assetManager.worldDatabase().getDestinyGlobalConstantsDefinition(1).orderRewardsUnlockValueHashesToRewardItemHashes.orEmpty()
        val globalUnclaimedRewards = characterProgression.m_data?.unclaimedOrderRewards.orEmpty()

        return globalUnclaimedRewards.filter { entry -> entry.value != 0 && orderRewards[entry.key] != null }.map { entry -> entry.value }.sum()
    }

    /**
     * Shows the replace order dialog only for items with an instance id, using the cached profile
     * string variables for this character.
     */
    private fun showOrderReroll(context: Context, item: BnetDestinyConsolidatedItemResponseDefined, characterId: DestinyCharacterId) {
        val itemInstanceId = item.m_data.properties?.itemInstanceId
        val stringVars = destinyDataManager().getCachedProfileStringVariables(characterId)
        if (itemInstanceId != null) {
            val dlg: DialogFragment = ReplaceOrderDialogFragment.newInstance(stringVars, characterId, item)
            // Assumes the click context is a TorrinoActivity, because the dialog needs its support
            // fragment manager.
            dlg.show((context as TorrinoActivity).supportFragmentManager, "awa_perform_action")
        }
    }

    /**
     * Opens the full orders screen for this character when the fragment has a context.
     */
    private fun openOrders() {
        context?.let { context ->
            D2OrdersActivity.start(
                context = context,
                id = m_characterId
            )
        }
    }

    /**
     * Creates the fixed sections in order: spacer, event header, event buttons, orders placeholder
     * (seasonal hub only), progress and next rank. Their returned ids become the index fields that
     * onDataLoaded and showOrders fill.
     */
    private fun initializeAdapter() {
        m_adapter.addSection(EmptySectionHeaderItem()).let {
            emptySectionIndex = it
        }

        m_adapter.addSection(EmptySectionHeaderItem()).let {
            headerSectionIndex = it
        }

        m_adapter.addSection(D2GearSectionHeaderItem(titleText = context?.getString(R.string.CHALLENGES_event), statusText = null)).let {
            eventButtonsIndex = it
        }

        if ((model as Model).isSeasonalHub) {
            m_adapter.addSection(EmptySectionHeaderItem()).let {
                ordersSection = it
            }
        }

        m_adapter.addSection(D2GearSectionHeaderItem(titleText = context?.getString(R.string.PROGRESS_title), statusText = null)).let {
            eventProgressIndex = it
        }

        // The next-rank heading names the weekly reward in the seasonal hub and the next rank's
        // rewards otherwise.
        val nextRankTitle = if ((model as Model).isSeasonalHub) context?.getString(R.string.CHALLENGES_weekly_next_reward) else context?.getString(R.string.SEASONS_rewards_next_rank)
        m_adapter.addSection(D2GearSectionHeaderItem(titleText = nextRankTitle, statusText = null)).let {
            eventNextRankIndex = it
        }
    }

    /**
     * Left empty because the sections are created in the private initializeAdapter on each data
     * load.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {}

    companion object {
        /**
         * Character, event card, seal node, challenge roots and vendor go through Argument
         * delegates; the remaining values are plain fields. The color is stored only when
         * non-null. The hub flag must be set here, before createModel reads it.
         */
        fun newInstance(
            destinyCharacterId: DestinyCharacterId,
            eventCardHash: Long,
            sealNodeHash: Long,
            challengesRootHashes: Map<*, *>,
            vendorHash: Long,
            color: BnetDestinyColor?,
            numChallenges: Int?,
            numIncomplete: Int?,
            owned: Boolean? = false,
            seasonalHub: Boolean?,
            endDateOverride: DateTime?
        ): EventCardLandingFragment {
            val frag = EventCardLandingFragment()
            frag.m_characterId = destinyCharacterId
            frag.m_eventCardHash = eventCardHash
            frag.m_sealNodeHash = sealNodeHash
            frag.m_challengesRootHashes = challengesRootHashes
            frag.m_vendorHash = vendorHash
            color?.let { frag.m_eventColor = it }
            frag.numChallenges = numChallenges
            frag.numIncomplete = numIncomplete
            frag.owned = owned
            frag.isSeasonalHub = seasonalHub
            frag.endDateOverride = endDateOverride
            return frag
        }
    }

}
