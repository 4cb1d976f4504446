/*
 * Displays one character's season: a pass header with rank progress, an optional upsell card, a
 * button leading to the previous season when it has unclaimed rewards, and per-rank reward lists
 * grouped by act when the season defines acts. registerLoaders zips the profile, character and
 * character-progression streams, and loadDefinitions turns each changed emission into a
 * D2SeasonData. updateViews then clears m_adapter and rebuilds every section from that data, from
 * top to bottom. Tapping a reward opens its gear detail or a claim dialog; a claim request ends in
 * handleClaimReward, which flags the reward and redraws the list. scrollOffsetItemCount is written
 * by updateViews and read by onSelectJumpRank, so the jump button works only after a build that
 * produced it.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.RxLoaderFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.databinding.D2SeasonPassListFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist.ProgressBarListItem
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2ProgressionRewardItemModel
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassItemListItem
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassModel
import com.valdelor.bungiemobile.misc.Preferences
import com.valdelor.bungiemobile.utilities.WebviewUtilities
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyClaimProgressionRewardResult
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyClaimSeasonPassRewardActionRequest
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.CollapsableSectionTwoLineHeaderItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

import java.text.NumberFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours

/**
 * Shows the season pass progress and rewards of a character's season.
 */
class D2SeasonFragment : ListDBFragment<RxDefaultAutoModel>() {
    /**
     * Factory for this screen; the two values are stored through the argument delegates below, not
     * through constructor parameters.
     */
    companion object {
        /**
         * Pass null for inputSeasonHash to show the current season; in that case the previous
         * season is also searched for.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId, inputSeasonHash: Long?): D2SeasonFragment {
            return D2SeasonFragment().apply {
                this.destinyCharacterId = destinyCharacterId
                this.inputSeasonHash = inputSeasonHash
            }
        }
    }

    /**
     * Identifies the character whose profile, progression and dismissed-upsell settings are read;
     * it must be set before onCreate, because registerLoaders and the preference helpers read it.
     */
    private var destinyCharacterId by Argument<DestinyCharacterId>()
    /**
     * Season explicitly requested by the caller; loadDefinitions uses it only when it is non-null
     * and passes isValidBnetDataHash.
     */
    private var inputSeasonHash by NullableArgument<Long>()

    // the season to show and the season before it
    class D2SeasonData(val seasonModel: D2SeasonModel?, val pastSeasonModel: D2SeasonModel?)

    /**
     * The same tag is used for registerLoaderToScreen in onCreate and for the loader chain in
     * registerLoaders, which ties that chain to this screen.
     */
    private val loadProgressionsTag = "load_character_progressions"
    /**
     * Sent as the screen-name parameter with every upsell analytics event this fragment logs.
     */
    private val analyticsScreenName = "Season"

    // number of items to skip when scrolling to a jump rank
    private var scrollOffsetItemCount: Int = 0

    /**
     * The progression loader is registered under its tag here; the chain itself is built later in
     * registerLoaders.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerLoaderToScreen(loadProgressionsTag)
    }

    /**
     * Sets the section spacing on m_adapter to the zero dimension, so the sections added by
     * updateViews sit with no gap between them.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_adapter.setSectionSpacing(0, R.dimen.zero, context)
    }

    /**
     * Inflates the season pass list layout and gives its list and loading views to the base
     * fragment through recyclerView and progressView.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = D2SeasonPassListFragmentBinding.inflate(layoutInflater, container, false)

        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView

        return binding.root
    }

    /**
     * Each refresh zips profile, character and progression data. Emissions pass only when
     * RxUtils.onChange lets them through, are mapped to a D2SeasonData by loadDefinitions, and are
     * then drawn by updateViews.
     */
    override fun registerLoaders(context: Context) {
        val dataManager = BnetApp.get(context).destinyDataManager()

        registerAutoRefreshableKotlinChain(
            ZipRefreshable.zip3(
                dataManager.getProfile(destinyCharacterId, context),
                dataManager.getCharacter(destinyCharacterId, context),
                dataManager.getCharacterProgression(destinyCharacterId, context)
            ),
            {
                it.filter(RxUtils.onChange())
                    .map {
                        // The zipped value is cast to a ZipData3 whose middle (character) slot is
                        // left as a wildcard, because loadDefinitions reads only the profile
                        // (data1) and the progression (data3).
                        loadDefinitions(it as ZipData3<StatefulData<BnetDestinyProfileComponentDefined>, *, StatefulData<BnetDestinyCharacterProgressionComponentDefined>>?)
                    }
            },
            { seasonData ->
                updateViews(seasonData)
            },
            loadProgressionsTag
        )
    }

    /**
     * Builds the season models from the profile and character progression data.
     *
     * @return the [D2SeasonData] with the season to show and, if found, the season before it.
     */
    internal fun loadDefinitions(seasonProfileZipData: ZipData3<StatefulData<BnetDestinyProfileComponentDefined>, *, StatefulData<BnetDestinyCharacterProgressionComponentDefined>>?): D2SeasonData {
        // Either zip slot may be null when no zip data arrived; every read below goes through safe
        // calls, so missing data yields empty sets and a zero hash instead of an exception.
        val profileData = seasonProfileZipData?.data1
        val characterProgressionData = seasonProfileZipData?.data3

        val definitionCaches = destinyDataManager().definitionCaches

        // The profile's current season is preferred, then the core settings value, and 0L when
        // both are missing.
        val currentSeasonHash: Long = profileData?.data?.m_data?.currentSeasonHash
                ?: CoreSettings.getDestinyCoreSettings()?.currentSeasonHash
                ?: 0L
        // Season hashes the profile owns, widened to Long and kept in insertion order;
        // D2SeasonModel.createModel receives them to work out ownership.
        val ownedSeasonHashes = LinkedHashSet<Long>().apply {
            profileData?.data?.m_data?.seasonHashes?.let { addAll(it.map { hash -> hash.toLong() }) }
        }
        // Owned season pass hashes, built the same way as the owned seasons above.
        val ownedSeasonPassHashes = LinkedHashSet<Long>().apply {
            profileData?.data?.m_data?.seasonPassHashes?.let { addAll(it.map { hash -> hash.toLong() }) }
        }
        // Copied into a local so the delegated property is read once and the null check below can
        // smart-cast it.
        val inputSeasonHash = inputSeasonHash
        val seasonHash: Long
        val pastSeasonHashes: List<Long>?
        if (inputSeasonHash != null && isValidBnetDataHash(inputSeasonHash)) {
            seasonHash = inputSeasonHash
            pastSeasonHashes = null
        } else {
            seasonHash = currentSeasonHash
            pastSeasonHashes = CoreSettings.getDestinyCoreSettings()?.pastSeasonHashes
        }

        // Built for whichever hash was chosen above. currentSeasonHash is still passed so the
        // model can compare against the live season.
        val seasonModel = D2SeasonModel.createModel(
            seasonHash,
            destinyCharacterId,
            characterProgressionData?.data,
            currentSeasonHash,
            ownedSeasonHashes,
            ownedSeasonPassHashes,
            definitionCaches
        )

        // if we need to display past season data,
        // attempt to find the seasonHash of the season before the current one (seasonModel).
        val pastSeasonModel = run {
            // A null season number also skips the lookup, because no previous number can be worked
            // out.
            val seasonModelNumber = seasonModel.seasonDefinition.seasonNumber
            if (pastSeasonHashes != null && seasonModelNumber != null) {
                // For example, a shown season numbered 20 makes the loop look for the past hash
                // whose definition has seasonNumber 19.
                val pastSeasonNumber = seasonModelNumber - 1
                for (seasonHashEntry in pastSeasonHashes) {
                    // Every past hash gets a season-definition lookup until a match is found;
                    // hashes whose definition has no season number never match.
                    val pastSeasonDefinitionNumber = definitionCaches.getSeasonDefinition(seasonHashEntry).seasonNumber
                    if (pastSeasonDefinitionNumber != null && pastSeasonDefinitionNumber == pastSeasonNumber) {
                        // The first past hash with the previous number wins, and any later entry
                        // with the same number is ignored.
                        val model = D2SeasonModel.createModel(
                            seasonHashEntry,
                            destinyCharacterId,
                            characterProgressionData?.data,
                            currentSeasonHash,
                            ownedSeasonHashes,
                            ownedSeasonPassHashes,
                            definitionCaches
                        )

                        // this is the UI data we need, so stop searching
                        return@run model
                    }
                }
            }

            // no match was found,
            // this is for seasons that don't have a previous season
            return@run null
        }

        // pastSeasonModel stays null when a season was requested explicitly or no
        // previous-numbered season was found.
        return D2SeasonData(seasonModel, pastSeasonModel)
    }

    /**
     * Rebuilds the list: the past season button, the season upsell,
     * the season pass header and progress, and the rewards for each rank.
     *
     * @param selectedSeasonPassHash the season pass picked in the dropdown, if any
     */
    internal fun updateViews(seasonData: D2SeasonData?, selectedSeasonPassHash: Long? = null) {
        // The list is cleared before the context check, so with no context the screen ends up
        // empty instead of keeping stale rows.
        m_adapter.clear()

        val context = this.context ?: return
        val coreSettings = CoreSettings.getDestinyCoreSettings()
        val season = seasonData?.seasonModel
        val pastSeason = seasonData?.pastSeasonModel
        // Core settings name the live pass; when they do not, the season's first pass model is
        // taken as current.
        var currentSeasonPassHash: Long? = coreSettings?.currentSeasonPassHash
        if (currentSeasonPassHash == null) {
            currentSeasonPassHash = season?.seasonPassModels?.first()?.seasonPassHash
        }
        // This earned-premium color is used for the progress bar in the current-pass branch below.
        val pastSeasonRewardColor = R.color.d2_season_pass_background_color_premium_earned

        // True only when the previous season has a pass with an unclaimed reward; the past-season
        // button is added only in that case and forms the topmost section.
        val pastSeasonHasUnclaimedRewards = if (pastSeason != null) {
            // Holds the previous season's display name or an empty string.
            val seasonName = pastSeason.seasonDefinition.displayProperties?.name ?: ""

            // Every pass of the previous season is checked, so one unclaimed reward on any pass is
            // enough to show the button.
            val rewardPasses = pastSeason.seasonPassModels
            val hasUnclaimedRewards = rewardPasses.any { seasonPass ->
                seasonPass.hasUnclaimedReward()
            }

            if (hasUnclaimedRewards) {
                val seasonRewardName = if (hasUnclaimedRewards) context.getString(R.string.SEASONS_unclaimed_rewards_title) else seasonName
                // Tapping the button opens the previous season in its own screen through
                // showSeason.
                val button = PastSeasonButtonListItem(seasonRewardName).apply {
                    setOnClickListener { _, _ ->
                        showSeason(pastSeason)
                    }
                }
                // The button gets its own section with an empty header, so it shows above the
                // upsell and the pass header.
                val sectionHeaderItem = EmptySectionHeaderItem()
                val sectionIndex = m_adapter.addSection(sectionHeaderItem)
                m_adapter.addChild(sectionIndex, button)

                true
            } else {
                false
            }
        } else {
            false
        }

        if (season == null) {
            return
        }

        // Read once here for the upsell analytics parameter and for the dismissed-hash
        // bookkeeping.
        val seasonNumber = season.seasonDefinition.seasonNumber
        val seasonHash = season.seasonDefinition.hash

        // add the season upsell if season preview data is available and if this season hasn't been dismissed from the UI
        if (seasonHash != null) {
            val seasonDefinition = season.seasonDefinition
            // The upsell is shown only when preview data exists, this season's hash is not in the
            // character's dismissed set, and the season is not owned.
            if (seasonDefinition.preview != null && !isSeasonDismissed(seasonHash) && !season.isOwned) {
                // The season number as text, used as the analytics parameter for the upsell open,
                // dismiss and impression events.
                val seasonNum = seasonNumber.toString()
                val upsellViewModel = UiSeasonUpsellItem.ViewModel(seasonDefinition.preview, seasonDefinition.displayProperties?.name)
                val linkPath = seasonDefinition.preview?.linkPath
                // A tap does nothing without a preview link path; otherwise it logs the open event
                // and launches the link in an external web view.
                val upsellClickListener = View.OnClickListener { view ->
                    if (linkPath != null) {
                        val viewContext = view.context
                        if (viewContext != null) {
                            TorrinoAnalytics.getInstance()?.logEvent(
                                AnalyticsEvent.SeasonalUpsellOpen,
                                Pair(AnalyticsParameter.SeasonNumber, seasonNum),
                                Pair(AnalyticsParameter.ScreenName, analyticsScreenName)
                            )
                            WebviewUtilities.launchExternalWebView(context, TorrinoNetSettings.getFinalUrl(linkPath, viewContext))
                        }
                    }
                }
                // The upsell gets its own section so that dismissing it can clear only this
                // section's children.
                val upsellSectionHeader = EmptySectionHeaderItem()
                m_adapter.addSection(upsellSectionHeader)
                // Dismissing hides the card at once and stores the season hash, so the next
                // rebuild skips the upsell because isSeasonDismissed returns true.
                val dismissClickListener = View.OnClickListener {
                    m_adapter.clearChildren(upsellSectionHeader)
                    addSeasonDismissedHash(seasonHash)
                    TorrinoAnalytics.getInstance()?.logEvent(
                        AnalyticsEvent.SeasonalUpsellDismiss,
                        Pair(AnalyticsParameter.SeasonNumber, seasonNum),
                        Pair(AnalyticsParameter.ScreenName, analyticsScreenName)
                    )
                }
                val upsellItem = UiSeasonUpsellItem(upsellViewModel, imageRequester(), upsellClickListener, dismissClickListener)
                m_adapter.addChild(upsellSectionHeader, upsellItem)
                // Logged each time the card is added, but logSeasonUpsellImpression sends the
                // event only once per settings store.
                logSeasonUpsellImpression(seasonNum)
            }
        }

        // season passes with an icon that are either current or have unclaimed rewards
        val validSeasonPasses = season.seasonPassModels.mapNotNull { seasonPass ->
            val hasSeasonPassImageUrl = seasonPass.seasonPassDefinition.images?.iconImagePath?.isNotEmpty() == true
            if (hasSeasonPassImageUrl) {
                val isCurrentSeasonPass = currentSeasonPassHash != null && seasonPass.seasonPassHash == currentSeasonPassHash
                if (isCurrentSeasonPass) {
                    seasonPass
                } else {
                    if (seasonPass.hasUnclaimedReward()) {
                        seasonPass
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }

        // A dropdown choice wins when it is still among the valid passes. Otherwise the last valid
        // pass is used, and when no pass qualifies, the season's first pass model is used.
        val seasonPass = validSeasonPasses
            // this assumes that the last valid pass in the list will be the last one to claim and/or the current seasonPass
            .lastOrNull { userSeasonPass ->
                selectedSeasonPassHash != null && userSeasonPass.seasonPassHash == selectedSeasonPassHash
            }
            ?: if (validSeasonPasses.size > 0) {
                // prioritize the most recent seasonPass with unclaimed rewards or the very last one
                validSeasonPasses.last()
            } else {
                season.seasonPassModels.first()
            }

        // the seasonPass is current based on currentSeasonPassHash
        val seasonPassIsCurrent = currentSeasonPassHash != null && seasonPass.seasonPassHash == currentSeasonPassHash
        // Both branches add one section with an empty header; this section holds the pass header,
        // the dropdown, the progress bar and the jump button.
        val seasonalUpsellsSection: Int
        if (pastSeasonHasUnclaimedRewards) {
            val header = EmptySectionHeaderItem()
            seasonalUpsellsSection = m_adapter.addSection(header)
        } else {
            val sectionHeaderItem = EmptySectionHeaderItem()
            seasonalUpsellsSection = m_adapter.addSection(sectionHeaderItem)
        }

        // Passes with image data get the rich header with seal art; passes without it get a plain
        // season title, an XP bar and an end-date line.
        if (seasonPass.seasonPassDefinition.images != null) {
            // With one valid pass a fixed header row is shown. With none or several, a dropdown
            // lists every valid pass, which can be empty.
            if (validSeasonPasses.size == 1) {
                val header = RewardPassSingleDropdownListItem(seasonPass, context)
                m_adapter.addChild(seasonalUpsellsSection, header)
            } else {
                val layoutProvider = SingleViewSpinnerAdapter.LayoutProvider {
                    R.layout.game_mode_spinner_item
                }
                val viewBinder = SingleViewSpinnerAdapter.ViewBinder { view, data ->
                    RewardPassSpinnerItemViewHolder(view).populateRewardPass(data as D2SeasonPassModel, context)
                }

                // The dropdown adapter inflates game_mode_spinner_item for each entry and fills it
                // through RewardPassSpinnerItemViewHolder.
                val dropDownAdapter = SingleViewSpinnerAdapter(context, layoutProvider, viewBinder)
                dropDownAdapter.addAll(validSeasonPasses)

                // The slot starts on the resolved seasonPass, so the dropdown opens on the pass
                // being shown.
                val slotViewModel = RewardPassSpinnerListItem.DropdownSlotViewModel(dropDownAdapter, seasonPass)

                // rebuild the list when another seasonPass is picked in the dropdown
                val onSeasonPassChanged: ((Int) -> Unit) = { position ->
                    (dropDownAdapter.getItem(position) as D2SeasonPassModel?)?.let {
                        // don't trigger an update if the selectedSeasonPassHash already matches the seasonPass hash
                        if (selectedSeasonPassHash != null && selectedSeasonPassHash == it.seasonPassHash) {
                            // Unit is returned from the let block to skip the rebuild.
                            return@let Unit
                        }
                        updateViews(seasonData, it.seasonPassHash)
                    }
                }
                val dropDownItem = RewardPassSpinnerListItem(slotViewModel, onSeasonPassChanged)
                m_adapter.addChild(seasonalUpsellsSection, dropDownItem)
            }

            // add the season (pass) materials section
            val seasonMaterialTexture = BnetApp.get(context).assetManager
                .worldDatabase()
                .getAllDestinyGlobalConstantsDefinition
                ?.first()
                ?.destinyRewardPassRankSealImages
                ?.let {
                    // Owned passes use the premium seal and others the plain one, each in its
                    // prestige variant when the prestige seal has been earned, which gives four
                    // possible image paths.
                    val hasReceivedOgSeasonBadge = seasonPass.hasPrestigeSealEarned()
                    if (seasonPass.isOwned) {
                        if (hasReceivedOgSeasonBadge) it.rewardPassRankSealPremiumPrestigeImagePath else it.rewardPassRankSealPremiumImagePath
                    } else {
                        if (hasReceivedOgSeasonBadge) it.rewardPassRankSealPrestigeImagePath else it.rewardPassRankSealImagePath
                    }
                }
            // The header is built from the whole season model plus the chosen pass hash.
            val uiSeasonPassHeader = RewardPassHeaderItem(
                season,
                seasonPass.seasonPassHash,
                seasonMaterialTexture,
                context
            )
            m_adapter.addChild(seasonalUpsellsSection, uiSeasonPassHeader)

            // only add the seasonPass progression bar for the current seasonPass
            if (seasonPassIsCurrent) {
                // The label shows the rank, and the value text is progress over completion with
                // locale grouping, for example 1,234/5,000 in an English locale.
                val progressionBar = ProgressBarListItem(
                    0,
                    context.getString(
                        R.string.SEASONS_rank_format,
                        seasonPass.rankValue
                    ),
                    "${NumberFormat.getIntegerInstance(Locale.getDefault()).format(seasonPass.rankProgress)}/${NumberFormat.getIntegerInstance(Locale.getDefault()).format(seasonPass.rankCompletion)}",
                    seasonPass.rankPercent,
                    pastSeasonRewardColor
                )
                m_adapter.addChild(seasonalUpsellsSection, progressionBar)

                // add the quick jump to rank UI if there's rewardRank available
                val rewardRank = seasonPass.rankValue + 1
                // The jump button and the next-rank preview are added only when rewardRank is
                // below the size reported by rewardsByStep.
                if (rewardRank < seasonPass.rewardsByStep.size()) {
                    val jumpToRankButton = RewardPassJumpRankButtonListItem().apply {
                        setOnClickListener { _, _ ->
                            onSelectJumpRank(rewardRank)
                        }
                    }
                    m_adapter.addChild(seasonalUpsellsSection, jumpToRankButton)

                    // May be null when no reward entry exists for that step, in which case no
                    // preview section is added.
                    val nextRewardRank = seasonPass.rewardsByStep[seasonPass.rankValue]
                    if (nextRewardRank != null) {
                        val defaultSectionHeaderItem = DefaultSectionHeaderItem(context.getString(R.string.SEASONS_rank_format, rewardRank))
                        val rewardRankSection = m_adapter.addSection(defaultSectionHeaderItem)

                        // A past season shows the rank only when one of its items can still be
                        // claimed; the current season shows it always.
                        val itemsAreValidForThisRank = season.isCurrentSeason || (nextRewardRank.isNotEmpty() && nextRewardRank.any { it.canClaim() })
                        if (itemsAreValidForThisRank) {
                            for (itemModel in nextRewardRank) {
                                // In a past season only claimable items are listed; in the current
                                // season every item is.
                                val viewSeasonRewardItem = season.isCurrentSeason || itemModel.canClaim()
                                if (viewSeasonRewardItem) {
                                    val seasonPassItem = D2SeasonPassItemListItem(itemModel).apply {
                                        setOnClickListener { given0, _ ->
                                            onSelectRewardItem(given0 as D2ProgressionRewardItemModel, season, seasonPass, seasonPassIsCurrent)
                                        }
                                    }
                                    m_adapter.addChild(rewardRankSection, seasonPassItem)
                                }
                            }
                        }
                    }

                    val rewardsSectionTitle = context.getString(R.string.GEAR_DETAIL_rewards_section_title)
                    m_adapter.addSection(D2GearSectionHeaderItem(rewardsSectionTitle, null))
                    // Counts every row added so far, ending with the rewards title, so
                    // onSelectJumpRank can skip past these top rows when it scrolls.
                    scrollOffsetItemCount = m_adapter.itemCount
                }
            }
        } else {
            val seasonDefinition = season.seasonDefinition
            val seasonDisplayName = seasonDefinition.displayProperties?.name ?: ""

            // The formatted rank string is given to the title row along with the season name and a
            // large text size.
            val rankProgressBarContentDescription = context.getString(R.string.SEASONS_rank_format, seasonPass.rankValue)
            m_adapter.addChild(
                seasonalUpsellsSection,
                SeasonTitleRankListItem(rankProgressBarContentDescription, seasonDisplayName, R.dimen.text_large)
            )

            // Same progress text as the header branch, but with a fixed XP label instead of the
            // rank label.
            val progressionBar = ProgressBarListItem(
                0,
                context.getString(R.string.SEASONS_rank_progress_xp),
                "${NumberFormat.getIntegerInstance(Locale.getDefault()).format(seasonPass.rankProgress)}/${NumberFormat.getIntegerInstance(Locale.getDefault()).format(seasonPass.rankCompletion)}",
                seasonPass.rankPercent,
                R.color.d2_season_pass_background_color_premium_earned
            )
            m_adapter.addChild(
                seasonalUpsellsSection,
                progressionBar
            )

            // add days & hours from now to the end of season as UI text
            seasonDefinition.endDate?.let { endDate ->
                if (endDate.isAfterNow) {
                    val now = DateTime.now()
                    val daysAway = Days.daysBetween(now, endDate).days
                    // Hours are counted after the whole days are taken off the end date, so the
                    // value is the remainder. For example, an end 2 days and 5 hours away gives
                    // daysAway 2 and hoursAway 5.
                    val hoursAway = Hours.hoursBetween(now, endDate.minusDays(daysAway)).hours

                    // Zero, one and more days each have their own string, and the same holds for
                    // hours below.
                    val days = if (daysAway == 0) {
                        context.getString(R.string.SEASONS_season_ends_0_days)
                    } else if (daysAway == 1) {
                        context.getString(R.string.SEASONS_season_ends_1_day)
                    } else {
                        context.getString(R.string.SEASONS_season_ends_x_days, daysAway)
                    }

                    val hours = if (hoursAway == 0) {
                        context.getString(R.string.SEASONS_season_ends_0_hours)
                    } else if (hoursAway == 1) {
                        context.getString(R.string.SEASONS_season_ends_1_hour)
                    } else {
                        context.getString(R.string.SEASONS_season_ends_x_hours, hoursAway)
                    }
                    // Both parts are uppercased with the default locale before they go into the
                    // all-caps format string.
                    val endsInFormat = context.getString(
                        R.string.SEASONS_season_ends_days_hours_format_all_caps,
                        days.uppercase(Locale.getDefault()),
                        hours.uppercase(Locale.getDefault())
                    )
                    seasonalUpsellsSection.let {
                        m_adapter.addChild(it, SeasonTitleRankListItem("", endsInFormat))
                    }
                }
            }
        }

        // The act layout is chosen when the season definition has at least one act; otherwise
        // every step of the pass is listed in its own rank section.
        val acts = season.seasonDefinition.acts ?: emptyList()
        val hasActs = acts.size > 0

        // add each seasonPasses' rewards & claim status based on [rewardsByStep]
        if (hasActs) {
            // The pass's progression step count caps every act's rank range, so act ranks past the
            // defined steps are skipped.
            val seasonProgressionSteps = seasonPass.rewardProgressionModel.progressionDefinition.steps
            val seasonProgressionStepCount = seasonProgressionSteps?.size ?: 0
            var totalRankCount = 0

            // The high-res icon is preferred, then the regular icon; the result is shown on each
            // act header.
            val currentSeasonImage = season.seasonDefinition.displayProperties?.highResIcon ?: season.seasonDefinition.displayProperties?.icon

            val seasonDefinitionActs = season.seasonDefinition.acts ?: emptyList()
            seasonDefinitionActs.forEach { act ->
                val actRankCount = act.rankCount ?: 0
                val actName = act.displayName ?: ""
                val actHeaderTitle = getString(R.string.SEASONS_act_rewards, actName)
                // The subtitle covers ranks numbered from one. For example, with 25 ranks already
                // used and an act of 25, it reads ranks 26 to 50.
                val actHeaderSubtitle = getString(R.string.SEASONS_act_labeled_ranks, totalRankCount + 1, totalRankCount + actRankCount)
                val actHeaderItem = CollapsableSectionTwoLineHeaderItem(
                    value = act,
                    titleText = actHeaderTitle,
                    subtitleText = actHeaderSubtitle,
                    iconPath = currentSeasonImage
                )
                val actHeaderSection = m_adapter.addSection(actHeaderItem)

                // An unlock-date row is added only for acts that have not started yet.
                val unlockDateItemModel = act.startTime?.let { startTime ->
                    if (startTime.isAfterNow) {
                        EpisodeActUnlockDateListItem.EpisodeActUnlockDateViewModel(startTime, actName)
                    } else {
                        null
                    }
                }
                if (unlockDateItemModel != null) {
                    val listItem = EpisodeActUnlockDateListItem(unlockDateItemModel)
                    m_adapter.addChild(actHeaderSection, listItem)
                }

                // add the rank dividers and rewards to the separate section header
                for (rank in totalRankCount until totalRankCount + actRankCount) {
                    if (rank >= seasonProgressionStepCount) {
                        break
                    }

                    val seasonRewardItem = seasonPass.rewardsByStep[rank]

                    if (seasonRewardItem != null) {
                        // add a ui separator
                        val label = context.getString(R.string.SEASONS_rank_format, rank + 1)
                        // The divider is labelled rank + 1, so step index 0 appears as rank 1.
                        val item = SeasonRankDividerListItem(label)

                        // Same past-season rule as the jump preview: the divider and items are
                        // added only when the season is current or some item can be claimed.
                        val itemsAreValidForThisRank = season.isCurrentSeason || (seasonRewardItem.isNotEmpty() && seasonRewardItem.any { it.canClaim() })
                        if (itemsAreValidForThisRank) {
                            m_adapter.addChild(actHeaderSection, item)

                            for (itemModel in seasonRewardItem) {
                                val viewSeasonRewardItem = season.isCurrentSeason || itemModel.canClaim()
                                if (viewSeasonRewardItem) {
                                    val seasonPassItem = D2SeasonPassItemListItem(itemModel).apply {
                                        setOnClickListener { given0, _ ->
                                            onSelectRewardItem(given0 as D2ProgressionRewardItemModel, season, seasonPass, seasonPassIsCurrent)
                                        }
                                    }
                                    m_adapter.addChild(actHeaderSection, seasonPassItem)
                                }
                            }
                        }
                    }
                }

                // hide all the rewards by default
                m_adapter.hideChildren(actHeaderSection)

                // Moved after the act's rows are added, so the next act's ranks continue from
                // here.
                totalRankCount += actRankCount
            }
        } else {
            // add the rewards for this seasonPass for each step
            val seasonProgressionSteps = seasonPass.rewardProgressionModel.progressionDefinition.steps
            val seasonProgressionStepCount = seasonProgressionSteps?.size ?: 0

            // add the rank dividers and rewards to the separate section header
            for (rank in 0 until seasonProgressionStepCount) {
                val seasonRewardItem = seasonPass.rewardsByStep[rank]

                if (seasonRewardItem != null) {
                    val rankHeaderName = context.getString(R.string.SEASONS_rank_format, rank + 1)
                    val rankSectionHeader = DefaultSectionHeaderItem(rankHeaderName)

                    // check and see if the character has at least one claimable reward
                    val itemsAreValidForThisRank = (season.isCurrentSeason && seasonPassIsCurrent) || (seasonRewardItem.isNotEmpty() && seasonRewardItem.any { it.canClaim() })
                    if (itemsAreValidForThisRank) {
                        val itemSection = m_adapter.addSection(rankSectionHeader)

                        for (itemModel in seasonRewardItem) {
                            val viewSeasonRewardItem = (season.isCurrentSeason && seasonPassIsCurrent) || itemModel.canClaim()
                            if (viewSeasonRewardItem) {
                                val seasonPassItem = D2SeasonPassItemListItem(itemModel).apply {
                                    setOnClickListener { given0, _ ->
                                        onSelectRewardItem(given0 as D2ProgressionRewardItemModel, season, seasonPass, seasonPassIsCurrent)
                                    }
                                }
                                m_adapter.addChild(itemSection, seasonPassItem)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dismissed hashes are kept per membership; a new set is built from the stored one plus
     * this hash and written back, and adding a hash already present changes nothing.
     */
    private fun addSeasonDismissedHash(seasonHash: Long) {
        val context = this.context ?: return
        val key = Preferences.getSeasonalUpsellsDismissedFromSeasonPreferenceKey(destinyCharacterId.m_membershipId)
        // A missing entry reads as an empty set.
        val seasonsDismissedFromSet = UserData.getSettings(context).getStringSet(key, null) ?: mutableSetOf()
        val newSet = LinkedHashSet<String>().apply {
            addAll(seasonsDismissedFromSet)
            add(seasonHash.toString())
        }

        UserData.getSettings(context).edit().putStringSet(key, newSet).apply()
    }

    /**
     * With no context it answers false, so the upsell counts as not dismissed.
     */
    private fun isSeasonDismissed(seasonHash: Long): Boolean {
        val context = this.context ?: return false
        val key = Preferences.getSeasonalUpsellsDismissedFromSeasonPreferenceKey(destinyCharacterId.m_membershipId)
        val seasonsDismissedFromSet = UserData.getSettings(context).getStringSet(key, null) ?: mutableSetOf()
        return seasonsDismissedFromSet.contains(seasonHash.toString())
    }

    private fun logSeasonUpsellImpression(seasonNum: String) {
        // check if this impression has been seen on this device to prevent many impressions events
        val context = this.context ?: return
        // The flag defaults to true and is set to false after the first log; the key is a fixed
        // literal, so it is shared by every season and membership.
        if (UserData.getSettings(context).getBoolean("UpsellImpressionKey", true)) {
            TorrinoAnalytics.getInstance()?.logEvent(
                AnalyticsEvent.SeasonalUpsellImpression,
                Pair(AnalyticsParameter.SeasonNumber, seasonNum),
                Pair(AnalyticsParameter.ScreenName, analyticsScreenName)
            )

            UserData.getSettings(context).edit().putBoolean("UpsellImpressionKey", false).apply()
        }
    }

    /**
     * The previous season is opened as its own screen from the model's character and season hash.
     */
    private fun showSeason(seasonModel: D2SeasonModel) {
        // open the given season in its own screen
        val context = context ?: return

        val characterId = seasonModel.characterId
        val seasonHash = seasonModel.seasonHash
        D2SeasonActivity.start(context, characterId, seasonHash)
    }

    /**
     * Opens the gear detail screen for the reward item's definition and socket override state,
     * using this fragment's character.
     */
    private fun showItemDetails(rewardItem: D2ProgressionRewardItemModel) {
        val context = context ?: return

        val intent = GearDetailActivity.getIntentDefinitionOnly(
            rewardItem.itemHash,
            rewardItem.rewardItemSocketOverrideState,
            destinyCharacterId,
            context,
            null
        )
        context.startActivity(intent)
    }

    /**
     * The dialog offers three paths: claim sends the request, details opens the item screen, and
     * cancel only logs. It can also be dismissed without choosing.
     */
    private fun showRewardClaimDialog(rewardItem: D2ProgressionRewardItemModel, seasonModel: D2SeasonModel, seasonPassModel: D2SeasonPassModel) {
        val context = context ?: return

        val builder = AlertDialog.Builder(context)

        val seasonRewardName = rewardItem.itemDefinition.displayProperties?.name ?: ""
        builder.setTitle(seasonRewardName)

        val description = context.getString(R.string.SEASONS_claim_previous_season_reward_confirmation)
        val postmasterDisclaimer = context.getString(R.string.SEASONS_claim_previous_season_reward_postmaster_disclaimer)
        builder.setMessage("$description\n\n${postmasterDisclaimer}")

        builder.setPositiveButton(R.string.SEASONS_claim_action) { dialog, which ->
            Logger.d(RxLoaderFragment.TAG, "claim button selected")
            requestClaimReward(rewardItem, seasonModel, seasonPassModel)
        }
        builder.setNeutralButton(R.string.SEASONS_details_action) { dialog, which ->
            Logger.d(RxLoaderFragment.TAG, "details button selected")
            showItemDetails(rewardItem)
        }
        builder.setCancelable(true)
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            Logger.d(RxLoaderFragment.TAG, "cancel button selected")
        }
        builder.show()
    }

    /**
     * The request names the season, the pass, the reward index and the character and membership
     * type; results come back on the main thread.
     */
    private fun requestClaimReward(rewardItem: D2ProgressionRewardItemModel, seasonModel: D2SeasonModel, seasonPassModel: D2SeasonPassModel) {
        val context = context ?: return

        val request = BnetDestinyClaimSeasonPassRewardActionRequest(
            seasonModel.seasonHash,
            seasonPassModel.seasonPassHash,
            rewardItem.rewardItemIndex,
            seasonModel.characterId.m_characterId,
            seasonModel.characterId.m_membershipType
        )
        RxBnetServiceDestiny2.ClaimSeasonPassReward(context, request, ConnectionConfig.MANAGED)
            .observeOn(RxUtils.mainThread())
            .subscribe(
                { response -> handleClaimReward(response, null, rewardItem, seasonModel) },
                { error -> handleClaimReward(null, error, rewardItem, seasonModel) }
            )

        // The attempt event is logged right after subscribing, before the request completes.
        TorrinoAnalytics.getInstance()?.logEvent(
            AnalyticsEvent.ClaimSeasonRewardAttempt,
            Pair(AnalyticsParameter.DestinyItemHash, rewardItem.itemHash.toString())
        )
    }

    /**
     * A non-null response means success; otherwise the error's message is shown, or an empty
     * string when there is none.
     */
    private fun handleClaimReward(response: BnetDestinyClaimProgressionRewardResult?, error: Throwable?, rewardItem: D2ProgressionRewardItemModel, seasonModel: D2SeasonModel) {
        val context = context ?: return

        val builder = AlertDialog.Builder(context)
        if (response != null) {
            // log the success and show the claimed reward
            TorrinoAnalytics.getInstance()?.logEvent(
                AnalyticsEvent.ClaimSeasonRewardSuccess,
                Pair(AnalyticsParameter.DestinyItemHash, rewardItem.itemHash.toString())
            )

            builder.setTitle(rewardItem.itemDefinition.displayProperties?.name ?: "")

            val description = context.getString(R.string.SEASONS_reward_claimed_description)
            val postmasterDisclaimer = context.getString(R.string.SEASONS_reward_claimed_postmaster)
            builder.setMessage("$description\n\n${postmasterDisclaimer}")

            // mark the reward as claimed and refresh the list
            rewardItem.claimed = true
            reloadReward(rewardItem)
        } else {
            TorrinoAnalytics.getInstance()?.logEvent(
                AnalyticsEvent.ClaimSeasonRewardFailure,
                Pair(AnalyticsParameter.DestinyItemHash, rewardItem.itemHash.toString())
            )
            builder.setTitle(R.string.SEASONS_failed_to_claim_reward_title)
            builder.setMessage(error?.localizedMessage ?: "")
        }

        builder.setPositiveButton(R.string.ok) { dialog, which ->
            Logger.d(RxLoaderFragment.TAG, "handleClaimReward OK")
        }
        builder.show()
    }

    /**
     * Redraws every row through notifyDataSetChanged; the item passed in is not used to limit the
     * redraw.
     */
    private fun reloadReward(rewardItem: D2ProgressionRewardItemModel) {
        // redraw the list so the claimed state is shown
        m_adapter.notifyDataSetChanged()
    }

    /**
     * Rewards of the current pass in the current season always open details. Elsewhere, a
     * claimable reward opens the claim dialog and any other reward opens details.
     */
    private fun onSelectRewardItem(rewardItem: D2ProgressionRewardItemModel, seasonModel: D2SeasonModel, seasonPassModel: D2SeasonPassModel, isCurrentSeasonPass: Boolean) {
        if (seasonModel.isCurrentSeason && isCurrentSeasonPass) {
            showItemDetails(rewardItem)
        } else if (rewardItem.canClaim()) {
            showRewardClaimDialog(rewardItem, seasonModel, seasonPassModel)
        } else {
            showItemDetails(rewardItem)
        }
    }

    /**
     * Asks the adapter for the position of the first row of the section at index jumpToSeasonRank,
     * then adds scrollOffsetItemCount from the last build before scrolling.
     */
    private fun onSelectJumpRank(jumpToSeasonRank: Int) {
        val itemScrollPosition = m_adapter.getPosition(jumpToSeasonRank, 0)

        // scroll to show the reward rank items
        recyclerView?.scrollToPosition(itemScrollPosition + scrollOffsetItemCount)
    }

    /**
     * The screen uses a plain default model; the season data comes from the loader chain instead.
     */
    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }
}
