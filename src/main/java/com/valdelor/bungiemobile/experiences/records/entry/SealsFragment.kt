/*
 * Builds a list of Destiny seals for one character, split into an active section and a legacy
 * section. registerLoaders combines three streams: seal and triumph definitions from getRootNodes,
 * the character's presentation node components and the character's records. Each combined value
 * passes through loadObjectiveDefinitions, which fills the shared objective map, and then reaches
 * updateViews, which rebuilds the adapter. getSealListItem drops seals that nodeIsVisible rejects,
 * attaches single-objective progress where it is known, and routes clicks to a category screen or
 * a records screen. Section header indices are kept in fields, so the first visible seal of a
 * section creates its header and later ones reuse it.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.RecordsEntryFragmentBinding
import com.valdelor.bungiemobile.experiences.records.categories.RecordCategoriesActivity
import com.valdelor.bungiemobile.experiences.records.list.RecordsActivity
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.rx.onChange
import com.valdelor.bungienet.platform.rx.unwrapStatefulData
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Records

import rx.Observable
import rx.Single

class SealsFragment() : ListDBFragment<RxDefaultAutoModel>() {
    companion object {
        /**
         * The only place destinyCharacterId is set before the fragment is shown; registerLoaders,
         * updateViews and the click handlers all read it.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId): SealsFragment {
            val fragment = SealsFragment()
            fragment.destinyCharacterId = destinyCharacterId
            return fragment
        }

        /**
         * Resolves the triumph and seal root hashes from CoreSettings and collects the definitions
         * of each root's direct children. For every seal child that has a completion record, it
         * also loads that record definition, keyed by record hash. A null root hash gives a null
         * root definition and empty child lists rather than an error.
         */
        fun getRootNodes(cx: Context): TriumphsDefinitionData {
            val triumphsRootNode = CoreSettings.getTriumphsRootNode()
            val legacyTriumphsRootNode = CoreSettings.getLegacyTriumphsRootNode()
            val recordNodeDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
            val legacyRecordNodeDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
            val sealCompletionRecordDefs = mutableMapOf<Long, BnetDestinyRecordDefinition>()

            val definitionCaches = BnetApp.get(cx).destinyDataManager().definitionCaches

            val rootNodeDef = triumphsRootNode?.let { definitionCaches.getDestinyPresentationNodeDefinition(it) }
            // Only one level below the root is read, and children whose presentationNodeHash is
            // null are skipped.
            rootNodeDef?.children?.presentationNodes?.forEach {
                it.presentationNodeHash?.let { hash -> recordNodeDefs.add(definitionCaches.getDestinyPresentationNodeDefinition(hash)) }
            }

            val legacyRootNodeDef = legacyTriumphsRootNode?.let { definitionCaches.getDestinyPresentationNodeDefinition(it) }
            legacyRootNodeDef?.children?.presentationNodes?.forEach {
                it.presentationNodeHash?.let { hash -> legacyRecordNodeDefs.add(definitionCaches.getDestinyPresentationNodeDefinition(hash)) }
            }

            val sealsRootNode = CoreSettings.getSealsRootNode()
            val legacySealsRootNode = CoreSettings.getLegacySealsRootNode()

            val sealNodeDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
            val legacySealNodeDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()

            sealsRootNode?.let { definitionCaches.getDestinyPresentationNodeDefinition(it) }?.children?.presentationNodes?.forEach {
                it.presentationNodeHash?.apply {
                    val def = definitionCaches.getDestinyPresentationNodeDefinition(this)
                    sealNodeDefs.add(def)
                    def.completionRecordHash?.let { completionRecordHash ->
                        val hash: Long = completionRecordHash
                        // Active and legacy seals write into the same map, so a completion record
                        // shared by both ends up as a single entry.
                        sealCompletionRecordDefs[hash] = definitionCaches.getDestinyRecordDefinition(hash)
                    }
                }
            }
            legacySealsRootNode?.let { definitionCaches.getDestinyPresentationNodeDefinition(it) }?.children?.presentationNodes?.forEach {
                it.presentationNodeHash?.apply {
                    val def = definitionCaches.getDestinyPresentationNodeDefinition(this)
                    legacySealNodeDefs.add(def)
                    def.completionRecordHash?.let { completionRecordHash ->
                        val hash: Long = completionRecordHash
                        sealCompletionRecordDefs[hash] = definitionCaches.getDestinyRecordDefinition(hash)
                    }
                }
            }

            return TriumphsDefinitionData(
                    rootNodeDef,
                    legacyRootNodeDef,
                    recordNodeDefs,
                    legacyRecordNodeDefs,
                    sealNodeDefs,
                    legacySealNodeDefs,
                    sealCompletionRecordDefs)
        }

        /**
         * The objectiveDefinitions default is evaluated per construction, so each instance gets
         * its own empty map that loadObjectiveDefinitions fills later.
         */
        data class TriumphsDefinitionData(
                val rootDefinition: BnetDestinyPresentationNodeDefinition?,
                val legacyRootDefinition: BnetDestinyPresentationNodeDefinition?,
                val recordNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val legacyRecordNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val sealNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val legacySealNodeDefinitions: List<BnetDestinyPresentationNodeDefinition>,
                val sealCompletionRecordDefinitions: Map<Long, BnetDestinyRecordDefinition>,
                val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition> = mutableMapOf()
        )

        /**
         * Mutates triumphsData.objectiveDefinitions in place and returns the three inputs as one
         * tuple. If triumphsData or nodeData is null, nothing is loaded but the tuple is still
         * returned; recordsData is only passed through.
         */
        fun loadObjectiveDefinitions(triumphsData: TriumphsDefinitionData?, nodeData: Map<Long, BnetDestinyPresentationNodeComponent>?, recordsData: Records.RecordsData?, context: Context): ZipData3<TriumphsDefinitionData?, Map<Long, BnetDestinyPresentationNodeComponent>?, Records.RecordsData?> {
            triumphsData?.let { data ->
                nodeData?.let { nodeData ->
                    val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches
                    // union returns a set, so a definition found in both lists is looked up once.
                    // Objectives come only from active record nodes and active seal nodes, and
                    // only when their node component exists.
                    data.recordNodeDefinitions.union(data.sealNodeDefinitions).forEach {
                        nodeData[it.hash]?.objective?.objectiveHash?.let { objectiveHash ->
                            val objHash: Long = objectiveHash
                            data.objectiveDefinitions[objHash] = definitionCaches.getDestinyObjectiveDefinition(objHash)
                        }
                    }

                    // Completion record objectives are loaded for both active and legacy seals,
                    // which is the lookup getSealListItem relies on.
                    data.sealCompletionRecordDefinitions.forEach { (_, value) ->
                        value.objectiveHashes?.forEach {
                            val hash: Long = it.toLong()
                            data.objectiveDefinitions[hash] = definitionCaches.getDestinyObjectiveDefinition(hash)
                        }
                    }
                }
            }
            return ZipData3(triumphsData, nodeData, recordsData)
        }

        /**
         * Applies three checks in order, and each applies only if the previous one passed. For
         * example, a node with a valid hash whose state contains Invisible returns false. A null
         * component does not count as Invisible, so the result then rests on the hash and the
         * redacted flag.
         */
        fun nodeIsVisible(nodeData: BnetDestinyPresentationNodeComponent?, nodeDefinition: BnetDestinyPresentationNodeDefinition): Boolean {
            var nodeVisible = isValidBnetDataHash(nodeDefinition.hash)

            if (nodeVisible) {
                nodeVisible = nodeData?.state?.contains(BnetDestinyPresentationNodeState.Invisible) != true
            }
            if (nodeVisible) {
                nodeVisible = nodeDefinition.redacted != true
            }

            return nodeVisible
        }
    }

    private var destinyCharacterId: DestinyCharacterId by Argument()

    /**
     * Stays null until the first visible active seal adds its header; afterwards the same index is
     * reused.
     */
    private var activeSealsSectionIndex: Int? = null
    private var activeSealsSectionTitle: String? = null

    private var legacySealsSectionIndex: Int? = null
    private var legacySealsSectionTitle: String? = null

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = RecordsEntryFragmentBinding.inflate(layoutInflater, container, false)
        // Hands the inflated list and loading views to the inherited recyclerView and progressView
        // fields.
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, cx: Context) {
        // Titles are read here, while a Context is at hand, so updateViews can build headers from
        // the stored strings.
        activeSealsSectionTitle = cx.getString(R.string.SEAL_active_titles)
        legacySealsSectionTitle = cx.getString(R.string.SEAL_legacy_titles)

    }

    override fun registerLoaders(context: Context) {
        // Mapping over Single.just defers getRootNodes until subscription, and the stream emits a
        // single definition object.
        val rootNodesObservable = Single.just(Any()).map { getRootNodes(context) }.toObservable()
        // Flattens the character's presentation nodes into a map of components keyed by node hash
        // for this character id.
        val nodeObservable = destinyDataManager().getPresentationNodes(destinyCharacterId, context).observable.onChange().map { it.data}.map { data -> data?.createAllCharacterNodeData(destinyCharacterId.m_characterId)}
        val recordObservable = destinyDataManager().getRecords(destinyCharacterId, context).observable.unwrapStatefulData().onChange()

        // combineLatest emits only after all three sources have produced a value, then again on
        // each later change. Every emission reuses the one definition object, so its objective map
        // is refilled in place.
        val loadingObservable = Observable.combineLatest(rootNodesObservable, nodeObservable, recordObservable) { definitionData, nodeData, recordData -> loadObjectiveDefinitions(definitionData, nodeData, recordData, context) }

        // The tag must match the one passed to unregister in onDestroy.
        registerAutoKotlin({ _, _ -> loadingObservable }, { updateViews(it)  }, tag = "load_records")
    }

    override fun onDestroy() {
        unregister("load_records")
        super.onDestroy()
    }

    private fun updateViews(data: ZipData3<TriumphsDefinitionData?, Map<Long, BnetDestinyPresentationNodeComponent>?, Records.RecordsData?>?) {
        // Without an attached context, the list is left as it is.
        if (context == null) return

        // Clearing happens before the null checks, so incomplete data leaves the list empty
        // instead of stale.
        m_adapter.clearAllChildren()

        val definitionData = data?.data1
        val nodeData = data?.data2
        val recordsData = data?.data3
        val characterRecords = recordsData?.createAllCharacterRecordData(destinyCharacterId.m_characterId)

        // All three parts are required; characterRecords may still be null and is handled by
        // getSealListItem.
        if (definitionData == null || nodeData == null || recordsData == null) return

        // Each section header is added lazily, only once a visible seal belongs to it
        definitionData.sealNodeDefinitions.forEach {
            getSealListItem(definitionData, nodeData, it, characterRecords, false)?.apply {
                // The elvis operator adds the header only for the first visible seal; the stored
                // index routes every later seal into the same section.
                val sectionIndex = activeSealsSectionIndex ?: m_adapter.addSection(D2GearSectionHeaderItem(activeSealsSectionTitle))
                activeSealsSectionIndex = sectionIndex
                m_adapter.addChild(sectionIndex, this)
            }
        }

        definitionData.legacySealNodeDefinitions.forEach {
            getSealListItem(definitionData, nodeData, it, characterRecords, true)?.apply {
                // The same lazy header logic applies to legacy seals, using their own index field.
                val sectionIndex = legacySealsSectionIndex ?: m_adapter.addSection(D2GearSectionHeaderItem(legacySealsSectionTitle))
                legacySealsSectionIndex = sectionIndex
                m_adapter.addChild(sectionIndex, this)
            }
        }
    }

    /**
     * Returns null for a seal that nodeIsVisible rejects, which keeps it and possibly its section
     * header out of the list.
     */
    private fun getSealListItem(definitionData: TriumphsDefinitionData, nodeData: Map<Long, BnetDestinyPresentationNodeComponent>, sealNodeDefinition: BnetDestinyPresentationNodeDefinition, characterRecords: Map<Long, BnetDestinyRecordComponent>?, isLegacy: Boolean): D2TriumphsSealListItem? {
        val sealNode = nodeData[sealNodeDefinition.hash]
        val visible = nodeIsVisible(sealNode, sealNodeDefinition)

        var objectiveData: BnetDestinyObjectiveProgress? = null
        var objectiveDefinition: BnetDestinyObjectiveDefinition? = null

        if (visible) {
            // Progress is only shown for completion records with exactly one known objective
            sealNodeDefinition.completionRecordHash?.let {
                characterRecords?.get(it)?.let { recordData ->
                    recordData.objectives?.let { objectives ->
                        if (objectives.size == 1) {
                            objectives.firstOrNull()?.let { objectiveDataToCheck ->
                                objectiveDataToCheck.objectiveHash?.let {
                                    definitionData.objectiveDefinitions[it]?.let {
                                        objectiveData = objectiveDataToCheck
                                        objectiveDefinition = it
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A missing objective counts as not complete. For example, a completion record with
            // two objectives leaves objectiveData null, so notComplete is true.
            val notComplete = !(objectiveData?.complete ?: false)
            // A seal without a node component is treated as not obscured.
            val isObscured = sealNode?.state?.contains(BnetDestinyPresentationNodeState.Obscured) ?: false
            val sealListItem = D2TriumphsSealListItem(sealNodeDefinition, objectiveData, objectiveDefinition, notComplete, isLegacy, isObscured)
            sealListItem.setOnClickListener { itemData, _ ->
                val data = (itemData as BnetDestinyPresentationNodeDefinition)
                data.hash?.let { hash ->
                    val childrenCount = data.children?.presentationNodes?.size ?: 0
                    // A seal with child nodes (for example three) opens RecordCategoriesActivity.
                    // A seal with none opens RecordsActivity for its records directly.
                    if (childrenCount > 0) {
                        RecordCategoriesActivity.start(hash, destinyCharacterId, R.string.COMET_TRIUMPHS_empty, true, false, false, false, 0, unsafeContext)
                    } else {
                        RecordsActivity.start(destinyCharacterId, hash, R.string.COMET_TRIUMPHS_empty, false, false, false, true, unsafeContext)
                    }
                }
            }

            return sealListItem
        }
        return null
    }
}
