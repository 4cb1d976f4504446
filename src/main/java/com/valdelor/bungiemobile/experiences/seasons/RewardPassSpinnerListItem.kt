/*
 * Puts a spinner in a list row and keeps the chosen entry in a small view model that outlives view
 * recycling. The holder is built with the onSelected callback. Each bind attaches the model's
 * adapter, registers the holder as the selection listener, and then asks the adapter to select the
 * stored item. When an entry is picked, the holder writes that adapter item back into the bound
 * model and then reports the position through onSelected.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.view.View
import android.widget.AdapterView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.databinding.LanguageSelectionListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class RewardPassSpinnerListItem(
    data: DropdownSlotViewModel,
    private val onSelected: (position: Int) -> Unit,
) : AdapterChildItem<RewardPassSpinnerListItem.DropdownSlotViewModel, RewardPassSpinnerListItem.DropdownListItemViewHolder>(data) {

    override fun createViewHolder(view: View): DropdownListItemViewHolder {
        return DropdownListItemViewHolder(view, onSelected)
    }

    override fun onBindView(viewHolder: DropdownListItemViewHolder) {
        viewHolder.populate(data as DropdownSlotViewModel)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.language_selection_list_item
    }

    /**
     * selectedItem is mutable so the choice survives rebinding: populate reads it and
     * onItemSelected overwrites it.
     */
    class DropdownSlotViewModel(
        val dropdownAdapter: SingleViewSpinnerAdapter,
        var selectedItem: Any?
    )

    class DropdownListItemViewHolder(
        view: View,
        private val onSelected: (position: Int) -> Unit,
    ) : ItemViewHolder(view), AdapterView.OnItemSelectedListener {
        private val binding = LanguageSelectionListItemBinding.bind(view)
        private var boundVM: DropdownSlotViewModel? = null

        fun populate(data: DropdownSlotViewModel) {
            // The model is stored before the listener is attached, so any selection callback
            // writes to this model and not to one from an earlier bind.
            boundVM = data
            binding.localeSpinner.adapter = data.dropdownAdapter
            binding.localeSpinner.onItemSelectedListener = this
            data.dropdownAdapter.selectItem(data.selectedItem, binding.localeSpinner)
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            boundVM?.let { vm ->
                vm.selectedItem = vm.dropdownAdapter.getItem(position)
            }
            // onSelected receives only the position and is called even when no model has been
            // bound yet.
            onSelected(position)
        }

        /**
         * Clearing the selection leaves the stored selectedItem unchanged.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) { }
    }

}
