/*
 * Shows one vendor's inventory for a character as a sectioned list. A registered loader requests
 * the vendor with its sales, item and currency components, and onVendorUpdate rebuilds the adapter
 * from that response: one section per display category, and one large item per entry listed in the
 * category. The response only carries indexes, so the vendor definition from the local world
 * database supplies the categories and item entries those indexes point to. Tapping an item opens
 * either another vendor screen or the gear detail screen. A refresh is also passed on to a parent
 * fragment that implements IVendorDataContainer.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.databinding.CommonRecyclerviewFragmentTripleBinding
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.VendorInventoryDetailItemViewModel
import com.valdelor.bungiemobile.experiences.advancedwriteactions.addComponentAwaAutoAuth
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.IVendorDataContainer
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorActivity
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorItemLarge
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorResponse
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorSaleItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.CommonTextListItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId

/**
 * The Model type parameter is the empty inner Model; all list state lives in the inherited
 * m_adapter, which every vendor update clears and refills.
 */
class EventVendorInventoryFragment : ListDBFragment<EventVendorInventoryFragment.Model>() {
    /**
     * Held as a fragment argument; its membership type, membership id and character id are read
     * each time the vendor request is built, and it is passed on to the vendor and gear screens
     * this fragment opens.
     */
    var m_characterId: DestinyCharacterId by Argument()

    /**
     * Used both as the request's vendor hash and as the key for the local vendor definition, so
     * response indexes and definition lists refer to the same vendor.
     */
    var m_vendorHash: Long by Argument()

    inner class Model: RxFragmentAutoModel() {
    }

    override fun registerLoaders(context: Context) {
        // The first lambda builds the request, the second passes its result through unchanged, the
        // third handles the response and the fourth is empty. The component list decides which
        // response fields are filled: onVendorUpdate reads categories, sales, item instances, item
        // components and currency lookups from it.
        registerAutoKotlinChain(
                { _, _ ->
                    RxBnetServiceDestiny2.GetVendor(context, m_characterId.m_membershipType, m_characterId.m_membershipId, m_characterId.m_characterId, m_vendorHash,
                            arrayListOf(
                                    BnetDestinyComponentType.Vendors,
                                    BnetDestinyComponentType.VendorCategories,
                                    BnetDestinyComponentType.VendorSales,
                                    BnetDestinyComponentType.ItemCommonData,
                                    BnetDestinyComponentType.ItemInstances,
                                    BnetDestinyComponentType.ItemStats,
                                    BnetDestinyComponentType.ItemObjectives,
                                    BnetDestinyComponentType.ItemPerks,
                                    BnetDestinyComponentType.ItemSockets,
                                    BnetDestinyComponentType.ItemPlugStates,
                                    BnetDestinyComponentType.ItemPlugObjectives,
                                    BnetDestinyComponentType.ItemReusablePlugs,
                                    BnetDestinyComponentType.CurrencyLookups
                            ),
                            ConnectionConfig.MANAGED_SILENT)
                },
                { o -> o },
                { response: BnetDestinyVendorResponse? -> if (response != null) {
                    // A null response leaves the list as it was, because the adapter is only
                    // cleared inside onVendorUpdate.
                    onVendorUpdate(response) }
                },
                { },
                "load_vendor")
    }

    override fun createModel(): Model {
        return Model()
    }

    /**
     * Left empty because all rows are added by onVendorUpdate once the response arrives.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addComponentAwaAutoAuth()
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = CommonRecyclerviewFragmentTripleBinding.inflate(inflater, container, false)
        // Handing these views to the base class lets it show the list and the loading indicator
        // from this layout.
        this.recyclerView = binding.COMMONLISTFRAGMENTListView
        this.progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    /**
     * Returns null when the fragment has no parent or the parent does not implement
     * IVendorDataContainer, and then a refresh only does the base class work.
     */
    private fun getVendorDataContainer(): IVendorDataContainer? {
        val parentFragment = this.parentFragment
        return if (parentFragment is IVendorDataContainer) parentFragment else null
    }

    override fun onRefresh() {
        super.onRefresh()

        // Asks the containing vendor screen to reload as well, so both stay in step.
        getVendorDataContainer()?.requestRefresh()
    }

    /**
     * Finds the one message shown for an item that cannot be bought. The sale's failureIndexes
     * point into the vendor definition's failureStrings; indexes out of range, empty strings and
     * repeats are skipped, and only the first collected message is returned. Example: indexes [2,
     * 0, 2] with strings ["", "A", "B"] give "B", because index 0 is empty and the second 2 is a
     * repeat. If the sale status holds UniquenessViolation, its localized text goes in front and
     * is returned instead.
     */
    private fun saleItemFailureReasons(context: Context, vendorSaleItem: BnetDestinyVendorSaleItemComponent, vendorDefinition: BnetDestinyVendorDefinition): String? {
        val result = ArrayList<String>()

        val failureIndexes = vendorSaleItem.failureIndexes
        val failureStrings = vendorDefinition.failureStrings
        if (failureIndexes != null && failureStrings != null) {
            val failureStringsSize = failureStrings.size
            for (i in failureIndexes) {
                val index = i

                // Guards against indexes that do not fit the definition's list, including negative
                // ones.
                if (index >= 0 && index < failureStringsSize) {
                    val failureStr = failureStrings[index]
                    if (failureStr.isNotEmpty()) {

                        if (!result.contains(failureStr)) {
                            result.add(failureStr)
                        }

                    }
                }
            }
        }

        // generate a string for uniqueness
        val statusFlags = vendorSaleItem.saleStatus
        if (statusFlags != null && statusFlags.contains(BnetVendorItemStatus.UniquenessViolation)) {
            val uniquenessViolation = context.getString(R.string.VENDOR_item_status_uniqueness_violation)
            // Inserted at position 0 so it takes precedence over any failure string collected
            // above.
            result.add(0, uniquenessViolation)
        }

        val resultCount = result.size
        // Returns null when no reason applies, and the caller then shows no status text.
        return if (resultCount > 0) result.first() else null
    }

    private fun onItemClick(vendorItemData: VendorInventoryDetailItemViewModel.Data) {
        val context = context ?: return

        // a preview vendor that returns with a vendor request opens in the vendor screen,
        // otherwise just display the item like normal.
        val returnWithVendorRequest = vendorItemData.m_previewVendorDefinition?.hash
        // Only an item whose preview vendor is flagged returnWithVendorRequest and whose hash is
        // non-null and passes isValidBnetDataHash opens a vendor screen. Any other item falls
        // through to the detail screen.
        if (vendorItemData.m_previewVendorDefinition?.returnWithVendorRequest == true && returnWithVendorRequest != null && isValidBnetDataHash(returnWithVendorRequest))
        {
            // Opens the preview vendor for the same character; the other arguments are passed as
            // null and false.
            val intent = VendorActivity.getStartIntent(returnWithVendorRequest, null, false, false, m_characterId, context)
            startActivity(intent)

            return
        }

        showVendorItemDetail(vendorItemData)
    }

    private fun showVendorItemDetail(vendorItemData: VendorInventoryDetailItemViewModel.Data) {
        val context = context ?: return

        // build up the string variable map
        val stringVarMap = GearDetailActivity.stringVariablesToHashMap(vendorItemData.m_stringVariableMap)

        var intent: Intent
        val itemInstance = vendorItemData.m_itemDefined
        // Uses the overload that takes the defined item's data when there is some, and the plain
        // definition-only overload otherwise.
        if (itemInstance?.m_data != null) {
            intent = GearDetailActivity.getIntentDefinitionOnly(vendorItemData.m_itemHash, m_characterId, itemInstance.m_data, context, stringVarMap)
        } else {
            intent = GearDetailActivity.getIntentDefinitionOnly(vendorItemData.m_itemHash, m_characterId, context, stringVarMap)
        }

        context.startActivity(intent)
    }

    /**
     * Rebuilds the whole list from one response. It throws when the fragment has no context, then
     * clears the adapter so each update replaces the earlier rows. When categories, display
     * categories, instances or item components are missing, it shows a single text row. Otherwise
     * it adds one section per category and one VendorItemLarge per valid index. Sales and currency
     * data may be null, and then only status text, costs and quantities are lost.
     */
    private fun onVendorUpdate(vendorResponse: BnetDestinyVendorResponse) {

        val context = context ?: throw Exception("Context cannot be null")
        m_adapter.clear()

        val world = BnetApp.get(context).assetManager().worldDatabase()
        val vendorCategories = vendorResponse.categories?.data?.categories
        val vendorHash = m_vendorHash
        // The definition comes from the local database, not from the response; its
        // displayCategories and itemList are indexed by the numbers in the response.
        val currVendorDef = world.getDestinyVendorDefinition(vendorHash)
        val categoryDefs = currVendorDef.displayCategories
        val vendorSaleItems = vendorResponse.sales?.data
        val vendorItemInstances = vendorResponse.itemComponents?.instances?.data
        val vendorItemStats = vendorResponse.itemComponents?.itemComponents?.data
        val currencyItemQuantities = vendorResponse.currencyLookups?.data?.itemQuantities
        val stringVariables = vendorResponse.stringVariables?.data?.integerValuesByHash

        // if too many options override the pivot to hide it by default
        val overridePivot = vendorCategories?.any { it.itemIndexes?.size ?: 0 > 50 } ?: false

        // show the vendor data in order per categories
        if (vendorCategories == null || categoryDefs == null || vendorItemInstances == null || vendorItemStats == null) {
            // Fallback when any required block is missing: one empty-header section holding a "no
            // data" text row.
            val emptyListSectionHeaderItem = m_adapter.addSection(EmptySectionHeaderItem())
            val item = CommonTextListItem(resources.getString(R.string.VENDOR_inventory_empty_no_data_description))

            m_adapter.addChild(emptyListSectionHeaderItem, item)

            // and we are done
            return
        }

        // build a category list from the categories in the current vendor
        val sortedCategories = vendorCategories.sortedBy { it.displayCategoryIndex }
        // Sections appear in display-category order, whatever order the response lists them in.
        for (currentCategory in sortedCategories) {

            // grab the category index & the on items
            val categoryIndex = currentCategory.displayCategoryIndex
            val categoryOnItems = currentCategory.itemIndexes
            // Skips categories with no index or item list, and categories whose index falls
            // outside the definition's displayCategories.
            if (categoryIndex == null || categoryOnItems == null || categoryIndex < 0 || categoryDefs.size <= categoryIndex)
                continue

            val currentCategoryDef = categoryDefs[categoryIndex]

            // skip the preview section
            val currentCategoryIdentifier = currentCategoryDef.identifier
            // The preview category is matched by identifier, ignoring case, and never shown.
            if (currentCategoryIdentifier != null && currentCategoryIdentifier.equals("category_preview", ignoreCase = true))
                continue

            val vendorItemDefs = currVendorDef.itemList

            // verify that we have the data for this vendor list to be displayed
            if (vendorItemDefs == null || vendorItemDefs.isEmpty())
                // Checked before the header is added, so an empty item list adds no section.
                continue

            // find the title of the current section
            val sourceTitle = currentCategoryDef.displayProperties?.name ?: ""
            val categoryTitle = D2StringVariablesUtilities.getStringWithReplacedValues(sourceTitle, stringVariables)

            // add the section header for this category
            val scheduledItemSectionHeaderItem = m_adapter.addSection(EmptySectionHeaderItem())

            // for each onItem for the vendor pull from the vendor data in definitions
            for (categoryItemIndex in categoryOnItems) {

                // The same index selects the entry in itemList and the matching instance, item
                // component and sale data below.
                val currentVendorIndex = categoryItemIndex.toInt()
                // Indexes outside itemList are skipped, and that item gets no row.
                if (currentVendorIndex < 0 || vendorItemDefs.size <= currentVendorIndex)
                    continue

                // find the currently processing vendor item
                val currVendorItem = vendorItemDefs[currentVendorIndex]

                // get the item hash of the current vendor that is used to get the vendor item definition
                val vendorItemHash = currVendorItem.itemHash

                // get the instance data for the current vendor
                val vendorInstanceData = vendorItemInstances[currentVendorIndex]

                // get the item component for the current vendor item
                val vendorItemStatus = vendorItemStats[currentVendorIndex]

                // This var starts as the primary stat hash and is later reassigned to the damage
                // type hash.
                var vendorDamageTypeHash = vendorInstanceData?.primaryStat?.statHash

                // Copied here so the primary stat lookup keeps the stat hash after the var is
                // reassigned.
                val vendorPrimaryStatHash = vendorDamageTypeHash

                val tooltipNotificationIndexes = vendorItemStatus?.tooltipNotificationIndexes ?: emptyList()

                // look up the currency definitions of this item's costs
                val vendorCosts = LongSparseArray<BnetDestinyInventoryItemDefinition>()
                // Builds cost definitions keyed by currency item hash; a currency listed twice
                // keeps one entry.
                currVendorItem.currencies?.forEach {
                    // is there a "currency" and can we look up the item for the "currency"
                    val itemHash = it.itemHash
                    if (itemHash != null) {
                        val costItem = world.getDestinyInventoryItemDefinition(itemHash)
                        vendorCosts.put(itemHash, costItem)
                    }
                }

                // get the primary stat definition
                val vendorPrimaryStatDefinition = if (vendorPrimaryStatHash != null) {
                    world.getDestinyStatDefinition(vendorPrimaryStatHash)
                } else null

                //find the item in the defintion that corresponds to the vendor item for this section
                if (vendorItemHash != null) {

                    // An item with no definition in the world database gets no row.
                    val vendorItemDefinition = world.getDestinyInventoryItemDefinition(vendorItemHash)
                    if (vendorItemDefinition != null) {

                        // The instance's damage type is preferred; the definition's default is the
                        // fallback.
                        vendorDamageTypeHash = vendorInstanceData?.damageTypeHash ?: vendorItemDefinition.defaultDamageTypeHash
                        val vendorDamageTypeDefinition = vendorDamageTypeHash?.let {
                            world.getDestinyDamageTypeDefinition(it)
                        }

                        val previewOverrideHash = vendorItemDefinition.preview?.previewVendorHash
                        // Passed to the row data so onItemClick can decide whether to open this
                        // preview vendor.
                        val previewOverrideDef: BnetDestinyVendorDefinition? = previewOverrideHash?.let { world.getDestinyVendorDefinition(it) }

                        // grab the tooltip notifications for the item's notification indexes
                        val tooltipNotifications = tooltipNotificationIndexes.mapNotNull {
                            // Null indexes and indexes beyond the definition's tooltip list are
                            // dropped by mapNotNull and getOrNull.
                            it?.let { index -> vendorItemDefinition.tooltipNotifications?.getOrNull(index) }
                        }

                        val tooltipNotificationStrings = tooltipNotifications.mapNotNull {
                            it.displayString
                        }

                        // Sale data for the same index; when it is missing the row gets no status
                        // text and null costs.
                        val vendorItemComponent = vendorSaleItems?.get(currentVendorIndex)
                        val vendorOverrideStyleItemHash = vendorItemComponent?.overrideStyleItemHash

                        val overrideStyleDef = vendorOverrideStyleItemHash?.let {
                            world.getDestinyInventoryItemDefinition(it)
                        }

                        var statusStringForItem: String? = null
                        if (vendorItemComponent != null) {
                            statusStringForItem = saleItemFailureReasons(context, vendorItemComponent, currVendorDef)
                            if (statusStringForItem != null) {
                                // Placeholders in the failure text are filled from the response's
                                // string variables.
                                statusStringForItem = D2StringVariablesUtilities.getStringWithReplacedValues(statusStringForItem, stringVariables)
                            }
                        }

                        val vendorItemDetailViewModelData = VendorInventoryDetailItemViewModel.Data(
                                vendorItemHash,
                                vendorItemDefinition,
                                overrideStyleDef,
                                vendorHash,
                                currVendorItem,
                                vendorItemComponent?.costs,
                                vendorCosts,
                                vendorDamageTypeDefinition,
                                vendorInstanceData,
                                vendorPrimaryStatDefinition,
                                previewOverrideDef,
                                statusStringForItem,
                                currencyItemQuantities,
                                tooltipNotificationStrings,
                                stringVariables,
                                null
                        )
                        val vendorItemDetailViewModel = VendorInventoryDetailItemViewModel(vendorItemDetailViewModelData, context)
                        val vendorItem: UiAdapterChildItem<*, *> = VendorItemLarge(vendorItemDetailViewModel)
                        // The listener keeps this row's data, so a later tap acts on the item as
                        // it was when the list was built.
                        vendorItem.setItemClickListener { sender, view -> onItemClick(vendorItemDetailViewModelData) }
                        m_adapter.addChild(scheduledItemSectionHeaderItem, vendorItem)
                    }
                }
            }

            // overridePivot is true when any category lists more than 50 items, and it collapses
            // every section. Example: categories with 60 and 5 items are both shown collapsed.
            if (overridePivot) {
                m_adapter.hideChildren(scheduledItemSectionHeaderItem)
            }
        }
    }

    companion object {
        /**
         * Sets both arguments before the fragment is used; the loader reads them when it builds
         * the request.
         */
        fun newInstance(characterId: DestinyCharacterId, vendorHash: Long): EventVendorInventoryFragment {
            val fragment = EventVendorInventoryFragment()
            fragment.m_characterId = characterId
            fragment.m_vendorHash = vendorHash
            return fragment
        }
    }
}
