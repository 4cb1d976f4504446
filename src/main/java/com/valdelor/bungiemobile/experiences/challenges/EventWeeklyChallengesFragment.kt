/*
 * Shows one character's event challenges as a list with a top section, a weekly section and a
 * daily section. registerLoaders combines the root presentation node definition with the
 * character's presentation node, record and profile data. loadDefinitions turns each combined
 * emission into a DefinedData, looking up the child node definitions and their objective
 * definitions once. updateViews then builds a RecordViewModel for each record that can be shown
 * and passes the list to showRecords, which fills the sections. The three section indices stay -1
 * until initializeAdapter assigns them.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.os.Bundle

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.records.details.RecordDetailsActivity
import com.valdelor.bungiemobile.experiences.records.viewmodels.RecordViewModel
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

import rx.Observable
import rx.Single

/**
 * This fragment is given a root presentation node hash, and loads the presentation node.
 * The children of the node are presentation nodes whose children are records. The records are shown
 * in a daily and a weekly section.
 */
class EventWeeklyChallengesFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Fragment arguments set by newInstance: the character whose data is loaded, the root
     * presentation node hash and the string resource shown when a section has no children.
     */
    private var characterId: DestinyCharacterId by Argument()
    private var nodeHash: Long by Argument()

    private var emptyTextResource: Int by Argument()

    /**
     * Adapter section positions, -1 until initializeAdapter adds the sections; showRecords and
     * updateViews address sections only through these.
     */
    private var sectionIndex = -1
    private var weeklySectionIndex = -1
    private var dailySectionIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sectionIndex still holds its initial -1 at this point, because it is reassigned only in
        // initializeAdapter.
        registerLoaderToSection(LOADER_DEFINITIONS, sectionIndex)
    }

    override fun onDestroy() {
        unregister(LOADER_DEFINITIONS)
        // Removes both loader keys, because registerLoaders registers its loader under the key
        // with the character id appended.
        unregister(LOADER_DEFINITIONS + characterId.m_characterId)
        super.onDestroy()
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Sections are added in order: a header-less top section, then weekly, then daily, so
        // weekly and daily each show emptyTextResource when showRecords leaves them without
        // children.
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())

        weeklySectionIndex = adapter.addSection(DefaultSectionHeaderItem(getString(R.string.CHALLENGES_event_weekly_challenge)))
        adapter.setSectionEmptyText(weeklySectionIndex, emptyTextResource)

        dailySectionIndex = adapter.addSection(DefaultSectionHeaderItem(getString(R.string.CHALLENGES_event_daily_challenges)))
        adapter.setSectionEmptyText(dailySectionIndex, emptyTextResource)
    }

    override fun registerLoaders(context: Context) {
        // Wraps the node getter in a Single so the world database lookup runs only on subscription
        // and emits exactly once.
        val nodeObs = Single.just(Any())
                .map { _ -> node }
                .toObservable()

        // Reduces the per-character presentation node data to a map keyed by node hash; emits null
        // when the response carries no data.
        val nodeDataObs: Observable<Map<Long, BnetDestinyPresentationNodeComponent>?> =
                destinyDataManager()
                        .getPresentationNodes(characterId, context)
                        .observable
                        .map<Map<Long, BnetDestinyPresentationNodeComponent>?> { data -> data.data?.createAllCharacterNodeData(characterId.m_characterId) }

        // Same reduction for record components, keyed by record hash, so updateViews can look up
        // each child record's state.
        val recordsDataObs =
                destinyDataManager()
                        .getRecords(characterId, context)
                        .observable
                        .map<Map<Long, BnetDestinyRecordComponent>?> { data -> data.data?.createAllCharacterRecordData(characterId.m_characterId) }

        val profileDataObs =
                destinyDataManager()
                        .getProfile(characterId, context)
                        .observable
                        .filter(RxUtils.onChange())
                        .map<BnetDestinyProfileComponentDefined> { data -> data.data }

        // combineLatest emits nothing until all four sources have emitted once, then emits again
        // whenever any one of them emits, rebuilding DefinedData each time.
        val defsLoadObs = Observable.combineLatest(
                nodeObs,
                nodeDataObs,
                recordsDataObs,
                profileDataObs
        ) { nodeDefinition: BnetDestinyPresentationNodeDefinition?,
            presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
            records: Map<Long, BnetDestinyRecordComponent>?,
            profile: BnetDestinyProfileComponentDefined? ->
            loadDefinitions(nodeDefinition, presentationNodes, records, profile)
        }.filter(RxUtils.onChange())

        // Registered under a key that includes the character id, so each character gets its own
        // loader; each result goes to updateViews.
        registerAutoKotlin({ _, _ -> defsLoadObs }, this::updateViews, null, LOADER_DEFINITIONS + characterId.m_characterId)

    }

    /**
     * Pre-fetches the definitions of the root node's child presentation nodes and of each child's
     * objective. If the node definition, node data or records are null, it returns a DefinedData
     * with empty maps, and updateViews then draws nothing.
     */
    private fun loadDefinitions(nodeDefinition: BnetDestinyPresentationNodeDefinition?,
                                presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
                                records: Map<Long, BnetDestinyRecordComponent>?,
                                profile: BnetDestinyProfileComponentDefined?)
            : DefinedData {

        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()

        val data = DefinedData(
                nodeDefinition = nodeDefinition,
                presentationNodes = presentationNodes,
                records = records,
                profile = profile
        )

        if (nodeDefinition != null && presentationNodes != null && records != null) {
            // A child entry with a null hash is skipped, and an entry with a null objectiveHash
            // caches only the node definition.
            nodeDefinition.children?.presentationNodes?.let { childNodes ->
                for (childNode in childNodes) {
                    childNode.presentationNodeHash?.let { presentationNodeHash ->
                        worldDatabase.getDestinyPresentationNodeDefinition(presentationNodeHash).also { presentationNodeDefinition ->
                            data.presentationNodeDefinitions[presentationNodeHash] = presentationNodeDefinition

                            presentationNodeDefinition.objectiveHash?.let { objectiveHash ->
                                worldDatabase.getDestinyObjectiveDefinition(objectiveHash).also { objectiveDefinition ->
                                    data.objectiveDefinitions[objectiveHash] = objectiveDefinition
                                }
                            }
                        }
                    }
                }
            }
        }
        // DefinedData is a data class, so equality also compares both filled maps.
        return data
    }

    /**
     * Queries the world database on every access rather than caching the definition.
     */
    private val node: BnetDestinyPresentationNodeDefinition?
        get() {
            val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()
            return worldDatabase.getDestinyPresentationNodeDefinition(nodeHash)
        }

    internal fun updateViews(data: DefinedData?) {
        val context = context
        // Returns when the fragment has no context, leaving the adapter untouched.
        if (context == null) return

        m_adapter.setSectionLoading(sectionIndex, false)
        // The top section is cleared even when the data is incomplete, so a partial emission stops
        // its loading state without adding rows.
        m_adapter.clearChildren(sectionIndex)

        val nodeDefinition = data?.nodeDefinition
        val presentationNodes = data?.presentationNodes
        val records = data?.records
        val profile = data?.profile

        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()

        // Walks root node, then child nodes, then records. Only child nodes cached by
        // loadDefinitions are visited, and records are looked up by hash in the character's record
        // map.
        if (data != null && nodeDefinition != null && presentationNodes != null && records != null) {
            val recordViewModels: MutableList<RecordViewModel> = mutableListOf()

            nodeDefinition.children?.presentationNodes?.forEach { childNode ->
                childNode.presentationNodeHash?.let { presentationNodeHash ->
                    data.presentationNodeDefinitions[presentationNodeHash]?.let { currentNodeDefinition ->
                        currentNodeDefinition.children?.records?.forEach { record ->
                            record.recordHash?.let { recordHash ->
                                val recordDef = worldDatabase.getDestinyRecordDefinition(recordHash)
                                val recordData = records[recordHash]
                                /**
                                 * A record whose state is null counts as visible. Records without
                                 * a definition or character data are skipped as well.
                                 */
                                val isInvisible = recordData?.state?.contains(BnetDestinyRecordState.Invisible) ?: false

                                if (recordDef != null && recordData != null && !isInvisible) {
                                    val objDefs: MutableMap<Long, BnetDestinyObjectiveDefinition> = mutableMapOf()
                                    // Regular objectives are fetched directly and keyed by the
                                    // hash converted to Long; hashes with no definition are left
                                    // out.
                                    recordDef.objectiveHashes?.forEach { objectiveHash ->
                                        worldDatabase.getDestinyObjectiveDefinition(objectiveHash.toLong())?.let {
                                            objDefs[objectiveHash.toLong()] = it
                                        }
                                    }

                                    // Interval objectives come only from
                                    // data.objectiveDefinitions, so one is included only when its
                                    // hash matches an objectiveHash of a child node cached in
                                    // loadDefinitions.
                                    recordDef.intervalInfo?.intervalObjectives?.forEach { objectiveHash ->
                                        objectiveHash.intervalObjectiveHash?.let { objectiveHash ->
                                            data.objectiveDefinitions[objectiveHash]?.let {
                                                objDefs[objectiveHash] = it
                                            }
                                        }
                                    }

                                    // Collects reward icons from the record's own reward items,
                                    // then from only the last interval reward tier. For example, a
                                    // record with two interval tiers shows only the second tier's
                                    // item icons.
                                    val itemIcons: MutableList<String> = mutableListOf()
                                    recordDef.rewardItems?.forEach { reward ->
                                        reward.itemHash?.let { itemHash ->
                                            worldDatabase.getDestinyInventoryItemDefinition(itemHash).displayProperties?.icon?.let { icon ->
                                                itemIcons.add(icon)
                                            }
                                        }
                                    }

                                    recordDef.intervalInfo?.intervalRewards?.lastOrNull()?.let { reward ->
                                        reward.intervalRewardItems?.forEach { itemInfo ->
                                            itemInfo.itemHash?.let { itemHash ->
                                                worldDatabase.getDestinyInventoryItemDefinition(itemHash).displayProperties?.icon?.let { icon ->
                                                    itemIcons.add(icon)
                                                }
                                            }
                                        }
                                    }

                                    // A record with no reward icon at all is dropped from both
                                    // sections.
                                    if (itemIcons.isNotEmpty()) {
                                        val vm = RecordViewModel(
                                                recordComponent = recordData,
                                                recordDefinition = recordDef,
                                                stringVariableMap = profile?.profileStringVariables,
                                                objectiveDefinitions = objDefs,
                                                isChallenge = false,
                                                rewardsIcons = itemIcons,
                                                context = context
                                        )

                                        recordViewModels.add(vm)
                                    }
                                }
                            }
                        } //foreach currentNodeDefinition.children.records
                    } // let currentNodeDefinition
                } //let presentationNodeHash
            } //foreach nodeDefinition.children.presentationNodes
            // The list keeps traversal order (child node order, then record order within each
            // node), which decides which records fill the daily section.
            showRecords(recordViewModels)
        } //if nodeDefinition, presentationNodes, records not null
    }

    // The first three records go to the daily section, all further ones to the weekly section
    private fun showRecords(records: List<RecordViewModel>) {
        // All three sections are cleared first, so each new emission replaces the list instead of
        // appending to it.
        m_adapter.clearChildren(sectionIndex)
        m_adapter.clearChildren(weeklySectionIndex)
        m_adapter.clearChildren(dailySectionIndex)

        // Once the daily section holds three items (daysAdded reaches 3), addedWeeklyChallenges
        // flips and stays true for the rest of the loop. With only two records the weekly section
        // stays empty and shows its empty text.
        var addedWeeklyChallenges = false
        var daysAdded = 0

        for (vm in records) {
            val item = UiDetailedItem(vm, R.layout.ui_detailed_item_records)

            // Obscured records get no click listener, so they cannot open the detail screen.
            if (!vm.isObscured) {
                item.setItemClickListener { data, view ->
                    val definition = (data as RecordViewModel.Data).definition
                    definition.hash?.let { hash ->
                        RecordDetailsActivity.start(hash, characterId, nodeHash, unsafeContext)
                    }
                }
            }

            if (addedWeeklyChallenges) {
                m_adapter.addChild(weeklySectionIndex, item)
            } else {
                m_adapter.addChild(dailySectionIndex, item)
                if (++daysAdded > 2) {
                    addedWeeklyChallenges = true
                }
            }
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * Carries the combined inputs plus the definitions cached by loadDefinitions. Entries in the
     * maps may be null when a lookup found nothing.
     */
    internal data class DefinedData(
            val nodeDefinition: BnetDestinyPresentationNodeDefinition?,
            val presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
            val records: Map<Long, BnetDestinyRecordComponent>?,
            val profile: BnetDestinyProfileComponentDefined?,
            val presentationNodeDefinitions: MutableMap<Long, BnetDestinyPresentationNodeDefinition?> = mutableMapOf(),
            val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition?> = mutableMapOf()
    )

    companion object {
        /**
         * Base loader key; registerLoaders appends the character id to it.
         */
        private const val LOADER_DEFINITIONS = "load_defs"

        /**
         * The context parameter is not read here. The three arguments are set on the new instance
         * before it is returned.
         */
        fun newInstance(characterId: DestinyCharacterId, nodeHash: Long, emptyTextResource: Int, context: Context): EventWeeklyChallengesFragment {
            return EventWeeklyChallengesFragment().apply {
                this.nodeHash = nodeHash
                this.characterId = characterId
                this.emptyTextResource = emptyTextResource
            }
        }
    }
}
