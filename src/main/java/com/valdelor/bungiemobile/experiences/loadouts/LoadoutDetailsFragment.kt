/*
 * Shows one saved Destiny loadout for a character: a header with its name, color and icon, a stat
 * summary, its subclass, weapon and armor items in separate list sections, and any active armor
 * set bonus perks. registerLoaders zips the loadouts with equipment and inventory refreshables,
 * builds a LoadoutSummaryViewModel for the argument index and stores it in the model; the refresh
 * callback then calls showLoadout, which fills the adapter sections created in initializeAdapter.
 * calculateArmorStats sums armor stats and adjusts them by taking out the stats of socketed plugs
 * and adding those of the loadout's override plugs, through removeActiveArmorStats and
 * calculateStatModifiers, which share statDefinitionCache. The edit menu item or a header tap
 * opens LoadoutIdentifierFragment, and doUpdateIdentifier sends its result to the server and
 * redraws on success.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.collection.LongSparseArray

import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.analytics
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.viewmodels.InventoryItemViewModel
import com.valdelor.bungiemobile.databinding.DoubleColumnStickyHeaderFragmentBinding
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.gear.gearlist.GearListFragment
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutIdentifierFragment.Companion.COLOR_KEY
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutIdentifierFragment.Companion.ICON_KEY
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutIdentifierFragment.Companion.NAME_KEY
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutIdentifierFragment.Companion.RESULT_KEY
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyLoadoutUpdateActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags

/**
 * Loaded state lives in LoadoutsModel rather than in fragment fields, and showLoadout, onResume
 * and the edit menu all read it from there.
 */
class LoadoutDetailsFragment : ListDBFragment<LoadoutDetailsFragment.LoadoutsModel>() {

    /**
     * Both fields stay null until the first load completes, so the menu, onResume and
     * doUpdateIdentifier check currentLoadout before they use it.
     */
    inner class LoadoutsModel : RxFragmentAutoModel() {
        var currentLoadout: LoadoutSummaryListItem.LoadoutSummaryViewModel? = null
        var loadoutConstants: BnetDestinyLoadoutConstantsDefinition? = null
    }

    /**
     * Called by the base class to create the model; it returns a fresh LoadoutsModel with both
     * fields null.
     */
    override fun createModel(): LoadoutsModel {
        return LoadoutsModel()
    }

    /**
     * These three are set only by newInstance and kept in the fragment arguments, so a recreated
     * screen loads the same loadout. If the membership or character id is null, registerLoaders
     * registers nothing, and a null index leaves currentLoadout unset.
     */
    var m_membershipId: DestinyMembershipId? by NullableArgument()
    var m_characterId: DestinyCharacterId? by NullableArgument()
    var m_loadoutIndex: Int? by NullableArgument()

    /**
     * Adapter section indexes filled in by initializeAdapter; until then they are zero, which is
     * why onResume requires armorSection to be above zero.
     */
    private var subclassSection = 0
    private var weaponsSection = 0
    private var armorSection = 0
    /**
     * Stays -1 until showLoadout first finds an active armor set bonus, then holds that section's
     * index so the section is added only once.
     */
    private var armorBonusSection = -1

    /**
     * Container for the loadout summary header; showLoadout empties and refills it on every draw.
     */
    private var headerView: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one passed to registerRefreshableKotlin in registerLoaders so the
        // screen's loading state follows that refreshable.
        registerLoaderToScreen("load_loadouts")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Turns on the options menu so the edit item from onCreateOptionsMenu appears.
        setHasOptionsMenu(true)

        return v
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit item opens the identifier editor only once a loadout has loaded; the event is
        // still passed to super either way.
        if (item.itemId == R.id.MENU_EDIT) {
            model.currentLoadout?.let {
                updateIdentifier(it)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Memoizes stat definitions by stat hash for removeActiveArmorStats and
     * calculateStatModifiers, so a stat hash repeated across sockets, items and redraws goes to
     * the database once for the life of this fragment.
     */
    private val statDefinitionCache = mutableMapOf<Long, BnetDestinyStatDefinition>()

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DoubleColumnStickyHeaderFragmentBinding.inflate(inflater, container, false).also {
            // Hands the list and progress views to the base class and keeps the header container
            // for showLoadout.
            recyclerView = it.COMMONLISTFRAGMENTListView
            progressView = it.COMMONLISTFRAGMENTLoadingView

            headerView = it.fragmentHeader
        }

        return binding.root
    }

    override fun registerLoaders(context: Context) {
        // Without both ids nothing is registered, so the list stays in its initial state.
        val membershipId = m_membershipId ?: return
        val characterId = m_characterId ?: return

        // No extra definition flags are requested for any of the four data sources or for the
        // defined items.
        val components = D2ItemDefinitionFlags.none()
        val loadouts = BnetApp.get(context).destinyDataManager().getCharacterLoadouts(characterId, context)
        // Equipment, character inventory and profile inventory take part in the zip but are not
        // read directly in loadData.
        val characterEquipment = BnetApp.get(context).destinyDataManager().getCharacterEquipment(characterId, components, context)
        val characterItems = BnetApp.get(context).destinyDataManager().getCharacterInventory(characterId, components, context)
        val profileItems = BnetApp.get(context).destinyDataManager().getProfileInventory(characterId, components, context)

        // The zip delivers all four results to one callback; emissions pass the onChange filter
        // before loadData runs.
        registerRefreshableKotlin(
            ZipRefreshable.zip4(loadouts, characterEquipment, characterItems, profileItems),
            { observable -> observable.filter(RxUtils.onChange()) },
            loadData@{ data4 ->
                val loadoutsData = data4.data1?.data ?: return@loadData
                val publicLoadouts = loadoutsData.data?.loadouts ?: return@loadData

                val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches

                m_loadoutIndex?.let { index ->

                    val publicLoadout = publicLoadouts[index]
                    // A null hash is looked up as 0, for color, name and icon alike.
                    val colorDefinition = definitionCaches.getLoadoutColorDefinition(publicLoadout.colorHash ?: 0)
                    val nameDefinition = definitionCaches.getLoadoutNameDefinition(publicLoadout.nameHash ?: 0)
                    val iconDefinition = definitionCaches.getLoadoutIconDefinition(publicLoadout.iconHash ?: 0)

                    // Parallel lists: overridePlugs[i] holds the plug hashes for itemsDefined[i],
                    // and both grow only together, so an item skipped below drops its plugs too.
                    val overridePlugs = mutableListOf<List<Long>>()
                    val itemsDefined = mutableListOf<BnetDestinyConsolidatedItemResponseDefined>()

                    // Look up the defined items of this loadout by instance id
                    val itemsForLoadouts = loadoutsData.getItemsForLoadoutDefined(publicLoadout, components)
                    // Items with no instance id, or whose instance id is not in the defined map,
                    // are left out of the loadout.
                    publicLoadout.items.orEmpty().forEach { loadoutItem ->
                        val itemInstanceId = loadoutItem.itemInstanceId ?: return@forEach
                        val itemDefined = itemsForLoadouts[itemInstanceId] ?: return@forEach
                        // Plug hashes are widened to Long; a null list becomes an empty one,
                        // keeping the two lists the same length.
                        val plugHashes = loadoutItem.plugItemHashes?.map { it.toLong() } ?: listOf()
                        itemsDefined.add(itemDefined)
                        overridePlugs.add(plugHashes)
                    }

                    // The second argument is false here, the same value doUpdateIdentifier passes
                    // when it rebuilds the loadout.
                    model.currentLoadout = LoadoutSummaryListItem.LoadoutSummaryViewModel(
                            index,
                            false,
                            colorDefinition,
                            nameDefinition,
                            iconDefinition,
                            itemsDefined,
                            overridePlugs
                    )
                }
                val world = BnetApp.get(context).assetManager.worldDatabase()
                // Read on every load and later handed to each LoadoutDetailListItem by
                // showLoadout.
                model.loadoutConstants = world.getDestinyLoadoutConstantsDefinition(1)
            },
            { model ->
                model.currentLoadout?.let { showLoadout(it) }
            },
            "load_loadouts"
        )

    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Sections are added in this order, so the subclass section, which also receives the stat
        // summary row, comes first, then weapons, then armor.
        subclassSection = m_adapter.addSection(EmptySectionHeaderItem())
        weaponsSection = m_adapter.addSection(EmptySectionHeaderItem())
        armorSection = m_adapter.addSection(EmptySectionHeaderItem())

        // Weapons section stays loading while the loadout has no items
        m_adapter.setSectionLoading(weaponsSection, model.currentLoadout?.items.isNullOrEmpty())
    }

    override fun onResume() {
        super.onResume()
        // Redraws only when the sections have been created, the armor section has no children and
        // a loaded loadout exists; otherwise the current rows are kept.
        if (armorSection > 0 && m_adapter.getCount(armorSection) == 0) {
            model.currentLoadout?.let {
                showLoadout(it)
            }
        }
    }

    fun showLoadout(loadout: LoadoutSummaryListItem.LoadoutSummaryViewModel) {
        // The three item sections are emptied first so a redraw does not duplicate rows; the armor
        // bonus section is cleared separately in addArmorSetBonusPerks.
        m_adapter.clearChildren(subclassSection)
        m_adapter.clearChildren(weaponsSection)
        m_adapter.clearChildren(armorSection)

        m_adapter.setSectionLoading(weaponsSection, loadout.items.isEmpty()) // Loading while empty

        // The header is a single LoadoutSummaryListItem view bound by hand outside the adapter;
        // tapping it opens the identifier editor just like the edit menu item.
        headerView?.let { view ->
            view.removeAllViews()
            LoadoutSummaryListItem(loadout).let { headerItem ->
                LayoutInflater.from(this.context)
                        .inflate(headerItem.layoutId, view, false)
                        .also { itemView ->
                            itemView.setOnClickListener { updateIdentifier(loadout) }
                            headerItem.onBindView(LoadoutSummaryListItem.LoadoutViewHolder(itemView))
                            view.addView(itemView)
                        }
            }
        }


        // Runs before the items are added, so the stat summary row is the first child of the
        // subclass section.
        calculateArmorStats(loadout)

        val count = loadout.items.size
        for (i in 0 until count) {
            val item = loadout.items[i]
            // Falls back to no override plugs when the plug list is shorter than the item list.
            val overridePlugHashes = if (i < loadout.overridePlugHashes.size) loadout.overridePlugHashes[i] else listOf()
            val invItemViewModel = InventoryItemViewModel(item, null)
            val m_model_loadoutConstants = model.loadoutConstants
            LoadoutDetailListItem(invItemViewModel, overridePlugHashes, m_model_loadoutConstants).also { listItem ->
                listItem.setOnClickListener { adapterView, v ->
                    activity?.let { activity ->
                        item.m_data.properties?.let { properties ->
                            properties.itemInstanceId?.let { instanceId ->
                                val itemCharacterId = item.m_characterId
                                // The item's own character is preferred when opening the detail
                                // screen.
                                if (itemCharacterId != null) {
                                    activity.startActivity(
                                            GearDetailActivity.getIntent(instanceId, itemCharacterId, overridePlugHashes.toLongArray(), activity)
                                    )
                                } else {
                                    // Fall back to the fragment's account when the item has no owning character
                                    m_characterId?.let {
                                        // The account id is built from the membership fields
                                        // carried on m_characterId; if that argument is null, the
                                        // tap does nothing.
                                        activity.startActivity(
                                                GearDetailActivity.getIntent(instanceId,
                                                        DestinyMembershipId(it.m_membershipType, it.m_membershipId),
                                                        overridePlugHashes.toLongArray(), activity)
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            }.let {
                // Weapons and armor get their own sections; every other item type, the subclass
                // included, lands in the subclass section.
                var section = subclassSection
                if(item.m_itemDefinition.itemType == BnetDestinyItemType.Weapon) {
                    section = weaponsSection
                }else if(item.m_itemDefinition.itemType == BnetDestinyItemType.Armor) {
                    section = armorSection
                }
                m_adapter.addChild(section, it)
            }

        }

        // Add armor set bonus perks
        GearListFragment.computeActiveArmorSetBonuses(BnetApp.get(context).assetManager().worldDatabase(),
                loadout.items).let { activePerkHashes ->
            if (activePerkHashes.size > 0) {
                // Created on first need and reused on later redraws; when no bonus is active the
                // section is never added.
                if (armorBonusSection < 0) {
                    // Create the armor set bonus section
                    val title = getString(R.string.GEAR_armor_set_bonuses)
                    armorBonusSection = m_adapter.addSection(DefaultSectionHeaderItem(title))
                    // Shown when the section ends up with no rows, for example when every active
                    // perk lacks a name and addArmorSetBonusPerks skips it.
                    m_adapter.setSectionEmptyText(armorBonusSection, getString(R.string.none))
                }
                addArmorSetBonusPerks(activePerkHashes)
            }
        }

    }

    /**
     * Builds the stat summary row. For each armor piece, every stat value is added into
     * maxStatsMap by stat name, so the map holds totals across all armor, not maxima. Subclass
     * plugs add into activeModStatsMap; for armor, stats of the plugs now in the sockets are
     * subtracted into activePerkStatsMap or passivePerkStatsMap, and stats of the loadout's
     * override plugs are added into passiveModStatsMap.
     */
    private fun calculateArmorStats(loadout: LoadoutSummaryListItem.LoadoutSummaryViewModel) {
        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()

        val activeModStatsMap = mutableMapOf<String, Int>()
        val activePerkStatsMap = mutableMapOf<String, Int>()
        val passiveModStatsMap = mutableMapOf<String, Int>()
        val passivePerkStatsMap = mutableMapOf<String, Int>()
        val maxStatsMap = mutableMapOf<String, Int>()
        val iconForDefNameMap = mutableMapOf<String, String>()
        val itemsAndStats = mutableMapOf<String, MutableList<Pair<String, Int>>>()

        loadout.items.forEach { itemDef ->
            if (itemDef.m_itemDefinition.itemType == BnetDestinyItemType.Armor) {
                val itemName = itemDef.m_itemDefinition.displayProperties?.name ?: ""
                itemsAndStats[itemName] = mutableListOf<Pair<String, Int>>()
                itemDef.m_data.stats?.stats?.values.orEmpty().forEach { statDef ->
                    val statDefData = worldDatabase.getDestinyStatDefinition(statDef.statHash
                            ?: 0)
                    // Records the icon for a stat name the first time one with a non-empty icon is
                    // seen; later armor pieces don't overwrite it.
                    if (!statDefData.displayProperties?.icon.isNullOrEmpty() &&
                            !iconForDefNameMap.containsKey(statDefData.displayProperties?.name)) {
                        iconForDefNameMap[statDefData.displayProperties?.name
                                ?: ""] = statDefData.displayProperties?.icon ?: ""
                    }

                    val statName = statDefData.displayProperties?.name ?: ""
                    // Stats are keyed by display name, so two armor pieces with Mobility 10 and 12
                    // leave maxStatsMap[Mobility] at 22, and stats without a name all merge under
                    // the empty key.
                    maxStatsMap[statName] = (maxStatsMap[statName] ?: 0) + (statDef.value ?: 0)

                    val itemName = itemDef.m_itemDefinition.displayProperties?.name ?: ""
                    itemsAndStats[itemName]?.add(Pair(statName, statDef.value ?: 0))
                }
            }

            // indexOf returns the first equal item, so the plug list is taken from that position;
            // an index past the plug list gives none.
            val overridePlugHashes: List<Long> = loadout.items.indexOf(itemDef).let {
                if (it < loadout.overridePlugHashes.size) loadout.overridePlugHashes[it] else listOf()
            }

            itemDef.m_itemDefinition.sockets?.socketEntries?.let { socketEntries ->
                if (itemDef.m_itemDefinition.sockets?.socketCategories != null) {
                    itemDef.m_data.sockets?.let { socketsComponent ->
                        val socketTypeDefinitions = itemDef.m_socketTypeDefinitions
                        when (itemDef.m_itemDefinition.itemType) {
                            // Subclass plugs only add, and only into activeModStatsMap.
                            BnetDestinyItemType.Subclass -> {
                                calculateStatModifiers(itemDef,
                                        socketEntries,
                                        socketTypeDefinitions!!,
                                        socketsComponent,
                                        overridePlugHashes,
                                        activeModStatsMap,
                                        worldDatabase)
                            }
                            BnetDestinyItemType.Armor -> {
                                // For armor, the socketed plugs' stats are taken out first and the
                                // override plugs' stats are added after, so together the maps hold
                                // the change from the current plugs to the loadout's plugs.
                                removeActiveArmorStats(itemDef,
                                        socketEntries,
                                        socketTypeDefinitions!!,
                                        socketsComponent,
                                        overridePlugHashes,
                                        activePerkStatsMap,
                                        passivePerkStatsMap,
                                        worldDatabase)
                                calculateStatModifiers(itemDef,
                                        socketEntries,
                                        socketTypeDefinitions,
                                        socketsComponent,
                                        overridePlugHashes,
                                        passiveModStatsMap,
                                        worldDatabase)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        val data = mutableListOf<ArmorStatListItem.Data>()

        // Each stat summed from armor becomes one row. Its value is the armor total plus the
        // active mod, active perk and passive mod maps; passive perk values count only toward the
        // modifier figure. Example: total 40, active mod 10, active perk -10, passive mod 10,
        // passive perk -5 gives value 50 and modifier 5. A stat in none of the four maps gets
        // modifier 0, and a stat found only in modifier maps gets no row.
        maxStatsMap.forEach { entry ->
            data.add(ArmorStatListItem.Data(iconForDefNameMap[entry.key] ?: "",
                    entry.value + (activeModStatsMap[entry.key] ?: 0) +
                            (activePerkStatsMap[entry.key] ?: 0) +
                            (passiveModStatsMap[entry.key] ?: 0), if (activePerkStatsMap.containsKey(entry.key) || passiveModStatsMap.containsKey(entry.key) || passivePerkStatsMap.containsKey(entry.key) || activeModStatsMap.containsKey(entry.key)) {(activePerkStatsMap[entry.key]
                    ?: 0) + (passiveModStatsMap[entry.key] ?: 0) + (passivePerkStatsMap[entry.key]
                    ?: 0) + (activeModStatsMap[entry.key] ?: 0)} else {
                0
            }))
        }
        ArmorStatSummaryItem.Data(data).let { statData ->
            ArmorStatSummaryItem(statData).let {
                // Tapping the summary opens ArmorStatSummaryDialog with the same stat rows, added
                // under the tag ArmorStats and put on the back stack so Back dismisses it; nothing
                // happens if the view's context is not a TorrinoActivity.
                it.setOnClickListener { clicked, view ->
                    (view.context as? TorrinoActivity?)?.let { activity ->
                        activity.supportFragmentManager?.let { fm ->
                            ArmorStatSummaryDialog.newInstance((clicked as ArmorStatSummaryItem.Data).stats).let { dialogFragment ->
                                fm.beginTransaction().add(dialogFragment, "ArmorStats").addToBackStack("ArmorStats").commit()
                            }
                        }
                    }
                }
                m_adapter.addChild(subclassSection, it)
            }

        }
    }

    /**
     * Subtracts, per stat name, the investment stats of the plugs currently in the item's sockets.
     * Zero-valued stats are ignored. Plugs that are vendor actions or come from the listed bucket
     * go into upgradeStatModifierMap, all others into modStatModifierMap. Example: a socketed plug
     * giving Recovery +10 moves modStatModifierMap[Recovery] from 0 to -10.
     */
    fun removeActiveArmorStats(item: BnetDestinyConsolidatedItemResponseDefined,
                               socketEntryDefinitions: List<BnetDestinyItemSocketEntryDefinition>,
                               socketTypeDefinitions: LongSparseArray<BnetDestinySocketTypeDefinition>,
                               socketsComponent: BnetDestinyItemSocketsComponent,
                               overridePlugHashes: List<Long>,
                               modStatModifierMap: MutableMap<String, Int>,
                               upgradeStatModifierMap: MutableMap<String, Int>,
                               db: BnetDatabaseWorld) {
        val socketCount: Int = item.m_itemDefinition.sockets?.socketEntries?.size ?: 0

        // Only sockets whose index is within the definition's socket entries, that are visible,
        // whose entry has a socket type and that hold a plug are read; the index check also guards
        // the socketEntryDefinitions lookup.
        socketsComponent.sockets.orEmpty().forEachIndexed { index, socket ->
            if (index < socketCount && socket.isVisible == true) {
                if (socketEntryDefinitions[index].socketTypeHash != null) {
                    val socketPlugHash = socket.plugHash

                    if (socketPlugHash != null) {
                        db.getDestinyInventoryItemDefinition(socketPlugHash)?.let { plugDefinition ->
                            plugDefinition.investmentStats.orEmpty().forEach { investmentStatDefinition ->
                                if ((investmentStatDefinition.value ?: 0) != 0) {
                                    // Looks up the stat definition through statDefinitionCache and
                                    // stores a miss, so the next plug with the same stat hash
                                    // skips the database; a null stat type hash is looked up as 0.
                                    val statDef = (investmentStatDefinition.statTypeHash ?: 0L).let { statHash ->
                                        statDefinitionCache[statHash] ?: db.getDestinyStatDefinition(statHash).also { newStat ->
                                            statDefinitionCache[statHash] = newStat
                                        }
                                    }

                                    // Vendor actions and plugs from this bucket count as upgrades
                                    if (plugDefinition.tooltipStyle == "vendor_action" || plugDefinition.inventory?.bucketTypeHash == 3313201758L) {
                                        val statName = statDef.displayProperties?.name ?: ""
                                        // Values accumulate, so two such plugs giving +5 each
                                        // leave the upgrade map at -10 for that stat.
                                        val value = ((upgradeStatModifierMap[statName] ?: 0)) - (investmentStatDefinition.value ?: 0)
                                        upgradeStatModifierMap[statDef.displayProperties?.name ?: ""] = value
                                    } else {
                                        val statName = statDef.displayProperties?.name ?: ""
                                        val value = (modStatModifierMap[statName] ?: 0) - (investmentStatDefinition.value
                                                ?: 0)
                                        modStatModifierMap[statDef.displayProperties?.name ?: ""] = value
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds, per stat name, the investment stats of the plug the loadout puts into each socket.
     * Zero-valued stats are ignored. Example: an override plug giving Discipline +10 and Strength
     * -5 raises statModifierMap[Discipline] by 10 and lowers Strength by 5.
     */
    fun calculateStatModifiers(item: BnetDestinyConsolidatedItemResponseDefined,
                               socketEntryDefinitions: List<BnetDestinyItemSocketEntryDefinition>,
                               socketTypeDefinitions: LongSparseArray<BnetDestinySocketTypeDefinition>,
                               socketsComponent: BnetDestinyItemSocketsComponent,
                               overridePlugHashes: List<Long>,
                               statModifierMap: MutableMap<String, Int>,
                               db: BnetDatabaseWorld) {
        val socketCount: Int = item.m_itemDefinition.sockets?.socketEntries?.size ?: 0

        // The plug hash comes from overridePlugHashes at the same index as the socket; sockets
        // past the definition's entries, hidden sockets, entries without a socket type, indexes
        // beyond the override list and hashes of 0 are all skipped.
        socketsComponent.sockets.orEmpty().forEachIndexed { index, socket ->
            if ((index < socketCount) && socket.isVisible == true) {
                socketEntryDefinitions[index].socketTypeHash?.let { _ ->
                    overridePlugHashes.getOrNull(index).takeIf { it != 0L }
                }?.let {
                    // A hash with no inventory item definition adds nothing.
                    db.getDestinyInventoryItemDefinition(it)?.let { plugDefinition ->
                        plugDefinition.investmentStats.orEmpty().forEach { investmentStatDef ->
                            if (investmentStatDef.value ?: 0 != 0) {
                                // Same cache path as in removeActiveArmorStats, so both methods
                                // fill and reuse statDefinitionCache.
                                val statDef = (investmentStatDef.statTypeHash ?: 0L).let { statHash -> statDefinitionCache[statHash] ?: db.getDestinyStatDefinition(statHash).also { newStat -> statDefinitionCache[statHash] = newStat } }

                                val statName = statDef.displayProperties?.name ?: ""
                                val value = (statModifierMap[statName] ?: 0) + (investmentStatDef.value ?: 0)
                                statModifierMap[statName] = value
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Opens LoadoutIdentifierFragment, added by tag without a container, and listens for its
     * result under RESULT_KEY; the listener is tied to this fragment's view lifecycle and goes
     * away with the view. Any of name, icon or color missing from the result bundle is replaced
     * with a random definition before doUpdateIdentifier sends the change.
     */
    fun updateIdentifier(viewModel: LoadoutSummaryListItem.LoadoutSummaryViewModel) {
        activity?.let { activity ->
            analytics().logEvent(AnalyticsEvent.LoadoutIdentifiersView)
            LoadoutIdentifierFragment.newInstance(viewModel, false).let { fragment ->
                activity.supportFragmentManager.beginTransaction().add(fragment, RESULT_KEY).commit()
                // Registering for RESULT_KEY again replaces the earlier listener, so repeated
                // edits keep only one.
                activity.supportFragmentManager.setFragmentResultListener(RESULT_KEY, this.viewLifecycleOwner) { requestKey, bundle ->
                    if (requestKey == RESULT_KEY) {
                        val db = BnetApp.get(this.context).assetManager().worldDatabase()

                        val selectedNameDefinition = bundle.get(NAME_KEY) as? BnetDestinyLoadoutNameDefinition
                                ?: selectRandomName(db)

                        val selectedIconDefinition = bundle.get(ICON_KEY) as? BnetDestinyLoadoutIconDefinition
                                ?: selectRandomIcon(db)

                        val selectedColorDefinition = bundle.get(COLOR_KEY) as? BnetDestinyLoadoutColorDefinition
                                ?: selectRandomColor(db)

                        analytics().logEvent(AnalyticsEvent.LoadoutIdentifiersUpdate)
                        doUpdateIdentifier(viewModel.index, selectedColorDefinition, selectedIconDefinition, selectedNameDefinition)
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen color, icon and name hashes for the loadout at index, with the character id
     * and membership type from m_characterId; nothing is sent when the context or character id is
     * null. The response is observed with the view lifecycle, and only a response with no error
     * and data equal to 0 is applied locally.
     */
    fun doUpdateIdentifier(index: Int, color: BnetDestinyLoadoutColorDefinition, icon: BnetDestinyLoadoutIconDefinition, name: BnetDestinyLoadoutNameDefinition) {
        context?.let { context ->
            m_characterId?.let { characterId ->
                LiveDataBnetServiceDestiny2.UpdateLoadoutIdentifiers(
                        context,
                        BnetDestinyLoadoutUpdateActionRequest(color.hash,
                                icon.hash,
                                name.hash,
                                index,
                                characterId.m_characterId,
                                characterId.m_membershipType)
                ).apply {
                    observe(viewLifecycleOwner) { response ->
                        if (response.error == null) {
                            val result = response.data

                            if (result != null && result == 0) {
                                // Keeps the current items and override plugs so only the
                                // identifier changes; with no loaded loadout the new one starts
                                // with no items.
                                val items = model.currentLoadout?.items ?: ArrayList()
                                val newLoadout = LoadoutSummaryListItem.LoadoutSummaryViewModel(index,
                                        false,
                                        color,
                                        name,
                                        icon,
                                        items,
                                        model.currentLoadout?.overridePlugHashes ?: listOf())

                                BnetApp.get(context).destinyDataManager().deadReckonLoadoutUpdate(
                                        characterId,
                                        index,
                                        color,
                                        name,
                                        icon,
                                        items
                                )

                                // The model is updated before the redraw so later menu taps and
                                // onResume use the new identifiers.
                                model.currentLoadout = newLoadout

                                showLoadout(newLoadout)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks a uniformly random color definition: Math.random() is in [0, 1), so with 8 definitions
     * the index is 0 to 7. A null collection or null element yields a default-constructed
     * definition.
     */
    private fun selectRandomColor(db: BnetDatabaseWorld) : BnetDestinyLoadoutColorDefinition {
        val colorDefs = db.getAllDestinyLoadoutColorDefinition
        if(colorDefs !=null){
            colorDefs.elementAt((Math.random()* colorDefs.size).toInt()).let{
                return it ?: BnetDestinyLoadoutColorDefinition()
            }
        }
        return BnetDestinyLoadoutColorDefinition()
    }

    /**
     * Same selection rule as selectRandomColor, applied to icon definitions.
     */
    private fun selectRandomIcon(db: BnetDatabaseWorld) : BnetDestinyLoadoutIconDefinition {
        val iconDefs = db.getAllDestinyLoadoutIconDefinition
        if(iconDefs !=null){
            iconDefs.elementAt((Math.random()* iconDefs.size).toInt()).let{
                return it ?: BnetDestinyLoadoutIconDefinition()
            }
        }
        return BnetDestinyLoadoutIconDefinition()
    }

    /**
     * Same selection rule as selectRandomColor, applied to name definitions.
     */
    private fun selectRandomName(db: BnetDatabaseWorld) : BnetDestinyLoadoutNameDefinition {
        val nameDefs = db.getAllDestinyLoadoutNameDefinition
        if(nameDefs !=null){
            nameDefs.elementAt((Math.random()* nameDefs.size).toInt()).let{
                return it ?: BnetDestinyLoadoutNameDefinition()
            }
        }
        return BnetDestinyLoadoutNameDefinition()
    }

    /**
     * Replaces the armor bonus section's rows with one two-line item per perk hash; perks with no
     * display properties or an empty name are skipped, and the high-resolution icon is preferred.
     * armorBonusSection must already exist, which showLoadout ensures before calling.
     */
    private fun addArmorSetBonusPerks(activePerkHashes: List<Long>) {
        val worldDb = BnetApp.get(context).assetManager().worldDatabase()
        m_adapter.clearChildren(armorBonusSection)
        // For each perk hash, create a list item and add it to the Setbonus section
        activePerkHashes.forEach { perkHash ->
            worldDb.getDestinySandboxPerkDefinition(perkHash).let { perkDef ->
                if (perkDef.displayProperties != null &&
                        !TextUtils.isEmpty(perkDef.displayProperties?.name)) {
                    // Show the perk
                    val iconPath = perkDef.displayProperties?.highResIcon ?: perkDef.displayProperties?.icon
                    val data = ImageTitleSubtitleViewModel(perkDef,
                            perkDef.displayProperties?.name,
                            perkDef.displayProperties?.description,
                            iconPath)
                    UiTwoLineItem(data).also { perkItem ->
                        perkItem.colSpanOverride = 1f
                    }.let {
                        m_adapter.addChild(armorBonusSection, it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * loadoutIndex is the position in the character's public loadout list that registerLoaders
         * reads and doUpdateIdentifier later sends back.
         */
        fun newInstance(destinyMembershipId: DestinyMembershipId, characterId: DestinyCharacterId, loadoutIndex: Int): LoadoutDetailsFragment {
            return LoadoutDetailsFragment().also {
                it.m_membershipId = destinyMembershipId
                it.m_characterId = characterId
                it.m_loadoutIndex = loadoutIndex
            }
        }
    }
}
