/*
 * Shows up to five order icons in one adapter row, and tapping an icon hands its order to the
 * onSelect callback. The constructor wraps the item list in OrderSummaryData inside a ViewModel
 * and gives it to the UiAdapterChildItem base, and onBindView reads it back through data. Each
 * bind first resets every slot, then fills one slot per item up to five. Filling a slot darkens it
 * if the order has expired, sets its click listener, populates the icon and hides the icon's
 * border.
 */
package com.valdelor.bungiemobile.experiences.orders

import android.content.Context
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.databinding.OrderIconViewHolderBinding
import com.valdelor.bungiemobile.databinding.OrdersSummaryListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

class OrdersSummaryListItem(
        private val items: List<Any?>,
        private val onSelect: (Context, BnetDestinyConsolidatedItemResponseDefined) -> Unit
) : UiAdapterChildItem<OrdersSummaryListItem.ViewModel, OrdersSummaryListItem.ViewHolder>(ViewModel(OrderSummaryData(items))) {
    init {
        colSpanOverride = 1f
    }

    /**
     * Holds the raw list as the view model's data; being a data class, two instances compare equal
     * when their lists are equal.
     */
    data class OrderSummaryData(val items: List<Any?>)
    class ViewModel(val ordersSummaryData: OrderSummaryData) : UiAdapterChildItem.UiViewModel {
        override fun getData() = ordersSummaryData

        override fun getSlotTypes() = null
    }

    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = OrdersSummaryListItemBinding.bind(itemView)
    }

    override fun getLayoutId() = R.layout.orders_summary_list_item

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindView(viewHolder: ViewHolder) = with(viewHolder.binding) {
        // Slot order is fixed here, so item i always lands in orderIcon(i+1).
        val ordersIconViews = mutableListOf<OrderIconViewHolderBinding>()
        ordersIconViews.add(orderIcon1)
        ordersIconViews.add(orderIcon2)
        ordersIconViews.add(orderIcon3)
        ordersIconViews.add(orderIcon4)
        ordersIconViews.add(orderIcon5)

        // A count mismatch only logs. With 7 items, icons 1 to 5 show the first five; with 3
        // items, icons 4 and 5 are hidden.
        if (ordersIconViews.size != data.ordersSummaryData.items.size) {
            Logger.w("Orders", "Incorrect number of views for number of orders")
        }
        // Empty slots become INVISIBLE rather than GONE, so they keep their place in the row, and
        // every overlay starts hidden before the filled slots are set.
        ordersIconViews.forEachIndexed { index, iconView ->
            iconView.inventoryIcon.root.visibility = if (index < data.ordersSummaryData.items.size) View.VISIBLE else View.INVISIBLE
            iconView.orderExpirationDarkenView.visibility = View.GONE
        }

        // The bound is the smaller count, so with 7 items only indices 0 to 4 are read and no
        // index passes either list.
        for (i in 0 until minOf(ordersIconViews.size, data.ordersSummaryData.items.size)) {
            // Every item in the first five positions must be a non-null
            // BnetDestinyConsolidatedItemResponseDefined, or this cast throws.
            val orderSummary = data.ordersSummaryData.items[i] as BnetDestinyConsolidatedItemResponseDefined
            val orderIconView = ordersIconViews[i]
            val inventoryItemIconViewHolder = InventoryItemIconViewHolder(orderIconView.inventoryIcon.root)

            // Darken the icon if the order has expired
            if (orderSummary.m_data.properties?.expirationDate?.isBeforeNow == true) {
                orderIconView.orderExpirationDarkenView.visibility = View.VISIBLE
            } else {
                orderIconView.orderExpirationDarkenView.visibility = View.GONE
            }

            // The listener is set again on each bind, so a reused view reports the order it
            // currently shows.
            orderIconView.inventoryIcon.root.setOnClickListener {
                onSelect(it.context, orderSummary)
            }

            inventoryItemIconViewHolder.populate(orderSummary, false)
            // This runs after populate, so it is the last setting applied to the border.
            orderIconView.inventoryIcon.INVENTORYITEMICONBorderView.visibility = View.GONE
        }
    }
}
