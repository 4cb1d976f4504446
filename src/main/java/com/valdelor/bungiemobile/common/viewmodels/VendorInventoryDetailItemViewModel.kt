/*
 * Builds a medium-sized detailed list item for one vendor sale entry from a Data bundle of item,
 * vendor, currency and stat definitions. The Data is handed to UiDetailedItem.ViewModel, and each
 * overridden slot factory reads it back through getData. The currency rows are built once, during
 * construction, from the cost map and the sale or vendor currency list. The failure-reason text is
 * used twice: it greys out the icon and it is passed to the currency slot. The title and subtitle
 * strings both go through string-variable replacement before they are returned.
 */
package com.valdelor.bungiemobile.common.viewmodels

import android.content.Context
import android.util.LongSparseArray

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.coins.ItemIconCoin
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungiemobile.utilities.nullIfEmpty
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairTwoLineCoin
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.InventoryBucketType
import com.valdelor.core.utilities.D2ItemUtilities

class VendorInventoryDetailItemViewModel(data: Data, context: Context) :
    UiDetailedItem.ViewModel(
        data,
        ItemIconCoin::class.java,
        FlairCoin::class.java,
        DetailObjectivesCurrenciesCoin::class.java
    ) {

    /**
     * Runs during construction, before the init block, and reads `data`, which the superclass
     * constructor already holds. Because it is stored, createDetailSlot wraps the same currency
     * data on every call.
     */
    val currenciesViewModel = createCurrenciesViewModels(context)

    // This is used for the flair.
    private val m_flairColor: Int

    /**
     * Plain holder of the inputs; the constructor only copies each argument into its field.
     */
    class Data {

        val m_itemHash: Long
        val m_itemDef: BnetDestinyInventoryItemDefinition
        val m_vendorItemDef: BnetDestinyVendorItemDefinition
        val m_vendorSaleItemCosts: List<BnetDestinyItemQuantity>? // The price of the item when purchasing from a vendor.
        val m_instance: BnetDestinyItemInstanceComponent? // used for the primary stat value
        val m_primaryStatDef: BnetDestinyStatDefinition? // used for labelling the primary stat value
        val m_previewVendorDefinition: BnetDestinyVendorDefinition?
        val m_currencyItemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition>
        /**
         * Each tooltip is appended as its own line of the subtitle; m_stringVariableMap feeds
         * variable replacement in both the title and the subtitle.
         */
        val m_tooltips: List<String>?
        val m_stringVariableMap: Map<Long, Any?>?

        val m_itemDefined: BnetDestinyConsolidatedItemResponseDefined?

        val m_overrideStyleItemDefinition: BnetDestinyInventoryItemDefinition? // Optional. In case we have a different item state with this item which has special online presentation instead of what is normally in itemDef
        private val m_damageTypeDef: BnetDestinyDamageTypeDefinition?
        private val m_vendorHash: Long

        /**
         * Non-blank text disables the icon and is passed to the currency slot. m_costs is keyed by
         * currency item hash, and when it is null no currency rows are built.
         */
        val m_failureReasons: String?
        val m_costs: Map<Long, Int>?

        constructor(
            m_itemHash: Long,
            m_itemDef: BnetDestinyInventoryItemDefinition,
            m_overrideStyleItemDefinition: BnetDestinyInventoryItemDefinition?,
            m_vendorHash: Long,
            m_vendorItemDef: BnetDestinyVendorItemDefinition,
            m_vendorSaleItemCosts: List<BnetDestinyItemQuantity>?,
            m_currencyItemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition>,
            m_damageTypeDef: BnetDestinyDamageTypeDefinition?,
            m_instance: BnetDestinyItemInstanceComponent?,
            m_primaryStatDef: BnetDestinyStatDefinition?,
            m_previewVendorDefinition: BnetDestinyVendorDefinition?,
            m_failureReasons: String?,
            m_costs: Map<Long, Int>?,
            m_tooltips: List<String>?,
            m_stringVariableMap: Map<Long, Any?>?,
            m_itemDefined: BnetDestinyConsolidatedItemResponseDefined?
        ) {
            this.m_itemHash = m_itemHash
            this.m_itemDef = m_itemDef
            this.m_overrideStyleItemDefinition = m_overrideStyleItemDefinition
            this.m_vendorHash = m_vendorHash
            this.m_vendorItemDef = m_vendorItemDef
            this.m_vendorSaleItemCosts = m_vendorSaleItemCosts
            this.m_currencyItemDefinitions = m_currencyItemDefinitions
            this.m_damageTypeDef = m_damageTypeDef
            this.m_instance = m_instance
            this.m_primaryStatDef = m_primaryStatDef
            this.m_previewVendorDefinition = m_previewVendorDefinition

            this.m_failureReasons = m_failureReasons
            this.m_costs = m_costs

            this.m_tooltips = m_tooltips
            this.m_stringVariableMap = m_stringVariableMap

            this.m_itemDefined = m_itemDefined
        }
    }

    init {

        // Resolved once per view model and reused for every flair this instance creates.
        m_flairColor = ContextCompat.getColor(context, R.color.white)
    }

    /**
     * The constructor only accepts Data, so this cast holds for instances of this class.
     */
    override fun getData(): Data = super.getData() as Data

    private fun createCurrenciesViewModels(context: Context): DetailObjectivesCurrenciesCoin.Data {
        val currencies = ArrayList<D2CurrencyViewModel>()

        // create the Currency view models
        val costs = data.m_costs
        if (costs != null) {
            // The per-sale cost list wins whenever it is non-null, even when it is empty; only a
            // null list falls back to the vendor item definition's currencies.
            val currencyQuantities = data.m_vendorSaleItemCosts ?: data.m_vendorItemDef.currencies
            currencyQuantities?.forEach {
                val hash = it.itemHash
                // Entries with no hash, or whose currency definition was not supplied in
                // m_currencyItemDefinitions, are skipped without any row.
                if (hash != null) {
                    val currencyRef = data.m_currencyItemDefinitions[hash]
                    val value = costs[hash]
                    // A currency missing from m_costs gets 0. For example, with costs {A: 5} and
                    // defined currencies A and B, A gets 5 and B gets 0, each alongside its own
                    // required quantity.
                    val amount = value ?: 0;

                    if (currencyRef != null) {
                        val currency = D2CurrencyViewModel(currencyRef, amount, it.quantity, true, context)

                        currencies.add(currency)
                    }
                }
            }
        }

        // The second argument is always null here; the failure reasons travel with the currency
        // list.
        return DetailObjectivesCurrenciesCoin.Data(currencies, null, data.m_failureReasons)
    }

    override fun createIconSlot(): ItemIconCoin? {
        val baseIconString: String?
        baseIconString = data.m_overrideStyleItemDefinition?.let { it.displayProperties?.icon } ?: data.m_itemDef.displayProperties?.icon
        // The check uses the override's icon, or the base icon when the override has none, yet the
        // coin still receives the override definition whenever one exists.
        if (baseIconString != null) {
            // A null or blank reason leaves the icon enabled.
            val disabled = data.m_failureReasons?.isNotBlank() == true
            val usedItemDef = data.m_overrideStyleItemDefinition ?: data.m_itemDef
            return ItemIconCoin(usedItemDef, null, disabled)
        }
        return null
    }

    override fun createFlairSlot(): FlairTwoLineCoin {
        val engram = D2ItemUtilities.isEngram(data.m_itemDef)

        val statValue = D2ItemUtilities.primaryStatValue(data.m_instance, engram)
        var primaryStatName = data.m_primaryStatDef?.displayProperties?.name

        val displayText: String
        // The stat is shown only when it has both a name and a value above zero. For example, a
        // value of 0 or a missing stat definition leaves both flair lines empty.
        if (statValue != null && primaryStatName != null && statValue > 0) {
            displayText = statValue.toString()
        } else {
            // The name is blanked too, so a label never appears without its number.
            primaryStatName = ""
            displayText = ""
        }

        // Create the flair!
        return FlairTwoLineCoin(FlairTwoLineCoin.Data(displayText, primaryStatName, m_flairColor))
    }

    override fun createDetailSlot(): DetailObjectivesCurrenciesCoin? {
        return DetailObjectivesCurrenciesCoin(currenciesViewModel)
    }

    override fun getSize(): ItemSize {
        return ItemSize.Medium
    }

    /**
     * An empty or missing item name falls back to the quest line name, then to "", before
     * variables are replaced.
     */
    override fun getTitle(): String {
        val title =
            data.m_itemDef.displayProperties?.name?.nullIfEmpty() ?: data.m_itemDef.setData?.questLineName ?: ""
        return D2StringVariablesUtilities.getStringWithReplacedValues(title, data.m_stringVariableMap)
    }

    override fun getSubtitle(): String {
        val uniqueBehaviorBucketHash = InventoryBucketType.Pursuits.bucketHash
        val bucketTypeHash = data.m_itemDef.inventory?.bucketTypeHash

        var description = data.m_itemDef.displayProperties?.description

        // Use the item type name as the subtitle, if one exists
        val titleString = data.m_itemDef.itemTypeDisplayName
        // A non-empty item type name replaces the description. Only items in the pursuits bucket
        // that also have a description keep it, as "typeName\ndescription".
        if (titleString != null && !titleString.isEmpty()) {
            // Only pursuits keep the description, appended to the item type name
            description = if (bucketTypeHash == null || bucketTypeHash != uniqueBehaviorBucketHash || description == null) {
                // Use subtitle only
                titleString
            } else {
                // For pursuits, append the description
                "$titleString\n$description"
            }

        }

        // append random item tooltips
        if (!data.m_tooltips.isNullOrEmpty()) {
            // Each tooltip becomes a new line. If the description is null or empty, the first
            // tooltip replaces it; for example, an empty description with tooltips x and y gives
            // "x\ny".
            for (tooltipString in data.m_tooltips.orEmpty()) {
                if (description?.isEmpty() == false) {
                    // join existing description to new tooltipString
                    description += "\n$tooltipString"
                } else {
                    // just use the tooltip itself
                    description = tooltipString
                }
            }
        }

        // This is reached with null only when there is no description, no type name and no
        // tooltips.
        if (description == null) {
            description = ""
        }

        // Replacement runs after all the joining, so variables inside tooltips are resolved as
        // well.
        description = D2StringVariablesUtilities.getStringWithReplacedValues(description, data.m_stringVariableMap)

        return description
    }
}
