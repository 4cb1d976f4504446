/*
 * Shows one character's pursuits as a sectioned list with four sections in order: featured quests,
 * quest categories, bounties, and challenges/milestones. initializeAdapter creates the sections
 * and stores their indices, and registerLoaders subscribes to two data feeds. The first feed is
 * the inventory, and the second zips progression with character data. Their data callbacks write
 * into the shared QuestFragmentModel, and updateViews rebuilds every section from that model.
 * m_destinyCharacterId must be set, normally through newInstance, before registerLoaders runs, or
 * no loader is registered at all.
 */
package com.valdelor.bungiemobile.experiences.pursuits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.CommonRecyclerviewMultiColumnFragmentBinding
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.gear.gearlist.listitems.GearIconItem
import com.valdelor.bungiemobile.experiences.progress.milestones.D2Milestone
import com.valdelor.bungiemobile.experiences.progress.viewmodel.DetailProgressItemViewModel
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone
import com.valdelor.bungienet.platform.codegen.contracts.traits.BnetDestinyTraitDefinition
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData2
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.data.defined.InventoryBucketType
import java.util.Collections
import java.util.EnumSet

class QuestsFragment : ListDBFragment<QuestsFragment.QuestFragmentModel>() {

    /**
     * Set by newInstance; while null, registerLoaders registers nothing and the quest rows built
     * in updateViews get no click listeners.
     */
    var m_destinyCharacterId: DestinyCharacterId? = null
    private val expansionTraitQuestHash: Long = 2878306895      // Renegades Quest

    /**
     * Section indices returned by adapter.addSection, -1 until initializeAdapter runs; the bounds
     * checks in updateViews skip a section whose index is still negative.
     */
    private var featuredSection: Int = -1
    private var questSection: Int = -1
    private var bountiesSection: Int = -1
    private var challengesSection: Int = -1

    /**
     * One listener is shared by every bounty icon; it keeps no state and reads everything it needs
     * from the clicked item's data.
     */
    private val itemClickListener = ItemClickListener()

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding is inflated without attaching because the fragment returns its root view to
        // the caller.
        val binding = CommonRecyclerviewMultiColumnFragmentBinding.inflate(inflater, container, false)

        // These base-class fields are assigned here, so the list and the loading view exist before
        // the adapter is set up.
        this.recyclerView = binding.COMMONLISTFRAGMENTListView
        this.progressView = binding.COMMONLISTFRAGMENTLoadingView

        return binding.root
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        val emptySectionHeaderItem = EmptySectionHeaderItem()
        val questHeader = D2GearSectionHeaderItem(context.getString(R.string.QUESTS_title), null)
        val bountyHeader = D2GearSectionHeaderItem(context.getString(R.string.BOUNTIES_title), null)
        val milestonesHeader = D2GearSectionHeaderItem(context.getString(R.string.CHALLENGES_title), null)
        // Sections are added in display order, so the stored indices follow that order; the
        // featured section starts with an empty header that updateViews may swap for a titled one.
        val newFeatured = adapter.addSection(emptySectionHeaderItem)
        val newQuest = adapter.addSection(questHeader)
        val newBounties = adapter.addSection(bountyHeader)
        val newChallenges = adapter.addSection(milestonesHeader)

        // The featured section gets no empty text, so it shows nothing when no featured quests
        // exist.
        adapter.setSectionEmptyText(newBounties, R.string.PURSUITS_no_active_bounties)
        adapter.setSectionEmptyText(newQuest, R.string.PURSUITS_no_active_quests)
        adapter.setSectionEmptyText(newChallenges, R.string.PURSUITS_no_active_milestones_or_challenges)

        // Uses the same "inventory" key as the inventory loader below; the "milestones" key is not
        // registered here.
        registerLoaderToScreen("inventory")
        this.featuredSection = newFeatured
        this.questSection = newQuest
        this.bountiesSection = newBounties
        this.challengesSection = newChallenges
    }

    override fun registerLoaders(context: Context) {
        // Without a character id no data is ever loaded, and the model fields stay null.
        m_destinyCharacterId?.let { characterId ->

            val flags = EnumSet.of(D2ItemDefinitionFlags.Objectives)
            // Emissions pass through RxUtils.onChange() first; the data callback fills the model,
            // and updateViews then redraws from it.
            registerRefreshableKotlin(
                BnetApp.get(context).destinyDataManager().getCharacterInventory(characterId, flags, context),
                { observable -> observable
                    .filter(RxUtils.onChange())
                },
                { data -> data?.data?.let { onUpdateCharacterInventory(it) } },
                this::updateViews,
                "inventory"
            )

            // Progression and character data arrive as one zipped value; its UI callback is empty,
            // so new milestones appear only on the next updateViews call, from an inventory update
            // or onResume.
            registerRefreshableKotlin(
                ZipRefreshable.zip2(
                    BnetApp.get(context).destinyDataManager().getCharacterProgression(characterId, context),
                    BnetApp.get(context).destinyDataManager().getCharacter(characterId, context)),
                { observable -> observable
                    .filter(RxUtils.onChange())
                },
                { data -> data?.let { onUpdateMilestones(it) } },
                { },
                "milestones"
            )

        }
    }

    /**
     * Only items in the pursuits bucket are kept, and any that carry the bounty trait id go to
     * bounties. add(0, ...) prepends, so both lists come out reversed: inventory A, B, C yields C,
     * B, A.
     */
    private fun onUpdateCharacterInventory(items: List<BnetDestinyConsolidatedItemResponseDefined>?) {
        val quests = mutableListOf<BnetDestinyConsolidatedItemResponseDefined>()
        val categories = mutableListOf<QuestCategoryViewModel>()
        val bounties = mutableListOf<BnetDestinyConsolidatedItemResponseDefined>()
        val assetMgr = BnetApp.get(context).assetManager.worldDatabase()
        // Its questItemTraitToFeaturedQuestImagePath maps a trait hash to a featured image path
        // and drives the featured section.
        val constants = assetMgr.getDestinyGlobalConstantsDefinition(1)
        val hashToImagePath = constants.questItemTraitToFeaturedQuestImagePath
        // Keyed by image path, so when two traits share a path, the trait processed last
        // overwrites the entry.
        val featuredQuests = mutableMapOf<String, BnetDestinyConsolidatedItemResponseDefined>()

        items?.let {
            for (item in it) {
                if (isPursuit(item)) {
                    if (isBounty(item.m_itemDefinition)) {
                        bounties.add(0, item)
                    } else {
                        quests.add(0, item)
                    }
                }
            }
        }

        //figure out which items belong to which featured quests
        //and store their data off
        for (traitHash in hashToImagePath?.keys ?: emptyList<Long>()) {
            val questsForTrait = mutableListOf<BnetDestinyConsolidatedItemResponseDefined>()
            for (q in quests) {
                if (q.m_itemDefinition.traitHashes?.contains(traitHash) == true) {
                    questsForTrait.add(q)
                }
            }
            val imagePath = hashToImagePath?.get(traitHash)
            // Because quests was built by prepending, "first" here is the matching item that came
            // latest in the inventory order.
            if (questsForTrait.isNotEmpty() && !imagePath.isNullOrBlank()) {
                //just add the first one
                featuredQuests[imagePath] = questsForTrait.first()
            }
        }

        val defAssets = BnetApp.get(context).assetManager.worldDatabase()
        // Trait hashes from all quests are flattened and deduplicated before lookup, and bounties
        // are not included; quests with traits [1,2] and [2] cause lookups for 1 and 2 only.
        val traits: List<BnetDestinyTraitDefinition> = quests
                .flatMap { it.m_itemDefinition.traitHashes ?: emptyList() }
                .toMutableSet()
                .map { defAssets.getDestinyTraitDefinition(it) }

        for (trait in traits) {
            var name = trait.displayProperties?.name
            var desc = trait.displayProperties?.description
            val icon = trait.displayProperties?.icon

            // Only the display name is overridden for this trait; its description and icon still
            // come from the definition.
            if (trait.hash == expansionTraitQuestHash) {
                name = getString(R.string.QUESTS_renegades)
            }

            // A trait becomes a category only if it has both a non-empty name and a non-empty
            // description, while the icon may be null; even the overridden name is dropped if the
            // description is missing.
            if (name != null && name.isNotEmpty() && desc != null && desc.isNotEmpty()) {
                categories.add(QuestCategoryViewModel(trait, name, desc, icon))
            }
        }

        // These assignments replace the previous lists wholesale and do not touch the UI;
        // redrawing is left to updateViews.
        model.questsCategories = categories
        model.bounties = bounties
        model.featuredQuests = featuredQuests
    }

    /**
     * Each section is cleared before it is refilled, so repeated calls rebuild the list rather
     * than appending duplicate rows.
     */
    private fun updateViews(model: QuestFragmentModel) {
        val adapter = m_adapter

        BnetApp.get(context).destinyDataManager().getCachedProfileStringVariables(m_destinyCharacterId)
                ?: emptyMap<String, String>()

        // Null model fields, meaning data not loaded yet, count as empty, so those sections are
        // simply cleared.
        val bounties = model.bounties ?: emptyList()
        val featuredQuests = model.featuredQuests ?: emptyMap()
        var numFeatured = 0

        if (featuredSection >= 0) {
            adapter.clearChildren(featuredSection)
        }

        // Each featured entry becomes a QuestFeaturedListItem showing its image path; tapping it
        // opens the gear detail for that quest item.
        for (imagePath in featuredQuests.keys) {
            val item = featuredQuests[imagePath]
            if (item != null) {
                val viewModel = QuestFeaturedListItem(item, imagePath)
                viewModel.itemClickListener = object: UiAdapterChildItem.UiClickListener<QuestFeaturedListItem.QuestData> {
                    override fun onItemClick(data: QuestFeaturedListItem.QuestData, view: View) {
                        openQuest(data.questItem, view.context)
                    }
                }
                m_adapter!!.addChild(featuredSection, viewModel)
                numFeatured++
            }
        }


        // The titled "featured" header replaces the empty one only when at least one featured
        // quest was added.
        if (numFeatured > 0) {
            val quest = D2GearSectionHeaderItem(context?.getString(R.string.PORTAL_OPS_featured), null)
            m_adapter!!.swapSectionObject(featuredSection, quest)
        }

        //quests
        if (questSection >= 0) {
            adapter.clearChildren(questSection)
            val characterId = this.m_destinyCharacterId

            // The "All" row always comes first in the quest section; its click passes a null
            // trait, which opens the quest list without a trait filter.
            val allQuestCategory = AllQuestCategoryViewModel(getString(R.string.QUESTS_all), getString(R.string.QUESTS_all_description), R.drawable.ic_quests_all)
            val viewModelAll = UiTwoLineItem(allQuestCategory)
            // Click listeners are attached only when a character id is known, since the quest list
            // needs one.
            if (characterId != null) {
                viewModelAll.itemClickListener = object : UiAdapterChildItem.UiClickListener<Int> {
                    override fun onItemClick(data: Int?, view: View) { openQuestList(null, view.context, characterId) }
                }
            }
            m_adapter!!.addChild(questSection, viewModelAll)

            // One row per category from onUpdateCharacterInventory; the clicked row hands its
            // trait to openQuestList for a filtered list.
            for (category in model.questsCategories ?: emptyList()) {
                val viewModel = UiTwoLineItem(category)
                if (characterId != null) {
                    viewModel.itemClickListener = object : UiAdapterChildItem.UiClickListener<BnetDestinyTraitDefinition> {
                        override fun onItemClick(data: BnetDestinyTraitDefinition, view: View) { openQuestList(data, view.context, characterId) }
                    }
                }
                m_adapter!!.addChild(questSection, viewModel)
            }
        }

        //bounties
        if (bountiesSection >= 0) {
            adapter.clearChildren(bountiesSection)

            // Bounties keep the model's order, which is the reversed inventory order built by
            // prepending.
            for (bounty in bounties) {
                val child = createChildItem(bounty)
                m_adapter!!.addChild(bountiesSection, child)
            }
        }

        //challenges/milestones
        if (challengesSection > 0) {
            m_adapter!!.clearChildren(challengesSection)
            // Null entries are skipped, and each milestone row is forced to a column span of 1.
            for (d2Milestone in model.milestones ?: emptyList<DetailProgressItemViewModel?>()) {
                if (d2Milestone != null) {
                    val child = UiDetailedItem(d2Milestone)
                    child.colSpanOverride = 1f
                    m_adapter!!.addChild(challengesSection, child)
                }
            }
        }
    }

    /**
     * Wraps the item in a GearIconItem whose clicks go to the shared ItemClickListener.
     */
    private fun createChildItem(itemDefined: BnetDestinyConsolidatedItemResponseDefined): GearIconItem {
        val item = GearIconItem(itemDefined)
        item.setOnClickListener(itemClickListener)

        return item
    }

    /**
     * The trait hash is passed through unchanged, and null means all quests.
     */
    private fun openQuestList(trait: BnetDestinyTraitDefinition?, ctx: Context, characterId: DestinyCharacterId) {
        D2QuestListActivity.start(ctx, characterId, trait?.hash)
    }

    /**
     * Does nothing without a character id; it prefers the instance id and falls back to the item
     * hash when the item has no instance id.
     */
    private fun openQuest(item: BnetDestinyConsolidatedItemResponseDefined, ctx: Context) {
        val characterId = item.m_characterId
        if (characterId != null) {
            val intent = item.m_data.properties?.itemInstanceId?.let { instanceId ->
                GearDetailActivity.getIntent(instanceId, characterId, ctx)
            } ?: GearDetailActivity.getIntent(item.m_itemHash, characterId, ctx)
            ctx.startActivity(intent)
        }
    }


    override fun createModel() = QuestFragmentModel()
    /**
     * Resolves the detail intent the same way openQuest does and silently skips the click when the
     * view context or the character id is null.
     */
    private class ItemClickListener : AdapterChildItem.OnClickListener<BnetDestinyConsolidatedItemResponseDefined> {
        override fun onListViewItemClick(data: BnetDestinyConsolidatedItemResponseDefined, view: View) {
            val ctx = view.context
            val characterId = data.m_characterId
            ctx?.let {
                characterId?.let { charId ->
                    val intent = data.m_data.properties?.itemInstanceId?.let {instanceId ->
                        GearDetailActivity.getIntent(instanceId, charId, ctx)
                    } ?: GearDetailActivity.getIntent(data.m_itemHash, charId, ctx)
                    it.startActivity(intent)
                }
            }
        }
    }

    /**
     * Milestones are built only when both progression and character data are present; otherwise
     * the list stays empty. Those built are sorted by order, with a missing order treated as 0,
     * and each is converted to a medium-sized view model.
     */
    private fun onUpdateMilestones(data: ZipData2<StatefulData<BnetDestinyCharacterProgressionComponentDefined>, StatefulData<BnetDestinyCharacterComponentDefined>>) {
        val milestones = mutableListOf<DetailProgressItemViewModel?>()

        val progression: BnetDestinyCharacterProgressionComponentDefined? = data.data1?.data
        val character: BnetDestinyCharacterComponentDefined? = data.data2?.data

        progression?.let { progressionComp ->
            character?.let { character ->
                val manifest = BnetApp.get(context).destinyDataManager().definitionCaches
                // Missing string variables become an empty map, so milestone view models always
                // receive a non-null map.
                val stringVariables = character.characterStringVariables ?: mutableMapOf()
                progressionComp.m_data?.milestones?.values?.toList()?.also { milestoneList ->
                    Collections.sort<BnetDestinyMilestone>(milestoneList) { a, b -> Integer.compare(a.order?: 0, b.order?: 0)}
                    milestones.addAll(milestoneList.map { D2Milestone.createDetailProgressItemViewModel(it, manifest, ItemSize.Medium, stringVariables) })
                }
            }
        }

        // The model is always replaced, even with an empty list, so missing data clears previous
        // milestones on the next redraw.
        model.milestones = milestones
    }

    /**
     * Redraws from the current model on every resume, which is also when milestone changes become
     * visible if no inventory update arrived.
     */
    override fun onResume() {
        super.onResume()
        updateViews(model)
    }

    override fun forceSingleColumn(): Boolean {
        return false
    }


    companion object {
        private val TAG = QuestsFragment::class.java.simpleName

        /**
         * Sets the character id right after construction, before the framework can call
         * registerLoaders.
         */
        fun newInstance(id: DestinyCharacterId): QuestsFragment {
            val ret = QuestsFragment()
            ret.m_destinyCharacterId = id
            return ret
        }

        /**
         * Returns true only when the item has instance properties and a bucket hash equal to the
         * pursuits bucket; null properties or a null bucket hash give false.
         */
        fun isPursuit(itemDefined: BnetDestinyConsolidatedItemResponseDefined): Boolean {
            // must have an instance
            if (itemDefined.m_data.properties != null) {
                // must be pursuits bucket
                val hash = InventoryBucketType.Pursuits.bucketHash
                val bucketHash = itemDefined.m_data.properties?.bucketHash
                if (bucketHash != null && bucketHash == hash) {
                    return true
                }
            }

            return false
        }

        /**
         * Matches the bounty filtering trait id exactly; a definition with null traitIds counts as
         * not a bounty.
         */
        fun isBounty(itemDefinition: BnetDestinyInventoryItemDefinition): Boolean {
            return itemDefinition.traitIds?.contains("inventory_filtering.bounty") ?: false
        }
    }

    /**
     * A plain Any() is passed as the row's data; the "All" click handler ignores its data and
     * always opens the unfiltered list.
     */
    private class AllQuestCategoryViewModel(title: String, subTitle: String, iconResourceId: Int) : ImageTitleSubtitleViewModel(Any(), title, subTitle, iconResourceId) {
        override fun getColSpan(): Float {
            return 1f
        }
        override fun createBackgroundColorOverride(): Int {
            return R.color.translucent_background
        }
    }

    /**
     * The trait is passed as the row's data, and the row's click listener receives it to open a
     * trait-filtered quest list.
     */
    class QuestCategoryViewModel(trait: BnetDestinyTraitDefinition, name: String, description: String, imageUri: String?) : ImageTitleSubtitleViewModel(trait,name,description,imageUri) {
        override fun getColSpan(): Float {
            return 1f
        }
        override fun createBackgroundColorOverride(): Int {
            return R.color.translucent_background
        }
    }

    /**
     * Shared between the loader callbacks, which write it, and updateViews, which reads it; a null
     * field means that feed has not delivered data yet.
     */
    data class QuestFragmentModel(
        var bounties: List<BnetDestinyConsolidatedItemResponseDefined>? = null,
        var questsCategories: List<QuestCategoryViewModel>? = null,
        var featuredQuests: Map<String, BnetDestinyConsolidatedItemResponseDefined>? = null,
        var milestones: List<DetailProgressItemViewModel?>? = null
    ) : RxFragmentAutoModel()

}
