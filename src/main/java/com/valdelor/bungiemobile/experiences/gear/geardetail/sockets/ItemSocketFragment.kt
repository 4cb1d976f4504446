/*
 * Shows the plugs available for one socket of one item instance and lets the user pick one to
 * insert. registerLoaders zips four data streams: the item, two inventory lists and a currency
 * list. processData groups their items by plug category and indexes item components by hash, and
 * updateSocketViews rebuilds the list from that result on each emission it receives. The list has
 * two sections: the plug now in the socket, then candidates from reusable plugs, whitelisted
 * categories and plug sets, in that order. A shared hash set keeps each plug hash to one row, and
 * a tapped candidate goes through changeSocket.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail.sockets

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.collection.LongSparseArray
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.advancedwriteactions.addComponentAwaAutoAuth
import com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction.AwaPerformActionDialogFragment
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyInsertPlugsRequestEntry
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirementSetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyMaterialRequirementSetState
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyItemPlug
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveUiStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinySocketCategoryStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData4
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.dependency.ExternalDependency

class ItemSocketFragment: ListDBFragment<RxDefaultAutoModel>() {
    companion object {
        /**
         * Builds the fragment and stores all five values through the Argument delegates.
         * socketIndex picks the socket in both the instance sockets list and the definition's
         * socketEntries. itemHash and bucketHash are read only by changeSocket, which hands them
         * to the insert dialog.
         */
        fun newInstance(characterId: DestinyCharacterId, itemInstanceId: String, socketIndex: Int, itemHash: Long, bucketHash: Long): ItemSocketFragment {
            val args = ItemSocketFragment()
            args.m_characterId = characterId
            args.m_itemInstanceId = itemInstanceId
            args.m_socketIndex = socketIndex
            args.m_itemHash = itemHash
            args.m_bucketHash = bucketHash
            return args
        }
    }

    private var m_characterId: DestinyCharacterId by Argument()
    private var m_itemInstanceId: String by Argument()
    private var m_socketIndex: Int by Argument()
    private var m_itemHash: Long by Argument()
    private var m_bucketHash: Long by Argument()

    /**
     * The same key names the loader in registerLoaders and the section binding in onCreate, so the
     * socketed section's loading state follows this loader.
     */
    private val LOAD_DATA = "get_item_data"

    /**
     * Result of processData: the untouched zip, items grouped by their plug category hash, and
     * item components keyed by item hash for quantity lookups.
     */
    data class ProcessedData(
        val zipData: ZipData4<StatefulData<BnetDestinyConsolidatedItemResponseDefined>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>, StatefulData<List<BnetDestinyItemComponent>>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>,
        val categories: LongSparseArray<ArrayList<BnetDestinyConsolidatedItemResponseDefined>>,
        val currencies: LongSparseArray<BnetDestinyItemComponent>
    )

    /**
     * Section indices from addSection, -1 until initializeAdapter runs. The socketed section is
     * added first, so the current plug lists above the candidates.
     */
    private var m_socketedSection = -1
    private var m_availableSection = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_socketedSection = adapter.addSection(EmptySectionHeaderItem())
        m_availableSection = m_adapter.addSection(EmptySectionHeaderItem())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addComponentAwaAutoAuth()
        val component = SectionLoadingComponent(m_adapter)
        // Ties the LOAD_DATA loader's loading state to the socketed section, using the index
        // stored in initializeAdapter.
        component.registerLoaderToSection(LOAD_DATA, m_socketedSection)
        addComponent(component)
    }

    override fun registerLoaders(context: Context) {
        val dataManager = BnetApp.get(context).destinyDataManager()
        val itemObservable = dataManager.getInventoryItem(m_characterId, m_itemInstanceId, null, context)
        val inventoryObservable = dataManager.getProfileInventory(m_characterId, context)
        val inventoryCurrencies = dataManager.getProfileCurrencies(m_characterId, context)
        val profileInventory = dataManager.getCharacterInventory(m_characterId, D2ItemDefinitionFlags.none(), context)
        // The argument order fixes the zip slots: data1 is the item, data2 the profile inventory,
        // data3 the profile currencies and data4 the character inventory.
        val zipped = ZipRefreshable.zip4(itemObservable, inventoryObservable, inventoryCurrencies, profileInventory)

        // processData and updateSocketViews run only on emissions that pass RxUtils.onChange();
        // updateSocketViews receives the ProcessedData.
        registerAutoRefreshableKotlinChain(zipped, { obs -> obs.filter (RxUtils.onChange()).map { processData(it) } }, this::updateSocketViews, LOAD_DATA)
    }

    /**
     * Walks data2 and then data4, appending each item that has a plug category hash to that
     * category's list and recording its component by item hash. It then adds data3's components,
     * which are plain item components. Nothing is deduplicated here; repeats are dropped later
     * through the hash set in updateSocketViews.
     */
    internal fun processData(data: ZipData4<StatefulData<BnetDestinyConsolidatedItemResponseDefined>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>, StatefulData<List<BnetDestinyItemComponent>>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>) : ProcessedData {
        // The local names do not follow the zip slots: inventoryComponent is data2,
        // characterInventoryComponent is data3 (profile currencies) and currenciesComponent is
        // data4 (character inventory).
        val inventoryComponent = data.data2?.data
        val characterInventoryComponent = data.data3?.data
        val currenciesComponent = data.data4?.data

        val categories = LongSparseArray<ArrayList<BnetDestinyConsolidatedItemResponseDefined>>()
        val currencyLookup = LongSparseArray<BnetDestinyItemComponent>()

        inventoryComponent?.let {
            for (child in it) {
                val socketCategoryHash = child.m_itemDefinition.plug?.plugCategoryHash
                if (socketCategoryHash != null) {
                    // Lists are created lazily per category hash. An item found in both
                    // inventories is appended twice to the same list.
                    if (categories[socketCategoryHash] == null) {
                        categories.put(socketCategoryHash, ArrayList())
                    }
                    categories[socketCategoryHash]?.add(child)
                }

                // Every item with an item hash is indexed, not only currencies. A later put for
                // the same hash replaces the earlier one.
                child.m_data.properties?.let {
                    it.itemHash?.let { itemHash ->
                        currencyLookup.put(itemHash, it)
                    }
                }
            }
        }

        currenciesComponent?.let {
            for (child in it) {
                val socketCategoryHash = child.m_itemDefinition.plug?.plugCategoryHash
                if (socketCategoryHash != null) {
                    if (categories[socketCategoryHash] == null) {
                        categories.put(socketCategoryHash, ArrayList())
                    }
                    categories[socketCategoryHash]?.add(child)
                }

                child.m_data.properties?.let {
                    it.itemHash?.let { itemHash ->
                        currencyLookup.put(itemHash, it)
                    }
                }
            }
        }

        // Runs last, so a currency component overwrites an inventory entry with the same hash. For
        // example, if data4 recorded hash 5 with quantity 2 and data3 has hash 5 with quantity
        // 900, the lookup keeps 900.
        characterInventoryComponent?.forEach { it.itemHash?.let {  hash -> currencyLookup.put(hash, it) }}

        return ProcessedData(data, categories, currencyLookup)
    }

    /**
     * Rebuilds both sections from scratch on each call. The current plug is added first and the
     * candidate sources follow, each consulting and extending addedHashSet.
     */
    internal fun updateSocketViews(processedData: ProcessedData?) {
        // Clearing first stops repeated emissions from stacking rows. It also means the early
        // return below leaves an empty list.
        m_adapter.clearAllChildren()

        val itemDefined = processedData?.zipData?.data1?.data
        // Read only for the null check below; the candidate rows take their plug sets from
        // itemDefined instead.
        val characterPlugSetItems = processedData?.zipData?.data2?.data
        val categories = processedData?.categories
        val context = context

        // Hashes already shown. It is seeded with the current plug, then each source adds what it
        // shows, so an earlier source wins on a duplicate.
        val addedHashSet = HashSet<Long>()
        var socketCategoryStyle = BnetDestinySocketCategoryStyle.Unknown

        val m_coreDestinyManager = BnetApp.get(context).destinyDataManager()
        val characterCurrencyComponent = m_coreDestinyManager.getCachedCurrenciesComponent(m_characterId)

        // If we don't have any definitions then just exit
        if (processedData == null ||
            itemDefined == null ||
            characterPlugSetItems == null ||
            categories == null ||
            context == null) {
            // Without the item, its profile inventory, the grouping or a context there is nothing
            // to draw, so both sections stay empty.
            return
        }

        val m_itemSocketsComponent = itemDefined.m_data.sockets
        // The live socket state and the definition's socket entry share the same index,
        // m_socketIndex.
        val m_socketState = m_itemSocketsComponent?.sockets?.get(m_socketIndex)

        val m_itemSocketBlockDefinition = itemDefined.m_itemDefinition.sockets
        val m_socketEntryDefinition = m_itemSocketBlockDefinition?.socketEntries?.get(m_socketIndex)
        val socketTypeHash = m_socketEntryDefinition?.socketTypeHash

        // The toolbar name
        socketTypeHash?.let{
            // Chain from socket type to socket category definition. This category supplies both
            // the toolbar title and the style that chooses the row view model in
            // createSocketPlugItem.
            val m_socketTypeDefinition = itemDefined.m_socketTypeDefinitions[it]
            val categoryHash = m_socketTypeDefinition?.socketCategoryHash
            categoryHash?.let {
                val socketCategoryDefinition = itemDefined.m_socketCategoryDefinitions[categoryHash]
                if (socketCategoryDefinition != null) {
                    // Stays Unknown when the category definition or its style is missing, which
                    // sends every row to the plug view model branch.
                    socketCategoryStyle = socketCategoryDefinition.categoryStyle ?: BnetDestinySocketCategoryStyle.Unknown
                }
                val actionBar = actionBar
                // Set whenever a category hash exists, even if its definition is missing, in which
                // case the title becomes null.
                actionBar?.title = socketCategoryDefinition?.displayProperties?.name
            }
        }

        // Prefers the plug actually inserted in the instance and falls back to the definition's
        // initial item.
        val currentPlugHash = m_socketState?.plugHash ?: run {
            m_itemSocketBlockDefinition?.let { it ->
                it.socketEntries?.get(m_socketIndex)?.singleInitialItemHash
            }
        }

        // Current socketed plug
        currentPlugHash?.let { plugHash ->
            val itemDefinition = itemDefined.m_plugItemDefinitions[plugHash]
            // The current plug is shown only if its plug definition was delivered with the item.
            // Otherwise its hash is not reserved and it may appear again among the candidates.
            if (itemDefinition != null) {
                val request = BnetDestinyInsertPlugsRequestEntry(m_socketIndex, plugHash)
                // Rendered as selected with no cost data, so its row can show objectives but never
                // material requirements.
                m_adapter.addChild(m_socketedSection, createCurrentSocketPlugItem(itemDefined, request, itemDefinition, socketCategoryStyle))
                addedHashSet.add(plugHash)
            }
        }

        // Source order sets priority: reusable plugs first (only when a live socket state exists),
        // then whitelisted category items, then plug sets. Each source skips hashes an earlier one
        // added.
        m_socketEntryDefinition?.let {
            if (m_socketState != null) {
                addReusablePlugs(itemDefined, processedData, addedHashSet, socketCategoryStyle, characterCurrencyComponent?.materialRequirementSetStates)
            }
            if (socketTypeHash != null) {
                addWhitelistPlugs(itemDefined, socketTypeHash, processedData, addedHashSet, socketCategoryStyle, characterCurrencyComponent?.materialRequirementSetStates)
            }
            if (socketTypeHash != null) {
                addPlugSetItems(itemDefined, m_socketEntryDefinition, processedData, addedHashSet, socketCategoryStyle, characterCurrencyComponent?.materialRequirementSetStates)
            }
        }
    }

    /**
     * Shows the instance's reusable plugs for this socket. Plugs that are neither insertable nor
     * enabled are skipped, and each row's cost comes from the plug definition's insertion material
     * requirement set.
     */
    private fun addReusablePlugs(itemDefined: BnetDestinyConsolidatedItemResponseDefined, processedData: ProcessedData, plugItemHashSet: HashSet<Long>, socketCategoryStyle: BnetDestinySocketCategoryStyle, materialRequirementSetStates: Map<Long, BnetDestinyMaterialRequirementSetState>?) {
        val currencies = processedData.currencies
        val plugList = itemDefined.m_data.reusablePlugs?.plugs?.get(m_socketIndex)

        if (plugList != null && plugList.size > 0) {
            for (plug in plugList) {
                val plugItemHash = plug.plugItemHash

                if (plugItemHash == null) {
                    continue
                }

                if (plugItemHashSet.contains(plugItemHash)) {
                    continue
                }

                // Null counts as not true here, so a plug with both flags null is skipped. A plug
                // with canInsert false but enabled true is still listed.
                if (plug.canInsert != true && plug.enabled != true) {
                    continue
                }

                val plugDefinition = itemDefined.m_plugItemDefinitions[plugItemHash]
                val plugRequest = BnetDestinyInsertPlugsRequestEntry(m_socketIndex, plugItemHash)
                // The requirement definition comes from the item's own material sets, while the
                // server state with current counts comes from the cached currencies component.
                val materialRequirementSetHash = plugDefinition?.plug?.insertionMaterialRequirementHash
                var plugMaterialRequirements : BnetDestinyMaterialRequirementSetDefinition? = null
                var plugMaterialSetState : BnetDestinyMaterialRequirementSetState? = null

                if (materialRequirementSetHash != null) {
                    plugMaterialRequirements = itemDefined.m_materialRequirementSets[materialRequirementSetHash]
                    if (materialRequirementSetStates != null) {
                        plugMaterialSetState = materialRequirementSetStates[materialRequirementSetHash]
                    }
                }

                // No row is made without a plug definition, and its hash is not reserved, so a
                // later source can still list it.
                if (plugDefinition != null) {
                    // A missing canInsert is treated as insertable. The value reaches only the
                    // plug view model, negated; the perk row branch ignores it.
                    val item = createSocketPlugItem(
                        itemDefined, plugRequest, plugDefinition, stackSize = plug.stackSize, plugItemCount = null,
                        materialRequirementSet = plugMaterialRequirements,
                        materialItemDefinitions = itemDefined.m_materialRequirementItemDefinitions, currencies = currencies,
                        materialRequirementSetState = plugMaterialSetState, selected = false, socketCategoryStyle = socketCategoryStyle,
                        canInsert = (plug.canInsert ?: true))

                    m_adapter.addChild(m_availableSection, item)
                    // The listener casts its request argument back to an insert request and starts
                    // the insert flow for this row.
                    item.itemClickListener = { request, view -> changeSocket(request as BnetDestinyInsertPlugsRequestEntry, view) }

                    plugItemHashSet.add(plugItemHash)
                }
            }
        }
    }

    /**
     * Builds the cost and objective block for one row, or returns null when there is no context or
     * both lists end up empty.
     */
    private fun createCurrenciesViewModel(materialRequirementSet: BnetDestinyMaterialRequirementSetDefinition?,
                                          materialRequirementSetState: BnetDestinyMaterialRequirementSetState?,
                                          itemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition>?,
                                          currencies: LongSparseArray<BnetDestinyItemComponent>?,
                                          objectives: List<BnetDestinyObjectiveProgress>?,
                                          objectiveDefinitions: LongSparseArray<BnetDestinyObjectiveDefinition>?,
                                          stackSize: Int?) : DetailObjectivesCurrenciesCoin.Data? {
        val context = context

        if (context != null) {
            // make any currency views
            val currenciesList = ArrayList<D2CurrencyViewModel>()
            // A missing requirement set gives an empty list, so only objectives can make the
            // result non-null.
            val requirements = materialRequirementSet?.materials ?: ArrayList()
            if (requirements != null && itemDefinitions != null) {
                for (requirement in requirements) {
                    val requirementHash = requirement.itemHash
                    if (requirementHash != null) {
                        val definition = itemDefinitions[requirementHash]

                        // The count starts as the local quantity: 0 when the lookup exists but
                        // lacks the hash, and null when no lookup was passed.
                        val currencyCount = currencies?.let {
                            val itemData = currencies[requirementHash]
                            itemData?.quantity ?: 0
                        }
                        // Precedence for the amount shown: local quantity, then the server state's
                        // stackSize for the same item hash, then the caller's stackSize. For
                        // example, local 120 and server 80 give 80; a stackSize argument of 3
                        // gives 3.
                        var amount = currencyCount

                        val findCountFromServerResult = {
                            if (materialRequirementSetState != null && materialRequirementSetState.materialRequirementStates != null){
                                val foundState = materialRequirementSetState.materialRequirementStates?.find {it.itemHash != null && it.itemHash == requirement.itemHash}
                                foundState
                            }
                            else{
                                null
                            }
                        }

                        val thisCount = findCountFromServerResult()?.stackSize
                        if (thisCount != null){
                            amount = thisCount
                        }

                        if (stackSize != null){
                            amount = stackSize
                        }

                        val amountRequired = requirement.count

                        // Requirements with no definition or a count that is null or zero are not
                        // shown.
                        if (definition != null && (amountRequired ?: 0) > 0) {
                            currenciesList.add(D2CurrencyViewModel(definition, amount, amountRequired, false, context))
                        }
                    }
                }
            }

            val objectiveTuples = ArrayList<Pair<BnetDestinyObjectiveProgress, BnetDestinyObjectiveDefinition>>()
            if (objectiveDefinitions != null && objectives != null) {
                for (objectiveBase in objectives) {
                    // Objectives without a valid hash or a definition are dropped.
                    val objectiveHash = objectiveBase.objectiveHash ?: continue

                    if (!objectiveHash.isValidBnetDataHash()) {
                        continue
                    }

                    val objectiveDef = objectiveDefinitions[objectiveHash] ?: continue

                    // && binds tighter than ||, so a valid definition is kept when the progress is
                    // visible, or when it is hidden but styled as a crafting memento title.
                    if (!objectiveDef.hash.isValidBnetDataHash() || objectiveBase.visible != true && objectiveDef.uiStyle != BnetDestinyObjectiveUiStyle.CraftingMementoTitle) {
                        continue
                    }

                    objectiveTuples.add(Pair(objectiveBase, objectiveDef))
                }
            }

            // The third constructor argument is always null here.
            if (currenciesList.size > 0 || objectiveTuples.size > 0) {
                return DetailObjectivesCurrenciesCoin.Data(currenciesList, objectiveTuples, null)
            }
        }
        return null
    }

    /**
     * Shows items from inventory whose plug category is whitelisted for this socket type.
     * Candidates come from the groups built in processData, and the hash comes from each item
     * instance's properties.
     */
    private fun addWhitelistPlugs(itemDefined: BnetDestinyConsolidatedItemResponseDefined, socketTypeHash: Long, processedData: ProcessedData, plugItemHashSet: HashSet<Long>, socketCategoryStyle: BnetDestinySocketCategoryStyle, materialRequirementSetStates: Map<Long, BnetDestinyMaterialRequirementSetState>?) {
        val categories = processedData.categories
        val currencies = processedData.currencies

        val socketTypeDefinition = itemDefined.m_socketTypeDefinitions[socketTypeHash]
        // A missing socket type definition or whitelist yields no rows.
        val plugWhitelist = socketTypeDefinition?.plugWhitelist ?: ArrayList()

        for (whiteListEntry in plugWhitelist) {
            // Whitelist entries without a category hash, or whose category has no items in
            // inventory, add nothing.
            whiteListEntry.categoryHash?.let { hash ->
                if (categories[hash] != null) {
                    categories[hash]?.let {
                        if (it.size > 0) {
                            for (plugEntry in it) {
                                // Inventory rows have no canInsert check. An item listed in
                                // several whitelisted categories or in both inventories gets one
                                // row, because its hash is reserved after the first.
                                val plugItemHash = plugEntry.m_data.properties?.itemHash

                                if (plugItemHash == null) {
                                    continue
                                }

                                if (plugItemHashSet.contains(plugItemHash)) {
                                    continue
                                }

                                val request = BnetDestinyInsertPlugsRequestEntry(m_socketIndex, plugItemHash)
                                // This overload takes the cost set from the plug item itself and
                                // shows its inventory quantity.
                                val item = createSocketPlugItem(itemDefined, request, plugEntry, currencies, socketCategoryStyle, materialRequirementSetStates)

                                m_adapter.addChild(m_availableSection, item)
                                item.itemClickListener = { request, view -> changeSocket(request as BnetDestinyInsertPlugsRequestEntry, view) }

                                plugItemHashSet.add(plugItemHash)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows plugs from the socket entry's reusable plug set, character entries before profile
     * entries. Duplicates across both are removed through the shared hash set.
     */
    private fun addPlugSetItems(itemDefined: BnetDestinyConsolidatedItemResponseDefined, socketEntryDefinition: BnetDestinyItemSocketEntryDefinition, processedData: ProcessedData, plugItemHashSet: HashSet<Long>, socketCategoryStyle: BnetDestinySocketCategoryStyle, materialRequirementSetStates: Map<Long, BnetDestinyMaterialRequirementSetState>?) {
        socketEntryDefinition.reusablePlugSetHash?.let {
            val currencies = processedData.currencies
            val plugs = ArrayList<BnetDestinyItemPlug>()

            // Both maps are keyed by the same plug set hash, and the character list is read first
            // so its entry wins on a duplicate hash.
            itemDefined.m_characterPlugSetItems[it]?.let { items ->
                plugs.addAll(items)
            }

            itemDefined.m_profilePlugSetItems[it]?.let { items ->
                plugs.addAll(items)
            }

            for (plug in plugs) {
                // Plugs without a hash or a delivered plug definition are skipped and not
                // reserved.
                val plugItemHash = plug.plugItemHash ?: continue

                if (plugItemHashSet.contains(plugItemHash)) {
                    continue
                }

                val definition = itemDefined.m_plugItemDefinitions[plugItemHash] ?: continue

                val request = BnetDestinyInsertPlugsRequestEntry(m_socketIndex, plugItemHash)
                val materialRequirementSetHash = definition.plug?.insertionMaterialRequirementHash
                var plugMaterialRequirements : BnetDestinyMaterialRequirementSetDefinition? = null
                var plugMaterialSetState : BnetDestinyMaterialRequirementSetState? = null

                if (materialRequirementSetHash != null) {
                    plugMaterialRequirements = itemDefined.m_materialRequirementSets[materialRequirementSetHash]
                    if (materialRequirementSetStates != null) {
                        plugMaterialSetState = materialRequirementSetStates[materialRequirementSetHash]
                    }
                }

                // Passes the plug's stackSize, which overrides any material count shown for this
                // row in createCurrenciesViewModel. canInsert keeps its default of true.
                val item = createSocketPlugItem(
                    itemDefined, request, definition, materialRequirementSet = plugMaterialRequirements,
                    materialItemDefinitions = itemDefined.m_materialRequirementItemDefinitions, currencies = currencies,
                    materialRequirementSetState = plugMaterialSetState, selected = false, socketCategoryStyle = socketCategoryStyle,
                    stackSize = plug.stackSize, plugItemCount = null)

                m_adapter.addChild(m_availableSection, item)
                item.itemClickListener = { request, view -> changeSocket(request as BnetDestinyInsertPlugsRequestEntry, view) }

                plugItemHashSet.add(plugItemHash)
            }
        }
    }

    /**
     * Does nothing once the fragment has no context.
     */
    private fun changeSocket(data: BnetDestinyInsertPlugsRequestEntry, view: View) {
        context?.let {
            // The insert action is offered only while the remote settings report the plug
            // insertion service enabled. Otherwise a dismiss-only notice is shown.
            if (CoreSettings.isServiceEnabled(ExternalDependency.D2InsertPlugs.key)) {
                AwaPerformActionDialogFragment.newInstanceSocket(m_characterId,
                        m_itemInstanceId,
                        m_itemHash,
                        m_bucketHash,
                        data).show(childFragmentManager, "awa_dialog")
            } else {
                // The dialog is built on the fragment's context and closes on the positive button
                // without any further action.
                AlertDialog.Builder(it)
                        .setIcon(R.drawable.ic_disabled)
                        .setTitle(R.string.DISABLED_title)
                        .setMessage(R.string.DISABLED_explanation)
                        .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
                        .create().show()
            }
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * The current plug row: selected, with no stack size, item count or material data, so only
     * plug objectives can appear in its cost block.
     */
    private fun createCurrentSocketPlugItem(itemDefined: BnetDestinyConsolidatedItemResponseDefined, plugRequest: BnetDestinyInsertPlugsRequestEntry, plugItemDefinition: BnetDestinyInventoryItemDefinition, socketCategoryStyle: BnetDestinySocketCategoryStyle): UiDetailedItem {
        return createSocketPlugItem(itemDefined, plugRequest, plugItemDefinition, stackSize = null, plugItemCount = null,
            socketCategoryStyle = socketCategoryStyle, materialRequirementSet = null, materialItemDefinitions = null,
            currencies = null, materialRequirementSetState = null, selected = true)
    }

    /**
     * Adapter for inventory items. It resolves the insertion cost set from the plug item's own
     * material sets and shows the item's instance quantity as the plug count.
     */
    private fun createSocketPlugItem(itemDefined: BnetDestinyConsolidatedItemResponseDefined, plugRequest: BnetDestinyInsertPlugsRequestEntry, plugItem: BnetDestinyConsolidatedItemResponseDefined, currencies: LongSparseArray<BnetDestinyItemComponent>?, socketCategoryStyle: BnetDestinySocketCategoryStyle, materialRequirementSetStates: Map<Long, BnetDestinyMaterialRequirementSetState>?): UiDetailedItem {
        val plugDefinition = plugItem.m_itemDefinition
        val materialRequirementSetHash = plugDefinition.plug?.insertionMaterialRequirementHash
        var materialRequirements: BnetDestinyMaterialRequirementSetDefinition? = null
        var plugMaterialSetState : BnetDestinyMaterialRequirementSetState? = null

        if (materialRequirementSetHash != null){
            // The state map is shared, keyed by the same requirement set hash as the definition.
            materialRequirements = plugItem.m_materialRequirementSets[materialRequirementSetHash]
            if (materialRequirementSetStates != null){
                plugMaterialSetState = materialRequirementSetStates[materialRequirementSetHash]
            }
        }

        return createSocketPlugItem(itemDefined,
            plugRequest,
            plugDefinition,
            stackSize = null,
            materialRequirementSet = materialRequirements,
            materialItemDefinitions = plugItem.m_materialRequirementItemDefinitions,
            currencies = currencies, plugItemCount = plugItem.m_data.properties?.quantity,
            materialRequirementSetState = plugMaterialSetState,
            socketCategoryStyle = socketCategoryStyle,
            selected = false)
    }

    /**
     * Builds one list row. It fills display strings with profile string variables, takes a
     * description from the plug or else its first perk, and attaches costs and objectives. The
     * socket category style then chooses between a perk row and a plug row.
     */
    private fun createSocketPlugItem(itemDefined: BnetDestinyConsolidatedItemResponseDefined, plugRequest: BnetDestinyInsertPlugsRequestEntry, plugItemDefinition: BnetDestinyInventoryItemDefinition, stackSize: Int? = null, plugItemCount: Int?, socketCategoryStyle: BnetDestinySocketCategoryStyle, materialRequirementSet: BnetDestinyMaterialRequirementSetDefinition?, materialItemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition>?, currencies: LongSparseArray<BnetDestinyItemComponent>?, materialRequirementSetState: BnetDestinyMaterialRequirementSetState? = null, selected: Boolean, canInsert: Boolean = true): UiDetailedItem {
        // Profile string variables used to fill in the display strings
        val tempShortVariables = this@ItemSocketFragment.destinyDataManager().getCachedProfileStringVariables(m_characterId)

        // Icons
        val perkIcon = plugItemDefinition.displayProperties?.icon ?: ""

        // Perk info
        val perkTitle: String = D2StringVariablesUtilities.getStringWithReplacedValues(plugItemDefinition.displayProperties?.name ?: "", tempShortVariables)
        // Starts as the item type name; it gets the description appended below.
        var perkDescription: String = D2StringVariablesUtilities.getStringWithReplacedValues(plugItemDefinition.itemTypeDisplayName ?: "", tempShortVariables)

        var description: String = D2StringVariablesUtilities.getStringWithReplacedValues(plugItemDefinition.displayProperties?.description ?: "", tempShortVariables)

        var modifierImageUrl: String? = null
        // The image is the icon of the energy type's cost stat.
        plugItemDefinition.plug?.energyCost?.energyTypeHash?.let {
            // Energy type, then its cost stat, then that stat's icon. The url stays null if any
            // link is missing.
            val energyTypeDef = itemDefined.m_energyTypeDefinitions[it]
            energyTypeDef?.costStatHash?.let {
                val energyDef = itemDefined.m_statsDefinitions[it]
                modifierImageUrl = energyDef?.displayProperties?.icon
            }
        }

        // Intrinsic is decided by an exact match on the display style string.
        val isIntrinsic = plugItemDefinition.uiItemDisplayStyle == "ui_display_style_intrinsic_plug"

        // pull description from perk if don't have it
        if (description.isEmpty()) {
            // Used only when the plug has no description of its own. The first perk's sandbox
            // definition is used, and a blank text there is ignored.
            plugItemDefinition.perks?.firstOrNull()?.perkHash?.let {
                BnetApp.get(context).assetManager().worldDatabase().getDestinySandboxPerkDefinition(it)?.displayProperties?.let {
                    it.description?.let {
                        if (it.isNotBlank()) {
                            description = D2StringVariablesUtilities.getStringWithReplacedValues(it, tempShortVariables)
                        }
                    }
                }
            }
        }

        // Do trait descriptions
        if (description.isNotEmpty()) {
            // Joins type and description on two lines, for example "Barrel" and "Increases range"
            // become "Barrel\nIncreases range". Either one alone is used as it is.
            perkDescription = if (perkDescription.isNotEmpty()) {
                "$perkDescription\n$description"
            } else {
                description
            }
        }

        val plugObjectiveDefs = itemDefined.m_objectiveDefinitions
        val plugObjectivesHash = plugItemDefinition.hash

        // Objective progress is looked up per plug by the plug's own hash within the parent item's
        // plug objectives.
        val plugObjectiveComponents = if (plugObjectivesHash != null)
            itemDefined.m_data.plugObjectives?.objectivesPerPlug?.get(plugObjectivesHash) else null

        // stackSize reaches the material amount logic, where it overrides local and server counts.
        val currenciesVM = createCurrenciesViewModel(materialRequirementSet, materialRequirementSetState, materialItemDefinitions, currencies, plugObjectiveComponents, plugObjectiveDefs, stackSize)

        // Intrinsic, reusable and unlockable sockets get the perk row, which drops plugItemCount,
        // modifierImageUrl and canInsert. Every other style gets the plug row.
        return if (socketCategoryStyle == BnetDestinySocketCategoryStyle.Intrinsic || socketCategoryStyle == BnetDestinySocketCategoryStyle.Reusable || socketCategoryStyle == BnetDestinySocketCategoryStyle.Unlockable) {
            val definition = plugItemDefinition
            // Common only when an inventory block with a tier type exists and that tier is Common.
            val isCommon = definition.inventory != null && definition
                .inventory?.tierType != null && (definition
                .inventory?.tierType === BnetTierType.Common)
            val perkVM = SocketPerkDetailViewModel(plugRequest, perkIcon, isIntrinsic, selected, isCommon, perkTitle, perkDescription, currenciesVM, ItemSize.Medium)
            UiDetailedItem(perkVM)
        } else {
            // canInsert is passed negated. The last two flags are always false from this fragment.
            UiDetailedItem(SocketPlugDetailViewModel(plugRequest, plugItemDefinition, plugItemCount, perkTitle, perkDescription, modifierImageUrl, currenciesVM, ItemSize.Medium, !canInsert, false, false))
        }
    }
}
