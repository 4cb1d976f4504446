/*
 * Renders one vendor item as a large card. The card shows a background image, the title and
 * subtitle, a gradient tinted by item tier, the first cost currency with its amount, and a
 * darkening overlay when the item has failure reasons. The wrapped
 * VendorInventoryDetailItemViewModel supplies every bound value. The nested ViewModel exposes that
 * same object as the item's data. createViewHolder builds the ViewHolder that the generic
 * onBindView casts back to reach the view binding.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail

import android.view.View

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.viewmodels.VendorInventoryDetailItemViewModel
import com.valdelor.bungiemobile.databinding.VendorItemLargeBinding
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemUtilities
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem

import java.text.NumberFormat
import java.util.Locale

/**
 * Intended to present a destiny 2 vendor item with a background image.
 */
class VendorItemLarge (
        private val model: VendorInventoryDetailItemViewModel
    ) : UiAdapterChildItem<VendorItemLarge.ViewModel, ItemViewHolder>(VendorItemLarge.ViewModel(model))
{
    override fun getLayoutId() = R.layout.vendor_item_large

    /**
     * Returning this inner ViewHolder is what makes the cast in the generic onBindView hold for
     * holders built here.
     */
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    fun onBindView(
            viewHolder: ViewHolder)
    {
        // The high-res icon is preferred and the plain icon is the fallback. If both are missing,
        // null is passed to the loader.
        viewHolder.binding.VENDORITEMBackground.loadImage(model.data.m_itemDef.displayProperties?.highResIcon ?: model.data.m_itemDef.displayProperties?.icon)
        viewHolder.binding.VENDORITEMTitle.text = model.title
        viewHolder.binding.VENDORITEMSubtitle.text = model.subtitle
        // With no tier type, no color filter is set on the gradient.
        model.data.m_itemDef.inventory?.tierType?.let {
            val colorId = BnetDestinyInventoryItemUtilities.getTierBackgroundColorResource(it)
            val color = ContextCompat.getColor(viewHolder.binding.VENDORITEMColorGradient.context, colorId)
            viewHolder.binding.VENDORITEMColorGradient.setColorFilter(color)
        }

        // Only the first currency view model is shown, and it is cast to D2CurrencyViewModel.
        if(model.currenciesViewModel.m_currencyViewModels.size > 0) {
            viewHolder.binding.VENDORITEMCostLayout.visibility = View.VISIBLE
            (model.currenciesViewModel.m_currencyViewModels[0] as D2CurrencyViewModel).let { currencyViewModel ->
                currencyViewModel.m_itemDefinition.displayProperties?.icon?.let {
                    viewHolder.binding.VENDORITEMCurrencyIcon.loadImage(it)
                }
                // This formats whole numbers with locale grouping; under a US English locale, 1500
                // displays as 1,500.
                val formatter = NumberFormat.getIntegerInstance(Locale.getDefault())
                val cost: Int? = currencyViewModel.m_required
                // A null required amount displays as 0.
                viewHolder.binding.VENDORITEMCurrencyValue.text = formatter.format(cost ?: 0)
            }
        } else {
            // INVISIBLE keeps the cost layout's space, unlike the overlay below, which uses GONE.
            viewHolder.binding.VENDORITEMCostLayout.visibility = View.INVISIBLE
        }

        // Any non-null failure reasons value darkens the card, even an empty one.
        if (model.data.m_failureReasons != null) {
            viewHolder.binding.VENDORITEMDarkenOverlay.visibility = View.VISIBLE
        } else {
            viewHolder.binding.VENDORITEMDarkenOverlay.visibility = View.GONE
        }
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * The binding is created once per holder and reused on each rebind.
         */
        val binding  = VendorItemLargeBinding.bind(view)
    }

    class ViewModel(
            private val model: VendorInventoryDetailItemViewModel
        ) : UiAdapterChildItem.UiViewModel
    {
        // Returns null, so this item declares no slot types.
        override fun getSlotTypes(): Array<Class<out UiAdapterChildItem<*, *>>>? {
            return null
        }

        override fun getData(): VendorInventoryDetailItemViewModel {
            return model
        }
    }
}
