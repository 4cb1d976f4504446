/*
 * Renders an armor filter row in a sectioned list as a single dropdown backed by a
 * SpinnerTextAdapter, reusing the weapon filter layout with its energy-type area hidden and
 * emptied. createViewHolder builds a DropdownListItemViewHolder carrying onTypeSelected, and each
 * bind casts the generic holder and calls populate. populate attaches the adapter, registers the
 * holder as the spinner's listener and restores the preselected item. Spinner selections are
 * turned back into adapter items and handed to the callback.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer

import android.view.View
import android.widget.AdapterView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.WeaponFilterListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class ArmorFilterListItem(
    data: ArmorFilterViewModel,
    private val onTypeSelected: (Any?) -> Unit
) : AdapterChildItem<ArmorFilterListItem.ArmorFilterViewModel, ItemViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.weapon_filter_list_item
    }

    override fun onBindView(viewHolder: ItemViewHolder) {
        // The cast assumes the holder came from createViewHolder; a holder of any other type
        // throws ClassCastException here.
        onBindView(viewHolder as DropdownListItemViewHolder)
    }

    override fun createViewHolder(view: View): DropdownListItemViewHolder {
        return DropdownListItemViewHolder(view, onTypeSelected)
    }

    fun onBindView(viewHolder: DropdownListItemViewHolder) {
        viewHolder.populate(data as ArmorFilterViewModel)
    }

    override fun colSpan(): Float {
        return 1f
    }

    class ArmorFilterViewModel(val dropdownAdapter: SpinnerTextAdapter, val selectedAdapterItem: Any?)

    class DropdownListItemViewHolder(
        view: View,
        private val onSelected: (Any?) -> Unit
    ) : ItemViewHolder(view), AdapterView.OnItemSelectedListener {

        /**
         * Stays null until populate runs, so onItemSelected drops any event that arrives before
         * the first bind.
         */
        private var boundVM: ArmorFilterViewModel? = null

        private val binding = WeaponFilterListItemBinding.bind(view)

        fun populate(data: ArmorFilterViewModel) {
            val context = binding.root.context

            boundVM = data
            // The energy-type row in the shared layout is hidden and later emptied, so no
            // damage-type chips show for armor.
            binding.energyTypeWrapperLayout.visibility = View.GONE

            // Set up the dropdown
            binding.sortByLabel.visibility = View.VISIBLE
            binding.weaponType.adapter = data.dropdownAdapter
            binding.weaponType.onItemSelectedListener = this

            // Clear the energy type options
            binding.energyTypeWrapperLayout.removeAllViews()
            // This runs after the listener is set, so if the spinner reports this selection,
            // onItemSelected can send the restored item back to onTypeSelected.
            data.dropdownAdapter.selectItem(data.selectedAdapterItem, binding.weaponType)
        }

        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            val boundData = boundVM ?: return

            // Position i indexes the same adapter that was bound, and whatever getItem returns,
            // null included, is forwarded.
            onSelected(boundData.dropdownAdapter.getItem(i))
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            // Don't care
        }
    }
}
