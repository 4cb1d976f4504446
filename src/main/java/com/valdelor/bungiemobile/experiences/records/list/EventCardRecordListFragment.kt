/*
 * Lists the records under one presentation node for a Destiny character, optionally led by the
 * completion record of a seal node and by the node's own completion record. registerLoaders
 * combines the node definition with the character's presentation node, record and profile streams.
 * loadDefinitions resolves the child definitions from the world database, and updateViews turns
 * the result into RecordViewModel objects. The built list is cached unsorted, ordered by
 * sortRecordViewModels according to selectedSortMode, and rendered by showRecords into the single
 * adapter section created in initializeAdapter. The chosen sort mode is persisted under the
 * TriumphsSortOption setting, which newInstance and onPrepareOptionsMenu read back, and tapping a
 * record opens either the seal's records or the record's details.
 */
package com.valdelor.bungiemobile.experiences.records.list

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.records.details.RecordDetailsActivity
import com.valdelor.bungiemobile.experiences.records.viewmodels.RecordViewModel
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import rx.Observable
import rx.Single

/**
 * Shows the Records inside of an Event Card node.
 */
class EventCardRecordListFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Character whose record, presentation node and profile data are loaded; its m_characterId
     * also keys the per-character maps and the loader name.
     */
    private var characterId: DestinyCharacterId by Argument()
    /**
     * Hash of the presentation node whose child records are listed; getNode resolves it against
     * the world database on every call.
     */
    private var nodeHash: Long by Argument()
    /**
     * String resource handed to the adapter as the section's empty text.
     */
    private var emptyTextResource: Int by Argument()
    /**
     * Passed to every RecordViewModel built here; newInstance always sets it to true.
     */
    private var isChallenges: Boolean by Argument()
    /**
     * The color used for completed challenges.
     */
    private var eventColor: BnetDestinyColor by Argument()
    /**
     * Controls both whether an options menu is requested and whether the sort menu is inflated;
     * newInstance sets it to false.
     */
    private var showSort: Boolean by Argument()

    /**
     * Current ordering used by sortRecordViewModels; besides its initial argument value it is
     * overwritten from the TriumphsSortOption setting in onPrepareOptionsMenu and by
     * onSortModeSelected.
     */
    private var selectedSortMode: RecordSortMode by Argument()

    /**
     * Last non-empty list built by updateViews, in build order, kept so a new sort mode can
     * reorder it without reloading; null until such a list exists.
     */
    private var recordViewModelsUnsorted: List<RecordViewModel>? = null
    /**
     * Hash of the seal node whose completion record is shown with the records, if any.
     */
    private var sealNodeHash: Long? by NullableArgument()
    /**
     * The adapter section that all the records are added to.
     */
    private var sectionIndex = -1
    /**
     * If the current records have a seal, then the seal record that completes this seal is saved here.
     */
    private var sealRecordHash: Long = -1

    // region Activity Lifecycle

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Menu callbacks are only requested when sorting is offered.
        setHasOptionsMenu(showSort)

        // Ties the LOADER_LOAD_DEFINITIONS key to sectionIndex through the base class.
        registerLoaderToSection(LOADER_LOAD_DEFINITIONS, sectionIndex)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (showSort) {
            // Supplies the menu item holding the sort spinner that onPrepareOptionsMenu fills in.
            inflater.inflate(R.menu.record_list_fragment, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Both early returns leave the menu untouched when the fragment is detached or the sort
        // item was not inflated, as when showSort is false.
        val context = context ?: return
        val sortSpinnerItem = menu.findItem(R.id.TRIUMPHS_menu_sort_spinner) ?: return

        // Reloads the persisted choice so the spinner shows the same TriumphsSortOption value that
        // onSortModeSelected writes, falling back to Default's ordinal when nothing is stored.
        selectedSortMode = RecordSortMode.atIndex(UserData.getSettings(context).getInt("TriumphsSortOption", RecordSortMode.Default.ordinal))
        // Labels follow the enum declaration order, so a spinner position equals a RecordSortMode
        // ordinal; both atIndex and setSelection rely on this.
        val sortModeStrings = RecordSortMode.values().map { sortMode -> sortMode.displayName(context) }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, sortModeStrings).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // The menu item's action view must be a Spinner; the cast throws if the layout supplies
        // another view type.
        val spinner: Spinner = sortSpinnerItem.actionView as Spinner
        spinner.adapter = adapter
        spinner.setSelection(selectedSortMode.ordinal)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Maps the spinner position back to a sort mode, which persists it and re-sorts
                // the cached list.
                onSortModeSelected(RecordSortMode.atIndex(position))
            }

            // Losing the selection changes nothing; the previous sort stays in effect.
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
    }

    // endregion
    // region UI Event Callbacks

    private fun sortRecordViewModels(recordViewModels: List<RecordViewModel>, sortMode: RecordSortMode): List<RecordViewModel> = when (sortMode) {
        // Default keeps the build order from updateViews: seal record, then the node's completion
        // record, then child records in node order.
        RecordSortMode.Default -> recordViewModels
        // Completion ranks redeemed records first, then complete ones, then the remaining visible
        // records by descending progressPercent, with obscured records last; sortedWith is stable,
        // so ties keep their build order.
        RecordSortMode.Completion -> recordViewModels.sortedWith(Comparator { vm0, vm1 ->
            when {
                vm0.isRedeemed && vm1.isRedeemed -> {
                    0
                }
                vm0.isRedeemed -> {
                    -1
                }
                vm1.isRedeemed -> {
                    1
                }
                // Reached only when neither record is redeemed, so a redeemed record is never
                // compared by completion.
                vm0.isComplete && vm1.isComplete -> {
                    0
                }
                vm0.isComplete -> {
                    -1
                }
                vm1.isComplete -> {
                    1
                }
                // Only unredeemed, incomplete records reach the obscured checks; an obscured
                // record sorts after any visible one.
                vm0.isObscured && vm1.isObscured -> {
                    0
                }
                vm0.isObscured -> {
                    1
                }
                else -> {
                    when {
                        vm1.isObscured -> {
                            -1
                        }
                        // Example: a progressPercent of 80 against 30 returns -1, placing the 80
                        // record first.
                        vm0.progressPercent > vm1.progressPercent -> {
                            -1
                        }
                        vm0.progressPercent == vm1.progressPercent -> {
                            0
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
        })
        // Closest reverses the state ranking: visible unfinished records by descending progress
        // come first, then obscured ones, then complete but unredeemed ones, with redeemed records
        // last.
        RecordSortMode.Closest -> recordViewModels.sortedWith(Comparator { vm0, vm1 ->
            when {
                vm0.isRedeemed && vm1.isRedeemed -> {
                    0
                }
                // A redeemed record sorts after everything else, including complete ones.
                vm0.isRedeemed -> {
                    1
                }
                vm1.isRedeemed -> {
                    -1
                }
                vm0.isComplete && vm1.isComplete -> {
                    0
                }
                // Complete records go after unfinished ones but, since redeemed cases were settled
                // above, before redeemed ones.
                vm0.isComplete -> {
                    1
                }
                vm1.isComplete -> {
                    -1
                }
                vm0.isObscured && vm1.isObscured -> {
                    0
                }
                // An obscured unfinished record sorts after visible unfinished ones but before any
                // complete record.
                vm0.isObscured -> {
                    1
                }
                else -> {
                    when {
                        vm1.isObscured -> {
                            -1
                        }
                        // Same descending progress as Completion: 80 against 30 gives -1, so the
                        // record nearest to finishing leads.
                        vm0.progressPercent > vm1.progressPercent -> {
                            -1
                        }
                        vm0.progressPercent == vm1.progressPercent -> {
                            0
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
        })
        // Farthest keeps Closest's state ranking and only flips the progress comparison, so the
        // least advanced visible records come first.
        RecordSortMode.Farthest -> recordViewModels.sortedWith(Comparator { vm0, vm1 ->
            when {
                vm0.isRedeemed && vm1.isRedeemed -> {
                    0
                }
                vm0.isRedeemed -> {
                    1
                }
                vm1.isRedeemed -> {
                    -1
                }
                vm0.isComplete && vm1.isComplete -> {
                    0
                }
                vm0.isComplete -> {
                    1
                }
                vm1.isComplete -> {
                    -1
                }
                vm0.isObscured && vm1.isObscured -> {
                    0
                }
                vm0.isObscured -> {
                    1
                }
                else -> {
                    when {
                        vm1.isObscured -> {
                            -1
                        }
                        // Ascending progress: 30 against 80 gives -1, placing the 30 record ahead.
                        vm0.progressPercent < vm1.progressPercent -> {
                            -1
                        }
                        vm0.progressPercent == vm1.progressPercent -> {
                            0
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
        })
    }

    /**
     * Called from the spinner listener; stores the mode, persists it and re-renders from the
     * cached list without reloading data.
     */
    fun onSortModeSelected(sortMode: RecordSortMode) {
        selectedSortMode = sortMode

        // Skipped when detached, in which case the choice applies only to this fragment instance.
        context?.run {
            UserData.getSettingsEditor(this).putInt("TriumphsSortOption", sortMode.ordinal).apply()
        }

        // If no records have been built yet, only the mode is stored and updateViews applies it
        // once data arrives.
        recordViewModelsUnsorted?.run {
            showRecords(sortRecordViewModels(this, sortMode))
        }
    }

    // endregion
    // region Fragment Callbacks

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The section uses an empty header; its index is kept for every later loading, clearing
        // and adding call.
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(sectionIndex, emptyTextResource)
    }

    override fun registerLoaders(context: Context) {
        // Wrapping getNode in a map defers the world database lookup until the stream is
        // subscribed; it then emits that one definition.
        val nodeSingle = Single.just(Any()).map { _ -> getNode() }.toObservable()
        // Turns the character's presentation node data into a map looked up by node hash; the
        // value is null while data.data is null.
        val presentationNodeSingle = destinyDataManager()
                .getPresentationNodes(characterId, context)
                .observable
                .map { data ->
                    data.data?.createAllCharacterNodeData(characterId.m_characterId)
                }
        // Same shape for records: a map from record hash to this character's record component, or
        // null.
        val recordsSingle = destinyDataManager()
                .getRecords(characterId, context)
                .observable
                .map { data ->
                    data.data?.createAllCharacterRecordData(characterId.m_characterId)
                }
        // Profile stream supplying string variables and the character's gender; RxUtils.onChange()
        // is applied before mapping to the payload.
        val profileSingle: Observable<BnetDestinyProfileComponentDefined?> = destinyDataManager()
                .getProfile(characterId, context)
                .observable
                .filter(RxUtils.onChange())
                .map { data ->
                    data.data
                }

        // combineLatest emits only after all four sources have emitted, then again whenever any of
        // them emits, each time rebuilding DefinedData from the latest value of each; the one-shot
        // node stream keeps contributing its single value.
        val definedDataObservable: Observable<DefinedData> = Observable.combineLatest(nodeSingle, presentationNodeSingle, recordsSingle, profileSingle) { nodeDefinition, presentationNodeData, recordsData, profileComponent ->
            loadDefinitions(nodeDefinition, presentationNodeData, recordsData, profileComponent)
        }.filter(RxUtils.onChange())

        // The observable factory ignores both arguments and always returns the same combined
        // stream, and each emission goes to updateViews. The loader key appends the character id,
        // so an id of 42 gives load_defs42.
        registerAutoKotlin(
                { _: RxDefaultAutoModel, _: Boolean ->
                    definedDataObservable
                },
                { data -> updateViews(data) },
                null,
                LOADER_LOAD_DEFINITIONS + characterId.m_characterId
        )
    }

    // endregion
    // region Data Load Callbacks

    private data class DefinedData(val nodeDefinition: BnetDestinyPresentationNodeDefinition?,
                                   val presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
                                   val records: Map<Long, BnetDestinyRecordComponent>?,
                                   val profile: BnetDestinyProfileComponentDefined?,
                                   val sealNodeDefinition: BnetDestinyPresentationNodeDefinition?,
                                   val presentationNodeDefinitions: MutableMap<Long, BnetDestinyPresentationNodeDefinition?> = LinkedHashMap(),
                                   val recordDefinitions: MutableMap<Long, BnetDestinyRecordDefinition?> = LinkedHashMap(),
                                   val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition?> = LinkedHashMap())

    /**
     * Runs inside the combineLatest combiner and resolves from the world database the child
     * definitions updateViews reads from maps. All child lookups are skipped, leaving the three
     * maps empty, unless the node, presentation nodes and records are all present.
     */
    private fun loadDefinitions(nodeDefinition: BnetDestinyPresentationNodeDefinition?,
                                presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
                                records: Map<Long, BnetDestinyRecordComponent>?,
                                profile: BnetDestinyProfileComponentDefined?): DefinedData {
        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()
        /**
         * The seal definition is only looked up when a seal hash was supplied.
         */
        val sealNodeDefinition = if (sealNodeHash != null) getSealNode() else null
        val definedData = DefinedData(nodeDefinition, presentationNodes, records, profile, sealNodeDefinition)

        if (nodeDefinition != null && presentationNodes != null && records != null) {
            // Child nodes without a hash are skipped; each child's definition and, when it has
            // one, its objective definition are stored by hash.
            nodeDefinition.children?.presentationNodes?.forEach { childPresentationNode ->
                val presentationNodeHash = childPresentationNode.presentationNodeHash ?: return@forEach
                val childNodeDefinition = worldDatabase.getDestinyPresentationNodeDefinition(presentationNodeHash)
                definedData.presentationNodeDefinitions[presentationNodeHash] = childNodeDefinition
                childNodeDefinition.objectiveHash?.run {
                    definedData.objectiveDefinitions[this] =
                            worldDatabase.getDestinyObjectiveDefinition(this)
                }
            }

            // For each child record, stores its definition plus the definitions of its plain and
            // interval objectives in one shared map, so a hash reused across records is kept once.
            nodeDefinition.children?.records?.forEach { child ->
                child.recordHash?.run {
                    val recordDef = worldDatabase.getDestinyRecordDefinition(this)
                    definedData.recordDefinitions[this] = recordDef
                    // Entries are converted with toLong so they share the Long keys that
                    // updateViews looks up.
                    recordDef.objectiveHashes?.forEach { objectiveHash ->
                        definedData.objectiveDefinitions[objectiveHash.toLong()] =
                                worldDatabase.getDestinyObjectiveDefinition(objectiveHash.toLong())
                    }
                    // Interval objectives without a hash are skipped.
                    recordDef.intervalInfo?.intervalObjectives?.forEach { intervalObjective ->
                        val objectiveHash: Long = intervalObjective.intervalObjectiveHash ?: return@forEach
                        definedData.objectiveDefinitions[objectiveHash] =
                                worldDatabase.getDestinyObjectiveDefinition(objectiveHash)
                    }
                }
            }
        }

        return definedData
    }

    /**
     * Each call performs a fresh world database lookup; updateViews calls it several times per
     * refresh.
     */
    private fun getNode(): BnetDestinyPresentationNodeDefinition = BnetApp.get(context)
                .assetManager
                .worldDatabase()
                .getDestinyPresentationNodeDefinition(nodeHash)

    /**
     * Callers reach this only after checking sealNodeHash or a seal definition loaded from it.
     */
    private fun getSealNode(): BnetDestinyPresentationNodeDefinition = BnetApp.get(context)
            .assetManager
            .worldDatabase()
            .getDestinyPresentationNodeDefinition(sealNodeHash ?: -1)

    /**
     * Rebuilds the whole list on each emission: the seal's completion record first, then the
     * node's own completion record, then visible child records unless the node is obscured.
     * Nothing is added when data, the node definition, the node map or the record map is null.
     */
    private fun updateViews(data: DefinedData?) {
        val context = context ?: return
        // Loading is turned off and old rows removed before anything is built, so an emission that
        // produces no records leaves the section empty.
        m_adapter.setSectionLoading(sectionIndex, false)
        m_adapter.clearChildren(sectionIndex)

        val nodeDefinition = data?.nodeDefinition
        val presentationNodes = data?.presentationNodes
        val records = data?.records
        val profile = data?.profile

        val worldDatabase = BnetApp.get(context).assetManager().worldDatabase()

        if (data != null && nodeDefinition != null && presentationNodes != null && records != null) {
            val recordViewModels = ArrayList<RecordViewModel>()

            // The seal's completion record comes first in build order and borrows the seal's icon
            // and display properties.
            if (data.sealNodeDefinition != null) {
                val recordHash = data.sealNodeDefinition.completionRecordHash
                // Remembered so showRecords can tell a tap on this record from others; -1 when the
                // seal has no completion record.
                sealRecordHash = recordHash ?: -1
                if (recordHash != null) {
                    val recordComponent = records[recordHash]
                    val recordDefinition = worldDatabase.getDestinyRecordDefinition(recordHash)

                    // Without a component for this character the seal record is left out.
                    if (recordComponent != null) {
                        val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition?> = mutableMapOf()
                        // Objective definitions here come from the component's own objectives, not
                        // from the maps prepared in loadDefinitions.
                        recordComponent.objectives?.forEach { objective ->
                            val objectiveHash = objective.objectiveHash ?: return@forEach
                            val objectiveDef = worldDatabase.getDestinyObjectiveDefinition(objectiveHash)
                            objectiveDefinitions[objectiveHash] = objectiveDef
                        }

                        // Icons are collected only for reward items whose definition has an icon.
                        val rewardItemIcons: MutableList<String> = mutableListOf()
                        recordDefinition.rewardItems?.forEach { rewardItem ->
                            val hash = rewardItem.itemHash ?: return@forEach
                            val itemDef = worldDatabase.getDestinyInventoryItemDefinition(hash)
                            val icon = itemDef.displayProperties?.icon
                            if (icon != null) {
                                rewardItemIcons.add(icon)
                            }
                        }

                        // The character's gender picks the gendered title used as the progress
                        // description; Male is used when the profile, character or gender is
                        // missing.
                        val gender = profile?.m_charactersById?.get(characterId.m_characterId)?.m_data?.genderType
                        val titleDef = recordDefinition.titleInfo?.titlesByGender?.get(gender ?: BnetDestinyGender.Male)
                        val seal = getSealNode()
                        val displayProperties = seal.displayProperties

                        // Marked as never having an obscured parent, with the seal's icon and
                        // display properties standing in for the record's own.
                        val recordModel = RecordViewModel(recordComponent,
                                recordDefinition,
                                profile?.profileStringVariables,
                                objectiveDefinitions,
                                isChallenges,
                                rewardItemIcons,
                                context,
                                context.getString(R.string.TRIUMPHS_obscured_data_title),
                                hasObscuredParent = false,
                                alternateIcon = displayProperties?.icon,
                                alternateProgressDescription = titleDef,
                                redeemedColorOverride = eventColor,
                                fallbackDisplayProperties = displayProperties)

                        recordViewModels.add(recordModel)
                    }
                }
            }

            // The node's own completion record follows the seal record.
            val recordHash = getNode().completionRecordHash
            // The node counts as obscured only when its state for this character contains
            // Obscured; a missing hash or missing state gives false.
            val obscured = getNode().hash?.run { presentationNodes[this]?.state }?.contains(BnetDestinyPresentationNodeState.Obscured) ?: false

            if (recordHash != null) {
                val recordComponent = records[recordHash]
                val recordDefinition = worldDatabase.getDestinyRecordDefinition(recordHash)

                if (recordComponent != null) {
                    val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition?> = mutableMapOf()
                    recordComponent.objectives?.forEach { objective ->
                        val objectiveHash = objective.objectiveHash ?: return@forEach
                        val objectiveDef = worldDatabase.getDestinyObjectiveDefinition(objectiveHash)
                        objectiveDefinitions[objectiveHash] = objectiveDef
                    }

                    val rewardItemIcons: MutableList<String> = mutableListOf()
                    recordDefinition.rewardItems?.forEach { rewardItem ->
                        val hash = rewardItem.itemHash ?: return@forEach
                        val itemDef = worldDatabase.getDestinyInventoryItemDefinition(hash)
                        val icon = itemDef.displayProperties?.icon
                        if (icon != null) {
                            rewardItemIcons.add(icon)
                        }
                    }

                    val gender = profile?.m_charactersById?.get(characterId.m_characterId)?.m_data?.genderType
                    val titleDef = recordDefinition.titleInfo?.titlesByGender?.get(gender ?: BnetDestinyGender.Male)

                    // Unlike the seal record, this one inherits the node's obscured flag, uses the
                    // node's icon and gets no fallback display properties.
                    val recordModel = RecordViewModel(recordComponent,
                            recordDefinition,
                            profile?.profileStringVariables,
                            objectiveDefinitions,
                            isChallenges,
                            rewardItemIcons,
                            context,
                            context.getString(R.string.TRIUMPHS_obscured_data_title),
                            hasObscuredParent = obscured,
                            alternateIcon = getNode().displayProperties?.icon,
                            alternateProgressDescription = titleDef,
                            redeemedColorOverride = eventColor)

                    recordViewModels.add(recordModel)
                }
            }

            // An obscured node hides all its child records, leaving at most the seal and
            // completion records.
            if (!obscured) {
                nodeDefinition.children?.records?.forEach { record ->
                    val recordRef = record.recordHash ?: return@forEach
                    val recordDefinition = data.recordDefinitions[recordRef]
                    val recordComponent = records[recordRef]
                    // Records whose state contains Invisible are dropped; a missing state counts
                    // as visible.
                    val isHidden = recordComponent?.state?.contains(BnetDestinyRecordState.Invisible) ?: false
                    // Child records need a definition from loadDefinitions and a component for
                    // this character, otherwise they are skipped.
                    if (recordDefinition != null && recordComponent != null && !isHidden) {
                        val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition?> = mutableMapOf()
                        // Objectives are taken from the maps built in loadDefinitions; entries
                        // whose definition came back null are left out.
                        recordDefinition.objectiveHashes?.forEach { objectiveHashOuter ->
                            val objectiveHash = objectiveHashOuter.toLong()
                            val objectiveDef = data.objectiveDefinitions[objectiveHash] ?: return@forEach
                            objectiveDefinitions[objectiveHash] = objectiveDef
                        }
                        recordDefinition.intervalInfo?.intervalObjectives?.forEach { intervalObjective ->
                            val objectiveHash: Long = intervalObjective.intervalObjectiveHash ?: return@forEach
                            val objectiveDef = data.objectiveDefinitions[objectiveHash] ?: return@forEach
                            objectiveDefinitions[objectiveHash] = objectiveDef
                        }

                        val rewardItemIcons: MutableList<String> = mutableListOf()
                        recordDefinition.rewardItems?.forEach { rewardItem ->
                            val hash = rewardItem.itemHash ?: return@forEach
                            val itemDef = worldDatabase.getDestinyInventoryItemDefinition(hash)
                            val icon = itemDef.displayProperties?.icon ?: return@forEach
                            rewardItemIcons.add(icon)
                        }
                        // Icons from the items of the last interval reward tier are appended after
                        // the record's own reward icons.
                        recordDefinition.intervalInfo?.intervalRewards?.lastOrNull()?.intervalRewardItems?.forEach { rewardItem ->
                            val hash = rewardItem.itemHash ?: return@forEach
                            val itemDef = worldDatabase.getDestinyInventoryItemDefinition(hash)
                            val icon = itemDef.displayProperties?.icon ?: return@forEach
                            rewardItemIcons.add(icon)
                        }

                        // Child records pass no obscured title or alternates, only the event color
                        // override.
                        val recordModel = RecordViewModel(recordComponent,
                                recordDefinition,
                                profile?.profileStringVariables,
                                objectiveDefinitions,
                                isChallenges,
                                rewardItemIcons,
                                context,
                                redeemedColorOverride = eventColor)

                        recordViewModels.add(recordModel)
                    }
                }
            }

            // An empty result leaves recordViewModelsUnsorted unchanged and shows nothing;
            // otherwise the list is cached in build order and shown sorted by the current mode.
            if (recordViewModels.size > 0) {
                recordViewModelsUnsorted = recordViewModels
                showRecords(sortRecordViewModels(recordViewModels, selectedSortMode))
            }
        }
    }

    /**
     * Replaces the section's rows with one detailed item per view model, in the given order.
     */
    private fun showRecords(recordViewModels: List<RecordViewModel>) {
        m_adapter.clearChildren(sectionIndex)

        recordViewModels.forEach { recordViewModel ->
            val recordListItem = UiDetailedItem(recordViewModel, R.layout.ui_detailed_item_records)

            // Obscured records get no click listener, so tapping them does nothing.
            if (!recordViewModel.isObscured) {
                recordListItem.setItemClickListener { data, _ ->
                    data as RecordViewModel.Data
                    // Records whose definition has no hash ignore taps.
                    val recordHash = data.definition.hash ?: return@setItemClickListener

                    // The seal's completion record opens RecordsActivity for the seal node, and
                    // only when a seal node hash is set; any other record opens its details with
                    // this node passed along.
                    if (recordHash == sealRecordHash) {
                        sealNodeHash?.let { sealHash ->
                            // open seal
                            TorrinoAnalytics.getInstance()?.run { logEvent(AnalyticsEvent.EventCardSealOpen) }
                            RecordsActivity.start(characterId, sealHash, R.string.COMET_TRIUMPHS_empty, false, false, false, true, unsafeContext)
                        }
                    } else {
                        RecordDetailsActivity.start(recordHash, characterId, nodeHash, unsafeContext)
                    }
                }
            }

            // Items are added whether or not they are clickable.
            m_adapter.addChild(sectionIndex, recordListItem)
        }
    }

    // endregion
    // region Fragment Setup
    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    companion object {

        // Builds the fragment with every argument it reads; sorting is not offered and records are
        // always treated as challenges.
        fun newInstance(characterId: DestinyCharacterId,
                        nodeHash: Long,
                        sealNodeHash: Long,
                        emptyTextResource: Int,
                        challengeCompleteColor: BnetDestinyColor,
                        context: Context?): EventCardRecordListFragment {
            return EventCardRecordListFragment().apply {
                this.nodeHash = nodeHash
                this.sealNodeHash = sealNodeHash
                this.characterId = characterId
                this.emptyTextResource = emptyTextResource
                // With showSort false no options menu is requested, so the stored preference below
                // is the only source of the sort mode.
                this.showSort = false
                this.isChallenges = true
                this.eventColor = challengeCompleteColor
                // Set first so the argument has a value when no context is given; replaced by the
                // stored TriumphsSortOption when a context exists.
                this.selectedSortMode = RecordSortMode.Default

                context?.run {
                    selectedSortMode = RecordSortMode.atIndex(UserData.getSettings(this).getInt("TriumphsSortOption", RecordSortMode.Default.ordinal))
                }
            }
        }

        // Base of the loader key; registerLoaders appends the character id to it.
        private const val LOADER_LOAD_DEFINITIONS: String = "load_defs"
    }

    // endregion

}
