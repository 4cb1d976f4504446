/*
 * Shows one Destiny 2 inventory item as a sectioned, parallax list, with vendor sale data added
 * when the fragment has the vendor arguments. registerLoaders hands createObservable to the
 * auto-model. That observable loads ItemDefinitions for m_itemHash from the world database. When a
 * character, vendor hash and vendor item index are all present, it zips that load with a GetVendor
 * request into one ViewItemFragmentData. onDataUpdate then clears the adapter and rebuilds the
 * sections in a fixed order: header, costs, primary stat, stats, sockets, talent grid.
 * m_itemDefinition is the only state kept between calls; it is written by onDataUpdate and read by
 * viewScreenshot.
 */
package com.valdelor.bungiemobile.experiences.armory

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.listitems.ItalicTextListItem
import com.valdelor.bungiemobile.common.listitems.gear.GearHeaderListItem
import com.valdelor.bungiemobile.common.listitems.gear.GearHighlightStatsListItem
import com.valdelor.bungiemobile.common.listitems.gear.GearHighlightStatsModel
import com.valdelor.bungiemobile.common.listitems.gear.StatListItem
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrenciesViewModel
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearViewPerformer
import com.valdelor.bungiemobile.experiences.imagefocus.ImageFocusActivity
import com.valdelor.bungiemobile.unsafeContext
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.defined.BnetDestinyVendorResponseDefined
import com.valdelor.core.utilities.D2ItemUtilities
import rx.Observable

/**
 * Implements GearViewPerformer so the header row, which receives this fragment in onDataUpdate,
 * can call back into view3D and viewScreenshot.
 */
class ViewItemFragment : GearViewPerformer, ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Required argument; loadData reads it to build ItemDefinitions, so it must be set
     * (newInstance does this) before the loader runs.
     */
    var m_itemHash: Long by Argument()
    /**
     * This and the next two nullable arguments together decide whether a vendor request is made;
     * if any of them is null, the screen shows only definition data.
     */
    var m_characterId: DestinyCharacterId? by NullableArgument()
    var m_vendorHash: Long? by NullableArgument()
    /**
     * Besides gating the vendor request, this index is passed to every ViewItemFragmentData lookup
     * to pick the vendor entry being shown.
     */
    var m_vendorItemIndex: Int? by NullableArgument()

    /**
     * Stays null until the first data arrives, so viewScreenshot does nothing before then.
     */
    private var m_itemDefinition: BnetDestinyInventoryItemDefinition? = null

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        adapter.setIsParallax(true)
    }

    override fun view3D() {
        // nothing
    }

    /**
     * Builds the single stream the loader subscribes to. With vendor data, zip emits only once
     * both sources have emitted, and an error from either source ends the combined stream.
     */
    private fun createObservable(context: Context): Observable<ViewItemFragmentData> {
        // First: load data from database
        val loadDataObservable = Observable
            .fromCallable {
                loadData()
            }.compose(RxUtils.applyDefaultSchedulers())

        // Second: load vendor data (if we have it)
        val vendorResponseObservable = createVendorResponseObservable(context)

        return if (vendorResponseObservable != null) {
            Observable
                .zip(loadDataObservable, vendorResponseObservable,
                    { defs, vendorDefs ->
                        val defCaches: DefinitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches
                        // Wraps the raw vendor response with the character id and the app's
                        // definition caches so that later lookups get resolved definitions.
                        val vrd = BnetDestinyVendorResponseDefined(vendorDefs, m_characterId, defCaches)
                        ViewItemFragmentData(defs, vrd)
                    }
            )
        } else {
            // Without vendor data m_vendorResponseDefined is null, so createCurrencyViewModels
            // finds nothing and no cost section is drawn.
            loadDataObservable.map { defs ->
                ViewItemFragmentData(defs, null)
            }
        }
    }

    /**
     * Returns null rather than an empty observable so that createObservable can choose the non-zip
     * path.
     */
    private fun createVendorResponseObservable(context: Context): Observable<BnetDestinyVendorResponse>? {
        val characterId = m_characterId
        val vendorHash = m_vendorHash
        // m_vendorItemIndex is not sent in the request, but it is checked here because the vendor
        // response is useless without an index to pick an entry.
        return if (characterId != null && vendorHash != null && m_vendorItemIndex != null) {
            // Requests the vendor, category, sale, item instance, stat and currency lookup
            // components; the cost, primary-stat and stat rows are built from the vendor response.
            RxBnetServiceDestiny2.GetVendor(
                context, characterId.m_membershipType, characterId.m_membershipId, characterId.m_characterId, vendorHash,
                arrayListOf(
                    BnetDestinyComponentType.Vendors,
                    BnetDestinyComponentType.VendorCategories,
                    BnetDestinyComponentType.VendorSales,
                    BnetDestinyComponentType.ItemCommonData,
                    BnetDestinyComponentType.ItemInstances,
                    BnetDestinyComponentType.ItemStats,
                    BnetDestinyComponentType.CurrencyLookups
                )
            )
        } else {
            null
        }
    }

    override fun registerLoaders(context: Context) {
        // The first lambda creates the observable and the second receives each emitted result; the
        // registration is keyed "load_definitions".
        registerAutoKotlin(
            { _, _ ->
                createObservable(context)
            },
            { data ->
                onDataUpdate(data)
            },
            null,
            "load_definitions"
        )
    }

    override fun createAdapter(context: Context, savedInstanceState: Bundle?): UiHeterogeneousAdapter {
        return UiHeterogeneousAdapter(context, R.dimen.default_section_spacing, 1)
    }

    private fun onDataUpdate(data: ViewItemFragmentData?) {
        // Clearing first means every emission rebuilds the whole list, and the order of addSection
        // calls below is the on-screen order.
        m_adapter.clear()

        if (data != null) {
            val itemDefinitions = data.m_itemDefinitions
            m_itemDefinition = itemDefinitions.m_itemDefinition

            // big ol' header item
            val headerSection = m_adapter.addSection(EmptySectionHeaderItem())
            val itemDefinition = m_itemDefinition
            if (itemDefinition != null) {
                // Get data from definition
                val itemName = itemDefinition.displayProperties?.name
                val itemDesc = itemDefinition.displayProperties?.description
                val iconImage = itemDefinition.displayProperties?.icon
                // The header and description rows need both a name and a description, but the
                // sections below are added even when these rows are skipped.
                if (itemName != null && itemDesc != null) {
                    val gearData = GearHeaderListItem.GearData(itemName, itemDefinition.itemTypeDisplayName, itemDefinition.screenshot, iconImage)
                    val gearItem = GearHeaderListItem(gearData, this)
                    m_adapter.addChild(headerSection, gearItem)

                    val itemDescriptionItem = ItalicTextListItem(itemDesc)
                    m_adapter.addChild(headerSection, itemDescriptionItem)
                }
                // Set stuff
                setCosts(data)
                setPrimaryStat(data)
                setStats(data)
                setSockets(itemDefinition, data.m_itemDefinitions)
                setTalentGrid(data.m_itemDefinitions)
            }
        }

        // Runs for null data too, so the options menu is refreshed on every update.
        activity?.invalidateOptionsMenu()
    }

    private fun setCosts(data: ViewItemFragmentData) {
        val current = createCurrencyViewModels(data)

        // Show the costs
        if (current.m_currencyViewModels.any()) {
            // The cost section is added only when at least one currency model was built, so a free
            // item or a missing vendor leaves no empty section.
            val costSection = m_adapter.addSection(EmptySectionHeaderItem())
            for (currencyViewModel in current.m_currencyViewModels) {
                val currencyItem = CostItem(
                    currencyViewModel as D2CurrencyViewModel,
                    imageRequester()
                )
                m_adapter.addChild(costSection, currencyItem)
            }
        }
    }

    /**
     * Works in two passes. The first keeps a definition for each cost hash that the vendor
     * response knows. The second pairs each of those definitions with the quantity the player
     * holds from the currency lookups. For example, a cost of 50 of currency H with no entry for H
     * in itemQuantities yields a model with held quantity 0 and required quantity 50.
     */
    private fun createCurrencyViewModels(data: ViewItemFragmentData): D2CurrenciesViewModel {
        val currencyViewModels = mutableListOf<D2CurrencyViewModel>()
        val itemDefinitions = data.m_vendorResponseDefined?.m_itemDefinitions
        val itemQuantities = data.m_vendorResponseDefined?.m_response?.currencyLookups?.data?.itemQuantities
        val vendorItemDef = data.getVendorItemDef(m_vendorItemIndex)
        val currencies = vendorItemDef?.currencies

        // check to see if the costs exist
        val costItemDefintions: LongSparseArray<BnetDestinyInventoryItemDefinition> = LongSparseArray()
        // Costs whose hash has no definition in the vendor response are left out here and
        // therefore dropped in the second pass.
        if (itemDefinitions != null && vendorItemDef != null) {
            for (cost in vendorItemDef.currencies.orEmpty()) {
                val itemHash = cost.itemHash
                if (itemHash != null) {
                    // A cost hash is collected only when the vendor response's item definitions
                    // have an entry for it.
                    itemDefinitions[itemHash]?.let { costItemDefintions.put(itemHash, it) }
                }
            }
        }

        // Without currency lookup data no model is made, even when the cost definitions were
        // found.
        if (itemQuantities != null && currencies != null) {
            for (cost in currencies) {
                cost.itemHash?.let {
                    val itemDefinition = costItemDefintions[it]
                    // A currency missing from the lookup is treated as holding 0 rather than being
                    // skipped.
                    val quantity = itemQuantities[it] ?: 0

                    itemDefinition?.let { itemDef ->
                        currencyViewModels.add(
                            D2CurrencyViewModel(
                                itemDef,
                                quantity,
                                cost.quantity,
                                true,
                                this.unsafeContext
                            )
                        )
                    }
                }
            }
        }

        return D2CurrenciesViewModel(currencyViewModels)
    }

    /**
     * Shows the primary stat only for a vendor item instance that has one, and only when the
     * definition names a non-zero primary base stat; viewing an item without vendor data never
     * adds this section.
     */
    private fun setPrimaryStat(data: ViewItemFragmentData) {
        val damageTypeDef = data.getDamageTypeDefinition(m_vendorItemIndex)
        val primaryStatDef = data.getPrimaryStatDefinition(m_vendorItemIndex)

        val vendorInstance = data.getVendorItemInstance(m_vendorItemIndex)

        val itemDefinition = data.m_itemDefinitions.m_itemDefinition
        val baseStat = itemDefinition?.stats?.primaryBaseStatHash
        if (baseStat != null && baseStat != 0L && vendorInstance != null && vendorInstance.primaryStat != null) {
            // The engram flag changes how D2ItemUtilities derives the displayed value from the
            // instance.
            val statValue = D2ItemUtilities.primaryStatValue(vendorInstance, D2ItemUtilities.isEngram(data.m_itemDefinitions.m_itemDefinition))
            val section = m_adapter.addSection(EmptySectionHeaderItem())

            val stat = GearHighlightStatsModel(data.m_itemDefinitions.m_itemDefinition, null, statValue, primaryStatDef, damageTypeDef, null, null, null, null)
            val item = GearHighlightStatsListItem(stat, null, null, null)
            m_adapter.addChild(section, item)
        }
    }

    private fun setStats(data: ViewItemFragmentData) {
        // This section is added even when no stat rows qualify, so it can stay empty.
        val section = m_adapter.addSection(EmptySectionHeaderItem())

        for (stat in data.getStatsList(m_vendorItemIndex)) {
            val def = stat.statHash?.let {
                data.m_itemDefinitions.m_statDefinitions[it]
            }
            val evoDef = if (stat.statHash != null) data.m_itemDefinitions.getStatDisplayDefinition(stat.statHash!!) else null
            // A stat row needs both its stat definition and its display definition; a stat missing
            // either is skipped silently.
            if (def != null && evoDef != null) {
                val item = StatListItem(def, evoDef, stat)
                m_adapter.addChild(section, item)
            }
        }
    }

    /**
     * Groups socket plugs under one header per socket category. headerSections maps a category
     * hash to the adapter position of its header, and the header is created the first time the
     * category is seen. For example, sockets in categories A, A, B yield header A holding two
     * plugs, then header B holding one.
     */
    private fun setSockets(itemDefinition: BnetDestinyInventoryItemDefinition, data: ItemDefinitions) {
        val sockets = itemDefinition.sockets?.socketEntries
        if (sockets != null) {
            // Sort sockets into section headers
            val headerSections = LongSparseArray<Int?>()

            for (socketEntry in sockets) {
                // Get Definitions
                val socketType = socketEntry.socketTypeHash?.let { data.m_socketTypeDefinitions[it] }

                // Get Category
                val socketCatHashForHeader = socketType?.socketCategoryHash
                var headerPosition = -1
                if (socketCatHashForHeader != null) {
                    val socketCategory = data.m_socketCategoryDefinitions[socketCatHashForHeader]
                    if (socketCategory != null) {
                        val position: Int?
                        if (headerSections.indexOfKey(socketCatHashForHeader) <= -1) {
                            position = m_adapter.addSection(DefaultSectionHeaderItem(socketCategory.displayProperties?.name))
                            headerSections.put(socketCatHashForHeader, position)
                        } else {
                            position = headerSections[socketCatHashForHeader]
                        }
                        headerPosition = position ?: -1
                    }
                }

                // Add item
                val ni = socketEntry.singleInitialItemHash
                // headerPosition stays -1 when the socket type or category could not be resolved,
                // so plugs of such sockets are not shown.
                if (ni != null && socketType != null && headerPosition > -1) {
                    val plugDefinition = data.m_plugDefinitions[ni]
                    // Skips plugs with an invalid hash or a redacted definition, and later ones
                    // without a name.
                    if (plugDefinition != null && isValidBnetDataHash(plugDefinition.hash) && plugDefinition.redacted != true) {
                        val plugName = plugDefinition.displayProperties?.name
                        plugName?.let {
                            val d2TwoLineItem = ImageTitleSubtitleViewModel(
                                plugDefinition,
                                it,
                                plugDefinition.displayProperties?.description,
                                plugDefinition.displayProperties?.icon
                            )

                            m_adapter.addChild(headerPosition, UiTwoLineItem(d2TwoLineItem))
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one section holding a row for each named step of each grouped talent node. A node
     * belongs to a group keyed by its layoutIdentifier minus the last character: "ab1" and "ab2"
     * both join "ab", while identifiers of length 1 are dropped.
     */
    private fun setTalentGrid(data: ItemDefinitions) {
        val talentGrid = data.m_talentGridDefinition
        if (talentGrid?.nodes != null) {
            val section = m_adapter.addSection(EmptySectionHeaderItem())
            val talNodes = talentGrid.nodes

            // talent nodes come in the format that leads to talNodes[totalNumberOfGroups] at root, each group (leaf, perk, feature, etc) is just one deep, and requires an identifier to ID which group it belongs to
            // to deal with this split them up to now shove them in a group
            val groups = HashMap<String, ArrayList<BnetDestinyTalentNodeDefinition>>()
            if (talNodes != null) {
                for (talNode in talNodes) {
                    if (talNode?.layoutIdentifier != null && !TextUtils.isEmpty(talNode.layoutIdentifier)) {
                        talNode.layoutIdentifier?.let { layoutId ->
                            if (layoutId.length > 1) {
                                // find what group identifier to look for
                                val groupId = layoutId.substring(0, layoutId.length - 1)
                                // get the proper group
                                val group = getGroup(groupId, groups)

                                // add item
                                group.add(talNode)
                            }
                        }
                    }
                }

                // now loop through groups, and pull out the individual step details
                for (g in groups.values) {
                    // Groups come out of a HashMap, so their order on screen does not follow the
                    // order of talNodes, but nodes inside a group keep their original order.
                    for (interNode in g) {
                        val nodeIndex = interNode.nodeIndex
                        if (nodeIndex != null) {
                            // Steps are read from the entry at position nodeIndex in talNodes, and
                            // every step with a name becomes a row in the same talent section.
                            talNodes[nodeIndex].steps?.let {
                                for (tnsd in it) {
                                    tnsd.displayProperties?.name?.let {
                                        val d2Item = ImageTitleSubtitleViewModel(
                                            interNode,
                                            it,
                                            tnsd.displayProperties?.description,
                                            tnsd.displayProperties?.icon
                                        )
                                        m_adapter.addChild(section, UiTwoLineItem(d2Item))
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
     * Creates and stores an empty list on first use, so the list returned is the one held in
     * groups and additions to it persist.
     */
    private fun getGroup(identifier: String, groups: HashMap<String, ArrayList<BnetDestinyTalentNodeDefinition>>): ArrayList<BnetDestinyTalentNodeDefinition> {
        if (!groups.containsKey(identifier)) {
            groups[identifier] = ArrayList()
        }

        return groups[identifier] ?: ArrayList()
    }

    /**
     * Runs inside fromCallable, so the exception for a detached fragment reaches the observable as
     * an error rather than crashing the caller.
     */
    @Throws(Exception::class)
    fun loadData(): ItemDefinitions {
        val context = context ?: throw Exception("Context cannot be null")
        return ItemDefinitions(m_itemHash, BnetApp.get(context).assetManager().worldDatabase())
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun viewScreenshot() {
        val screenshot = m_itemDefinition?.screenshot
        // Throws when the fragment has no context, even if there is no screenshot to show.
        val context = context ?: throw Exception("Context cannot be null")
        if (screenshot != null) {
            ImageFocusActivity.startActivity(screenshot, m_itemDefinition?.displayProperties?.name, context)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(itemHash: Long, characterId: DestinyCharacterId?, vendorHash: Long?, vendorItemIndex: Int?): ViewItemFragment {
            val item = ViewItemFragment()
            item.m_itemHash = itemHash
            item.m_characterId = characterId
            item.m_vendorHash = vendorHash
            item.m_vendorItemIndex = vendorItemIndex
            return item
        }
    }
}
