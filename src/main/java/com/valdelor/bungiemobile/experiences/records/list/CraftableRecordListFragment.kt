/*
 * Shows the craftable weapons under one presentation node as collapsible sections, and builds a
 * catalogue of the highest crafted-weapon level the player holds for each craftable. The companion
 * does the cataloguing: a background thread walks the crafting root node's definition tree to map
 * output item hashes back to craftable item hashes, then, on the UI thread, observes profile,
 * inventory and equipment data and writes levels into craftableGearHelper. The fragment combines
 * the node definition with presentation-node, record, profile and craftable components in
 * registerLoaders, resolves the definitions it needs in loadDefinitions, and rebuilds the adapter
 * in updateViews. Each view model is given the catalogue entry for its craftable, so catalogue
 * results feed the list, and a stored timestamp limits how often the catalogue is rebuilt.
 */
package com.valdelor.bungiemobile.experiences.records.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.CraftableItemDetailActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.records.viewmodels.CraftableViewModel
import com.valdelor.bungiemobile.utilities.interfaces.progressText
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftableComponent
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveUiStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.combineWith
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.CollapsableSectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.utilities.CraftableGearHelper
import org.joda.time.DateTime
import rx.Observable
import rx.Single

/**
 * The list is driven by one combined Rx stream registered in registerLoaders, and every emission
 * rebuilds all sections from scratch in updateViews.
 */
class CraftableRecordListFragment : ListDBFragment<RxDefaultAutoModel>() {
    /**
     * Maps a child presentation node hash to the adapter section index it was given in
     * updateViews; entries are overwritten per hash on each rebuild and are never removed.
     */
    private val sectionIndexes = mutableMapOf<Long, Int>()

    /**
     * Hash of the presentation node whose children become the sections; getNode resolves it
     * against the world database.
     */
    private var nodeHash: Long by Argument()
    /**
     * Character whose records, presentation nodes and craftables are loaded, and whose id is
     * passed to the detail screen on click.
     */
    private var characterId: DestinyCharacterId by Argument()
    private var emptyTextResource: Int by Argument()
    private var showSort: Boolean by Argument()
    private var isChallenges: Boolean by Argument()
    /**
     * When true, updateViews collects this character's craftable components for each section node
     * and passes them to the section's ChildNode.
     */
    private var isCrafting: Boolean by Argument()
    private var isGuardianRanks: Boolean by Argument()
    /**
     * Starts as RecordSortMode.Default and may be replaced in newInstance from the stored
     * "TriumphsSortOption" setting.
     */
    private var selectedSortMode: RecordSortMode by Argument()

    companion object {
        // Key for the epoch-millisecond time of the last catalogue run; it is read by
        // shouldUpdateCraftablesCatalogue and written by updateCraftablesCatalogue.
        private const val SHARED_PREF_CRAFTABLE_RUN_DATE = "CRAFTABLE_RUN_DATE"

        // Builds the fragment and stores every value through the Argument delegates; context is
        // needed only to read the saved sort choice.
        fun newInstance(
            characterId: DestinyCharacterId,
            hash: Long,
            emptyTextResource: Int,
            showSort: Boolean = false,
            forChallenges: Boolean = false,
            forCrafting: Boolean = false,
            guardianRanks: Boolean = false,
            context: Context? = null,
        ): CraftableRecordListFragment {
            val fragment = CraftableRecordListFragment()
            fragment.nodeHash = hash
            fragment.characterId = characterId
            fragment.emptyTextResource = emptyTextResource
            fragment.showSort =  showSort
            fragment.isChallenges = forChallenges
            fragment.isCrafting = forCrafting
            fragment.isGuardianRanks = guardianRanks

            val defaultSortMode = RecordSortMode.Default
            fragment.selectedSortMode = defaultSortMode

            // Without a context the sort mode stays Default; with one, the stored ordinal
            // (defaulting to Default's ordinal) is turned back into a mode through
            // RecordSortMode.atIndex.
            if (context != null) {
                val sharedPrefs = UserData.getSettings(context)
                val sort = sharedPrefs.getInt("TriumphsSortOption", defaultSortMode.ordinal)
                fragment.selectedSortMode = RecordSortMode.atIndex(sort)
            }

            return fragment
        }

        // Returns true when the catalogue has never run or its last run is older than the given
        // span; a null context always gives false, so no rebuild is requested.
        fun shouldUpdateCraftablesCatalogue(context: Context?, days: Int, hours: Int): Boolean {
            context?.let {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                val prevDate = prefs.getLong(SHARED_PREF_CRAFTABLE_RUN_DATE, 0L)
                val now = DateTime.now().millis
                // Converts the span to milliseconds: for days = 3 and hours = 0 this is (24 × 3 +
                // 0) × 3600 × 1000 = 259,200,000 ms.
                val justThreeDays = (24 * days + hours) * 3600 * 1000

                // A stored value of 0 is the getLong default and means no run was ever recorded.
                return prevDate == 0L || prevDate + justThreeDays < now
            }
            return false
        }

        // Runs the catalogue on a new thread, and only when CoreSettings supplies a crafting root
        // node; otherwise nothing happens and no timestamp is written.
        fun updateCraftablesCatalogue(activity: Activity?, viewLifecycleOwner: LifecycleOwner, characters: List<DestinyCharacterId>) {
            val nodeHash = CoreSettings.getCraftingRootNode()
            if (nodeHash != null) {
                val rootNode = nodeHash
                // The definition-tree walk does database reads, so it runs off the main thread;
                // the timestamp is saved once startCraftableCatalogueing returns, which is after
                // the UI-thread observers are posted, not after inventory data arrives.
                Thread {
                    startCraftableCatalogueing(activity, viewLifecycleOwner, rootNode, characters)
                    if (activity != null) {
                        val now = DateTime.now()
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putLong(SHARED_PREF_CRAFTABLE_RUN_DATE, now.millis).apply()
                    }
                }.start()
            }
        }

        // Builds two structures from the definition tree, a list of crafted output item hashes and
        // a map from each output hash to its craftable item hash, then hands both to the observers
        // that parse live item data.
        private fun startCraftableCatalogueing(
            activity: Activity?,
            viewLifecycleOwner: LifecycleOwner,
            rootNode: Long,
            characterIds: List<DestinyCharacterId>
        ) {
            activity?.let {
                val mapOfCraftables: ArrayList<Long> = arrayListOf()
                val mapBackOfOutputToItem: HashMap<Long, Long> = hashMapOf()
                // With no characters, no tree walk happens and no observers are attached.
                if (characterIds.isNotEmpty()) {
                    val db = BnetApp.get(activity).assetManager().worldDatabase()
                    // parse through defs to get the subnodes and so on

                    val exoticNode = db.getDestinyPresentationNodeDefinition(rootNode)

                    // If the root has exactly one child node, that child is the real list of
                    // categories; otherwise the root itself is used. For example, a root with one
                    // child X makes X's children the categories, while a root with four children
                    // uses those four.
                    val listOfPresentationNodesWithCraftables =
                        if (exoticNode.children?.presentationNodes?.size == 1) {
                            // if there is only one element in our presentationNodes list,
                            // then go one level deeper
                            val secondLevelNode = db.getDestinyPresentationNodeDefinition(
                                exoticNode.children?.presentationNodes?.get(0)?.presentationNodeHash
                                    ?: -1L)

                            secondLevelNode
                        } else {
                            exoticNode
                        }

                    // The walk expects four levels in total: each category's children hold nodes
                    // whose own craftables list the craftable items.
                    listOfPresentationNodesWithCraftables?.children?.presentationNodes
                        ?.forEach { pnNode ->
                            val thirdLevelNode = db.getDestinyPresentationNodeDefinition(
                                pnNode.presentationNodeHash ?: -1L)

                            thirdLevelNode?.children?.presentationNodes
                                ?.forEach { presNode ->

                                    val fourthLevelNode =
                                        db.getDestinyPresentationNodeDefinition(presNode.presentationNodeHash
                                            ?: -1L)
                                    // Only craftables whose item definition has a crafting output
                                    // hash are recorded; the output hash goes into the list and
                                    // maps back to the craftable item hash.
                                    fourthLevelNode?.children?.craftables?.forEach { craftable
                                        ->
                                        craftable.craftableItemHash?.let { hash ->
                                            db.getDestinyInventoryItemDefinition(hash).crafting
                                                ?.outputItemHash?.let {
                                                mapOfCraftables.add(it)
                                                mapBackOfOutputToItem[it] = hash
                                            }
                                        }
                                    }
                                }
                        }

                    // the inventories are observed on the UI thread while the owner is resumed
                    val firstCharacter = characterIds.first()
                    // Profile-wide inventory is keyed by membership rather than character, so the
                    // first character's membership type and id are enough for all characters.
                    val membershipId = DestinyMembershipId(firstCharacter.m_membershipType, firstCharacter.m_membershipId)

                    // LiveData observers must be attached on the main thread, which is why this
                    // part is posted back from the worker thread.
                    activity.runOnUiThread {
                        // If the owner is not at least RESUMED when the post runs, no observers
                        // are attached and this run catalogues nothing.
                        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

                            // Profile-level items are parsed with a null character id, so their
                            // catalogue entries carry no owning character.
                            BnetApp.get(activity).destinyDataManager().getProfileInventoryLiveData(membershipId, D2ItemDefinitionFlags.none(), activity).observe(viewLifecycleOwner) {
                                // The emitted value is cast to StatefulData and its data to the
                                // item list; a null value or null data reaches
                                // parseCraftableItemList as null and is skipped there.
                                val craftablesToDefined = (it as StatefulData<*>?)?.data as List<BnetDestinyConsolidatedItemResponseDefined>?
                                parseCraftableItemList(activity, craftablesToDefined, null, mapOfCraftables, mapBackOfOutputToItem)
                            }

                            // Characters are loaded one by one by index, covering at most the
                            // first three entries in characterIds.
                            loadAndParseCraftablesForCharacter(activity, viewLifecycleOwner, characterIds[0], mapOfCraftables, mapBackOfOutputToItem)

                            if (characterIds.size > 1) {
                                loadAndParseCraftablesForCharacter(activity, viewLifecycleOwner, characterIds[1], mapOfCraftables, mapBackOfOutputToItem)
                            }
                            if (characterIds.size > 2) {
                                loadAndParseCraftablesForCharacter(activity, viewLifecycleOwner, characterIds[2], mapOfCraftables, mapBackOfOutputToItem)
                            }
                        }
                    }
                }
                // Logged after the walk and the UI-thread post are queued, whether or not any
                // observer was attached.
                Log.w("Craft", "Finished cataloguing")
            }
        }

        // Observes one character's inventory and equipment together and parses both lists on every
        // combined emission, against the same output list and output-to-craftable map.
        private fun loadAndParseCraftablesForCharacter(context: Context?,
                                                       viewLifecycleOwner: LifecycleOwner,
                                                       characterId: DestinyCharacterId,
                                                       mapOfCraftables: List<Long>,
                                                       mapBackOfOutputToItem: Map<Long, Long>) {
            context?.let { ctx ->
                BnetApp.get(ctx).destinyDataManager().getCharacterInventoryLiveData(characterId, D2ItemDefinitionFlags.none(), ctx)
                    .combineWith(BnetApp.get(ctx).destinyDataManager().getCharacterEquipmentLiveData(characterId, D2ItemDefinitionFlags.none(), ctx))
                    .observe(viewLifecycleOwner) {
                        // data1 and data2 follow the order of the combineWith call, so the first
                        // is inventory and the second is equipment.
                        val inventory = it.data1
                        val equipment = it.data2
                        parseCraftableItemList(ctx,
                            (inventory as StatefulData<*>?)?.data as List<BnetDestinyConsolidatedItemResponseDefined>?, characterId,
                            mapOfCraftables, mapBackOfOutputToItem)

                        parseCraftableItemList(ctx,
                            (equipment as StatefulData<*>?)?.data as List<BnetDestinyConsolidatedItemResponseDefined>?, characterId,
                            mapOfCraftables, mapBackOfOutputToItem)
                    }
            }
        }

        // For each item that is a known crafted output, finds its crafted-weapon level from plug
        // objectives and stores it against the craftable item hash when it beats the level already
        // catalogued.
        private fun parseCraftableItemList(context: Context?,
                                           items: List<BnetDestinyConsolidatedItemResponseDefined>?,
                                           characterId: DestinyCharacterId?,
                                           mapOfCraftables: List<Long>,
                                           mapBackOfOutputToItem: Map<Long, Long>) {
            // The world database is used only to look up objective definitions, so that level
            // objectives can be told apart by their UI style.
            val db = BnetApp.get(context).assetManager().worldDatabase()

            items?.forEach { item ->
                if (mapOfCraftables.contains(item.m_itemHash)) {
                    // The number of socket entries in the definition limits which live sockets are
                    // examined; live sockets at positions past that count are ignored.
                    val socketEntriesCount = item.m_itemDefinition.sockets?.socketEntries?.size ?: 0
                    val currentItemSockets = item.m_data.sockets?.sockets ?: listOf()

                    // index follows the position of each live socket and goes up for every socket,
                    // including those without objectives.
                    var index = 0

                    // Stays 0 unless a level objective is found; when several match, the last one
                    // read wins.
                    var level = 0

                    currentItemSockets.forEach { socket ->
                        val plugObjectives = item.m_data.plugObjectives?.objectivesPerPlug?.get(socket.plugHash)

                        // if this socket has objectives, then we care
                        if (plugObjectives != null) {
                            // Sockets are read only within the definition's socket count and only
                            // when the plug hash is a valid data hash.
                            if (index < socketEntriesCount && isValidBnetDataHash(socket.plugHash)) {
                                val socketObjectives = item.m_data.plugObjectives?.objectivesPerPlug?.get(socket.plugHash) ?: listOf()
                                socketObjectives.forEach { progress ->
                                    // attempt to get the craft ability level for this item
                                    progress.objectiveHash?.let { objectiveHash ->
                                        val uiStyle = db.getDestinyObjectiveDefinition(objectiveHash).uiStyle
                                        // Only objectives styled CraftingWeaponLevel count; their
                                        // progress value is taken as the weapon's crafted level.
                                        if (uiStyle != null && uiStyle == BnetDestinyObjectiveUiStyle.CraftingWeaponLevel) {
                                            progress.progress?.let { level = it }
                                        }
                                    }
                                }
                            }
                        }

                        index++
                    }

                    // only store the item if its level is above the one already known
                    val database = BnetApp.get(context).assetManager.craftableGearHelper
                    // Looks up the craftable item hash for this output; -1 is used when no mapping
                    // exists.
                    val exotic = mapBackOfOutputToItem[item.m_itemHash] ?: -1L

                    // Stores only a positive level that is higher than the one already catalogued.
                    // For example, with 12 stored, a found level of 15 replaces it, while 10 or 0
                    // leaves it unchanged, so repeated emissions and several characters keep the
                    // highest copy.
                    if (level > 0 && database.getLevelForHash(exotic) < level) {
                        database.addCraftableToMap(exotic, CraftableGearHelper.CraftableItemMapEntry(level, item.m_data.instance?.itemLevel
                            ?: 0, characterId, item.m_itemHash.toLong(), item.m_data.properties?.itemInstanceId ?: ""))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The options menu is requested only when sorting is enabled, matching the inflate
        // condition in onCreateOptionsMenu.
        setHasOptionsMenu(showSort)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (showSort) {
            inflater.inflate(R.menu.record_list_fragment, menu)

        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Set in updateViews to the view models of the last section that produced any, so after a
     * rebuild it holds only that final non-empty section.
     */
    private var craftableViewModelsUnsorted: List<CraftableViewModel>? = null

    /**
     * Builds five sources and combines them; combineLatest emits nothing until every source has
     * emitted at least once, and each later emission calls loadDefinitions again.
     */
    override fun registerLoaders(context: Context) {
        // Wrapping getNode in map over Single.just delays the database lookup until subscription
        // instead of running it while the stream is built.
        val nodeDefinitionObservable = Single.just(Any()).map { getNode() }.toObservable()

        Log.i("hello", "before loading: ${characterId.m_characterId}")

        val presentationNodesObservable = destinyDataManager().getPresentationNodes(characterId, context).observable
            .map {
                Log.i("hello", characterId.m_characterId.toString())
                it.data?.createAllCharacterNodeData(characterId.m_characterId) }
        val recordsObservable = destinyDataManager().getRecords(characterId, context).observable.map {
            Log.i("hello", characterId.m_characterId.toString())
            it.data?.createAllCharacterRecordData(characterId.m_characterId)
        }

        // Profile and craftables updates pass through RxUtils.onChange() before being unwrapped to
        // their data.
        val profileObservable = destinyDataManager().getProfile(characterId, context).observable.filter(RxUtils.onChange()).map { it.data }

        // Craftables arrive as a map keyed by character id string; loadDefinitions picks this
        // fragment's character from it.
        val craftablesObservable = destinyDataManager().getCraftables(characterId, false, context).observable.filter(RxUtils.onChange()).map { (it as StatefulData<*>).data as Map<String, BnetDestinyCraftablesComponent>? }


        val combinedDefinitionObservable = Observable.combineLatest(
            nodeDefinitionObservable,
            presentationNodesObservable,
            recordsObservable,
            profileObservable,
            craftablesObservable,
        ) { nodeDefinition, presentationNodes, records, profile, craftables -> loadDefinitions(nodeDefinition, presentationNodes, records, profile, craftables) }
            .filter(RxUtils.onChange())

        // The tag includes the character id, so fragments for different characters register under
        // different tags; updateViews receives each combined result.
        registerAutoKotlin(
            { _, _ -> combinedDefinitionObservable },
            ::updateViews,
            tag = "load_defs${characterId.m_characterId}"
        )
    }

    /**
     * Carries one combined emission: the raw components, plus definition maps keyed by hash that
     * loadDefinitions fills, so updateViews can build views without further database reads for
     * these definitions.
     */
    private data class DefinedData(
        val nodeDefinition: BnetDestinyPresentationNodeDefinition?,
        val presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
        val records: Map<Long, BnetDestinyRecordComponent>?,
        val profile: BnetDestinyProfileComponentDefined?,
        val craftablesComponent: BnetDestinyCraftablesComponent?,
        val presentationNodeDefinitions: MutableMap<Long, BnetDestinyPresentationNodeDefinition> = mutableMapOf(),
        val recordDefinitions: MutableMap<Long, BnetDestinyRecordDefinition> = mutableMapOf(),
        val craftableItemDefinitions: MutableMap<Long, BnetDestinyInventoryItemDefinition> = mutableMapOf(),
        val objectiveDefinitions: MutableMap<Long, BnetDestinyObjectiveDefinition> = mutableMapOf(),
        var patternProgressMap:  Map<String, Pair<BnetDestinyObjectiveProgress, BnetDestinyObjectiveDefinition?>> = mapOf(),
        )

    /**
     * Resolves every definition updateViews will need, and separately links record progress to
     * item names by walking the catalysts root tree.
     */
    private fun loadDefinitions(
        nodeDefinition: BnetDestinyPresentationNodeDefinition?,
        presentationNodes: Map<Long, BnetDestinyPresentationNodeComponent>?,
        records: Map<Long, BnetDestinyRecordComponent>?,
        profile: BnetDestinyProfileComponentDefined?,
        craftablesAsMap: Map<String, BnetDestinyCraftablesComponent>?
    ): DefinedData {
        val db = BnetApp.get(context).assetManager.worldDatabase()

        val data = DefinedData(
            nodeDefinition = nodeDefinition,
            presentationNodes = presentationNodes,
            records = records,
            profile = profile,
            craftablesComponent = craftablesAsMap?.get(characterId.m_characterId)
        )

        // pre-decorate craftables with the associated objective if we have one
        // as well as the objective description
        val patternProgressMap = mutableMapOf<String, Pair<BnetDestinyObjectiveProgress, BnetDestinyObjectiveDefinition?>>()

        /**
         * Uses the same one-child descent and four-level walk as the crafting catalogue, but reads
         * records instead of craftables at the fourth level.
         */
        CoreSettings.getCatalystsRootNode()?.let {
            val exoticNode = db.getDestinyPresentationNodeDefinition(it)

            val listOfPresentationNodesWithCraftables =
                if ((exoticNode.children?.presentationNodes?.size ?: 0) == 1) {
                    // if there is only one element in our presentationNodes list,
                    // then go one level deeper
                    val secondLevelNode = db.getDestinyPresentationNodeDefinition(
                        exoticNode.children?.presentationNodes?.first()?.presentationNodeHash
                            ?: 0L)

                    secondLevelNode
                } else {
                    exoticNode
                }

            listOfPresentationNodesWithCraftables?.children?.presentationNodes?.forEach { pnNode ->
                pnNode.presentationNodeHash?.let { pnHash ->
                    val thirdLevelNode = db.getDestinyPresentationNodeDefinition(pnHash)

                    thirdLevelNode?.children?.presentationNodes?.forEach { presNode ->
                        presNode.presentationNodeHash?.let { presHash ->

                            val fourthLevelNode = db.getDestinyPresentationNodeDefinition(presHash)

                            fourthLevelNode?.children?.records?.forEach { record ->
                                record.recordHash?.let { hash ->

                                    val charRecord = records?.get(hash)

                                    val definition = db.getDestinyRecordDefinition(hash)

                                    /**
                                     * Records the character has no component for are skipped; for
                                     * the rest only the first objective's progress is kept.
                                     */
                                    if (charRecord != null) {
                                        charRecord.objectives?.firstOrNull()?.let { progress ->
                                            val objectiveDefinition =
                                                db.getDestinyObjectiveDefinition(progress.objectiveHash ?: 0L)

                                            // Records sharing a display name overwrite each other,
                                            // so the last one walked wins.
                                            patternProgressMap[definition.displayProperties?.name ?: ""] = Pair(progress, objectiveDefinition)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // now add this to the definedData for it can be embedded
        data.patternProgressMap = patternProgressMap

        /**
         * Without the node definition, presentation nodes and records, the definition maps stay
         * empty and updateViews adds nothing.
         */
        if(nodeDefinition != null && presentationNodes != null && records != null) {
            // gather the craftable items
            nodeDefinition.children?.craftables?.forEach {
                it?.craftableItemHash?.let { craftableHash ->
                    val item = db.getDestinyInventoryItemDefinition(craftableHash)
                    data.craftableItemDefinitions[craftableHash] = item
                }
            }

            // gather the nodes
            nodeDefinition.children?.presentationNodes?.forEach {
                it.presentationNodeHash?.let { nodeHash ->
                    val nodeDef = db.getDestinyPresentationNodeDefinition(nodeHash)
                    data.presentationNodeDefinitions[nodeHash] = nodeDef

                    // Gather the objectives
                    nodeDef.objectiveHash?.let { objectiveHash ->
                        val objectiveDefinition =
                            db.getDestinyObjectiveDefinition(objectiveHash)
                        data.objectiveDefinitions[objectiveHash] = objectiveDefinition
                    }

                    nodeDef.children?.craftables?.forEach {
                        it?.craftableItemHash?.let { craftableHash ->
                            val item = db.getDestinyInventoryItemDefinition(craftableHash)
                            data.craftableItemDefinitions[craftableHash] = item
                        }
                    }
                }
            }

            // gather the records
            nodeDefinition.children?.records?.forEach {
                it.recordHash?.let { recordHash ->
                    val recordDef = db.getDestinyRecordDefinition(recordHash)
                    data.recordDefinitions[recordHash] = recordDef

                    // Gather the objectives
                    recordDef.objectiveHashes?.forEach {
                        val objectiveDefinition = db.getDestinyObjectiveDefinition(it.toLong())
                        data.objectiveDefinitions[it.toLong()] = objectiveDefinition
                    }

                    // Interval objectives of tiered records go into the same objective map, keyed
                    // by hash, so duplicates across records are stored once.
                    recordDef.intervalInfo?.intervalObjectives?.forEach { iObjective ->
                        iObjective.intervalObjectiveHash?.let { objectiveHash ->
                            val objectiveDefinition =
                                db.getDestinyObjectiveDefinition(objectiveHash)
                            data.objectiveDefinitions[objectiveHash] = objectiveDefinition
                        }
                    }
                }
            }
        }

        return data
    }

    /**
     * Called on subscription from the node-definition source; it reads the world database through
     * the fragment's current context.
     */
    private fun getNode() : BnetDestinyPresentationNodeDefinition {
        val db = BnetApp.get(context).assetManager.worldDatabase()
        return db.getDestinyPresentationNodeDefinition(nodeHash)
    }

    /**
     * Clears the adapter and rebuilds one section per visible child node; nothing is drawn once
     * the fragment has no context.
     */
    private fun updateViews(definedData: DefinedData?){
        context?.let {ac ->

            m_adapter.clear()

            val nodeDefinition = definedData?.nodeDefinition
            val presentationNodes = definedData?.presentationNodes
            val records = definedData?.records
            val profile = definedData?.profile
            val craftables = definedData?.craftablesComponent?.craftables

            val db = BnetApp.get(ac).assetManager().worldDatabase()
            val cache = BnetApp.get(ac).destinyDataManager().definitionCaches

            // Any missing part of the combined data leaves the adapter empty after the clear
            // above.
            if (definedData != null && nodeDefinition != null && presentationNodes != null && records != null) {
                nodeDefinition.children?.presentationNodes?.forEach {
                    it.presentationNodeHash?.let { nodeHash ->
                        val nodeComponent = presentationNodes[nodeHash]
                        val nodeDef = definedData.presentationNodeDefinitions[nodeHash]

                        if (nodeDef != null) {
                            val redacted = nodeDef.redacted ?: false
                            // A node counts as hidden when its component state contains Invisible;
                            // a node with no component counts as visible.
                            val isNotVisible = nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Invisible) ?: false

                            // Redacted or invisible nodes get neither a section nor an index
                            // entry.
                            if (!redacted && !isNotVisible) {
                                // Gather the craftables
                                val child = nodeDef.objectiveHash
                                val obj = definedData.objectiveDefinitions[child]
                                val objectiveComponent: MutableList<BnetDestinyCraftableComponent> = mutableListOf()

                                // Collected only in crafting mode, and only from items whose
                                // redacted flag is exactly false, so items with an unknown flag
                                // add no component here.
                                nodeDef.children?.takeIf { isCrafting }?.craftables?.forEach {
                                    it.craftableItemHash?.let { craftableHash ->
                                        val item = definedData.craftableItemDefinitions[craftableHash]
                                        if (item != null && item.redacted == false) {
                                            definedData.craftablesComponent?.craftables?.get(craftableHash)?.let{yr ->
                                                objectiveComponent.add(yr)
                                            }
                                        }
                                    }
                                }

                                // The section's progress text is taken from this node, its
                                // objective, its component and, in crafting mode, the collected
                                // craftable components.
                                val node = DataDestinyPresentationNode.ChildNode(nodeHash, nodeDef, obj, nodeComponent,null, isCrafting, objectiveComponent)

                                val section = CollapsableSectionHeaderItem(
                                    node,
                                    nodeDef.displayProperties?.name,
                                    "(${node.progressText})"
                                )

                                // The section index returned by the adapter is where this node's
                                // children are added and later hidden.
                                val index = m_adapter.addSection(section)
                                sectionIndexes[node.nodeHash] = index

                                // add the children to this section
                                val snowflakes = mutableListOf<CraftableViewModel>()

                                nodeDef.children?.craftables?.forEach {
                                    it.craftableItemHash?.let { craftableHash ->
                                        val item = definedData.craftableItemDefinitions[craftableHash]
                                        // The catalogue entry written by parseCraftableItemList is
                                        // looked up by the same craftable item hash and passed to
                                        // the view model.
                                        val craftableDefinition = BnetApp.get(ac).assetManager.craftableGearHelper.getEntryForHash(craftableHash)

                                        // Items whose redacted flag is null are kept here, unlike
                                        // in the component gathering above.
                                        if (item != null && item.redacted != true && !isNotVisible) {
                                            val cc: BnetDestinyCraftableComponent? = craftables?.get(craftableHash)

                                            val failedStrings = mutableListOf<String>()
                                            val stringsForCraftable: List<String?>? = item.crafting?.failedRequirementStrings
                                            val listOfIndices = cc?.failedRequirementIndexes?: listOf()

                                            // Maps each failed requirement index to the
                                            // definition's string at that position, skipping null
                                            // strings. For example, indexes [0, 2] over strings
                                            // [A, B, C] give [A, C].
                                            for (index in listOfIndices) {
                                                val l = index.toInt()
                                                stringsForCraftable?.get(l)?.let { failedStrings.add(it) }
                                            }

                                            var damageTypeDefinition = item.defaultDamageTypeHash?.let { db.getDestinyDamageTypeDefinition(it) }

                                            // When the craftable has no default damage type, the
                                            // damage type of its crafted output item is used
                                            // instead, built from the definition caches.
                                            if (damageTypeDefinition == null) {
                                                damageTypeDefinition = item.crafting?.outputItemHash?.let { hash ->
                                                    BnetDestinyConsolidatedItemResponseDefined(hash, D2ItemDefinitionFlags.none(), cache).m_damageTypeDefinition }
                                            }

                                            val listOfProfileStrings = profile?.profileStringVariables
                                            // Links progress through the record that has the same
                                            // display name as the item, as stored in
                                            // patternProgressMap.
                                            val craftableData = definedData.patternProgressMap[item.displayProperties?.name ?: ""]

                                            snowflakes.add(
                                                CraftableViewModel(
                                                context = ac,
                                                itemDefinition = item,
                                                failureReasons = failedStrings,
                                                craftableComponent = cc,
                                                craftabledItemEntry = craftableDefinition,
                                                progress = craftableData,
                                                stringVariableMap = listOfProfileStrings,
                                                damageTypeDefinition = damageTypeDefinition
                                                )
                                            )
                                        }
                                    }
                                }


                                // Sections without any visible craftables stay as bare headers,
                                // and sections that get children start collapsed.
                                if (snowflakes.size > 0) {
                                    craftableViewModelsUnsorted = snowflakes
                                    addCraftableViews(index, snowflakes)

                                    m_adapter.hideChildren(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces a section's children with one detailed item per view model, so calling it again for
     * the same index does not duplicate rows.
     */
    private fun addCraftableViews(index: Int, defGUI: List<CraftableViewModel>) {
        m_adapter.clearChildren(index)
        defGUI.forEach {
            val child = UiDetailedItem(it, R.layout.ui_detailed_item_craftables)

            // Obscured entries get no click listener, so tapping them does nothing.
            if (!it.isObscured) {
                (child as UiAdapterChildItem<*, *>).setItemClickListener(
                    UiAdapterChildItem.UiClickListener<Any?> { data, primaryAction ->
                        val craftableListItem = data as CraftableViewModel.Data

                        // The hash passed to the detail screen is the craftable definition's hash,
                        // together with this fragment's character id.
                        craftableListItem.definition?.hash?.let { recordHash ->

                            context?.let { ctx ->
                                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.CraftableItemSelected)
                                CraftableItemDetailActivity.start(recordHash, characterId, ctx)
                            }
                        }
                    })
            }

            m_adapter.addChild(index, child)
        }
    }

    /**
     * The default auto model is enough, since loading is set up entirely in registerLoaders.
     */
    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {

    }
}
