/*
 * Builds the Triumphs entry screen for one character: a total score row, one row per top-level
 * record category and one row per seal. Root node definitions are read from the definition cache
 * once, when the stream is subscribed. The character's presentation-node states and record
 * progress arrive as live streams. combineLatest joins all three, and loadObjectiveDefinitions
 * fills in the objective definitions that the rows will show. updateViews then rebuilds the
 * adapter on every emission, reusing the section indices that initializeAdapter created.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungiemobile.databinding.RecordsEntryFragmentBinding
import com.valdelor.bungiemobile.experiences.records.categories.RecordCategoriesActivity
import com.valdelor.bungiemobile.experiences.records.list.RecordsActivity
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.rx.onChange
import com.valdelor.bungienet.platform.rx.unwrapStatefulData
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.components.Records
import java.text.NumberFormat
import java.util.Locale
import kotlin.properties.Delegates
import rx.Observable
import rx.Single

class RecordsEntryFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Set by newInstance; the loaders and every click handler read this character id.
     */
    private var destinyCharacterId: DestinyCharacterId by Argument()

    /**
     * Assigned only in initializeAdapter; Delegates.notNull throws IllegalStateException if one is
     * read before that.
     */
    private var scoreSection: Int by Delegates.notNull()
    private var recordsSection: Int by Delegates.notNull()
    private var sealsSection: Int by Delegates.notNull()

    /**
     * Hands the list and loading views from the binding to the inherited recyclerView and
     * progressView fields.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = RecordsEntryFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Sections are added in display order (score, records, seals), and addSection returns the
        // index that updateViews later passes to addChild.
        this.scoreSection = adapter.addSection(EmptySectionHeaderItem())
        this.recordsSection = adapter.addSection(EmptySectionHeaderItem())
        this.sealsSection = adapter.addSection(DefaultSectionHeaderItem(context, R.string.destiny_records_seals_section))
    }

    override fun registerLoaders(context: Context) {
        // The map runs getRootNodes only when the stream is subscribed, not when it is built, and
        // it emits a single DefinitionData that combineLatest keeps reusing.
        val rootNodeDefinitionObservable = Single.just(Any()).map { getRootNodes() }.toObservable()

        // Turns the character's node components into a map keyed by node hash; the result is null
        // while no data is loaded.
        val presentationNodeObservable = destinyDataManager().getPresentationNodes(destinyCharacterId, context).observable.onChange().map {
            it.data?.createAllCharacterNodeData(destinyCharacterId.m_characterId)
        }

        val recordsObservable = destinyDataManager().getRecords(destinyCharacterId, context).observable

        // combineLatest emits nothing until each of the three sources has emitted once. After
        // that, any change in node or record data re-runs loadObjectiveDefinitions against the
        // same DefinitionData instance.
        val observable = Observable.combineLatest(
                rootNodeDefinitionObservable,
                presentationNodeObservable,
                recordsObservable.unwrapStatefulData().onChange()
        ) { defData, presentationData, recordsData ->
            loadObjectiveDefinitions(defData, presentationData, recordsData)
        }

        // Results of the combined stream are delivered to updateViews under the "load_records"
        // tag.
        registerAutoKotlin(
                { _, _ -> observable },
                this::updateViews,
                tag = "load_records")
    }

    /**
     * Mutates definitionData.objectiveDefinitions in place, so entries from earlier emissions stay
     * and a repeated hash overwrites its entry. Records pass through unchanged. If either the
     * definitions or the node map is null, no objectives are loaded.
     */
    private fun loadObjectiveDefinitions(definitionData: DefinitionData?, instanceData: Map<Long, BnetDestinyPresentationNodeComponent>?, records: Records.RecordsData?)
            : ZipData3<DefinitionData?, Map<Long, BnetDestinyPresentationNodeComponent>?, Records.RecordsData?> {
        if (definitionData != null && instanceData != null) {
            val cache = BnetApp.get(context).destinyDataManager().definitionCaches
            // union yields a set, so a node that appears in both lists is handled once. Nodes
            // without a component for this character are dropped.
            val nodesWithObjectives = definitionData.recordNodeDefinitions.union(definitionData.sealNodeDefinitions)
                .mapNotNull { nodeDefinition ->
                    val instance = instanceData[nodeDefinition.hash]
                    if (instance != null) nodeDefinition to instance else null
                }

            // Each remaining node contributes at most one objective, taken from its component
            // rather than its definition.
            nodesWithObjectives.forEach { (_, instance) ->
                instance.objective?.objectiveHash?.let { objectiveHash ->
                    val objectiveDefinition = cache.getDestinyObjectiveDefinition(objectiveHash)
                    definitionData.objectiveDefinitions.put(objectiveHash, objectiveDefinition)
                }
            }

            // Completion-record objective hashes are converted with toLong so they match the Long
            // keys that updateViews looks up.
            definitionData.sealCompletionRecordDefinitions.forEach { (_, recordDef) ->
                recordDef.objectiveHashes?.forEach { objectiveHash ->
                    objectiveHash.toLong().let { objectiveHash ->
                        val objectiveDefinition = cache.getDestinyObjectiveDefinition(objectiveHash)
                        definitionData.objectiveDefinitions.put(objectiveHash, objectiveDefinition)
                    }
                }
            }
        }
        return ZipData3(definitionData, instanceData, records)
    }

    /**
     * Reads only the direct children of each root; deeper nodes are not loaded here. A null root
     * hash from CoreSettings leaves that list empty.
     */
    private fun getRootNodes() : DefinitionData {
        val recordsRootNodeHash = CoreSettings.getTriumphsRootNode()
        val recordNodeDefinitions = mutableListOf<BnetDestinyPresentationNodeDefinition>()
        val sealCompletionRecordDefinitions = mutableMapOf<Long, BnetDestinyRecordDefinition>()
        val cache = BnetApp.get(context).destinyDataManager().definitionCaches

        if (recordsRootNodeHash != null) {
            cache.getDestinyPresentationNodeDefinition(recordsRootNodeHash)
                .children?.presentationNodes?.forEach {
                    it.presentationNodeHash?.let { nodeHash ->
                        recordNodeDefinitions.add(cache.getDestinyPresentationNodeDefinition(nodeHash))
                    }
                }
        }

        // Seals take a second lookup per child: the completion record, whose objectives drive seal
        // progress.
        val sealsRootNodeHash = CoreSettings.getSealsRootNode()

        val sealNodeDefinitions = mutableListOf<BnetDestinyPresentationNodeDefinition>()
        if (sealsRootNodeHash != null) {
            cache.getDestinyPresentationNodeDefinition(sealsRootNodeHash)
                .children?.presentationNodes?.forEach {
                    it.presentationNodeHash?.let { nodeHash ->
                        val nodeDefinition = cache.getDestinyPresentationNodeDefinition(nodeHash)
                        sealNodeDefinitions.add(nodeDefinition)

                        // Get the completion record for the definition
                        nodeDefinition.completionRecordHash?.let { recordHash ->
                            val recordDefinition = cache.getDestinyRecordDefinition(recordHash)
                            // The key is the completion record hash, the same value
                            // updateViews uses to look up the character's record progress.
                            sealCompletionRecordDefinitions.put(recordHash, recordDefinition)
                        }
                    }
                }
        }
        return DefinitionData(recordNodeDefinitions, sealNodeDefinitions, sealCompletionRecordDefinitions)
    }

    /**
     * The adapter is cleared first, so each emission fully replaces the list. If any of the three
     * parts is null, the list stays empty.
     */
    private fun updateViews(data: ZipData3<DefinitionData?, Map<Long, BnetDestinyPresentationNodeComponent>?, Records.RecordsData?>?) {
        m_adapter.clearAllChildren()
        val definition = data?.data1
        val instances = data?.data2
        val records = data?.data3

        // Record progress for this character, keyed by record hash; the seal rows read it through
        // completionRecordHash.
        val progress = records?.createAllCharacterRecordData(destinyCharacterId.m_characterId)

        if (definition != null && instances != null && records != null) {
            // Formats the score with the default locale's grouping, so 12345 becomes "12,345"
            // under a US locale.
            val scoreString = NumberFormat.getInstance(Locale.getDefault()).apply {
                isGroupingUsed = true
            }.format(records.activeScore)
            m_adapter.addChild(scoreSection, TotalScoreListItem(scoreString, null))

            // Add the top level record categories
            definition.recordNodeDefinitions.forEach { nodeDef ->
                val nodeInstance = instances[nodeDef.hash]
                // Hidden, redacted or invalid-hash nodes are skipped without adding a row.
                if (!nodeIsVisible(nodeInstance, nodeDef)) return@forEach

                val objective = nodeInstance?.objective
                // A node with no objective gives a null key here, so the row gets no objective
                // definition.
                val objDef = definition.objectiveDefinitions[objective?.objectiveHash]

                RootRecordListItem(nodeDef, objective, objDef).apply {
                    onClickListener = object : AdapterChildItem.OnClickListener<BnetDestinyPresentationNodeDefinition> {
                        override fun onListViewItemClick(itemData: BnetDestinyPresentationNodeDefinition, view: View) {
                            // A node with a null hash opens nothing when clicked.
                            itemData.hash?.let { nodeHash ->
                                RecordCategoriesActivity.start(nodeHash, destinyCharacterId, R.string.COMET_TRIUMPHS_empty, true, false, false, false, 0, unsafeContext)
                            }
                        }
                    }
                }.let { m_adapter.addChild(recordsSection, it) }
            }

            // Add the seals
            definition.sealNodeDefinitions.forEach { nodeDef ->
                val nodeInstance = instances[nodeDef.hash]
                if (!nodeIsVisible(nodeInstance, nodeDef)) return@forEach

                // if our seal only has 1 objective, get the definition so we can show the progress, otherwise leave objective and objective def null
                var objective: BnetDestinyObjectiveProgress? = null
                var objectiveDefinition: BnetDestinyObjectiveDefinition? = null
                // Progress is shown only when the completion record has exactly one objective that
                // has a loaded definition. A record with three objectives, for example, leaves
                // both values null.
                nodeDef.completionRecordHash
                    ?.let { progress?.get(it) }
                    ?.let { recordInstance ->
                        if (recordInstance.objectives?.size == 1) {
                            recordInstance.objectives?.firstOrNull()?.let { singleObjective ->
                                singleObjective.objectiveHash?.let { definition.objectiveDefinitions[it] }?.let { singleObjectiveDefinition ->
                                    objective = singleObjective
                                    objectiveDefinition = singleObjectiveDefinition
                                }
                            }
                        }
                    }

                // The fourth argument is true when there is no single objective or when it is not
                // yet complete.
                RootRecordListItem(nodeDef, objective, objectiveDefinition, objective?.complete != true).apply {
                    onClickListener = object : AdapterChildItem.OnClickListener<BnetDestinyPresentationNodeDefinition> {
                        override fun onListViewItemClick(itemData: BnetDestinyPresentationNodeDefinition, view: View) {
                            // Missing children count as zero, so a seal node with no child nodes
                            // opens RecordsActivity rather than RecordCategoriesActivity.
                            itemData.hash?.let { nodeHash ->
                                // If the seal completion node has children, show the record categories view; else show the
                                // record list view
                                if (itemData.children?.presentationNodes?.size ?: 0 > 0) {
                                    RecordCategoriesActivity.start(nodeHash, destinyCharacterId, R.string.COMET_TRIUMPHS_empty, true, false, false, false, 0, unsafeContext)
                                } else {
                                    RecordsActivity.start(destinyCharacterId, nodeHash, R.string.COMET_TRIUMPHS_empty, false, false, false, true, unsafeContext)
                                }
                            }
                        }
                    }
                }.let { m_adapter.addChild(sealsSection, it) }
            }
        }

    }

    /**
     * A null component passes the state check, so a node with a valid hash that is not redacted is
     * shown even without character data.
     */
    private fun nodeIsVisible(nodeComponent: BnetDestinyPresentationNodeComponent?, nodeDefinition: BnetDestinyPresentationNodeDefinition): Boolean {
        if (!isValidBnetDataHash(nodeDefinition.hash)) return false
        // The state check is on the character's component, while the redaction check below is on
        // the shared definition.
        if (nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Invisible) == true) {
            return false
        }
        if (nodeDefinition.redacted == true) {
            return false
        }
        return true
    }

    /**
     * Supplies the model type that the ListDBFragment base class is parameterised with.
     */
    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    // Definitions loaded for the record and seal root nodes, plus the objectives they reference
    private data class DefinitionData(
        val recordNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
        val sealNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
        val sealCompletionRecordDefinitions: MutableMap<Long, BnetDestinyRecordDefinition>,
        val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition> = mutableMapOf()
    )

    companion object {
        /**
         * Use this factory so that destinyCharacterId is set before registerLoaders reads it.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId): RecordsEntryFragment {
            return RecordsEntryFragment().apply { this.destinyCharacterId = destinyCharacterId }
        }
    }

}
