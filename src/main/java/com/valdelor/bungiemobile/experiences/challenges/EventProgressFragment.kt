/*
 * Shows one character's progression as a list: a rank title and an XP progress bar, then one
 * section per progression step with that step's reward item, which opens a gear detail screen when
 * tapped. The fragment is built through newInstance, which stores the character id and an optional
 * progression hash as arguments. onCreate registers a loader under a tag, and registerLoaders zips
 * profile, character and progression data under that tag. Each emission is turned into
 * EventProgressionData by loadDefinitions and handed to updateViews, which rebuilds the adapter
 * from scratch.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.D2SeasonPassListFragmentBinding
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist.ProgressBarListItem
import com.valdelor.bungiemobile.experiences.seasons.SeasonTitleRankListItem
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2ProgressionRewardItemModel
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassItemListItem
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined

import java.text.NumberFormat
import java.util.Locale

class EventProgressFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Key shared by the loader registered in onCreate and the chain set up in registerLoaders;
     * both must use the same value.
     */
    private val loadProgressionsTag = "load_character_progressions"

    private var destinyCharacterId by Argument<DestinyCharacterId>()
    /**
     * Hash of the progression to display; when it is null, updateViews adds only the empty section
     * and no rows.
     */
    private var inputProgressionHash by NullableArgument<Long>()

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Sets spacing to zero for section 0, which in updateViews is the header-less section
        // added first.
        m_adapter.setSectionSpacing(0, R.dimen.zero, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLoaderToScreen(loadProgressionsTag)
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val bindings = D2SeasonPassListFragmentBinding.inflate(layoutInflater, container, false)
        // Handing the list and loading views to the base class lets it show data and loading
        // state.
        recyclerView = bindings.COMMONLISTFRAGMENTListView
        progressView = bindings.COMMONLISTFRAGMENTLoadingView
        return bindings.root
    }

    override fun registerLoaders(context: Context) {
        val destinyDataManager = BnetApp.get(context).destinyDataManager()
        // The three sources are zipped so that a refresh of any one yields a new triple; only the
        // third, the character progression, is read afterwards.
        val zippedProgressions = ZipRefreshable.zip3(
                destinyDataManager.getProfile(destinyCharacterId, context),
                destinyDataManager.getCharacter(destinyCharacterId, context),
                destinyDataManager.getCharacterProgression(destinyCharacterId, context)
        )

        // Emissions pass the RxUtils.onChange filter, are mapped to EventProgressionData and are
        // delivered to updateViews, all keyed by the tag registered in onCreate.
        registerAutoRefreshableKotlinChain(zippedProgressions, {
            it
                    .filter(RxUtils.onChange())
                    .map(this::loadDefinitions)
        }, this::updateViews, loadProgressionsTag)
    }

    /**
     * @return a [EventProgressionData] containing the character progressions and the requested progression hash
     * zipSeasonProfileData possible Data1: profile
     *                            Data2: character
     *                            Data3: [BnetDestinyCharacterProgressionComponentDefined]
     */
    private fun loadDefinitions(seasonProfileZipData: ZipData3<*, *, StatefulData<BnetDestinyCharacterProgressionComponentDefined>>?): EventProgressionData {
        val seasonPassProfile = seasonProfileZipData?.data1
        val characterProgressions = seasonProfileZipData?.data3

        val destinyDatabaseComponentCache = destinyDataManager().definitionCaches
        // Only the progression data and the requested hash are carried forward; a null zip gives
        // an object with null data, which updateViews renders as an empty list.
        return EventProgressionData(characterProgressions?.data, inputProgressionHash)
    }

    /**
     * @param data: The character progressions and the hash of the progression to show
     * @see [BnetDestinyCharacterProgressionComponentDefined]
     */
    private fun updateViews(data: EventProgressionData?) {
        // Each update rebuilds the whole list, so clearing first keeps rows from a previous
        // emission from being repeated.
        m_adapter.clear()

        // This header-less section is added before any early return, so the adapter holds at least
        // this one section even when data is missing.
        val emptySection = m_adapter.addSection(EmptySectionHeaderItem())
        val destinyDatabaseComponentCache = BnetApp.get(context).assetManager().worldDatabase()

        val context = context ?: return
        data ?: return
        val bnetDestinyCharacterProgressionComponentDefined = data.data ?: return
        // Any missing piece stops rendering here, leaving only the empty section.
        val characterProgressionHash = data.progressionHash ?: return

        val characterProgressions = bnetDestinyCharacterProgressionComponentDefined.m_data
        // If the character has no progression under the requested hash, nothing more is added.
        characterProgressions?.progressions?.get(characterProgressionHash)?.let { progression ->
            val rankTitle = context.getString(R.string.SEASONS_rank_format, progression.getLevel())
            val seasonTitleRankListItem = SeasonTitleRankListItem(rankTitle, null, R.dimen.text_large)
            m_adapter.addChild(emptySection, seasonTitleRankListItem)

            val progressToNextLevel = progression.getProgressToNextLevel() ?: 0
            val nextLevelAt = progression.getNextLevelAt() ?: 0
            // The bar fraction is guarded so that a zero or missing threshold gives 0 rather than
            // a division by zero; for example, 350 of 1000 XP gives 0.35.
            val percent = if (progressToNextLevel > 0 && nextLevelAt > 0) {
                progressToNextLevel / nextLevelAt.toFloat()
            } else {
                0f
            }

            // Uses integer grouping in the device locale, so 12500 shows as 12,500 in an English
            // locale.
            val numberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
            val currentCompletionValueText = numberFormat.format(progressToNextLevel)
            val completionValueText = numberFormat.format(nextLevelAt)

            val headerText = context.getString(R.string.SEASONS_rank_progress_xp)
            // The label reads current/needed, for example 350/1,000.
            val progressBarListItem = ProgressBarListItem(0, headerText, "$currentCompletionValueText/$completionValueText", percent, R.color.d2_season_pass_background_color_premium_earned)
            m_adapter.addChild(emptySection, progressBarListItem)

            // add each step's reward item to the adapter, one section per step
            val defintion = bnetDestinyCharacterProgressionComponentDefined.m_progressionDefinitions[characterProgressionHash]
            // The loop runs once per step but reads reward items at the same index; a step with no
            // reward item at its index is skipped by continue.
            val numReward0ItemsRewards = defintion?.steps?.size ?: 0
            val numRewardItems = numReward0ItemsRewards
            for (rewardIndex in 0 until numRewardItems) {
                val rewardItemHash = defintion?.rewardItems?.getOrNull(rewardIndex)?.itemHash ?: continue
                val rewardItem = destinyDatabaseComponentCache.getDestinyInventoryItemDefinition(rewardItemHash)
                val rewardItemSocketOverrideStates = progression.getRewardItemStates()?.get(rewardIndex)
                val rewardItemSocketOverrideState = progression.getRewardItemSocketOverrideStates()?.get(rewardIndex)
                val rewardQuantity = defintion?.rewardItems?.get(rewardIndex) ?: continue

                // Section headers are numbered from 1, so the reward at index 0 appears under rank
                // 1.
                val seasonSectionTitle = context.getString(R.string.SEASONS_rank_format, rewardIndex + 1)
                val section = m_adapter.addSection(DefaultSectionHeaderItem(seasonSectionTitle))

                // add the reward item for this section
                val seasonPassModel = D2ProgressionRewardItemModel(rewardItemHash, rewardIndex, rewardItem, rewardQuantity, rewardItemSocketOverrideState, rewardItemSocketOverrideStates)

                val seasonPassListItem = D2SeasonPassItemListItem(seasonPassModel).apply {
                    // Tapping a reward opens its gear detail screen through showItemDetails.
                    setOnClickListener { item, _ ->
                        showItemDetails(item)
                    }

                    colSpanOverride = 1f
                }
                m_adapter.addChild(section, seasonPassListItem)
            }
        }
    }

    private fun showItemDetails(rewardItem: D2ProgressionRewardItemModel) {
        // A fragment without a context ignores the tap.
        val activity = context ?: return
        val itemHash = rewardItem.itemHash
        // Opens the detail screen from the item definition alone, passing the reward's socket
        // override state and this fragment's character.
        activity.startActivity(GearDetailActivity.getIntentDefinitionOnly(itemHash, rewardItem.rewardItemSocketOverrideState, destinyCharacterId, activity, null))
    }

    override fun createModel() = RxDefaultAutoModel()

    /**
     * Carries data from loadDefinitions to updateViews; either field may be null.
     */
    private class EventProgressionData(val data: BnetDestinyCharacterProgressionComponentDefined?, val progressionHash: Long?)

    companion object {

        // This is how the required destinyCharacterId argument gets set; registerLoaders and
        // showItemDetails both read it.
        fun newInstance(destinyCharacterId: DestinyCharacterId, inputProgressionHash: Long?): EventProgressFragment {
            val fragment = EventProgressFragment()
            fragment.destinyCharacterId = destinyCharacterId
            fragment.inputProgressionHash = inputProgressionHash
            return fragment
        }
    }
}
