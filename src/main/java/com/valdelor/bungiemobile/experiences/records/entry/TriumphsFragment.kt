/*
 * Builds a character's Triumphs screen, in either its active or its legacy form, as a score row, a
 * list of root record categories and a seals section. registerLoaders combines three streams:
 * static definitions from getRootNodes, the character's presentation node components and the
 * records data. Each combined value passes through loadObjectiveDefinitions, which fills the
 * shared objective-definition map inside TriumphsDefinitionData, and then goes to updateViews,
 * which rebuilds the adapter's children. initializeAdapter must run before updateViews because it
 * creates the score and records sections, while the seals section is created later, on the first
 * visible seal. The legacy argument picks which score, record nodes and seal nodes are shown.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.RecordsEntryFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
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
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Records
import java.text.NumberFormat
import java.util.Locale
import rx.Observable
import rx.Single
import kotlin.properties.Delegates

class TriumphsFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Set only through newInstance; it selects whose presentation nodes and records are loaded and
     * is passed to every drilldown activity started from a row.
     */
    private var destinyCharacterId by Argument<DestinyCharacterId>()
    private var legacy by Argument<Boolean>()  // true iff this instance is used for Legacy Triumphs display

    // either the active score or legacy score section
    private var scoreSection by Delegates.notNull<Int>()
    // either the root records section or legacy records section
    private var recordsSection by Delegates.notNull<Int>()

    // Created lazily, only if the user has at least one seal available.
    private var sealsSectionIndex: Int? = null
    /**
     * Resolved from resources in initializeAdapter, where a Context is available, and used later
     * as the text of the seals header.
     */
    private var sealsSectionTitle: String? = null

    /**
     * The layout is inflated with the fragment's own layoutInflater rather than the inflater
     * parameter, and the binding's list and loading views are handed to the base class through
     * recyclerView and progressView.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = RecordsEntryFragmentBinding.inflate(layoutInflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * Sections are added in this order, so the score row comes before the records, and the seals
     * section, added later, follows both.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        scoreSection = adapter.addSection(EmptySectionHeaderItem())
        recordsSection = adapter.addSection(EmptySectionHeaderItem())
        sealsSectionTitle = context.getString(R.string.TRIUMPHS_SEALS_section_title)
    }

    override fun registerLoaders(context: Context) {
        // Wrapping the load in Single.just(Any()).map puts the definition-cache reads off until
        // subscription, and the stream emits exactly one TriumphsDefinitionData.
        val definitionsObservable = Single.just(Any())
            .map { getRootNodes(context) }
            .toObservable()

        // Each stateful update is reduced to the per-character node map; when the update carries
        // no data, null is emitted, and updateViews then clears the list.
        val presentationNodesObservable = destinyDataManager().getPresentationNodes(destinyCharacterId, context).observable
            .onChange()
            .map { statefulData ->
                val nodeData = statefulData.data
                nodeData?.createAllCharacterNodeData(destinyCharacterId.m_characterId)
            }

        val recordsObservable = destinyDataManager().getRecords(destinyCharacterId, context).observable
            .unwrapStatefulData()
            .onChange()

        // combineLatest emits nothing until all three sources have emitted once, and afterwards it
        // emits again on each change, so loadObjectiveDefinitions runs again and writes into the
        // same definitions object every time.
        val observable = Observable.combineLatest(definitionsObservable, presentationNodesObservable, recordsObservable) { definitionData, data1, data2 ->
            loadObjectiveDefinitions(definitionData, data1, data2, context)
        }

        // The tag "load_records" must match the string passed to unregister in onDestroy, or the
        // registration is not removed.
        registerAutoKotlin({ _, _ -> observable }, this::updateViews, tag = "load_records")
    }

    override fun onDestroy() {
        unregister("load_records")
        super.onDestroy()
    }

    /**
     * Rebuilds the whole list on each emission: it returns early if the fragment has no context,
     * clears all rows, and adds new ones only when the definitions, node components and records
     * are all non-null.
     */
    private fun updateViews(data: ZipData3<TriumphsDefinitionData?, Map<Long, BnetDestinyPresentationNodeComponent>?, Records.RecordsData?>?) {
        val context = context ?: return
        m_adapter.clearAllChildren()

        val triumphsDefinitionData = data?.data1
        val presentationNodeData = data?.data2
        val recordsDataOriginal = data?.data3
        // The per-character records map is used only for seal completion record lookups, while
        // both scores come from the original records data.
        val recordsData = recordsDataOriginal?.createAllCharacterRecordData(destinyCharacterId.m_characterId)
        val characterId = destinyCharacterId

        if (triumphsDefinitionData != null
                && presentationNodeData != null
                && recordsDataOriginal != null) {

            // this is the score section at the top
            val format = NumberFormat.getInstance(Locale.getDefault())
            format.isGroupingUsed = true
            // The lifetime figure is legacy plus active; for example, legacyScore 1200 and
            // activeScore 3400 format as "4,600" in an English locale because grouping is enabled.
            val formattedLegacyScore = format.format(recordsDataOriginal.legacyScore + recordsDataOriginal.activeScore)

            // Only one score row is added: the legacy variant shows the legacy score with no
            // subtitle, and the active variant shows the active score with the maximum score as
            // its subtitle.
            val scoreString: String
            val subtitleString: String?
            if (legacy) {
                // this is a legacy triumphs entry fragment
                scoreString = context.getString(R.string.TRIUMPHS_legacy_triumph_score)
                subtitleString = null
                val formattedScore = format.format(recordsDataOriginal.legacyScore)
                m_adapter.addChild(scoreSection, TotalScoreLifetimeListItem(formattedScore, subtitleString, formattedLegacyScore, scoreString))
            } else {
                // this is "Triumphs"
                scoreString = context.getString(R.string.TRIUMPHS_active_triumph_score)
                // Null when the triumphs root node hash or its maxCategoryRecordScore is missing,
                // so the row is then shown without a subtitle.
                val totalScoreString = triumphsDefinitionData.rootDefinition?.maxCategoryRecordScore?.let { format.format(it) }
                val formattedScore = format.format(recordsDataOriginal.activeScore)
                subtitleString = totalScoreString
                m_adapter.addChild(scoreSection, TotalScoreLifetimeListItem(formattedScore, subtitleString, formattedLegacyScore, scoreString))
            }

            // Records section
            val recordDefinitions =
                    if (legacy) triumphsDefinitionData.legacyRecordNodeDefinitions
                    else triumphsDefinitionData.recordNodeDefinitions
            // Rows follow the order of the root node's children from getRootNodes, and nodes
            // rejected by nodeIsVisible are skipped without leaving a gap.
            for (nodeDefinition in recordDefinitions) {
                val nodeComponent = presentationNodeData[nodeDefinition.hash]
                if (!nodeIsVisible(nodeComponent, nodeDefinition)) {
                    continue
                }
                // The objective progress comes from the live component, while its definition comes
                // from the map filled by loadObjectiveDefinitions; either may be null if the
                // component or the cached definition is missing.
                val objective = nodeComponent?.objective
                val objectiveDef = objective?.objectiveHash?.let {
                    triumphsDefinitionData.objectiveDefinitions[it]
                }

                // A per-category score is shown only in legacy mode, and a node without a
                // component shows 0.
                val score = if (legacy) {
                    val legacyScoreFormatter = NumberFormat.getInstance(Locale.getDefault())
                    val legacyScore = nodeComponent?.recordCategoryScore ?: 0
                    legacyScoreFormatter.format(legacyScore)
                } else {
                    null
                }

                // Only nodes with at least one child presentation node get a click listener; the
                // negated value is also passed to the list item.
                val hasChildren = (nodeDefinition.children?.presentationNodes?.size ?: 0) > 0
                val recordItem = RootRecordListItem(
                        nodeDefinition,
                        objective,
                        objectiveDef,
                        false,
                        false,
                        true,
                        false,
                        !hasChildren,
                        score)

                // The click handler reads the hash from the item data and does nothing when that
                // hash is null.
                if (hasChildren) {
                    // This root node section has child categories of records.
                    // Clicking the row should begin a new drilldown.
                    recordItem.setOnClickListener { itemData, v ->
                        itemData.hash?.let { hash ->
                            RecordCategoriesActivity.start(
                                    hash,
                                    characterId,
                                    R.string.COMET_TRIUMPHS_empty,
                                    true,
                                    false,
                                    false,
                                    false,
                                    0,
                                    v.context)
                        }
                    }
                }

                m_adapter.addChild(recordsSection, recordItem)
            }

            // Seals section
            val sealDefinitions =
                    if (legacy) triumphsDefinitionData.legacySealNodeDefinitions
                    else triumphsDefinitionData.sealNodeDefinitions
            // Seal rows are built from the seals root node's children, or from the legacy seals
            // root node's children, and pass through the same visibility filter as record rows.
            for (nodeDefinition in sealDefinitions) {
                val nodeComponent = presentationNodeData[nodeDefinition.hash]
                if (!nodeIsVisible(nodeComponent, nodeDefinition)) {
                    continue
                }
                // Null when the seal has no completion record hash or the character's records
                // contain no entry for it; in either case the row gets no objective progress.
                val recordData = nodeDefinition.completionRecordHash?.let { hash ->
                    recordsData?.get(hash)
                }

                // Use the completion record's objective when it has exactly one.
                var objectiveProgress: BnetDestinyObjectiveProgress? = null
                var objectiveDefinition: BnetDestinyObjectiveDefinition? = null
                // Progress is attached only when the completion record has exactly one objective
                // whose definition is cached; a record with two objectives leaves both values
                // null.
                if (recordData?.objectives?.size == 1) {
                    val potentialProgress = recordData.objectives?.firstOrNull()
                    val objectiveHash = potentialProgress?.objectiveHash
                    val def = objectiveHash?.let { triumphsDefinitionData.objectiveDefinitions[it] }
                    if (potentialProgress != null && def != null) {
                        objectiveProgress = potentialProgress
                        objectiveDefinition = def
                    }
                }

                // True unless the single objective is complete, so a seal without any objective
                // progress also gets true.
                val percent = !(objectiveProgress?.complete ?: false)
                // An Obscured state marks the seal as hidden, while a missing component or state
                // counts as not hidden.
                val hidden = nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Obscured) ?: false
                val sealItem = D2TriumphsSealListItem(
                        nodeDefinition,
                        objectiveProgress,
                        objectiveDefinition,
                        percent,
                        legacy,
                        hidden).apply {
                    // Seals with child nodes open another category drilldown, and seals without
                    // children open the record list directly; RecordsActivity.start takes the
                    // character id before the hash, which is the reverse of
                    // RecordCategoriesActivity.start.
                    setOnClickListener { itemData, v ->
                        itemData.hash?.let { hash ->
                            val numPresentationNodes =
                                    itemData.children?.presentationNodes?.size ?: 0
                            if (numPresentationNodes > 0) {
                                // Keep drilling down into child nodes.
                                RecordCategoriesActivity.start(
                                        hash,
                                        characterId,
                                        R.string.COMET_TRIUMPHS_empty,
                                        true,
                                        false,
                                        false,
                                        false,
                                        0,
                                        v.context)
                            } else {
                                // User tapped a node without any children.
                                // Show the records of this node.
                                RecordsActivity.start(
                                        characterId,
                                        hash,
                                        R.string.COMET_TRIUMPHS_empty,
                                        false,
                                        false,
                                        false,
                                        true,
                                        v.context)
                            }
                        }
                    }
                }
                // Create the overall seals section if it hasn't been populated yet.
                val sIndex = sealsSectionIndex ?: m_adapter.addSection(
                        D2GearSectionHeaderItem(sealsSectionTitle)
                ).also {
                    // The header is created lazily, so when no seal passes nodeIsVisible, no seals
                    // header appears at all.
                    sealsSectionIndex = it
                }
                // Adds the seal row under the seals section, whether that section was just created
                // or already existed.
                m_adapter.addChild(sIndex, sealItem)
            }
        }
    }

    companion object {
        /**
         * Both values are written through the Argument delegates before the fragment is attached,
         * which is how they reach registerLoaders and updateViews.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId, legacy: Boolean): TriumphsFragment {
            val fragment = TriumphsFragment()
            fragment.destinyCharacterId = destinyCharacterId
            fragment.legacy = legacy
            return fragment
        }

        /**
         * Loads all of the static definitions for Records and Seals.
         */
        fun getRootNodes(context: Context): TriumphsDefinitionData {
            // Any of the CoreSettings hashes may be null; in that case the matching root
            // definition is null and its child list stays empty, so that section shows no rows.
            val rootNodeHash = CoreSettings.getTriumphsRootNode()
            val legacyNodeHash = CoreSettings.getLegacyTriumphsRootNode()
            val rootRecordDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
            val legacyRecordDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
            val sealDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
            val legacySealDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
            // Shared by the active and legacy seals, keyed by record hash, so a completion record
            // that appears under both roots is stored only once.
            val completionRecordDefs = mutableMapOf<Long, BnetDestinyRecordDefinition>()

            val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches

            // Each child with a non-null hash is resolved to its definition and appended in
            // definition order, and children without a hash are skipped through return@forEach.
            val destinyPresentationNodeDefinition = rootNodeHash?.let { hash ->
                definitionCaches.getDestinyPresentationNodeDefinition(hash).apply {
                    children?.presentationNodes?.forEach {
                        val index = it.presentationNodeHash ?: return@forEach
                        rootRecordDefs.add(
                                definitionCaches.getDestinyPresentationNodeDefinition(index))
                    }
                }
            }

            val legacyPresentationNodeDefinition = legacyNodeHash?.let { hash ->
                definitionCaches.getDestinyPresentationNodeDefinition(hash).apply {
                    children?.presentationNodes?.forEach {
                        val index = it.presentationNodeHash ?: return@forEach
                        legacyRecordDefs.add(definitionCaches.getDestinyPresentationNodeDefinition(index))
                    }
                }
            }

            val sealsRootNodeHash = CoreSettings.getSealsRootNode()
            val sealsLegacyNodeHash = CoreSettings.getLegacySealsRootNode()

            // For each seal, the definition is added to sealDefs inside apply before its
            // completion record, if it has one, is loaded into completionRecordDefs.
            sealsRootNodeHash?.let { hash ->
                definitionCaches.getDestinyPresentationNodeDefinition(hash).children?.presentationNodes?.forEach { it ->

                    val hashIndex = it.presentationNodeHash ?: return@forEach

                    val sealDefinition = definitionCaches.getDestinyPresentationNodeDefinition(hashIndex).apply {
                        sealDefs.add(this)
                    }
                    sealDefinition.completionRecordHash?.let {
                        completionRecordDefs[it] = definitionCaches.getDestinyRecordDefinition(it)
                    }
                }
            }
            sealsLegacyNodeHash?.let { hash ->
                definitionCaches.getDestinyPresentationNodeDefinition(hash).children?.presentationNodes?.forEach { it ->

                    val hashIndex = it.presentationNodeHash ?: return@forEach

                    val sealDefinition = definitionCaches.getDestinyPresentationNodeDefinition(hashIndex).apply {
                        legacySealDefs.add(this)
                    }

                    sealDefinition.completionRecordHash?.let {
                        completionRecordDefs[it] = definitionCaches.getDestinyRecordDefinition(it)
                    }
                }
            }

            // objectiveDefinitions keeps its default empty map here and is filled afterwards by
            // loadObjectiveDefinitions.
            return TriumphsDefinitionData(
                    destinyPresentationNodeDefinition,
                    legacyPresentationNodeDefinition,
                    rootRecordDefs,
                    legacyRecordDefs,
                    sealDefs,
                    legacySealDefs,
                    completionRecordDefs)
        }

        /**
         * A node is hidden if its hash fails isValidBnetDataHash, its component state contains
         * Invisible, or its definition is redacted; a null component fails none of the state
         * checks, so a valid unredacted node with no component is still shown.
         */
        fun nodeIsVisible(
                component: BnetDestinyPresentationNodeComponent?,
                nodeDefinition: BnetDestinyPresentationNodeDefinition): Boolean {
            // hide on invalid ids
            if (!isValidBnetDataHash(nodeDefinition.hash)) return false

            if (component?.state?.contains(BnetDestinyPresentationNodeState.Invisible) == true) {
                return false
            }

            // Static definitions may be marked as redacted. If so, we should hide.
            if (nodeDefinition.redacted == true) {
                return false
            }

            return true
        }

        /**
         * Fetch objective definitions for all seals and records defined by the root triumph nodes.
         */
        fun loadObjectiveDefinitions(
                triumphsDefinitionData: TriumphsDefinitionData?,
                presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
                records: Records.RecordsData?,
                context: Context
        ): ZipData3<TriumphsDefinitionData?, Map<Long, BnetDestinyPresentationNodeComponent>?, Records.RecordsData?> {

            // If the definitions or the node map is null, nothing is loaded and the inputs are
            // returned unchanged, which updateViews treats as "show nothing".
            if (triumphsDefinitionData != null && presentationNodes != null) {
                // Gather up the objective definitions of record and seal nodes and of seal completion records.
                val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches

                // The union covers the active record nodes, the active seal nodes and the legacy
                // record nodes, and because union builds a set, a definition that appears in more
                // than one list is processed only once.
                for (nodeDef in triumphsDefinitionData.recordNodeDefinitions.union(triumphsDefinitionData.sealNodeDefinitions)
                        .union(triumphsDefinitionData.legacyRecordNodeDefinitions)) {
                    // Nodes without a component, an objective or an objective hash are skipped, so
                    // only objectives that have live progress get their definitions loaded.
                    val nodeComponent = presentationNodes[nodeDef.hash] ?: continue
                    val nodeObjective = nodeComponent.objective ?: continue
                    val objectiveHash = nodeObjective.objectiveHash ?: continue
                    val destinyObjectiveDefinition = definitionCaches.getDestinyObjectiveDefinition(objectiveHash)
                    triumphsDefinitionData.objectiveDefinitions[objectiveHash] = destinyObjectiveDefinition
                }

                // The completion-record objective hashes are converted with toLong so that they
                // match the Long keys that updateViews uses for seal lookups.
                for (it in triumphsDefinitionData.sealCompletionRecordDefinitions) {
                    val objectiveHashes = it.value.objectiveHashes ?: continue
                    for (objectiveHash in objectiveHashes) {
                        val destinyObjectiveDefinition = definitionCaches.getDestinyObjectiveDefinition(objectiveHash.toLong())
                        triumphsDefinitionData.objectiveDefinitions[objectiveHash.toLong()] = destinyObjectiveDefinition
                    }
                }
            }
            // The returned ZipData3 holds the same TriumphsDefinitionData instance that was just
            // mutated, so the filled objectiveDefinitions map reaches updateViews.
            return ZipData3(triumphsDefinitionData, presentationNodes, records)
        }

        /**
         * Wrapper class for data loaded from presentation nodes.
         *
         * [objectiveDefinitions] is filled in after loading by [loadObjectiveDefinitions].
         *
         * @param rootDefinition the triumphs root node loaded from [CoreSettings].
         * @param legacyRootDefinition the legacy triumphs root node loaded from [CoreSettings].
         * @param recordNodeDefinitions are the children of [rootDefinition]
         * @param legacyRecordNodeDefinitions are the children of [legacyRootDefinition]
         * @param sealNodeDefinitions are the children of the seals root node loaded from [CoreSettings].
         * @param legacySealNodeDefinitions are the children of the legacy seals root node loaded from
         * [CoreSettings].
         * @param sealCompletionRecordDefinitions the completion records of all seals, by record hash.
         */
        data class TriumphsDefinitionData(
                val rootDefinition: BnetDestinyPresentationNodeDefinition?,
                val legacyRootDefinition: BnetDestinyPresentationNodeDefinition?,
                val recordNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val legacyRecordNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val sealNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val legacySealNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val sealCompletionRecordDefinitions: Map<Long, BnetDestinyRecordDefinition>,
                val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition?>
                = mutableMapOf<Long, BnetDestinyObjectiveDefinition?>()
        )
    }
}
