package com.valdelor.bungiemobile.experiences.records.lore

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.widget.Toast
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.records.list.RecordSortMode
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungiemobile.misc.Preferences
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import rx.Observable
import rx.Single

/**
 * Lists the lore books under the presentation node [nodeHash] for one character, showing each book
 * as a progress item, or as a locked placeholder while it is obscured.
 */
class BookListFragment : ListDBFragment<RxDefaultAutoModel>() {

    private var characterId: DestinyCharacterId by Argument()
    private var nodeHash: Long by Argument()
    private var selectedSortMode: RecordSortMode by Argument()

    /**
     * Stays -1 until initializeAdapter adds the section. The adapter calls in updateViews depend
     * on that having run first.
     */
    private var sectionIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // We don't have a menu.
        setHasOptionsMenu(false)
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Set up our section.
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(sectionIndex, R.string.LORE_empty)
    }

    override fun registerLoaders(context: Context) {
        // Build an observable for the node's definition (static data, and should contain all of our necessary hashes)
        val nodeDefinitionObservable: Observable<BnetDestinyPresentationNodeDefinition?> = Single
                .just(Any())
                .map { this.getNode() }
                .toObservable()

        // Get the list of presentation nodes for the character.
        val presentationNodeObservable = destinyDataManager()
                .getPresentationNodes(this.characterId, context)
                .observable
                .map { data -> data.data?.createAllCharacterNodeData(this.characterId.m_characterId) }

        // Get the list of records for the character.
        val recordsObservable = destinyDataManager()
                .getRecords(this.characterId, context)
                .observable
                .filter(RxUtils.onChange())
                .map { data -> data.data?.createAllCharacterRecordData(this.characterId.m_characterId) }

        // Get all the definitions we need from the database.
        val definitionsObservable = Observable
                .combineLatest(nodeDefinitionObservable, presentationNodeObservable, recordsObservable) { nodeDefinition, presentationNodes, records ->
                    this.loadDefinitions(nodeDefinition, presentationNodes, records)
                }
                .filter(RxUtils.onChange())

        // updateViews runs for each combined emission. That includes emissions where some inputs
        // are null, which updateViews handles by showing an empty list.
        registerAutoKotlin({ _, _ -> definitionsObservable!! }, ::updateViews, tag = "load_defs")
    }

    /**
     * Load the definitions needed by this activity for the list.
     *
     * @param nodeDefinition The node we need to load information for.
     * @param presentationNodes The list of presentation nodes.
     * @return Will contain the presentation nodes from [nodeDefinition], their objectives, the records, and their objectives.
     */
    private fun loadDefinitions(nodeDefinition: BnetDestinyPresentationNodeDefinition?,
                                presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
                                records: Map<Long, BnetDestinyRecordComponent>?): DefinedData {
        // Every definition lookup below is a synchronous database read, done inside the
        // combineLatest combiner for each emission.
        val db = BnetApp.get(context).assetManager.worldDatabase()
        val data = DefinedData(nodeDefinition, presentationNodes, records)

        // Nothing to do if we don't have valid data.
        if (nodeDefinition == null || presentationNodes == null || records == null) {
            // The definition maps stay empty here. updateViews checks the same three nulls, so the
            // list stays empty.
            return data
        }

        // Load presentation node data.
        nodeDefinition.children?.presentationNodes?.let { nodeChildren ->
            for (nodeChild in nodeChildren) {
                // Child entries without a hash are skipped entirely.
                nodeChild.presentationNodeHash?.let { presentationNodeHash ->
                    // Load the presentation node.
                    val presentationNodeDefinition = db.getDestinyPresentationNodeDefinition(presentationNodeHash)
                    data.presentationNodeDefinitions[presentationNodeHash] = presentationNodeDefinition

                    // Load the objective data, if any.
                    presentationNodeDefinition.objectiveHash?.let { objectiveHash ->
                        val objectiveDefinition = db.getDestinyObjectiveDefinition(objectiveHash)
                        // objectiveDefinitions is keyed by nullable Long. updateViews can pass a
                        // definition's nullable objectiveHash straight in, and a null hash simply
                        // finds nothing.
                        data.objectiveDefinitions[objectiveHash] = objectiveDefinition
                    }
                }
            }
        }

        // Insert the record data, then look for objectives.
        nodeDefinition.children?.records?.let { nodeChildren ->
            for (nodeChild in nodeChildren) {
                nodeChild.recordHash?.let { recordHash ->
                    // Load the record.
                    val recordDefinition = db.getDestinyRecordDefinition(recordHash)
                    // Each record hash maps to a single definition, so duplicate child entries
                    // overwrite rather than accumulate.
                    data.recordDefinitions[recordHash] = recordDefinition

                    // Load the objective data, if any.
                    recordDefinition.objectiveHashes?.let { objectiveHashes ->
                        for (objectiveHash in objectiveHashes) {
                            // Objectives of nodes, records and record intervals all share one map.
                            // A hash that appears in several places is looked up again and
                            // overwrites with the same key.
                            val objectiveDefinition = db.getDestinyObjectiveDefinition(objectiveHash.toLong())
                            data.objectiveDefinitions[objectiveHash.toLong()] = objectiveDefinition
                        }
                    }

                    // Interval objectives
                    recordDefinition.intervalInfo?.intervalObjectives?.let {intervalObjectives ->
                        for (intervalObjectiveBlock in intervalObjectives) {
                            // Interval blocks without an objective hash are skipped.
                            intervalObjectiveBlock.intervalObjectiveHash?.let { intervalObjectiveHash ->
                               val objectiveDefinition = db.getDestinyObjectiveDefinition(intervalObjectiveHash)
                               data.objectiveDefinitions[intervalObjectiveHash] = objectiveDefinition
                            }
                        }
                    }
                }
            }
        }

        return data
    }

    /**
     * Get the node we need to fetch for this activity.
     *
     * @return See [nodeHash]
     */
    private fun getNode(): BnetDestinyPresentationNodeDefinition? = BnetApp.get(context).assetManager.worldDatabase().getDestinyPresentationNodeDefinition(this.nodeHash)

    /**
     * Update the view with the provided data.
     *
     * @param data See [DefinedData]
     */
    internal fun updateViews(data: DefinedData?) {
        // Clear all previous child items.
        m_adapter.clearChildren(this.sectionIndex)

        // Nothing to do if we don't have all necessary data.
        if (data?.nodeDefinition == null || data.presentationNodes == null || data.records == null) {
            // The section was already cleared above, so returning here leaves it empty and the
            // section's empty text applies.
            return
        }

        // Add all child items.
        data.nodeDefinition.children?.presentationNodes?.let { childNodeDefs ->
            for (childNodeDef in childNodeDefs) {
                // Get the hash for the node.
                childNodeDef.presentationNodeHash?.let { nodeHash ->
                    // Get our data for the child.
                    val childNode = data.presentationNodes[nodeHash]
                    // childNode may be null when the character has no component for this hash.
                    // Such a book is neither Obscured nor Invisible, so it is shown as a filled-in
                    // book.
                    val childNodeDefinition = data.presentationNodeDefinitions[nodeHash]

                    // Skip any nodes without a definition, and any that are redacted or invisible.
                    if (childNodeDefinition == null || childNodeDefinition.redacted == true || (childNode?.state?.contains(BnetDestinyPresentationNodeState.Invisible) == true)) {
                        // Returning from the let skips only this child; the loop continues with
                        // the next one.
                        return@let
                    }

                    // Build a data object to hold all of the information for our child nodes.
                    val item: AdapterChildItem<DataDestinyPresentationNode.ChildNode, *>

                    // Build a child node from the data, and add it to the adapter.
                    val childNodeData = DataDestinyPresentationNode.ChildNode(
                            nodeHash,
                            childNodeDefinition,
                            data.objectiveDefinitions[childNodeDefinition.objectiveHash],
                            childNode)

                    // If the item is obscured, add our mystery-book empty list.
                    if (childNode?.state?.contains(BnetDestinyPresentationNodeState.Obscured) == true) {
                        // Empty book
                        item = LoreBookEmptyListItem(childNodeData)
                        // Obscured books never open; a click only shows the not-yet-unlocked
                        // message.
                        item.setOnClickListener({ _, _ ->
                            // They shouldn't be able to click on this item.
                            Toast.makeText(
                                context,
                                getString(R.string.LORE_entry_not_yet_unlocked),
                                Toast.LENGTH_LONG
                            ).show()
                        })
                    } else {
                        // Filled in book
                        item = LoreBookProgressListItem(
                                childNodeData,
                                numberPagesRead(childNodeData, this.characterId, context),
                                numberPagesUnlocked(childNodeData, data.records),
                                numberPagesTotal(childNodeData)
                        )
                        // This nodeHash comes from the clicked item and shadows the fragment's own
                        // nodeHash.
                        item.setOnClickListener { itemData, _ ->
                            // Track that user entered Lore
                            val nodeHash = itemData.nodeHash
                            // When no analytics instance exists, logging is skipped but navigation
                            // below still happens.
                            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.LoreBookEntered, Pair(AnalyticsParameter.RecordHash, nodeHash.toString()))

                            // Uses the fragment's current context when clicked, not the context
                            // captured in updateViews.
                            LoreBookActivity.start(nodeHash, this.characterId, unsafeContext)
                        }
                    }
                    // Books are added in the parent definition's child order. Skipped children
                    // leave no gap.
                    m_adapter.addChild(this.sectionIndex, item)
                }
            }
        }
    }

    /**
     * The observable will contain this data.
     * @property presentationNodes The character's presentation node components.
     * @property records The character's record components.
     * @property presentationNodeDefinitions The list of presentation node definitions and their hashes.
     * @property recordDefinitions The list of record definitions and their hashes.
     */
    internal data class DefinedData(
            val nodeDefinition: BnetDestinyPresentationNodeDefinition?,
            val presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent?>?,
            val records: Map<Long, BnetDestinyRecordComponent?>?,
            val presentationNodeDefinitions: MutableMap<Long, BnetDestinyPresentationNodeDefinition?> = mutableMapOf(),
            val recordDefinitions: MutableMap<Long, BnetDestinyRecordDefinition?> = mutableMapOf(),
            val objectiveDefinitions: MutableMap<Long?, BnetDestinyObjectiveDefinition?> = mutableMapOf())

    override fun createModel() = RxDefaultAutoModel()

    companion object {

        /**
         * Create a new instance of this fragment.
         *
         * @param characterId See [characterId]
         * @param nodeHash See [nodeHash]
         * @return An instance of this fragment.
         */
        fun newInstance(characterId: DestinyCharacterId, nodeHash: Long, context: Context? = null): BookListFragment {
            // Every argument must be set before the fragment is used, because the delegated
            // properties read them back from the arguments.
            val fragment = BookListFragment()
            fragment.nodeHash = nodeHash
            fragment.characterId = characterId
            fragment.selectedSortMode = RecordSortMode.Default

            if (context != null) {
                // Reads the sort index stored under "TriumphsSortOption", falling back to
                // Default's ordinal. Without a context, the Default assigned above is kept.
                val sortIndex = UserData.getSettings(context).getInt("TriumphsSortOption", RecordSortMode.Default.ordinal)
                fragment.selectedSortMode = RecordSortMode.atIndex(sortIndex)
            }

            return fragment
        }

        /**
         * Get the number of pages that have been unlocked that are associated to the provided child node data.
         *
         * @param childNode See [DataDestinyPresentationNode.ChildNode]
         * @return The provided child node data's number of records completed.
         */
        fun numberPagesUnlocked(childNode: DataDestinyPresentationNode.ChildNode, records: Map<Long, BnetDestinyRecordComponent?>?): Int {
            // Counts over every record child, including ones without a hash or a component. Those
            // pass a null component to isPageUnlocked. For example, 5 record children with 3
            // unlocked give 3.
            return childNode.nodeDefinition.children?.records?.count { nodeChild ->
                val recordComponent = records?.get(nodeChild.recordHash)
                return@count LorePageFragment.isPageUnlocked(recordComponent)
            } ?: 0
        }

        /**
         * Get the total number of records attached to the provided child node.
         *
         * @param childNode See [DataDestinyPresentationNode.ChildNode]
         * @return The total number of records attached to [childNode]
         */
        fun numberPagesTotal(childNode: DataDestinyPresentationNode.ChildNode): Int {
            // Counts every record child, whether or not it has a hash. A book with no children or
            // no records yields 0.
            return childNode.nodeDefinition.children?.records?.size ?: 0
        }

        /**
         * Returns the size of the stored read-page set for this book. The set is keyed by book
         * hash and membership id, not character id, so every character under one membership sees
         * the same count. Returns 0 when context is null or nothing has been stored. The count is
         * not checked against numberPagesTotal.
         */
        fun numberPagesRead(childNode: DataDestinyPresentationNode.ChildNode, characterId: DestinyCharacterId, context: Context?): Int {
            if (context != null) {
                val pageHashes = UserData.getSettings(context).getStringSet(Preferences.getLoreBookReadPagesPreferenceKey(childNode.nodeHash, characterId.m_membershipId), null)
                if (pageHashes != null) {
                    return pageHashes.size
                }
            }
            return 0
        }
    }
}
