/*
 * Renders a vendor's sale inventory as a sectioned list and rebuilds every row each time the
 * vendor component delivers a new model through onModelUpdated. The fragment fetches nothing
 * itself: VendorPageComponent, added in onCreate, feeds it data, and pull-to-refresh is passed to
 * the parent container. Each vendor category becomes a section. The header style depends on
 * m_showDetail and on whether any category holds more than 50 items. Each item index is joined
 * across the vendor definition's item list, the per-index instance and component maps, the sale
 * map and the definition lookups to build one view model per row. Tapping a row opens either the
 * preview vendor or the gear detail screen.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail

import android.content.Context
import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.databinding.CommonRecyclerviewFragmentBinding
import com.valdelor.app.databinding.CommonRecyclerviewFragmentDoubleBinding
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.VendorInventoryDetailItemViewModel
import com.valdelor.bungiemobile.experiences.advancedwriteactions.addComponentAwaAutoAuth
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemTooltipNotification
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorSaleItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.CommonTextListItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.CollapsableSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

class VendorInventoryFragment : ListDBFragment<VendorInventoryFragment.Model>(), IVendorDataListener {
    /**
     * Read and written through the Argument delegate. newInstance sets it, and it is passed to
     * every activity launched from a row click.
     */
    var m_characterId: DestinyCharacterId by Argument()
    /**
     * Drives three choices: which layout getViewFromBinding inflates, large rows under empty
     * headers instead of titled headers, and whether large categories are collapsed.
     */
    var m_showDetail: Boolean by Argument()

    /**
     * Has no state of its own; vendor data arrives as a VendorFragmentModel through onModelUpdated
     * instead.
     */
    inner class Model : RxFragmentAutoModel()

    override fun createModel(): Model {
        return Model()
    }

    /**
     * Left empty because the fragment registers no loaders; all data reaches it through the vendor
     * component callback.
     */
    override fun registerLoaders(context: Context) {
        // do nothing
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //
        // Note: The VendorInventory fragment doesn't do any fetching of data, just listens in along with the vendor components
        //
        addComponent(VendorPageComponent(this))
        addComponentAwaAutoAuth()
    }

    /**
     * Both branches must assign recyclerView and progressView from the inflated binding before
     * returning the root; they differ only in which layout is inflated.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        if (m_showDetail) {
            val binding = CommonRecyclerviewFragmentDoubleBinding.inflate(inflater, container, false)
            recyclerView = binding.COMMONLISTFRAGMENTListView
            progressView = binding.COMMONLISTFRAGMENTLoadingView
            return binding.root
        }

        val binding = CommonRecyclerviewFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    /**
     * Null when the parent fragment does not implement IVendorDataContainer; onRefresh then runs
     * only the base refresh.
     */
    private val vendorDataContainer: IVendorDataContainer?
        get() = parentFragment as? IVendorDataContainer

    /**
     * Clears the adapter first, so each update fully replaces the previous rows rather than
     * appending to them. It throws when the fragment has no context, because strings and view
     * models below need one.
     */
    public override fun onModelUpdated(model: VendorFragmentModel) {
        val context = context ?: throw Exception("Context cannot be null")

        m_adapter.clear()
        val destinyVendorCategories = model.m_data?.m_response?.categories?.data?.categories
        val destinyVendorDefinition = model.m_data?.m_destinyVendorDefinition
        val destinyVendorHash = destinyVendorDefinition?.hash
        val destinyVendorDisplayCategories = destinyVendorDefinition?.displayCategories
        val destinyVendorDefinitionItemDefinitions = model.m_data?.m_itemDefinitions
        val destinyVendorSaleMap = model.m_data?.m_response?.sales?.data
        val destinyVendorItemComponentInstances = model.m_data?.m_response?.itemComponents?.instances?.data
        val destinyVendorItemComponentComponents = model.m_data?.m_response?.itemComponents?.itemComponents?.data
        val destinyVendorStatDefinitions = model.m_data?.m_statDefinitions
        val destinyVendorDamageTypeDefinitions = model.m_data?.m_damageTypeDefinitions
        val stringVariables = model.m_data?.m_response?.currencyLookups?.data?.itemQuantities
        // String variables from the vendor response are preferred, and the character's own
        // variables are the fallback when the response has none.
        var characterStringVariables = model.m_data?.m_response?.stringVariables?.data?.integerValuesByHash
        if (characterStringVariables == null) {
            characterStringVariables = model.character?.characterStringVariables
        }
        // All nine inputs must be present, or the else branch shows a single no-data row. The sale
        // map and currency lookups are optional: without sales, rows just carry no costs, style
        // override or failure text.
        if (destinyVendorCategories != null
            && destinyVendorDisplayCategories != null
            && destinyVendorDefinitionItemDefinitions != null
            && destinyVendorItemComponentInstances != null
            && destinyVendorItemComponentComponents != null
            && destinyVendorStatDefinitions != null
            && destinyVendorDamageTypeDefinitions != null
            && destinyVendorHash != null
            && destinyVendorDefinition != null) {

            //
            // determine if we have a category with more than threshold items. if so, every category gets a
            // collapsed section header.
            //
            val splitUpItemsThreshold = 50
            // Scanned before any section is built because the decision applies to every category.
            // For example, categories of 30 and 51 items both get collapsible headers.
            var foundSplitUpThreshold = false
            for (destinyVendorCategory in destinyVendorCategories) {
                if ((destinyVendorCategory.itemIndexes?.size ?: 0) > splitUpItemsThreshold) {
                    foundSplitUpThreshold = true
                    break
                }
            }

            // Sections appear in display-category order, not in the order the response lists
            // categories.
            val sortedDestinyVendorCategories = destinyVendorCategories.sortedBy { destinyVendorCategory -> destinyVendorCategory.displayCategoryIndex }
            for (destinyVendorCategory in sortedDestinyVendorCategories) {
                val displayCategoryIndex = destinyVendorCategory.displayCategoryIndex
                // Each value indexes the vendor definition's itemList and is also the key into the
                // instance, component and sale maps.
                val vendorItemIndexes = destinyVendorCategory.itemIndexes?.map { it.toInt() }

                // Categories with a missing or out-of-range display index are skipped. For
                // example, with 3 display categories, index 3 or -1 produces no section.
                if (displayCategoryIndex == null || vendorItemIndexes == null || displayCategoryIndex < 0 || destinyVendorDisplayCategories.size <= displayCategoryIndex) {
                    continue
                }

                val destinyVendorDisplayCategory = destinyVendorDisplayCategories[displayCategoryIndex]
                // Preview categories get no section at all. A null identifier counts as not a
                // preview.
                val isCategoryPreview = destinyVendorDisplayCategory.identifier?.equals("category_preview", ignoreCase = true) ?: false
                val destinyVendorDefinitionItemList = destinyVendorDefinition?.itemList

                // When the vendor's itemList is null or empty, no category produces a section, so
                // the list stays blank rather than showing the no-data row.
                if (destinyVendorDefinitionItemList?.isNotEmpty() == true && !isCategoryPreview) {
                    val categoryName = destinyVendorDisplayCategory.displayProperties?.name ?: ""
                    // Variable placeholders in the category name are replaced with the character
                    // string variables chosen above.
                    val categoryNameWithReplacedVars = D2StringVariablesUtilities.getStringWithReplacedValues(categoryName, characterStringVariables)
                    val sectionIndex: Int

                    // sectionIndex is assigned exactly once on every branch and is reused for the
                    // child rows and for hideChildren below.
                    if (m_showDetail) {
                        //
                        // if we are showing detail just add an empty section header that we use as an implicit divider
                        //
                        sectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
                    } else {
                        // The resource is chosen from the raw index count, which includes indexes
                        // later skipped as out of range, so the subtitle can exceed the visible
                        // row count.
                        if (foundSplitUpThreshold) {
                            //
                            // return a collapsed section header
                            //
                            val quantityString = D2StringVariablesUtilities.getStringForQuantityValue(context, vendorItemIndexes.size, R.string.VENDOR_CATEGORY_ITEMS_none, R.string.VENDOR_CATEGORY_ITEMS_one, R.string.VENDOR_CATEGORY_ITEMS_multiple)
                            val sectionHeaderSubtitleText = quantityString
                            sectionIndex = m_adapter.addSection(CollapsableSectionHeaderItem(destinyVendorDisplayCategory, categoryNameWithReplacedVars, sectionHeaderSubtitleText))
                        } else {
                            //
                            // We have regular categories, so return regular section headers.
                            //
                            sectionIndex = m_adapter.addSection(D2GearSectionHeaderItem(categoryNameWithReplacedVars))
                        }
                    }

                    for (index in vendorItemIndexes) {
                        // Indexes outside itemList are skipped. For example, with an itemList of
                        // size 10, index 10 yields no row.
                        if (index < 0 || destinyVendorDefinitionItemList.size <= index) {
                            continue
                        }

                        val vendorItem = destinyVendorDefinitionItemList[index]
                        val itemHash = vendorItem.itemHash
                        // Both maps are keyed by the same vendor item index. Missing entries stay
                        // null and are treated as optional below.
                        val destinyVendorItemComponentInstance = destinyVendorItemComponentInstances[index]
                        val destinyVendorItemComponentComponent = destinyVendorItemComponentComponents[index]
                        val primaryStatHash = destinyVendorItemComponentInstance?.primaryStat?.statHash
                        var currencyTooltipNotificationIndexes: List<Short> = emptyList()

                        if (destinyVendorItemComponentComponent != null) {
                            // Null entries are dropped. Each remaining index later selects an
                            // entry of the item definition's tooltipNotifications.
                            currencyTooltipNotificationIndexes = destinyVendorItemComponentComponent.tooltipNotificationIndexes?.filterNotNull()?.map { it.toShort() } ?: emptyList()
                        }

                        //
                        // setup item currency definitions
                        //
                        val currencyItemDefinitions = LongSparseArray<BnetDestinyInventoryItemDefinition>()
                        if (vendorItem.currencies != null) {
                            for (currency in vendorItem.currencies!!) {
                                if (currency.itemHash != null) {
                                    currencyItemDefinitions.put(currency.itemHash!!, destinyVendorDefinitionItemDefinitions[currency.itemHash!!])
                                }
                            }
                        }
                        // Stays null when the instance has no primary stat or the stat definition
                        // is absent.
                        val primaryStatDefinition = if (primaryStatHash != null) destinyVendorStatDefinitions[primaryStatHash] else null

                        // Items with no hash or no loaded definition produce no row, even though
                        // their section header was already added, so a section can end up empty.
                        if (itemHash != null) {
                            val itemDefinition = destinyVendorDefinitionItemDefinitions[itemHash]
                            if (itemDefinition != null) {
                                // The instance's damage type overrides the item definition's
                                // default. The lookup is skipped only when both are null.
                                val damageType = destinyVendorItemComponentInstance?.damageTypeHash ?: itemDefinition.defaultDamageTypeHash
                                val primaryStatDamageTypeDefinition = if (damageType != null) {
                                    destinyVendorDamageTypeDefinitions[damageType]
                                } else {
                                    null
                                }

                                // The preview vendor decides click behaviour later: onItemClick
                                // opens it instead of gear detail when it asks to be returned to.
                                val previewVendorHash = itemDefinition.preview?.previewVendorHash
                                var previewVendorDefinition: BnetDestinyVendorDefinition? = null
                                if (previewVendorHash != null) {
                                    previewVendorDefinition = model.m_data?.m_previewVendorDefinitions?.get(previewVendorHash)
                                }

                                //
                                // determine the set of tooltips
                                //
                                val tooltipNotifications = arrayListOf<BnetDestinyItemTooltipNotification>()

                                // Out-of-range indexes are ignored through getOrNull. For example,
                                // indexes [0, 5] against two notifications keep only the first.
                                for (currencyTooltipNotificationIndex in currencyTooltipNotificationIndexes) {
                                    itemDefinition.tooltipNotifications?.getOrNull(currencyTooltipNotificationIndex.toInt())?.let {
                                        tooltipNotifications.add(it)
                                    }
                                }

                                // Only display strings reach the view model; notifications without
                                // a displayString are dropped.
                                val stringTooltipNotifications = arrayListOf<String>()
                                tooltipNotifications.forEach {
                                    it.displayString?.let {
                                        stringTooltipNotifications.add(it)
                                    }
                                }

                                //
                                // Get the sale information
                                //
                                var failureReasons: String? = null
                                var styleItemDefinition: BnetDestinyInventoryItemDefinition? = null
                                var saleItemDefined: BnetDestinyConsolidatedItemResponseDefined? = null
                                // Keyed by vendor item index. When there is no entry, the row gets
                                // no costs, style override, failure text or consolidated item
                                // data.
                                val vendorSaleItem = destinyVendorSaleMap?.get(index)
                                if (vendorSaleItem != null) {
                                    val styleItemHash = vendorSaleItem.overrideStyleItemHash
                                    if (styleItemHash != null) {
                                        styleItemDefinition = destinyVendorDefinitionItemDefinitions[styleItemHash]
                                    }

                                    // Only the single highest-priority reason is returned, and its
                                    // placeholders are then filled from the same string variables
                                    // as the category names.
                                    failureReasons = saleItemFailureReasons(context, vendorSaleItem, destinyVendorDefinition)
                                    if (failureReasons != null) {
                                        failureReasons = D2StringVariablesUtilities.getStringWithReplacedValues(failureReasons, characterStringVariables)
                                    }

                                    if (vendorSaleItem.vendorItemIndex != null) {
                                        // Looked up by the sale's own vendorItemIndex. The result
                                        // becomes the Data's m_itemDefined, which chooses the gear
                                        // detail intent in showVendorItemDetail.
                                        saleItemDefined = model.m_data?.m_saleItemsDefinedByIndex?.get(vendorSaleItem.vendorItemIndex ?: 0)
                                    }
                                }

                                // Positional arguments: their order must match the Data
                                // constructor's parameters, since several share a type.
                                val vendorItemData = VendorInventoryDetailItemViewModel.Data(
                                        itemHash,
                                        itemDefinition,
                                        styleItemDefinition,
                                        destinyVendorHash,
                                        vendorItem,
                                        vendorSaleItem?.costs,
                                        currencyItemDefinitions,
                                        primaryStatDamageTypeDefinition,
                                        destinyVendorItemComponentInstance,
                                        primaryStatDefinition,
                                        previewVendorDefinition,
                                        failureReasons,
                                        stringVariables,
                                        stringTooltipNotifications,
                                        model.character?.characterStringVariables,
                                        saleItemDefined)

                                val vendorItemDetailViewModel = VendorInventoryDetailItemViewModel(vendorItemData, context)

                                var uiItem: UiAdapterChildItem<*, *>

                                // The two row types call their listeners with different values.
                                // VendorItemLarge passes the view model, which is unwrapped
                                // through data, while UiDetailedItem passes the Data itself, so
                                // each cast matches its own row type.
                                if (m_showDetail) {
                                    uiItem = VendorItemLarge(vendorItemDetailViewModel)
                                    uiItem.setItemClickListener { viewModel, _ ->
                                        onItemClick((viewModel as VendorInventoryDetailItemViewModel).data)
                                    }
                                    m_adapter.addChild(sectionIndex, uiItem)
                                } else {
                                    uiItem = UiDetailedItem(vendorItemDetailViewModel)
                                    uiItem.setItemClickListener { data, _ ->
                                        onItemClick(data as VendorInventoryDetailItemViewModel.Data)
                                    }
                                    m_adapter.addChild(sectionIndex, uiItem)
                                }
                            }
                        }
                    }

                    // The children are added first and then hidden, so expanding the header
                    // reveals the full list. This is skipped when m_showDetail is set.
                    if (foundSplitUpThreshold && !m_showDetail) {
                        m_adapter.hideChildren(sectionIndex)
                    }
                }
            }
        } else {
            //
            // data is missing, so show an empty section with a no-data message
            //
            val sectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
            m_adapter.addChild(sectionIndex, CommonTextListItem(resources.getString(R.string.VENDOR_inventory_empty_no_data_description)))
        }
    }

    /**
     * The base refresh runs first, then the parent container is asked to refetch. New data returns
     * through onModelUpdated rather than through this method.
     */
    override fun onRefresh() {
        super.onRefresh()
        vendorDataContainer?.requestRefresh()
    }

    /**
     * Get the sale item failure reason. Returns a string describing the failure reason if there was one, null otherwise.
     */
    private fun saleItemFailureReasons(context: Context, vendorSaleItem: BnetDestinyVendorSaleItemComponent, vendorDefinition: BnetDestinyVendorDefinition): String? {
        // Reasons are collected in index order with duplicates removed, but only the first
        // survives to the caller.
        val validFailureReasons = arrayListOf<String>()
        val failureIndexes = vendorSaleItem.failureIndexes
        val failureStrings = vendorDefinition.failureStrings

        //
        // Failure strings are only looked up when we have both failureIndexes and failureStrings.
        //
        if (failureIndexes != null && failureStrings != null) {
            val count = failureStrings.size
            //
            // Grab failure reason strings
            //
            for (index in failureIndexes) {
                // Out-of-range indexes are ignored. For example, with 2 failure strings, indexes
                // [1, 4] contribute only failureStrings[1].
                if (index >= 0 && index < count) {
                    val failureString = failureStrings[index]
                    //
                    // Don't add duplicates.
                    //
                    if (failureString.isNotEmpty() && !validFailureReasons.contains(failureString)) {
                        // Empty strings are never added, so an index that points at an empty
                        // string contributes nothing.
                        validFailureReasons.add(failureString)
                    }
                }
            }
        }

        vendorSaleItem.saleStatus?.let {
            // The uniqueness message is inserted at position 0 without a duplicate check. For
            // example, indexed reasons ["A"] plus this status return the uniqueness message, not
            // "A".
            if (it.contains(BnetVendorItemStatus.UniquenessViolation)) {
                val uniqueError = context.getString(R.string.VENDOR_item_status_uniqueness_violation)
                //
                // The uniqueness failure takes precedence over the indexed failure reasons.
                //
                validFailureReasons.add(0, uniqueError)
            }
        }

        // Returns null when nothing was collected, which leaves the row's failureReasons null and
        // lets showVendorItemDetail pick the intent without failure text.
        val displayableFailureReasonsCount = validFailureReasons.size
       if (displayableFailureReasonsCount > 0) {
           return validFailureReasons.first()
       }
       return null
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it opens the preview vendor only when
     * it exists, has returnWithVendorRequest set and has a valid hash; every other case shows gear
     * detail.
     */
    private fun onItemClick(vendorItemData: VendorInventoryDetailItemViewModel.Data) {
        context?.let {
            val previewVendor = vendorItemData.m_previewVendorDefinition
            val previewVendorHash = previewVendor?.hash
            if (previewVendor?.returnWithVendorRequest == true && previewVendorHash != null && previewVendorHash.isValidBnetDataHash()) {
                val charId = m_characterId
                // The preview vendor is opened for the same character this fragment was created
                // with.
                startActivity(VendorActivity.getStartIntent(previewVendorHash, null, false, false, charId, it))
            } else {
                showVendorItemDetail(vendorItemData)
            }
        }
    }

    /**
     * Display the gear detail for the given vendor item data
     */
    private fun showVendorItemDetail(vendorItemData: VendorInventoryDetailItemViewModel.Data) {
        context?.let {
            // The string variable map is converted to a HashMap before it is placed in any of the
            // three intents below.
            val stringVariables = GearDetailActivity.stringVariablesToHashMap(vendorItemData.m_stringVariableMap)
            val itemDefinedWrapper = vendorItemData.m_itemDefined
            val itemData = itemDefinedWrapper?.m_data
            // Three intent variants: item data with failure reasons when any exist, item data
            // alone, or definition-only by hash when no consolidated sale item was found.
            if (itemData != null) {
                if (!vendorItemData.m_failureReasons.isNullOrEmpty()) {
                    it.startActivity(GearDetailActivity.getIntentDefinitionOnly(
                            vendorItemData.m_itemHash,
                            m_characterId,
                            itemData,
                            vendorItemData.m_failureReasons,
                            it,
                            stringVariables))
                } else {
                    it.startActivity(GearDetailActivity.getIntentDefinitionOnly(
                            vendorItemData.m_itemHash,
                            m_characterId,
                            itemData,
                            it,
                            stringVariables))
                }
            }
            else {
                it.startActivity(GearDetailActivity.getIntentDefinitionOnly(
                        vendorItemData.m_itemHash,
                        m_characterId,
                        it,
                        stringVariables))
            }
        }
    }

    companion object {
        /**
         * Both values go into the Argument-backed properties. showDetail defaults to false, which
         * gives compact rows and collapsible large categories.
         */
        fun newInstance(characterId: DestinyCharacterId, showDetail: Boolean = false): VendorInventoryFragment {
            val f = VendorInventoryFragment()
            f.m_characterId = characterId
            f.m_showDetail = showDetail
            return f
        }
    }
}
