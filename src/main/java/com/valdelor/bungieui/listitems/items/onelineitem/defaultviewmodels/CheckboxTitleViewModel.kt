/*
 * Supplies a one-line row's title, size and leading checkbox slot. It passes IconCheckBoxCoin's
 * class to the parent and builds an IconCheckBoxCoin in createIconSlot, so the declared class and
 * the slot that is built agree. The box's state is fixed when the model is made.
 */
package com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels

import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem
import com.valdelor.bungieui.listitems.slots.icon.IconCheckBoxCoin
import com.valdelor.bungieui.listitems.slots.icon.IconCoin

/**
 * A one-line row with a checked or unchecked box in front of its title.
 */
open class CheckboxTitleViewModel<D>(
    data: D,
    private val isSelected: Boolean,
    private val text: CharSequence,
    private val size: ItemSize = ItemSize.Medium,
) : UiOneLineItem.ViewModel(data, IconCheckBoxCoin::class.java) {

    /**
     * m_data holds the data given to the parent. The cast back to D is not checked at runtime, so
     * a wrong type fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData(): D = m_data as D

    override fun getTitle(): CharSequence = text

    /**
     * A new coin on each call, carrying the selection fixed at construction; showing another
     * selection needs a new view model.
     */
    override fun createIconSlot(): IconCoin<*> = IconCheckBoxCoin(isSelected)

    override fun getSize(): ItemSize = size
}
