/*
 * Shows the items in one inventory bucket that the selected character can pull in: gear held by
 * that character's other characters, that character's own postmaster items, and vault items. It
 * keeps only items whose class is unknown or matches the given class. onCreate watches the
 * character list, and onCharacters then zips each character's equipment and inventory with the
 * profile inventory into one Data value. updateViews rebuilds every list section from that value,
 * and the filter and sort fields decide which rows appear and in what order. Tapping a row opens a
 * retrieve or transfer dialog whose result is passed back to this fragment's target before it
 * dismisses itself.
 */
package com.valdelor.bungiemobile.experiences.gear

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.common.viewmodels.InventoryItemViewModel
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.actions.ItemActionsComponent
import com.valdelor.bungiemobile.experiences.gear.itemtransfer.ArmorFilterListItem
import com.valdelor.bungiemobile.experiences.gear.itemtransfer.ItemRetrieveDialogFragment
import com.valdelor.bungiemobile.experiences.gear.itemtransfer.ItemTransferDialogFragment
import com.valdelor.bungiemobile.experiences.gear.itemtransfer.WeaponFilterListItem
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutDetailListItem
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemLocation
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.CommonTextListItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.IRefreshable
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.data.defined.InventoryBucketType

/**
 * Displays a dialog for pulling gear from other characters, the vault or the postmaster
 */

class GearPullDialogFragment : ListDBFragment<GearPullDialogFragment.GearPullModel>() {

    companion object {
        private val TAG = GearPullDialogFragment::class.java.simpleName

        /**
         * Builds the dialog for one character, bucket and class. The three Argument-delegated
         * values and the item actions component are assigned straight onto the new instance, so
         * the dialog needs no setup beyond this call.
         */
        @JvmStatic
        fun newInstance(characterId: DestinyCharacterId, bucketType: InventoryBucketType, classType: BnetDestinyClass, itemActionsComponent: ItemActionsComponent): GearPullDialogFragment {
            val fragment = GearPullDialogFragment()
            fragment.m_destinyCharacterId = characterId
            fragment.m_bucketType = bucketType
            fragment.m_classType = classType
            fragment.m_itemActionsComponent = itemActionsComponent
            return fragment
        }
    }

    /**
     * accountItems holds the profile inventory already cut down to this bucket and class.
     * characters pairs each character with its own filtered equipment and inventory, in ascending
     * character-id order.
     */
    data class Data(val accountItems: List<BnetDestinyConsolidatedItemResponseDefined>?, val characters: List<Pair<BnetDestinyCharacterComponentDefined, List<BnetDestinyConsolidatedItemResponseDefined>>>?)

    /**
     * Keeps the last Data on the model so that resetListWithFilters can redraw the list after a
     * filter change without loading anything again.
     */
    class GearPullModel : RxFragmentAutoModel() {
        var data: Data? = null
    }

    /**
     * Unlike the fields below it, this is not delegated to Argument and is set only through
     * newInstance. It is null whenever the fragment was built some other way.
     */
    private var m_itemActionsComponent: ItemActionsComponent? = null
    private var m_bucketType: InventoryBucketType by Argument()
    private var m_classType: BnetDestinyClass by Argument()
    private var m_destinyCharacterId: DestinyCharacterId by Argument()

    /**
     * Null means every weapon type is shown. Otherwise only items whose itemTypeDisplayName equals
     * this string pass doesItemPassFilters.
     */
    private var m_currentWeaponTypeFilter: String? = null
    /**
     * Null means no energy filter. When it is set, a weapon passes only if its damage type
     * definition is in this list, so an empty list hides every weapon.
     */
    private var m_currentWeaponEnergyFilter: MutableList<BnetDestinyDamageTypeDefinition>? = null
    /**
     * Null means rows are sorted by item level. When set, armor rows are sorted by this stat's
     * value, highest first.
     */
    private var m_sortByStat: BnetDestinyStatDefinition? = null

    override fun createModel(): GearPullModel {
        return GearPullModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the filter fields and the item actions component across
        // configuration changes.
        retainInstance = true

        context?.let {
            // onChange filtering drops repeated emissions, so onCharacters rebuilds its
            // refreshable chain only when the character data actually changes.
            val characterObservable = loginSession().destiny2Component.getCharacters(it)
                    .filter(RxUtils.onChange())
                    .compose(RxUtils.unwrapData())

            addSubscription(
                characterObservable.subscribe({ characters ->
                    onCharacters(characters)
                }, RxUtils.defaultErrorHandler(it, false))
            )
        }

        // Shows a loader under the "all_characters" key. onCharacters unregisters that key and
        // then reuses it for the real data chain.
        registerLoaderToScreen("all_characters")
    }

    /**
     * Builds one refreshable per character by zipping equipment with inventory, then zips those
     * together with the profile inventory. The zip arity is chosen from the number of characters,
     * so Data.characters keeps the same order as zipList.
     */
    fun onCharacters(characters: MutableMap<DestinyCharacterId, BnetDestinyCharacterComponentDefined>) {
        val context = context ?: return

        // Clears the placeholder loader before the same key is registered again by one of the
        // branches below.
        unregister("all_characters") // Get rid of the loader

        val zipList = mutableMapOf<BnetDestinyCharacterComponentDefined, IRefreshable<List<BnetDestinyConsolidatedItemResponseDefined>>>()
        // The same empty flag set is passed to every equipment, inventory and profile request.
        val flags = D2ItemDefinitionFlags.none()

        // Sorting by character id, together with the insertion order of mutableMapOf, fixes which
        // character sits in which zip position. For example, ids 7, 3 and 5 become entries 3, 5
        // and 7.
        for ((destinyCharacterId, character) in characters.entries.sortedBy { it.key.m_characterId }) {

            val characterEquipmentRefreshable = destinyDataManager().getCharacterEquipment(destinyCharacterId, flags, context)
            val characterInventoryRefreshable = destinyDataManager().getCharacterInventory(destinyCharacterId, flags, context)

            // Each character's equipment and inventory are merged into one list by combineItems,
            // which also filters them to this bucket.
            val zipRefreshable = ZipRefreshable.zip2({ equipment: StatefulData<*>, inventory: StatefulData<*> ->
                combineItems(equipment, inventory)
            }, characterEquipmentRefreshable, characterInventoryRefreshable)

            zipList.put(character, zipRefreshable)
        }
        // The profile inventory is requested with the selected character's id. It supplies
        // accountItems, from which updateViews keeps only items whose bucket location is the
        // vault.
        val accountInventoryFragmentRefreshable = destinyDataManager().getProfileInventory(m_destinyCharacterId, flags, context)

        // Zip the account inventory with the items of every character
        when (zipList.size) {
            // With no characters only the account items can be shown, so the profile refreshable
            // is mapped straight into Data with an empty character list.
            0 -> registerAutoRefreshableKotlinChain(accountInventoryFragmentRefreshable, { flow ->
                flow
                    .filter(RxUtils.onChange())
                    .map { accountItems ->
                        return@map Data(getItemsForBucket(accountItems?.data), emptyList())
                    }
            }, { this.updateViews(it) }, "all_characters")

            1 -> {
                // Takes the single map entry so that its character can be paired with the second
                // zip argument.
                val entry = zipList.entries.iterator().next()
                registerAutoRefreshableKotlinChain(ZipRefreshable.zip2({ accountItems, characterItems ->
                    return@zip2 Data(getItemsForBucket(accountItems.data), listOf(Pair(entry.key, characterItems)))
                }, accountInventoryFragmentRefreshable, entry.value),
                    { flow -> flow.filter(RxUtils.onChange()) },
                    { data -> this.updateViews(data) },
                    "all_characters"

                )
            }

            2 -> {
                // Entries come out in sorted insertion order, so entry matches characterItems and
                // entry2 matches characterItems2.
                val iterator = zipList.entries.iterator()
                val entry = iterator.next()
                val entry2 = iterator.next()
                registerAutoRefreshableKotlinChain(ZipRefreshable.zip3({ accountItems, characterItems, characterItems2 ->
                    return@zip3 Data(getItemsForBucket(accountItems.data), listOf(Pair(entry.key, characterItems), Pair(entry2.key, characterItems2)))
                }, accountInventoryFragmentRefreshable, entry.value, entry2.value),
                    { flow -> flow.filter(RxUtils.onChange()) },
                    { data -> this.updateViews(data) },
                    "all_characters"
                )
            }

            3 -> {
                // Three characters use zip4, with the profile inventory first and then each
                // character's list in ascending id order.
                val iterator = zipList.entries.iterator()
                val entry = iterator.next()
                val entry2 = iterator.next()
                val entry3 = iterator.next()
                registerAutoRefreshableKotlinChain(ZipRefreshable.zip4({ accountItems, characterItems, characterItems2, characterItems3 ->
                    return@zip4 Data(getItemsForBucket(accountItems.data), listOf(Pair(entry.key, characterItems), Pair(entry2.key, characterItems2), Pair(entry3.key, characterItems3)))
                }, accountInventoryFragmentRefreshable, entry.value, entry2.value, entry3.value),
                    { flow -> flow.filter(RxUtils.onChange()) },
                    { data -> this.updateViews(data) },
                    "all_characters"
                )
            }
        }
    }

    /**
     * Casts each StatefulData payload to an item list, skips it if null, and filters it through
     * getItemsForBucket. The merged list is then sorted again by primary stat, because each half
     * was sorted only on its own. For example, equipment [300] and inventory [310, 290] merge to
     * [300, 310, 290] and end as [310, 300, 290].
     */
    fun combineItems(equipment: StatefulData<*>, inventory: StatefulData<*>): List<BnetDestinyConsolidatedItemResponseDefined> {
        val ret: MutableList<BnetDestinyConsolidatedItemResponseDefined> = mutableListOf()

        (equipment.data as List<BnetDestinyConsolidatedItemResponseDefined>?)?.also {
            ret.addAll(getItemsForBucket(it))
        }

        (inventory.data as List<BnetDestinyConsolidatedItemResponseDefined>?)?.also {
            ret.addAll(getItemsForBucket(it))
        }

        if (ret.size > 1) {
            ret.sortByDescending { it.m_primaryStatValue ?: 0 }
        }

        return ret
    }

    /**
     * A null input returns an empty list. An item is kept when its definition's bucket hash maps
     * to m_bucketType and its class is Unknown or equals m_classType, so class-neutral gear such
     * as weapons passes for any class. The results are sorted by primary stat, highest first, and
     * a missing stat counts as 0.
     */
    fun getItemsForBucket(inventoryItems: List<BnetDestinyConsolidatedItemResponseDefined>?): List<BnetDestinyConsolidatedItemResponseDefined> {
        inventoryItems ?: return emptyList()

        return inventoryItems.asSequence().filter {
            val inventoryBucketType = InventoryBucketType.getInventoryBucketType(it.m_itemDefinition.inventory?.bucketTypeHash)
            (inventoryBucketType == m_bucketType) && (it.m_itemDefinition.classType == BnetDestinyClass.Unknown || it.m_itemDefinition.classType == m_classType)
        }.sortedByDescending { it.m_primaryStatValue ?: 0 }.toList()
    }

    /**
     * Redraws the list from the cached Data with the current filter fields; nothing is fetched.
     */
    fun resetListWithFilters() {
        updateViews(model.data)
    }

    /**
     * True for the kinetic, energy and power weapon buckets. Only these buckets get the weapon
     * filter row and the type and energy checks.
     */
    private val isWeaponBucket: Boolean
        get() = listOf(InventoryBucketType.Weapon_Kinetic, InventoryBucketType.Weapon_Energy, InventoryBucketType.Weapon_Power).contains(m_bucketType)

    /**
     * True for the five armor buckets. Only these get the stat sort row and stat-based ordering.
     */
    private val isArmorBucket: Boolean
        get() = listOf(InventoryBucketType.BodyPart_Helmet, InventoryBucketType.BodyPart_Chest_Armor, InventoryBucketType.BodyPart_Gauntlets, InventoryBucketType.BodyPart_Leg_Armor, InventoryBucketType.BodyPart_Class_Armor).contains(m_bucketType)

    /**
     * Adds a filter row to the top section for weapon or armor buckets. The choices are built from
     * the character items only, not from the vault items. For any other bucket nothing is added.
     */
    private fun addFilterItem(data: Data?, sectionIndex: Int) {
        val context = context ?: return

        if (isWeaponBucket) {
            // Sets remove duplicates, so each damage type and each weapon type name appears once
            // in the controls.
            val damageTypes: MutableSet<BnetDestinyDamageTypeDefinition> = mutableSetOf()
            val itemTypes: MutableSet<String> = mutableSetOf()

            data?.let { d ->
                d.characters?.forEach { pair ->
                    damageTypes.addAll(pair.second.mapNotNull { it.m_damageTypeDefinition })
                    itemTypes.addAll(pair.second.mapNotNull { it.m_itemDefinition.itemTypeDisplayName })
                }
            }

            val spinnerAdapter = SpinnerTextAdapter(context) { type -> type as String }
            val defaultString = resources.getString(R.string.FTF_all)
            // The "all" string always comes first. Picking it clears the type filter instead of
            // storing the string.
            spinnerAdapter.add(defaultString)
            spinnerAdapter.addAll(itemTypes)

            // The current filters are passed in so the rebuilt row shows the same choices after
            // resetListWithFilters redraws everything.
            val model = WeaponFilterListItem.WeaponFilterViewModel(damageTypes.toList(), m_currentWeaponEnergyFilter?.toMutableList(), spinnerAdapter, m_currentWeaponTypeFilter ?: defaultString)
            val weaponFilterListItem = WeaponFilterListItem(model, {
                // A redraw and an analytics event happen only when the selection actually changes
                // the stored filter.
                if (it == defaultString) {
                    if (m_currentWeaponTypeFilter != null) {
                        m_currentWeaponTypeFilter = null
                        resetListWithFilters()

                        BnetApp.get(null).analytics().logEvent(AnalyticsEvent.GEARPullChangeWeaponFilter)
                    }
                } else {
                    if (it != m_currentWeaponTypeFilter) {
                        m_currentWeaponTypeFilter = it as String?
                        resetListWithFilters()

                        BnetApp.get(null).analytics().logEvent(AnalyticsEvent.GEARPullChangeWeaponFilter)
                    }
                }
            }, {
                // Only a change in the number of selected damage types counts as a change.
                // Swapping one type for another of the same count does not update the filter or
                // redraw the list.
                if ((m_currentWeaponEnergyFilter?.size ?: 0) != (it?.size ?: 0)) {
                    m_currentWeaponEnergyFilter = it
                    resetListWithFilters()

                    BnetApp.get(null).analytics().logEvent(AnalyticsEvent.GEARPullChangeWeaponFilter)
                }
            })
            // sectionIndex is the empty top section that updateViews creates first, so the filter
            // row always sits above the item sections.
            m_adapter.addChild(sectionIndex, weaponFilterListItem)
        }

        if (isArmorBucket) {
            val assetManager = BnetApp.get(context).assetManager
            val worldDatabase = assetManager.worldDatabase()

            // Keyed by stat hash, so a stat shared by many items is looked up once and listed
            // once.
            val stats = mutableMapOf<Long, BnetDestinyStatDefinition>()
            data?.let { d ->
                d.characters?.forEach { pair ->
                    val statHashes = mutableSetOf<Long>()
                    // Gathers the stat hashes present on every item of this character before they
                    // are resolved against the world database.
                    pair.second.map { it.m_data.stats?.stats?.keys ?: emptySet() }.forEach { statHashes.addAll(it) }
                    statHashes.forEach { stats[it] = worldDatabase.getDestinyStatDefinition(it) }
                }
            }

            val spinnerAdapter = SpinnerTextAdapter(context) { item -> (item as BnetDestinyStatDefinition).displayProperties?.name ?: "" }
            // A made-up stat definition carrying only the power-sort label. Picking it sets
            // m_sortByStat to null, which brings back sorting by item level.
            val sortBy = BnetDestinyStatDefinition().apply { displayProperties = BnetDestinyDisplayPropertiesDefinition().apply { name = resources.getString(R.string.GEAR_sort_power) } }

            spinnerAdapter.add(sortBy)
            spinnerAdapter.addAll(stats.values)

            // Passing m_sortByStat lets the rebuilt row keep showing the stat chosen before the
            // redraw.
            val model = ArmorFilterListItem.ArmorFilterViewModel(spinnerAdapter, m_sortByStat)
            val armorFilterListItem = ArmorFilterListItem(model) {
                if (it == sortBy) {
                    if (m_sortByStat != null) {
                        m_sortByStat = null
                        resetListWithFilters()

                        BnetApp.get(null).analytics().logEvent(AnalyticsEvent.GEARPullChangeArmorSort)
                    }
                } else {
                    if (it != m_sortByStat) {
                        m_sortByStat = it as BnetDestinyStatDefinition?
                        resetListWithFilters()

                        BnetApp.get(null).analytics().logEvent(AnalyticsEvent.GEARPullChangeArmorSort)
                    }
                }
            }

            m_adapter.addChild(sectionIndex, armorFilterListItem)
        }
    }

    /**
     * Only weapon buckets are filtered; armor and other buckets always pass. A weapon fails if a
     * type filter is set and its display name differs, or if an energy filter is set and does not
     * contain its damage type.
     */
    private fun doesItemPassFilters(item: BnetDestinyConsolidatedItemResponseDefined): Boolean {
        var passes = true
        if (isWeaponBucket) {
            if (m_currentWeaponTypeFilter != null) {
                if (item.m_itemDefinition.itemTypeDisplayName != m_currentWeaponTypeFilter) passes = false
            }

            m_currentWeaponEnergyFilter?.also {
                if (!it.contains(item.m_damageTypeDefinition)) return false
            }
        }
        return passes
    }

    /**
     * Stores the Data for later redraws, clears the adapter, and builds the sections in a fixed
     * order: the filter section first, then each character's postmaster and owned-item sections,
     * then the vault. A null Data leaves only the filter section and the empty message.
     */
    fun updateViews(data: Data?) {
        model.data = data
        m_adapter.clear()

        // This section always gets index 0. The check for a single section at the end relies on
        // that.
        m_adapter.addSection(EmptySectionHeaderItem()).also {
            addFilterItem(data, it)
        }

        // create all the required listitems
        val itemClickListener = ItemClickListener()
        // Separate listener instances carry the vault and postmaster flags that choose which
        // dialog opens on a tap.
        val postmasterClickListener = ItemClickListener(postmaster = true)
        val vaultClickListener = ItemClickListener(vault = true)
        data?.also { data ->
            // Add a section for each character
            data.characters?.forEach { characterData ->
                val character = characterData.first
                val items = characterData.second

                if (items.isNotEmpty()) {

                    val owningCharacterItemListItems = mutableListOf<LoadoutDetailListItem>()
                    val postMasterListItems = mutableListOf<LoadoutDetailListItem>()

                    val sortByStatHash = m_sortByStat?.hash
                    // For armor with a chosen stat, items are ordered by that stat's value,
                    // highest first, and items without the stat come last. Otherwise they are
                    // ordered by instance item level.
                    val sortedItems = if (isArmorBucket && sortByStatHash != null) items.sortedByDescending { item -> item.m_data.stats?.stats?.get(sortByStatHash)?.value }
                                      else items.sortedByDescending { it.m_data.instance?.itemLevel }

                    // Get our items and, if they're away from home, put them in the postmaster list. they'll always be on top
                    sortedItems.forEach { itemData ->
                        val itemViewModel = InventoryItemViewModel(itemData, null)
                        val loadoutDetailListItem = LoadoutDetailListItem(itemViewModel, listOf(), null)
                        val postMasterLoadoutDetailListItem = LoadoutDetailListItem(itemViewModel, listOf(), null)

                        val itemBucketType = InventoryBucketType.getInventoryBucketType(itemData.m_data.properties?.bucketHash)

                        // For the selected character only postmaster (LostItems) items are listed,
                        // since its regular gear is already its own. For every other character
                        // only non-postmaster items are listed, because their postmaster items
                        // cannot be pulled from here.
                        if (character.m_characterId.m_characterId == m_destinyCharacterId.m_characterId) {
                            if (itemBucketType == InventoryBucketType.LostItems) {
                                if (doesItemPassFilters(itemData)) {
                                    postMasterLoadoutDetailListItem.setOnClickListener(postmasterClickListener)
                                    postMasterListItems.add(loadoutDetailListItem)
                                }
                            }
                        } else {
                            if (itemBucketType != InventoryBucketType.LostItems) {
                                if (doesItemPassFilters(itemData)) {
                                    loadoutDetailListItem.setOnClickListener(itemClickListener)
                                    owningCharacterItemListItems.add(loadoutDetailListItem)
                                }
                            }
                        }
                    }

                    if (postMasterListItems.size > 0) {
                        // The postmaster section is added before the character's owned-item
                        // section, so postmaster items always appear above that character's gear.
                        D2GearSectionHeaderItem(getString(R.string.GEAR_tab_postmaster)).also { d2GearSectionHeaderItem ->
                            val sectionIndex = m_adapter.addSection(d2GearSectionHeaderItem)
                            postMasterListItems.forEach { listItem ->
                                listItem.setOnClickListener(postmasterClickListener)
                                m_adapter.addChild(sectionIndex, listItem)
                            }
                        }
                    }

                    if (owningCharacterItemListItems.size > 0) {
                        // The header shows the class name and power through an HTML-formatted
                        // string resource.
                        D2GearSectionHeaderItem(Utilities.fromHtml(getString(R.string.CHARACTER_and_power_level, character.className, character.power))).also { d2GearSectionHeaderItem ->
                            val sectionIndex = m_adapter.addSection(d2GearSectionHeaderItem)
                            owningCharacterItemListItems.forEach { listItem ->
                                m_adapter.addChild(sectionIndex, listItem)
                            }
                        }
                    }
                }
            }
        }

        // Add a section to hold all the vault items
        data?.accountItems?.also { d ->
            if (d.isNotEmpty()) {
                // The vault section is created whenever accountItems is non-empty. If every item
                // is filtered out, the section falls back to its empty text.
                D2GearSectionHeaderItem(getString(R.string.GEAR_selector_vault)).also { d2GearSectionHeaderItem ->
                    val sectionIndex = m_adapter.addSection(d2GearSectionHeaderItem)
                    m_adapter.setSectionEmptyText(sectionIndex, R.string.GEAR_SEARCH_results_empty)
                    val sortByStatHash = m_sortByStat?.hash
                    val sortedItems = if (isArmorBucket && sortByStatHash != null) d.sortedByDescending { item -> item.m_data.stats?.stats?.get(sortByStatHash)?.value }
                                      else d.sortedByDescending { it.m_data.instance?.itemLevel }
                    sortedItems.forEach { item ->
                        var location = item.m_bucketDefinition.location
                        // The profile inventory can contain items in other locations, so only
                        // items whose bucket definition places them in the vault are listed here.
                        if (location == BnetItemLocation.Vault && doesItemPassFilters(item)) {
                            val itemViewModel = InventoryItemViewModel(item, null)
                            val loadoutDetailListItem = LoadoutDetailListItem(itemViewModel, listOf(), null)
                            loadoutDetailListItem.setOnClickListener(vaultClickListener)

                            m_adapter.addChild(sectionIndex, loadoutDetailListItem)
                        }
                    }
                }
            }
        }

        // Add an empty section if nothing else is here.
        if (m_adapter.sectionCount == 1) {
            // A section count of one means only the filter section was added, so a message row is
            // shown in place of any items.
            m_adapter.addSection(EmptySectionHeaderItem()).also {
                m_adapter.addChild(it, CommonTextListItem(getString(R.string.GEAR_SEARCH_results_empty)))
            }
        }
    }

    /**
     * Left empty; the adapter is filled by updateViews.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
    }

    /**
     * Left empty; loading is started from onCreate and onCharacters.
     */
    override fun registerLoaders(context: Context) {
    }

    /**
     * Handles row taps. The two flags choose between the retrieve dialog and the vault or
     * character-to-character transfer dialogs, and every dialog targets this fragment with the
     * transfer request code.
     */
    private inner class ItemClickListener(private val vault: Boolean = false, private val postmaster: Boolean = false) : AdapterChildItem.OnClickListener<InventoryItemViewModel> {
        override fun onListViewItemClick(data: InventoryItemViewModel, view: View) {
            val itemData = data.data as BnetDestinyConsolidatedItemResponseDefined
            val itemInstanceId = itemData.m_data.properties?.itemInstanceId
            val characterId = itemData.m_characterId
            val classType = itemData.m_itemDefinition.classType

            // Taps are ignored when the item has no class type or the fragment is not ready.
            if (classType == null || !isReady) return

            m_itemActionsComponent?.also {
                it.setItem(itemData, null, null)
            }

            // The long form of the hash is used for analytics and for the postmaster and vault
            // dialogs.
            val itemHash = itemData.m_itemHash.toLong()
            val stackAmount = itemData.m_data.properties?.quantity

            BnetApp.get(context).analytics()
                    .logEvent(
                        AnalyticsEvent.PullDestinyItem,
                        android.util.Pair(AnalyticsParameter.DestinyItemHash, itemHash.toString()),
                        android.util.Pair(AnalyticsParameter.MembershipType, m_destinyCharacterId.m_membershipType.toString()),
                        android.util.Pair(AnalyticsParameter.BucketHash, m_bucketType.bucketHash.toString())
                    )

            // Postmaster items belong to the selected character, so the retrieve dialog is given
            // that character's id.
            if (postmaster) {
                // We're pulling from the postmaster, show our retrieve dialog
                val retrieveFragment = ItemRetrieveDialogFragment.newInstance(m_destinyCharacterId, itemInstanceId, stackAmount, itemHash)
                retrieveFragment.setTargetFragment(this@GearPullDialogFragment, ItemActionsComponent.REQUEST_CODE_TRANSFER)
                retrieveFragment.show(parentFragmentManager, "retrieve_item_dialog")
            } else {
                val bucketHash = itemData.m_bucketDefinition.hash
                val bucketType = InventoryBucketType.getInventoryBucketType(bucketHash)
                if (vault) { // Item is from the vault. Don't pay attention to the currently selected character.
                    // A missing bucket hash is passed as 0.
                    val transferDialogFragment = ItemTransferDialogFragment.newInstanceFromVaultToCharacter(m_destinyCharacterId, itemInstanceId, bucketType, bucketHash ?: 0, classType, stackAmount, itemHash)
                    transferDialogFragment.setTargetFragment(this@GearPullDialogFragment, ItemActionsComponent.REQUEST_CODE_TRANSFER)
                    transferDialogFragment.show(parentFragmentManager, "transfer_item_dialog")
                } else {
                    // An item with no owning character id cannot be moved between characters, so
                    // no dialog is shown.
                    if (characterId != null) {
                        val transferDialogFragment = ItemTransferDialogFragment.newInstanceFromToCharacter(characterId, m_destinyCharacterId, itemInstanceId, bucketType, bucketHash ?: 0, classType, stackAmount, itemData.m_itemHash)
                        transferDialogFragment.setTargetFragment(this@GearPullDialogFragment, ItemActionsComponent.REQUEST_CODE_TRANSFER)
                        transferDialogFragment.show(parentFragmentManager, "transfer_item_dialog")
                    }
                }
            }
        }
    }

    /**
     * Any result under the transfer request code is passed on to this dialog's own target as
     * RESULT_OK with no intent, whatever the child returned. The dialog then dismisses, allowing
     * state loss so the dismissal also works after state has been saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            ItemActionsComponent.REQUEST_CODE_TRANSFER -> {
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                dismissAllowingStateLoss()
            }
        }
    }
}
