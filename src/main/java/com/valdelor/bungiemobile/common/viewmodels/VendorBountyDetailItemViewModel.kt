/*
 * Builds the list-row view model for a vendor bounty. The nested Data holds the item, vendor, sale
 * and currency definitions, and precomputes a subtitle. The constructor hands Data and the icon,
 * flair and detail coin classes to the UiDetailedItem.ViewModel base, then builds the currency
 * list once. The slot factories read Data and the stored options to make each coin. Title and
 * subtitle get their placeholders replaced through stringVariableMap.
 */
package com.valdelor.bungiemobile.common.viewmodels

import android.content.Context

import com.valdelor.bungiemobile.common.coins.ItemIconCoin
import com.valdelor.bungiemobile.common.views.inventoryitem.DestinyItemIconAugment
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin
import com.valdelor.bungiemobile.experiences.gear.currency.SmallCurrenciesCoin
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorSaleItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.utilities.SerializableLongSparseArray

import java.io.Serializable

class VendorBountyDetailItemViewModel : UiDetailedItem.ViewModel {
    class Data(
        val m_itemHash: Long,
        val m_itemDefinition: BnetDestinyInventoryItemDefinition,
        val m_overrideStyleItemDefinition: BnetDestinyInventoryItemDefinition?,
        val m_vendorHash: Long,
        val m_vendorItemDefinition: BnetDestinyVendorItemDefinition,
        val m_vendorSaleItem: BnetDestinyVendorSaleItemComponent?,
        val m_currencyItemDefinitions: SerializableLongSparseArray<BnetDestinyInventoryItemDefinition>,
        var m_failureReasons: String?,
        val m_costs: Map<*, *>?,
        val m_itemDefined: BnetDestinyConsolidatedItemResponseDefined,
    ) : Serializable {
        /**
         * Set once in init. It always receives a String, which may be empty, so it is never null
         * after construction.
         */
        val m_subtitle: String?

        init {
            var descriptionString = ""
            var subtitleString = m_itemDefinition.itemTypeDisplayName ?: ""

            val props = m_itemDefinition.displayProperties
            if (props != null) {
                val itemDescription = props.description
                if (itemDescription != null) {
                    descriptionString = itemDescription
                }
            }

            // Subtitle is the item type and the description, one per line
            if (descriptionString.isNotEmpty()) {
                // Joins the item type and description with a newline. For example, type "Bounty"
                // and description "Defeat foes" give "Bounty\nDefeat foes". With an empty type the
                // description stands alone, and with an empty description the type stands alone.
                if (subtitleString.isNotEmpty()) {
                    subtitleString += "\n"
                    subtitleString += descriptionString
                } else {
                    subtitleString = descriptionString
                }
            }
            m_subtitle = subtitleString
        }
    }

    /**
     * Built once in the constructor and shared by both detail coin kinds that createDetailSlot can
     * return.
     */
    private val m_currenciesViewModel: DetailObjectivesCurrenciesCoin.Data
    private val colSpanOverride: Float?
    private val itemSize: ItemSize
    private val smallCurrencies: Boolean
    private val isLoading: Boolean
    private val stringVariableMap: Map<Long, Any?>?

    constructor(
        data: Data,
        context: Context,
        colSpanOverride: Float?,
        itemSize: ItemSize,
        smallCurrencies: Boolean,
        isLoading: Boolean,
        stringVariableMap: Map<Long, Any?>?
    ) : super(
        data,
        ItemIconCoin::class.java,
        FlairCoin::class.java,
        DetailObjectivesCurrenciesCoin::class.java,
        isLoading
    ) {
        this.colSpanOverride = colSpanOverride
        this.itemSize = itemSize
        this.smallCurrencies = smallCurrencies
        this.isLoading = isLoading
        this.stringVariableMap = stringVariableMap
        // This runs after the base constructor, because createCurrenciesViewModels reads data,
        // which the base class holds.
        m_currenciesViewModel = createCurrenciesViewModels(context)
    }

    override fun getData(): Data = super.getData() as Data

    private fun createCurrenciesViewModels(context: Context): DetailObjectivesCurrenciesCoin.Data {
        val currencies = ArrayList<D2CurrencyViewModel>()

        // Only whether m_costs is null matters here; its contents are never read. A currency with
        // a null hash, or with no entry in m_currencyItemDefinitions, is skipped without notice.
        // The list can therefore be shorter than the vendor definition's currencies, or empty.
        if (data.m_costs != null) {
            data.m_vendorItemDefinition.currencies?.forEach {
                val itemHash = it.itemHash
                if (itemHash != null) {
                    val currencyItemDefinition = data.m_currencyItemDefinitions.get(itemHash)
                    val quant = it.quantity
                    if (currencyItemDefinition != null) {
                        currencies.add(D2CurrencyViewModel(currencyItemDefinition, null, quant, false, context))
                    }
                }
            }
        }

        // Failure reasons travel with the currencies, so the detail coin can show why the bounty
        // can't be bought.
        return DetailObjectivesCurrenciesCoin.Data(currencies, null, data.m_failureReasons)
    }

    /**
     * The override wins when set; otherwise the span is 0f.
     */
    override fun getColSpan(): Float {
        colSpanOverride?.let {
            return it
        }
        return 0f
    }

    override fun createIconSlot(): ItemIconCoin? {
        // The override-style item's icon is preferred over the item's own. If neither has an icon,
        // no icon slot is made.
        val overrideColorIconUrl = data.m_overrideStyleItemDefinition?.displayProperties?.icon
        val iconUrl = overrideColorIconUrl ?: data.m_itemDefinition.displayProperties?.icon
        if (iconUrl != null) {
            // A null, empty or whitespace-only failure string shows no overlay. Any other text
            // shows one.
            val showOverlay = data.m_failureReasons?.isNotBlank() ?: false
            // The Claimed augment appears only when the sale status contains UniquenessViolation.
            // A null sale item or status gives None.
            return ItemIconCoin(
                iconUrl,
                null,
                showOverlay,
                if (data.m_vendorSaleItem?.saleStatus?.contains(BnetVendorItemStatus.UniquenessViolation) == true) DestinyItemIconAugment.Claimed else DestinyItemIconAugment.None
            )
        }
        return null
    }

    override fun createFlairSlot(): FlairTextCoin? {
        // The flair slot always holds empty text.
        return FlairTextCoin("")
    }

    override fun createDetailSlot(): DetailCoin<*>? {
        // smallCurrencies chooses the compact coin. Both kinds wrap the same currency data.
        return if (smallCurrencies)
            SmallCurrenciesCoin(m_currenciesViewModel)
        else
            DetailObjectivesCurrenciesCoin(m_currenciesViewModel)
    }

    override fun getSize(): ItemSize {
        return itemSize
    }

    override fun getTitle(): String {
        var title = ""
        val props = data.m_itemDefinition.displayProperties
        if (props != null) {
            // A missing display-properties object or name leaves the title empty before variable
            // replacement.
            title = props.name ?: ""
        }
        return D2StringVariablesUtilities.getStringWithReplacedValues(title, stringVariableMap)
    }

    override fun getSubtitle(): String? {
        // The null branch is taken only if m_subtitle is null. Otherwise the subtitle's
        // placeholders are replaced from stringVariableMap, as the title's are.
        return if (data.m_subtitle == null) {
            null
        } else {
            val subtitle = data.m_subtitle
            D2StringVariablesUtilities.getStringWithReplacedValues(subtitle ?: "", stringVariableMap)
        }
    }
}
