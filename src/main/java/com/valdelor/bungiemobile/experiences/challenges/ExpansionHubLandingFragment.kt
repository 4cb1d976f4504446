/*
 * Builds a character's expansion hub screen as a sectioned list: a header, a featured quest, seal
 * and vendor tiles, and contract records. registerLoaders zips records, presentation nodes and
 * character inventory into one stream. loadDefinitions reduces each emission to a CompoundData of
 * per-character maps and items, and onDataLoaded rebuilds the whole adapter from it. Each load
 * clears the adapter and re-adds the six sections through the private initializeAdapter, which
 * reassigns the section index fields before any children are added. Taps open gear detail,
 * records, record detail or vendor screens for the same character id.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.DashboardListFragmentBinding
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItemViewModel
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.guardian.D2GuardianFragment.D2GuardianDashboardFeature
import com.valdelor.bungiemobile.experiences.progress.vendors.D2VendorsActivity
import com.valdelor.bungiemobile.experiences.pursuits.QuestFeaturedListItem
import com.valdelor.bungiemobile.experiences.records.details.RecordDetailsActivity
import com.valdelor.bungiemobile.experiences.records.list.RecordsActivity
import com.valdelor.bungiemobile.experiences.records.viewmodels.RecordViewModel
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.data.defined.InventoryBucketType
import java.util.EnumSet
import java.util.LinkedHashMap

/**
 * The list content is rebuilt from scratch on each data emission. The character id argument must
 * be set, as newInstance does, before loaders are registered, because every loader and every click
 * target reads it.
 */
class ExpansionHubLandingFragment : ListDBFragment<RxDefaultAutoModel>() {
    /**
     * Tiles are kept in fields after each rebuild, and the next load replaces them instead of
     * updating them.
     */
    private var sealDashboardItem: DashboardGridItem? = null
    private var secondarySealDashboardItem: DashboardGridItem? = null
    private var vendorDashboardItem: DashboardGridItem? = null

    /**
     * A pursuit must carry this trait hash to be featured. The same hash is the key for looking up
     * the quest's image path in the global constants map.
     */
    private val currentExpansionQuestTraitHash: Long = 904453863
    /**
     * This presentation node's child nodes hold the contract records. It is also passed to
     * RecordDetailsActivity as the parent node.
     */
    private val currentExpansionContractsHash: Long = 1773039398

    /**
     * Adapter section positions stay -1 until the private initializeAdapter stores the index that
     * addSection returns.
     */
    private var emptySectionIndex: Int = -1
    private var headerSectionIndex: Int = -1
    private var questsSectionIndex: Int = -1
    private var contractsSectionIndex: Int = -1
    private var invasionSectionIndex: Int = -1
    private var progressSectionIndex: Int = -1

    var m_characterId: DestinyCharacterId by Argument()

    /**
     * Inflates the list layout and hands its list and loading views to the inherited recyclerView
     * and progressView fields before returning the root.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DashboardListFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Opts the fragment into the options menu callbacks.
        setHasOptionsMenu(true)
        return view
    }

    override fun registerLoaders(context: Context) {
        val manager = BnetApp.get(context).destinyDataManager()

        // Inventory definitions are requested with only the Objectives flag.
        val flagSet = EnumSet.of(D2ItemDefinitionFlags.Objectives)

        // The three sources are combined so onDataLoaded sees records, nodes and inventory
        // together. Any part can still arrive without data, and loadDefinitions tolerates that.
        val combo = ZipRefreshable.zip3(
            manager.getRecords(m_characterId, context),
            manager.getPresentationNodes(m_characterId, context),
            manager.getCharacterInventory(m_characterId, flagSet, context),
        )

        // The mapping step runs loadDefinitions on each zipped emission, and the resulting
        // CompoundData goes to onDataLoaded. The chain is registered under the loader id taken
        // from D2DirectorDashboardFragment.
        registerAutoRefreshableKotlinChain(
            combo,
            { obs -> obs.map { loadDefinitions(it) } },
            this::onDataLoaded,
            D2DirectorDashboardFragment.CHARACTER_PROGRESSION_LOADER,
        )
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * Per-character snapshot passed to onDataLoaded. A field is null when its source had no data,
     * and onDataLoaded then skips the matching work instead of failing.
     */
    internal class CompoundData(val records: Map<Long?, BnetDestinyRecordComponent>?,
                                val inventoryItems: List<BnetDestinyConsolidatedItemResponseDefined>?,
                                val presentationNodeData: Map<Long, BnetDestinyPresentationNodeComponent>?)

    /**
     * Unwraps each StatefulData and narrows records and nodes to this character using the
     * character id. Missing parts do not throw; they just become null fields.
     */
    private fun loadDefinitions(combo: ZipData3<StatefulData<Records.RecordsData>, StatefulData<PresentationNodes.PresentationNodeData>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>): CompoundData {
        val data1 = combo.data1
        val recordsBase = data1?.data
        val records = recordsBase?.createAllCharacterRecordData(m_characterId.m_characterId)

        val data3 = combo.data3
        val inventoryItems = data3?.data

        var presentationNodeData: Map<Long, BnetDestinyPresentationNodeComponent>? = null
        val data2 = combo.data2
        if (data2 != null) {
            val nodeBase = data2.data
            if (nodeBase != null) {
                presentationNodeData = nodeBase.createAllCharacterNodeData(m_characterId.m_characterId)
            }
        }

        /**
         * The records map is cast to the nullable-key map type that CompoundData declares.
         */
        return CompoundData(records as Map<Long?, BnetDestinyRecordComponent>?, inventoryItems, presentationNodeData)
    }

    /**
     * Rebuilds the sections in order: header, featured quest, progress tiles, then contracts split
     * across two sections. If the fragment has no context, it returns after re-adding the empty
     * sections.
     */
    private fun onDataLoaded(data: CompoundData?) {
        val zhSealCrestDrawableResource = R.drawable.dashboard_triumphs
        // The adapter is cleared and its sections are re-added on every emission, so the stored
        // indices match this pass. The clearChildren calls below then act on freshly added
        // sections.
        m_adapter.clear()
        initializeAdapter()
        val context = context ?: return
        val world = BnetApp.get(context).assetManager().worldDatabase()

        if (headerSectionIndex >= 0) {
            m_adapter.clearChildren(headerSectionIndex)
            // The header section always gets exactly one child, built only from the character id.
            val header = ExpansionHubHeader(m_characterId)
            m_adapter.addAllChildren(headerSectionIndex, listOf(header))
        }

        if (questsSectionIndex >= 0) {
            m_adapter.clearChildren(questsSectionIndex)

            val questItems: MutableList<BnetDestinyConsolidatedItemResponseDefined?> = ArrayList()
            // The global constants definition supplies questItemTraitToFeaturedQuestImagePath,
            // which maps a trait hash to a featured image path.
            val constants = BnetApp.get(context).assetManager.worldDatabase().getDestinyGlobalConstantsDefinition(1)
            val foundQuestPaths = constants.questItemTraitToFeaturedQuestImagePath
            // Keyed by image path. Because only one trait hash is checked below, this map holds at
            // most one quest.
            val questDataItems = LinkedHashMap<String, BnetDestinyConsolidatedItemResponseDefined>()

            if (data != null && data.inventoryItems != null) {
                for (item in data!!.inventoryItems!!) {
                    // Items in the pursuits bucket that are not bounties count as quests.
                    // Inserting at index 0 reverses inventory order. For inventory order A, B, C
                    // where all match, questItems becomes C, B, A, and C is the one featured.
                    if (isPursuit(item) && !isBounty(item.m_itemDefinition!!)) {
                        questItems.add(0, item)
                    }
                }

                val questItemsSubset = ArrayList<BnetDestinyConsolidatedItemResponseDefined>()

                for (questItem in questItems) {
                    val itemTraits = questItem!!.m_itemDefinition.traitHashes
                    if (itemTraits != null && itemTraits.contains(currentExpansionQuestTraitHash)) {
                        questItemsSubset.add(questItem)
                    }
                }

                val path = foundQuestPaths?.get(currentExpansionQuestTraitHash)
                // A quest is featured only when some quest carries the trait and the constants
                // give a non-blank path for that trait.
                if (questItemsSubset.isNotEmpty() && path != null && !path.isBlank()) {
                    questDataItems[path] = questItemsSubset.first()
                }
            }

            for (trait in questDataItems.keys) {
                val item = questDataItems[trait]
                if (item != null) {
                    val questFeaturedListItem: UiAdapterChildItem<*, *> = QuestFeaturedListItem(item, trait)
                    // The click handler reads the quest back from the adapter data instead of
                    // capturing the loop variable.
                    questFeaturedListItem.setItemClickListener { adapterData, v ->
                        val d2QuestItemData = adapterData as QuestFeaturedListItem.QuestData
                        val d2Quest = d2QuestItemData.questItem
                        onQuestSelected(d2Quest, v.context)
                    }
                    m_adapter.addChild(questsSectionIndex, questFeaturedListItem)
                }
            }

            // With no featured quest, the titled header is swapped for an empty one, which drops
            // the Quests heading.
            if (questDataItems.isEmpty()) {
                val defaultedHeaderSection = EmptySectionHeaderItem()
                m_adapter.swapSectionObject(questsSectionIndex, defaultedHeaderSection)
            }
        }

        var zhDashboardItemTitle: String?
        var zhDashboardItemDetailText: String?

        if (progressSectionIndex >= 0) {
            m_adapter.clearChildren(progressSectionIndex)

            // The tile text shows 0 of 0 until a record's first objective supplies real numbers.
            zhDashboardItemTitle = context.getString(R.string.TRIUMPHS_record_progress, 0, 0)
            // The seal node is looked up by a fixed hash. Its completionRecordHash selects the
            // record whose first objective drives the tile text. For progress 3 and
            // completionValue 10, the string is formatted with 3 and 10.
            val zhSealBase = world.getDestinyPresentationNodeDefinition(2205068290)
            if (data != null && data.records != null) {
                val recordComponent = data.records!![zhSealBase.completionRecordHash]
                if (recordComponent != null && recordComponent.objectives != null) {
                    val objectiveProgressList = recordComponent.objectives!!
                    val firstObj = objectiveProgressList.firstOrNull()

                    if (firstObj != null && firstObj.objectiveHash != null) {
                        zhDashboardItemTitle = context.getString(R.string.TRIUMPHS_record_progress, firstObj.progress, firstObj.completionValue)
                        val percentComplete = firstObj.completionValue
                    }
                }
            }

            // The tile is added only for a valid hash with a non-empty name, so a missing
            // definition just leaves the other tiles.
            if (isValidBnetDataHash(zhSealBase.hash) &&
                    !zhSealBase.displayProperties?.name.isNullOrEmpty()) {
                sealDashboardItem = createDashboardItem(
                    zhSealCrestDrawableResource,
                    if (zhSealBase.displayProperties != null) zhSealBase.displayProperties.icon else null,
                    zhSealBase.displayProperties?.name ?: "",
                    D2GuardianDashboardFeature.Triumphs,
                    zhDashboardItemTitle)
                // Tapping opens the records screen rooted at the same seal node.
                sealDashboardItem!!.setOnClickListener { _, _ -> onTriumphSelected(2205068290L) }
                m_adapter.addChild(progressSectionIndex, sealDashboardItem)
            }

            // Repeats the first seal's steps for a second seal node, writing into the detail text
            // variable instead.
            zhDashboardItemDetailText = context.getString(R.string.TRIUMPHS_record_progress, 0, 0)
            val newEngramSealBase = world.getDestinyPresentationNodeDefinition(347825339)
            if (data != null && data.records != null) {
                val recordComponent = data.records!![newEngramSealBase.completionRecordHash]
                if (recordComponent != null && recordComponent.objectives != null) {
                    val objectiveProgressList = recordComponent.objectives!!
                    val firstObj = objectiveProgressList.firstOrNull()

                    if (firstObj != null && firstObj.objectiveHash != null) {
                        zhDashboardItemDetailText = context.getString(R.string.TRIUMPHS_record_progress, firstObj.progress, firstObj.completionValue)
                        val percentComplete = firstObj.completionValue
                    }
                }
            }

            if (isValidBnetDataHash(newEngramSealBase.hash) &&
                !newEngramSealBase.displayProperties?.name.isNullOrEmpty()) {
                    secondarySealDashboardItem = createDashboardItem(
                        zhSealCrestDrawableResource,
                        if (newEngramSealBase.displayProperties != null) newEngramSealBase.displayProperties.icon else null,
                        newEngramSealBase.displayProperties?.name ?: "",
                        D2GuardianDashboardFeature.Triumphs,
                        zhDashboardItemDetailText)
                    secondarySealDashboardItem!!.setOnClickListener { _, _ -> onTriumphSelected(347825339L) }
                    m_adapter.addChild(progressSectionIndex, secondarySealDashboardItem)
            }

            val vendorsCrestDrawableResource = R.drawable.dashboard_vendors
            val vendorDashboardItemTitle = context.getString(R.string.VENDORS_title)
            // The vendor tile is added whenever the progress section exists. It has a drawable
            // icon and no detail text.
            vendorDashboardItem = createDashboardItem(
                vendorsCrestDrawableResource,
                null,
                vendorDashboardItemTitle,
                D2GuardianDashboardFeature.Triumphs,
                null)
            vendorDashboardItem!!.setOnClickListener { _, _ -> this.onVendorSelected() }
            m_adapter.addChild(progressSectionIndex, vendorDashboardItem)
        }

        // Contracts are built only when both sections exist, because records overflow from one
        // section into the other.
        if (contractsSectionIndex >= 0 && invasionSectionIndex >= 0) {
            m_adapter.clearChildren(contractsSectionIndex)
            m_adapter.clearChildren(invasionSectionIndex)

            var added = 0
            var addInvasion = false

            // Walks from the contract node to its child nodes and then to their records. A child
            // node is used only when this character has component data for it.
            val contractsNode = world.getDestinyPresentationNodeDefinition(currentExpansionContractsHash)
            if (contractsNode != null) {
                val recordList: MutableList<RecordViewModel> = ArrayList()
                for (presentationNodeChild in contractsNode.children?.presentationNodes.orEmpty()) {
                    presentationNodeChild.presentationNodeHash?.let {
                        val presentationNodeDefinitionChild = world.getDestinyPresentationNodeDefinition(it)
                        if (presentationNodeDefinitionChild != null) {
                            if (data?.presentationNodeData?.get(it) != null) {
                                for (recordItem in presentationNodeDefinitionChild.children?.records.orEmpty()) {
                                    recordItem.recordHash?.let {
                                        val recordDefinition = world.getDestinyRecordDefinition(it)
                                        val recordComponent = data?.records?.get(it)
                                        val state = recordComponent?.state
                                        // Skips records whose state includes Invisible, as well as
                                        // records that lack a definition or a component.
                                        val hiddenRecord = recordComponent != null && state != null && state.contains(BnetDestinyRecordState.Invisible)

                                        if (recordDefinition != null && recordComponent != null && !hiddenRecord) {
                                            // Builds a map of objective definitions keyed by hash,
                                            // first from the record's objectives and then from its
                                            // interval objectives. Interval entries are stored
                                            // even when the lookup returns null; plain objectives
                                            // are stored only when found.
                                            val objectiveMap = LinkedHashMap<Long, BnetDestinyObjectiveDefinition?>()
                                            for (objectiveHash in recordDefinition.objectiveHashes.orEmpty()) {
                                                world.getDestinyObjectiveDefinition(objectiveHash.toLong())?.let {
                                                    objectiveMap[objectiveHash.toLong()] = it
                                                }
                                            }
                                            recordDefinition.intervalInfo?.intervalObjectives?.forEach {
                                                it.intervalObjectiveHash?.let {
                                                    val defn = world.getDestinyObjectiveDefinition(it)
                                                    objectiveMap[it] = defn
                                                }
                                            }

                                            // Collect info about record rewards
                                            val icons = recordDefinition.rewardItems
                                                ?.mapNotNull { rewards -> rewards.itemHash }
                                                ?.fold(mutableListOf<String>()) { itemIcons, itemHash ->
                                                    val definition = world.getDestinyInventoryItemDefinition(itemHash)
                                                    definition.displayProperties?.icon?.apply(itemIcons::add)
                                                    itemIcons
                                                }.orEmpty()

                                            // Remove duplicates
                                            val distinctIcons = mutableSetOf<String>()
                                            // Keeps the first occurrence of each icon path in
                                            // reward order. For reward icons X, Y, X, the list
                                            // becomes X, Y.
                                            val uniqueIcons = icons.fold(mutableListOf<String>()) { uniqueList, icon ->
                                                if (distinctIcons.add(icon)) {
                                                    uniqueList.add(icon)
                                                }
                                                uniqueList
                                            }.toMutableList()
                                            // Each surviving record becomes a view model that
                                            // carries its component, definition, objective map and
                                            // unique reward icons.
                                            recordList.add(RecordViewModel(recordComponent, recordDefinition, null, objectiveMap, false, uniqueIcons, context))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                for (recordEntry in recordList) {
                    // Each record is shown as a detailed item spanning one column.
                    val child: UiAdapterChildItem<*, *> = UiDetailedItem(recordEntry, R.layout.ui_detailed_item_records)
                    (child as UiDetailedItem).colSpanOverride = 1.0f

                    // Obscured records get no click handler. Others open record detail under the
                    // contracts node, unless their definition has no hash.
                    if (!recordEntry.isObscured) {
                        child.setItemClickListener { adapterData, _ ->
                            val record = adapterData as RecordViewModel.Data
                            val recordHash = record.definition.hash
                            if (recordHash != null) {
                                RecordDetailsActivity.start(recordHash, m_characterId, currentExpansionContractsHash, unsafeContext)
                            }
                        }
                    }

                    // the first contracts fill their section, the rest go to the invasion section
                    if (addInvasion) {
                        m_adapter.addChild(invasionSectionIndex, child)
                    } else {
                        m_adapter.addChild(contractsSectionIndex, child)
                        // added counts the records placed in contracts, and once it passes 3 the
                        // flag flips. The first four records therefore go to contracts and the
                        // fifth onward go to invasion. With six records, that is four in contracts
                        // and two in invasion.
                        added++

                        if (added > 3) {
                            addInvasion = true
                        }
                    }
                }
            }

            // With no records at all, both sections get empty headers. Invasion can only hold
            // records once contracts reached four, so checking added covers both sections.
            if (added == 0) {
                val defaultedHeaderSection = EmptySectionHeaderItem()
                m_adapter.swapSectionObject(contractsSectionIndex, defaultedHeaderSection)
                m_adapter.swapSectionObject(invasionSectionIndex, defaultedHeaderSection)
            }
        }
    }

    /**
     * Opens RecordsActivity for the given seal node with every mode flag false and the
     * empty-triumphs string as the title. Nothing happens while the fragment is detached.
     */
    private fun onTriumphSelected(sealNodeHash: Long) {
        context?.let {
            val title = R.string.COMET_TRIUMPHS_empty
            val isQuest = false
            val isTitle = false
            val isCollections = false
            val isAdvancedWriteAction = false
            RecordsActivity.start(m_characterId, sealNodeHash, title, isQuest, isTitle, isCollections, isAdvancedWriteAction, unsafeContext)
        }
    }

    private fun onVendorSelected() {
        context?.let {
            // Opens the vendors screen for the same character.
            D2VendorsActivity.start(it, m_characterId, true)
        }
    }

    /**
     * Prefers the instance id so the detail screen shows that exact copy, and falls back to the
     * definition hash for items without one. Items with no character id are ignored.
     */
    private fun onQuestSelected(item: BnetDestinyConsolidatedItemResponseDefined, ctx: Context) {
        val characterId = item.m_characterId
        if (characterId == null) {
            return
        }
        val itemId = item.m_data.properties?.itemInstanceId
        val intent = if (itemId != null) {
            GearDetailActivity.getIntent(itemId, characterId, ctx)
        } else {
            GearDetailActivity.getIntent(item.m_itemHash, characterId, ctx)
        }
        ctx.startActivity(intent)
    }

    /**
     * True only when instance properties exist and their bucket hash equals the Pursuits bucket.
     */
    fun isPursuit(itemDefined: BnetDestinyConsolidatedItemResponseDefined): Boolean {
        return itemDefined.m_data.properties?.let { properties ->
            // check if the item sits in the pursuits bucket
            properties.bucketHash == InventoryBucketType.Pursuits.bucketHash
        } ?: false
    }

    /**
     * Bounties are recognized by trait id, and a definition without trait ids is treated as not a
     * bounty.
     */
    fun isBounty(itemDefinition: BnetDestinyInventoryItemDefinition): Boolean {
        return itemDefinition.traitIds?.let { traits ->
            traits.contains("inventory_filtering.bounty")
        } ?: false
    }

    /**
     * Wraps the icon resource, remote icon path, title and detail text into a grid tile. The flag
     * passed to the view model is false for every tile built here.
     */
    private fun createDashboardItem(iconRes: Int?, iconPath: String?, title: String,
            feature: D2GuardianDashboardFeature, detailText: String?): DashboardGridItem {
        val viewModel = DashboardGridItemViewModel(iconRes, iconPath, title, false, detailText)
        return DashboardGridItem(feature, viewModel)
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // intentionally blank: using initializeAdapter() in onDataLoaded()
    }

    /**
     * Adds the six sections in a fixed order and stores each returned index. Section titles are
     * null when the fragment has no context.
     */
    private fun initializeAdapter() {
        val defaultedHeaderSection = EmptySectionHeaderItem()
        // This leading section with an empty header is never given children by onDataLoaded.
        emptySectionIndex = m_adapter.addSection(defaultedHeaderSection)

        val headerSection = EmptySectionHeaderItem()
        headerSectionIndex = m_adapter.addSection(headerSection)

        val questSection = D2GearSectionHeaderItem(context?.getString(R.string.QUESTS_title), null)
        questsSectionIndex = m_adapter.addSection(questSection)

        val progressSection = D2GearSectionHeaderItem(context?.getString(R.string.PROGRESS_title), null)
        progressSectionIndex = m_adapter.addSection(progressSection)

        val contractsSection = D2GearSectionHeaderItem(context?.getString(R.string.EXPANSION_contracts_title), null)
        contractsSectionIndex = m_adapter.addSection(contractsSection)

        val invasionSection = D2GearSectionHeaderItem(context?.getString(R.string.EXPANSION_invasion_title), null)
        invasionSectionIndex = m_adapter.addSection(invasionSection)
    }

    companion object {

        /**
         * Common newInstance pattern that uses an Argument Bundle to hold all arguments provided to the Fragment.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId): ExpansionHubLandingFragment {

            val fragment = ExpansionHubLandingFragment()
            fragment.m_characterId = destinyCharacterId

            return fragment
        }
    }
}
