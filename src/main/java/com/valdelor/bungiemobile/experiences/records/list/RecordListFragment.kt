/*
 * Shows one presentation node as a single list section, with its visible child nodes, an optional
 * completion-record header, its records and its craftable items. newInstance sets the arguments
 * first. registerLoaders then joins the node definition, presentation nodes, records, profile and
 * craftables into one stream. Each combined emission is resolved into definitions by
 * loadDefinitions and then drawn by updateViews. Record rows are cached unsorted so that the sort
 * spinner in the options menu can re-sort and redraw them through showRecords without reloading.
 * The chosen sort mode is saved to user settings under a key that newInstance and
 * onPrepareOptionsMenu read back.
 */
package com.valdelor.bungiemobile.experiences.records.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.experiences.gear.geardetail.CraftableItemDetailActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DestinyPresentationNodeProgressListItem
import com.valdelor.bungiemobile.experiences.records.details.RecordDetailsActivity
import com.valdelor.bungiemobile.experiences.records.viewmodels.CraftableViewModel
import com.valdelor.bungiemobile.experiences.records.viewmodels.RecordViewModel
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftableComponent
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

import rx.Observable
import rx.Single

/** Used for presentation node, records, and craftables  */
class RecordListFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Record view models from the last updateViews pass that produced any, in build order;
     * onSortModeSelected re-sorts this list so a sort change needs no reload. Stays null until
     * some pass yields at least one record.
     */
    private var recordViewModelsUnsorted: List<RecordViewModel>? = null
    /**
     * Craftable view models from the last updateViews pass that produced any craftables.
     */
    private var craftableViewModelsUnsorted: List<CraftableViewModel>? = null

    /**
     * Assigned in newInstance; the character ID also picks this character's entries out of the
     * loaded data, forms part of the loader tag and is passed on to every detail screen this list
     * opens.
     */
    private var characterId: DestinyCharacterId by Argument()
    private var nodeHash: Long by Argument()
    private var emptyTextResource: Int by Argument()
    private var isChallenges: Boolean by Argument()
    private var isCrafting: Boolean by Argument()
    private var isGuardianRanks: Boolean by Argument()
    private var showSort: Boolean by Argument()
    /**
     * Starts as Default or the saved setting in newInstance, is re-read from settings in
     * onPrepareOptionsMenu and is replaced by onSortModeSelected; updateViews sorts new records
     * with whatever value it holds then.
     */
    private var selectedSortMode: RecordSortMode by Argument()

    /**
     * Index of the one adapter section that holds every row; it stays -1 until initializeAdapter
     * stores the value returned by addSection.
     */
    private var sectionIndex = -1
    /**
     * Child-node rows from the latest updateViews pass, kept so that showRecords can put them back
     * after it clears the section.
     */
    private val childNodeItems = mutableListOf<DestinyPresentationNodeProgressListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The menu is requested only when sorting is enabled, and onCreateOptionsMenu checks
        // showSort again before inflating.
        setHasOptionsMenu(showSort)

        // Binds the LOAD_DEFS loader to whatever sectionIndex holds at this point.
        registerLoaderToSection(LOAD_DEFS, sectionIndex)
    }

    override fun onDestroy() {
        // Releases both the plain LOAD_DEFS tag and the per-character tag that registerLoaders
        // uses.
        unregister(LOAD_DEFS)
        unregister(LOAD_DEFS + characterId.m_characterId)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (showSort) {
            inflater.inflate(R.menu.record_list_fragment, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Without a context or without the sort item in this menu, the spinner is left
        // unconfigured.
        val context = context ?: return
        val item = menu.findItem(R.id.TRIUMPHS_menu_sort_spinner) ?: return

        // Falls back to the Default ordinal when no sort mode has been saved yet.
        val sortFilter = UserData.getSettings(context).getInt(USER_SETTING_TRIUMPHS_SORT, RecordSortMode.Default.ordinal)
        selectedSortMode = RecordSortMode.atIndex(sortFilter)

        // The entries follow RecordSortMode.values() in declaration order, so a spinner position
        // equals the enum ordinal; setSelection and atIndex(position) both rely on that.
        val sortTriumphsToDisplay = RecordSortMode.values().map { it.displayName(context) }
        val sortTriumphsAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, sortTriumphsToDisplay)
        sortTriumphsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val sortFilterSpinner = item.actionView as Spinner
        sortFilterSpinner.adapter = sortTriumphsAdapter
        sortFilterSpinner.setSelection(selectedSortMode.ordinal)
        // The listener is attached after setSelection, and every user choice goes through
        // onSortModeSelected, which saves the choice and redraws.
        sortFilterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onSortModeSelected(RecordSortMode.atIndex(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // don't care
            }
        }
    }

    /**
     * Default returns the input list as is, and the other modes return a new sorted list. Kotlin's
     * sortedWith is stable, so records the comparator calls equal, such as two redeemed ones, keep
     * their build order.
     */
    private fun sortRecordViewModels(recordViewModels: List<RecordViewModel>, sortMode: RecordSortMode): List<RecordViewModel> = when (sortMode) {
        RecordSortMode.Default -> {
            recordViewModels
        }
        // Puts redeemed records first, then complete ones, then visible ones ahead of obscured
        // ones, then higher progressPercent first. For example, A redeemed, B complete, C at 80, D
        // at 20 and E obscured sort to A, B, C, D, E.
        RecordSortMode.Completion -> {
            recordViewModels.sortedWith(Comparator { a, b ->
                // both are redeemed
                if (a.isRedeemed && b.isRedeemed) {
                    0
                } else if (a.isRedeemed && !b.isRedeemed) {
                    -1
                } else if (!a.isRedeemed && b.isRedeemed) {
                    1
                } else {
                    if (a.isComplete && b.isComplete) {
                        0
                    } else if (a.isComplete && !b.isComplete) {
                        -1
                    } else if (!a.isComplete && b.isComplete) {
                        1
                    } else {
                        if (a.isObscured && b.isObscured) {
                            0
                        } else if (a.isObscured && !b.isObscured) {
                            1
                        } else if (!a.isObscured && b.isObscured) {
                            -1
                        } else {
                            // Reached only when neither record is redeemed, complete or obscured;
                            // progress is compared in descending order.
                            if (a.progressPercent > b.progressPercent) {
                                -1
                            } else if (a.progressPercent == b.progressPercent) {
                                0
                            } else {
                                1
                            }
                        }
                    }
                }
            })
        }
        // Puts redeemed records last and complete ones after incomplete ones; among incomplete
        // records, visible ones come first with the highest progress first. For example, P at 90,
        // Q at 40, R complete and S redeemed sort to P, Q, R, S.
        RecordSortMode.Closest -> {
            recordViewModels.sortedWith(Comparator { a, b ->
                // both are redeemed
                if (a.isRedeemed && b.isRedeemed) {
                    0
                } else if (a.isRedeemed && !b.isRedeemed) {
                    1
                } else if (!a.isRedeemed && b.isRedeemed) {
                    -1
                } else {
                    // Here an incomplete record outranks a complete one, which is the reverse of
                    // the Completion mode.
                    if (!a.isComplete && b.isComplete) {
                        -1
                    } else if (a.isComplete && !b.isComplete) {
                        1
                    } else if (a.isComplete && b.isComplete) {
                        0
                    } else {
                        // Obscured state and progress count only when both records are incomplete
                        // and unredeemed; two obscured records tie.
                        if (a.isObscured && !b.isObscured) {
                            1
                        } else if (!a.isObscured && b.isObscured) {
                            -1
                        } else if (a.isObscured && b.isObscured) {
                            0
                        } else if (a.progressPercent > b.progressPercent) {
                            -1
                        } else if (a.progressPercent == b.progressPercent) {
                            0
                        } else {
                            1
                        }
                    }
                }
            })
        }
        // Uses the same ordering as Closest except that progress rises, so incomplete visible
        // records at 10, 60 and 95 come out in that order.
        RecordSortMode.Farthest -> {
            recordViewModels.sortedWith(Comparator { a, b ->
                // both are redeemed
                if (a.isRedeemed && b.isRedeemed) {
                    0
                } else if (a.isRedeemed && !b.isRedeemed) {
                    1
                } else if (!a.isRedeemed && b.isRedeemed) {
                    -1
                } else {
                    if (!a.isComplete && b.isComplete) {
                        -1
                    } else if (a.isComplete && !b.isComplete) {
                        1
                    } else if (a.isComplete && b.isComplete) {
                        0
                    } else {
                        if (a.isObscured && !b.isObscured) {
                            1
                        } else if (!a.isObscured && b.isObscured) {
                            -1
                        } else if (a.isObscured && b.isObscured) {
                            // Ascending progress is the only difference from the Closest
                            // comparator.
                            0
                        } else if (a.progressPercent < b.progressPercent) {
                            -1
                        } else if (a.progressPercent == b.progressPercent) {
                            0
                        } else {
                            1
                        }
                    }
                }
            })
        }
    }

    /**
     * Logs the sort event, stores the mode in memory and in settings, then redraws the cached
     * records without reloading data.
     */
    fun onSortModeSelected(sortMode: RecordSortMode) {
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.SortTriumphs)

        selectedSortMode = sortMode
        context?.also {
            UserData.getSettingsEditor(it).putInt(USER_SETTING_TRIUMPHS_SORT, sortMode.ordinal).apply()
        }

        // Only the record list is redrawn here; showRecords clears the section and re-adds the
        // child-node rows and records only.
        recordViewModelsUnsorted?.also {
            showRecords(sortRecordViewModels(it, sortMode))
        }
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Every row goes into this one section, and its empty text comes from the
        // emptyTextResource argument.
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(sectionIndex, emptyTextResource)
    }

    override fun registerLoaders(context: Context) {
        // The node definition is fetched inside map, so the database lookup happens when the
        // stream is subscribed rather than here, and this source emits once.
        val getNodeObservable = Single.just(Any()).map { this.node }.toObservable()

        Log.i("hello", "before loading: ${characterId.m_characterId}")
        // Each emission becomes this character's node component map, or null when the wrapper
        // carries no data.
        val getPresentationNodesObservable = destinyDataManager().getPresentationNodes(characterId, context).observable.map {
            Log.i("hello", characterId.m_characterId)
            it.data?.createAllCharacterNodeData(characterId.m_characterId)
        }

        // Each emission becomes this character's record component map, or null when the wrapper
        // carries no data.
        val getRecordsObservable = destinyDataManager().getRecords(characterId, context).observable.map {
            Log.i("hello", characterId.m_characterId)
            it.data?.createAllCharacterRecordData(characterId.m_characterId)
        }

        // The profile stream is passed through RxUtils.onChange() before its data is taken.
        val getProfileObservable = destinyDataManager().getProfile(characterId, context).observable.filter(RxUtils.onChange())
                .map { it.data }

        // The craftables data is cast to a map keyed by character ID string; loadDefinitions later
        // takes only this character's entry.
        val getCraftablesObservable = destinyDataManager().getCraftables(characterId, false, context).observable.filter(RxUtils.onChange())
                .map { (it as StatefulData<*>).data as Map<String, BnetDestinyCraftablesComponent>? }

        // combineLatest waits until all five sources have emitted at least once, then rebuilds
        // DefinedData whenever any one of them emits, so a refresh of any source reruns
        // loadDefinitions and then updateViews.
        val allDataObservable = Observable.combineLatest(
                getNodeObservable,
                getPresentationNodesObservable,
                getRecordsObservable,
                getProfileObservable,
                getCraftablesObservable) { definition, presentationNodes, records, profile, craftables ->
                    loadDefinitions(definition, presentationNodes, records, profile, craftables)
                }.filter(RxUtils.onChange())

        // The tag includes the character ID, so fragments for different characters register
        // separate loaders; each result is passed to updateViews.
        registerAutoKotlin({ _, _ -> allDataObservable }, this::updateViews, tag = LOAD_DEFS + characterId.m_characterId)
    }

    /**
     * Wraps the raw components and fills the definition maps from the world database for
     * everything this node directly references, so that updateViews reads prepared maps rather
     * than querying objective definitions for child records itself.
     */
    private fun loadDefinitions(nodeDefinition: BnetDestinyPresentationNodeDefinition?,
                                presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
                                records: Map<Long, BnetDestinyRecordComponent>?,
                                profile: BnetDestinyProfileComponentDefined?,
                                craftables: Map<String, BnetDestinyCraftablesComponent>?) : DefinedData {
        val world = BnetApp.get(context).assetManager.worldDatabase()

        Log.i("hello", "loading defs for: ${characterId.m_characterId}")
        // The craftables map holds entries for several characters, and only this character's
        // component is kept.
        val craftablesComponent = craftables?.get(characterId.m_characterId)
        val data = DefinedData(nodeDefinition, presentationNodes, records, profile, craftablesComponent)

        // If any of these three is missing, the result carries only the raw components and empty
        // maps, and updateViews returns before building any rows.
        if (nodeDefinition == null || presentationNodes == null || records == null) {
            return data
        }

        // load the craftables
        nodeDefinition.children?.craftables?.apply {
            forEach {
                it.craftableItemHash?.also { hash ->
                    data.craftableItemDefinitions[hash] = world.getDestinyInventoryItemDefinition(hash)
                }
            }
        }

        // For each child node this stores its definition, its objective definition and the
        // definitions of its own craftables one level down, which updateViews uses for child-node
        // rows and crafting counts.
        nodeDefinition.children?.presentationNodes?.apply {
            forEach {
                it.presentationNodeHash?.also { presentationNodeHash ->
                    val newNodeDefinition = world.getDestinyPresentationNodeDefinition(presentationNodeHash)
                    data.presentationNodeDefinitions[presentationNodeHash] = newNodeDefinition

                    newNodeDefinition.objectiveHash?.also { objectiveId ->
                        val objectiveHash = objectiveId
                        val objectiveDefinition = world.getDestinyObjectiveDefinition(objectiveHash)
                        data.objectiveDefinitions[objectiveHash] = objectiveDefinition
                    }

                    newNodeDefinition.children?.craftables?.apply {
                        forEach {
                            it.craftableItemHash?.also { hash ->
                                data.craftableItemDefinitions[hash] = world.getDestinyInventoryItemDefinition(hash)
                            }
                        }
                    }
                }
            }
        }

        // For each record this stores the record definition and every objective it uses, both
        // plain and interval ones, all in the shared objectiveDefinitions map keyed by objective
        // hash.
        nodeDefinition.children?.records?.apply {
            forEach {
                it.recordHash?.also { recordHash ->
                    val newRecordDefinition = world.getDestinyRecordDefinition(recordHash)
                    data.recordDefinitions[recordHash] = newRecordDefinition

                    // Each record may contain several objectives, populate info on each objective for later use.
                    newRecordDefinition.objectiveHashes?.forEach { objectiveId ->
                        val objectiveHash = objectiveId.toLong()
                        val objectiveDefinition = world.getDestinyObjectiveDefinition(objectiveHash)
                        data.objectiveDefinitions[objectiveHash] = objectiveDefinition
                    }

                    newRecordDefinition.intervalInfo?.also { definition ->
                        definition.intervalObjectives?.forEach {
                            it.intervalObjectiveHash?.also { objectiveId ->
                                val objectiveHash = objectiveId
                                val objectiveDefinition = world.getDestinyObjectiveDefinition(objectiveHash)
                                data.objectiveDefinitions[objectiveHash] = objectiveDefinition
                            }
                        }
                    }
                }
            }
        }

        // Duplicate hashes overwrite the same map entry, so each definition is stored once.
        return data
    }

    /**
     * Queries the world database on every read with no caching; both the node stream and
     * updateViews' completion-record lookup go through it.
     */
    private val node: BnetDestinyPresentationNodeDefinition
        get() = BnetApp.get(context).assetManager.worldDatabase().getDestinyPresentationNodeDefinition(nodeHash)


    /**
     * Models used to store data loaded from definitions
     */
    private data class DefinedData(
            val nodeDefinition: BnetDestinyPresentationNodeDefinition?,
            val presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
            val records: Map<Long, BnetDestinyRecordComponent>?,
            val profile: BnetDestinyProfileComponentDefined?,
            val craftablesComponent: BnetDestinyCraftablesComponent?,
            val presentationNodeDefinitions : MutableMap<Long?, BnetDestinyPresentationNodeDefinition?> = mutableMapOf(),
            val recordDefinitions : MutableMap<Long?, BnetDestinyRecordDefinition?> = mutableMapOf(),
            val craftableItemDefinitions : MutableMap<Long?, BnetDestinyInventoryItemDefinition?> = mutableMapOf(),
            val objectiveDefinitions : MutableMap<Long?, BnetDestinyObjectiveDefinition?> = mutableMapOf())


    /**
     * Rebuilds the entire section from one DefinedData: first the child-node rows, then, unless
     * guardian ranks end the pass early, an optional completion header and the records, then
     * craftables.
     */
    @Suppress("unused")
    private fun updateViews(data: DefinedData?) {
        val context = this.context ?: return

        // Clearing first makes each emission a full rebuild, and an early return below leaves the
        // section empty.
        m_adapter.setSectionLoading(sectionIndex, false)
        m_adapter.clearChildren(sectionIndex)
        childNodeItems.clear()

        val nodeDefinition = data?.nodeDefinition
        val presentationNodes = data?.presentationNodes
        val records = data?.records
        val profileIn = data?.profile
        val craftables = data?.craftablesComponent?.craftables
        val world = BnetApp.get(context).assetManager().worldDatabase()

        if (nodeDefinition == null || presentationNodes == null || records == null) {
            return
        }

        // Build children nodes
        var foundChild = false
        // A child node is skipped when it has no hash or when loadDefinitions stored no definition
        // for it.
        nodeDefinition.children?.presentationNodes?.forEach { child ->
            val childHash = child.presentationNodeHash ?: return@forEach
            val childComponent = presentationNodes[childHash]
            val childDefinition = data.presentationNodeDefinitions[childHash] ?: return@forEach

            // Redacted or Invisible child nodes get no row at all.
            val childObscured = childDefinition.redacted == true
                    || childComponent?.state?.contains(BnetDestinyPresentationNodeState.Invisible) == true

            if (!childObscured) {
                val objectiveComponent = data.objectiveDefinitions[childDefinition.objectiveHash]
                val childCraftables = mutableListOf<BnetDestinyCraftableComponent>()

                if (isCrafting) {
                    // Only an explicit redacted == false counts here, so a definition whose
                    // redacted is null is left out of the child's crafting list.
                    childDefinition.children?.craftables?.forEach craftables@ { node ->
                        val craftableHash = node.craftableItemHash ?: return@craftables
                        val craftableDefinition = data.craftableItemDefinitions[craftableHash] ?: return@craftables
                        if (craftableDefinition.redacted == false) {
                            data.craftablesComponent?.craftables?.get(craftableHash)?.let {
                                childCraftables.add(it)
                            }
                        }

                    }
                }
                val node = DataDestinyPresentationNode.ChildNode(
                        childHash,
                        childDefinition,
                        objectiveComponent,
                        childComponent,
                        null,
                        isCrafting,
                        childCraftables)
                val nodeItem = DestinyPresentationNodeProgressListItem(node)

                // Child nodes that ChildNode reports as obscured still get a row but no click
                // handler.
                if (!node.isObscured) {
                    nodeItem.setOnClickListener({ data, _ ->
                        (data as DataDestinyPresentationNode.ChildNode).also { itemData ->
                            val newHash = itemData.nodeHash


                            // TrackCrafting
                            if (isCrafting) {
                                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.CraftablesCategorySelected)
                            }

                            // Opens a new records screen for the tapped child node with the same
                            // character, empty text and challenge and crafting flags.
                            RecordsActivity.start(characterId,
                                    newHash,
                                    emptyTextResource,
                                    isChallenges,
                                    isCrafting,
                                    false,
                                    true, unsafeContext)}
                    })
                }
                m_adapter.addChild(sectionIndex, nodeItem)
                childNodeItems.add(nodeItem)
                foundChild = true
            }
        }

        // A guardian-ranks list that found at least one visible child shows only those child rows,
        // with no records and no craftables.
        if (isGuardianRanks && foundChild) {
            // If we're showing guardian ranks, then we don't want to show anything other than the guardian ranks
            return
        }

        // This holds whether or not the Triumph is obscured, so we know whether to show any info from it
        //
        // So in the rolling reward case, if we haven't attained the Title yet,
        // then we're going to have a node in the Titles node that is "obscured",
        // which requires us to show the tile image and name of the record,
        // but obscure the description and progress
        val allRecordViewModels = mutableListOf<RecordViewModel>()

        // Place a header node if this is a Triumph set with a Completion record
        val completionRecordHash = node.completionRecordHash
        // The node's own component decides two things: whether the completion header is marked
        // obscured and whether any child records are listed.
        val completionPresentationNodeComponent = presentationNodes[node.hash]
        val isCompletionRecordObsured = completionPresentationNodeComponent?.state?.contains(
                BnetDestinyPresentationNodeState.Obscured
        ) == true

        // The header row is built only when the node defines a completion record and this
        // character has a component for it.
        if (completionRecordHash != null) {

            val completionRecordComponent = records[completionRecordHash]
            val completionRecordDefinition = world.getDestinyRecordDefinition(completionRecordHash)

            if (completionRecordComponent != null) {

                // Get all objective defs
                val objectiveDefinitions = mutableMapOf<Long, BnetDestinyObjectiveDefinition?>()
                // The header's objective definitions are fetched from the database by the
                // objective hashes found in the component's progress, not taken from the prefilled
                // map.
                completionRecordComponent.objectives?.forEach { objectiveProgress ->
                    objectiveProgress.objectiveHash?.apply {
                        objectiveDefinitions[this] = world.getDestinyObjectiveDefinition(this)
                    }
                }

                // Get all imageURLs for the reward items
                val rewardImageUrls = mutableListOf<String>()
                // Reward icons come from each reward item's inventory definition; items without an
                // icon are skipped.
                for (item in completionRecordDefinition.rewardItems ?: listOf()) {
                    item.itemHash?.also { itemHash ->
                        world.getDestinyInventoryItemDefinition(itemHash).displayProperties?.icon?.let { icon ->
                            rewardImageUrls.add(icon)
                        }
                    }
                }

                // Create the header view model
                val gender: BnetDestinyGender? = profileIn?.m_charactersById?.get(characterId.m_characterId)?.m_data?.genderType
                val displayProperties = node.displayProperties
                val completionRecordVM = RecordViewModel(
                        completionRecordComponent,
                        completionRecordDefinition,
                        profileIn?.profileStringVariables,
                        objectiveDefinitions,
                        isChallenges,
                        rewardImageUrls,
                        context,
                        obscuredTitle = context.getString(R.string.TRIUMPHS_obscured_data_title),
                        hasObscuredParent = isCompletionRecordObsured,
                        alternateIcon = displayProperties?.icon,
                        alternateProgressDescription = completionRecordDefinition.titleInfo?.titlesByGender?.get(gender ?: BnetDestinyGender.Male),
                        fallbackDisplayProperties = displayProperties)

                // Add the header Triumph view model to the list of view models
                allRecordViewModels.add(completionRecordVM)
            }
        }

        // If this node is non-obscured, parse its children records and create record view models
        if (!isCompletionRecordObsured) {
            // A record is skipped when its hash, stored definition or component is missing, or
            // when its state includes Invisible.
            nodeDefinition.children?.records?.forEach { child ->
                child.recordHash ?: return@forEach
                val childDefinition = data.recordDefinitions[child.recordHash] ?: return@forEach
                val childComponent = records[child.recordHash]
                val childObscured = childComponent?.state?.contains(BnetDestinyRecordState.Invisible) == true

                if (childDefinition == null || childComponent == null || childObscured) {
                    return@forEach
                }

                // Get all objective defs
                val objectiveDefinitions = mutableMapOf<Long, BnetDestinyObjectiveDefinition?>()
                // Objective definitions come only from the map filled by loadDefinitions, and
                // hashes with no stored definition are left out.
                childDefinition.objectiveHashes?.forEach { objectiveId ->
                    val objectiveDef = data.objectiveDefinitions[objectiveId.toLong()]
                    objectiveDef?.apply {
                        objectiveDefinitions[objectiveId.toLong()] = objectiveDef
                    }
                }

                // Some records may be interval records -- they have multiple objectives.
                childDefinition.intervalInfo?.let { intervalDef ->
                    intervalDef.intervalObjectives?.forEach { objectiveDef ->
                        objectiveDef.intervalObjectiveHash?.also { objectiveHash ->
                            val objectiveId = objectiveHash
                            data.objectiveDefinitions[objectiveId]?.also { objectiveDefinition ->
                                objectiveDefinitions[objectiveId] = objectiveDefinition
                            }
                        }
                    }
                }

                // Get image URLs for the reward items
                val rewardImageUrls = mutableListOf<String>()
                for (item in childDefinition.rewardItems ?: listOf()) {
                    item.itemHash?.also { itemHash ->
                        world.getDestinyInventoryItemDefinition(itemHash).displayProperties?.icon?.let { icon ->
                            rewardImageUrls.add(icon)
                        }
                    }
                }

                // Icons of the last interval reward's items are added after the regular reward
                // icons.
                childDefinition.intervalInfo?.intervalRewards?.lastOrNull()?.intervalRewardItems?.apply {
                    forEach {
                        val displayProperties = it.itemHash?.let { itemHash ->
                            world.getDestinyInventoryItemDefinition(itemHash).displayProperties
                        }

                        displayProperties?.icon?.apply { rewardImageUrls.add(this) }
                    }
                }

                // Create Triumph ViewModel and add it to the list of ViewModels
                val recordViewModel = RecordViewModel(
                        childComponent,
                        childDefinition,
                        profileIn?.profileStringVariables,
                        objectiveDefinitions,
                        isChallenges,
                        rewardImageUrls,
                        context)
                // This list is still in build order at this point, with the completion header
                // first.
                allRecordViewModels.add(recordViewModel)
            }
        }

        // With no records, neither the cache nor the section's record rows are touched, so the
        // section keeps only the child-node rows.
        if (allRecordViewModels.size > 0) {
            recordViewModelsUnsorted = allRecordViewModels
            showRecords(sortRecordViewModels(allRecordViewModels, selectedSortMode))
        }

        // Craftable Things
        val allCraftableViewModels = mutableListOf<CraftableViewModel>()
        // A craftable is skipped when it has no hash or no stored definition.
        nodeDefinition.children?.craftables?.forEach { child ->
            val childHash = child.craftableItemHash ?: return@forEach
            val craftableDefinition = data.craftableItemDefinitions[childHash] ?: return@forEach
            // Looks up the craftable gear helper's entry for this hash and passes it to the view
            // model.
            val frontier = BnetApp.get(context).assetManager.craftableGearHelper.getEntryForHash(childHash)


            // Unlike the child-node check, a null redacted passes here, and only true excludes the
            // craftable.
            if (craftableDefinition.redacted != true) {
                val craftableComponent = craftables?.get(childHash)
                val errorMessages = mutableListOf<String>()
                craftableDefinition.crafting?.apply {
                    val requirementStrings = failedRequirementStrings
                    // Each failed index picks a message from the definition's
                    // failedRequirementStrings; for example, indexes 0 and 2 add entries 0 and 2,
                    // and null entries are skipped.
                    craftableComponent?.failedRequirementIndexes?.orEmpty()?.forEach { index ->
                        requirementStrings?.apply {
                            this[index.toInt()]?.apply {
                                errorMessages.add(this)
                            }
                        }
                    }
                }

                val craftableItem = CraftableViewModel(craftableDefinition,
                        profileIn?.profileStringVariables,
                        errorMessages,
                        craftableComponent,
                        frontier,
                        context
                        )

                allCraftableViewModels.add(craftableItem)
            }
        }

        // Drawn only when there is at least one craftable.
        if (allCraftableViewModels.size > 0) {
            craftableViewModelsUnsorted = allCraftableViewModels
            showCraftables(allCraftableViewModels)
        }
    }

    /**
     * Clears the section first and re-adds the child node rows, so every call replaces all of
     * its record rows.
     */
    private fun showRecords(recordViewModels: List<RecordViewModel>) {
        m_adapter.clearChildren(sectionIndex)
        childNodeItems.forEach { m_adapter.addChild(sectionIndex, it) }
        // Tapping a record opens its details with the record hash, the character and this node's
        // hash, while obscured records get no click handler.
        recordViewModels.forEach { vm ->
            val callback: (Any, View?) -> Unit = { item: Any, _: View? ->
                val vmData = item as RecordViewModel.Data
                vmData.definition.hash?.apply {
                    RecordDetailsActivity.start(this, characterId, nodeHash, this@RecordListFragment.unsafeContext)
                }
            }

            val recordItem: UiAdapterChildItem<*, *> = UiDetailedItem(vm, R.layout.ui_detailed_item_records)
            if (!vm.isObscured) {
                recordItem.setItemClickListener(callback)
            }
            m_adapter.addChild(sectionIndex, recordItem)
        }
    }

    /**
     * Clears the section and does not re-add childNodeItems, so after this call the section holds
     * only craftable rows.
     */
    private fun showCraftables(craftableViewModels: List<CraftableViewModel>) {
        m_adapter.clearChildren(sectionIndex)
        craftableViewModels.forEach { vm ->
            val callback: (Any, View?) -> Unit = { item: Any, _: View? ->
                val vmData = item as CraftableViewModel.Data
                vmData.definition.hash?.apply {
                    // Needs a live context; this@apply is the craftable's hash and this is the
                    // context passed to start.
                    context?.run {
                        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.CraftableItemSelected)
                        CraftableItemDetailActivity.start(this@apply, characterId, this)
                    }
                }
            }


            val recordItem: UiAdapterChildItem<*, *> = UiDetailedItem(vm, R.layout.ui_detailed_item_records)
            if (!vm.isObscured) {
                recordItem.setItemClickListener(callback)
            }
            m_adapter.addChild(sectionIndex, recordItem)
        }
    }

    /**
     * The fragment uses the default auto model.
     */
    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    companion object {

        /**
         * Sets every argument before returning the fragment. The sort mode is Default unless a
         * context is supplied, in which case the saved setting is read right away.
         */
        fun newInstance(characterId: DestinyCharacterId, nodeHash: Long, emptyTextResource: Int, showSort: Boolean = false, challenges: Boolean = false, crafting: Boolean = false, guardianRanks: Boolean = false, context: Context? = null): RecordListFragment {
            val fragment = RecordListFragment()
            fragment.nodeHash = nodeHash
            fragment.characterId = characterId
            fragment.emptyTextResource = emptyTextResource
            fragment.showSort = showSort
            fragment.isChallenges = challenges
            fragment.isCrafting = crafting
            fragment.isGuardianRanks = guardianRanks
            fragment.selectedSortMode = RecordSortMode.Default

            if (context != null) {
                val sortFilter = UserData.getSettings(context).getInt(USER_SETTING_TRIUMPHS_SORT, RecordSortMode.Default.ordinal)
                fragment.selectedSortMode = RecordSortMode.atIndex(sortFilter)
            }
            return fragment
        }

        /**
         * Settings key shared by newInstance, onPrepareOptionsMenu and onSortModeSelected; the
         * stored value is a RecordSortMode ordinal.
         */
        private const val USER_SETTING_TRIUMPHS_SORT = "TriumphsSortOption"
        /**
         * Base loader tag; registerLoaders appends the character ID to it.
         */
        private const val LOAD_DEFS = "load_defs"
    }
}
