/*
 * Renders a weapon filter row with a type dropdown plus a strip of damage-type chips that can be
 * toggled on and off. WeaponFilterViewModel holds the mutable chip selection and normalises it
 * through toggleDamageType. populate rebuilds one chip per damage type on each bind, and every
 * chip click toggles the model, redraws that chip's borders and reports the new selection to
 * onDamageSelected. The dropdown works like the armor row's: selections map through the bound
 * adapter to onTypeSelected.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.WeaponEnergyTypeFilterBinding
import com.valdelor.bungiemobile.databinding.WeaponFilterListItemBinding
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class WeaponFilterListItem(
        data: WeaponFilterViewModel,
        private val onTypeSelected: (Any?) -> Unit,
        private val onDamageSelected: (MutableList<BnetDestinyDamageTypeDefinition>?) -> Unit
) : AdapterChildItem<WeaponFilterListItem.WeaponFilterViewModel, ItemViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.weapon_filter_list_item
    }

    override fun onBindView(viewHolder: ItemViewHolder) {
        // Relies on the holder having been built by createViewHolder; any other holder type makes
        // this cast fail.
        onBindView(viewHolder as DropdownListItemViewHolder)
    }

    override fun createViewHolder(view: View): DropdownListItemViewHolder {
        return DropdownListItemViewHolder(view, onTypeSelected, onDamageSelected)
    }

    fun onBindView(viewHolder: DropdownListItemViewHolder) {
        viewHolder.populate(data as WeaponFilterViewModel)
    }

    override fun colSpan(): Float {
        return 1f
    }

    class WeaponFilterViewModel(
            val damageTypes: List<BnetDestinyDamageTypeDefinition>,
            var selectedDamageTypes: MutableList<BnetDestinyDamageTypeDefinition>?,
            val dropdownAdapter: SpinnerTextAdapter,
            val selectedAdapterItem: Any?
    ) {
        fun toggleDamageType(type: BnetDestinyDamageTypeDefinition) {
            // Null or empty becomes a fresh list, so an empty list passed in by a caller is
            // replaced rather than mutated. Example: toggling A on null gives [A]; toggling A
            // again removes it, leaving [], which becomes null.
            if (selectedDamageTypes?.isEmpty() != false) {
                selectedDamageTypes = mutableListOf()
            }

            if (selectedDamageTypes?.contains(type) == true) {
                selectedDamageTypes?.remove(type)
            } else if (selectedDamageTypes?.contains(type) == false) {
                selectedDamageTypes?.add(type)
            }

            if (selectedDamageTypes?.isEmpty() == true) {
                // The null is what onDamageSelected receives once the last chip is deselected.
                selectedDamageTypes = null
            }
        }
    }

    class DropdownListItemViewHolder(
            view: View,
            private val onSelected: (Any?) -> Unit,
            private val onDamageSelected: (MutableList<BnetDestinyDamageTypeDefinition>?) -> Unit
    ) : ItemViewHolder(view), AdapterView.OnItemSelectedListener {

        /**
         * Null until the first populate, so early spinner events are ignored.
         */
        private var boundVM: WeaponFilterViewModel? = null

        private val binding = WeaponFilterListItemBinding.bind(view)

        fun populate(data: WeaponFilterViewModel) {
            val context = binding.root.context

            boundVM = data
            binding.energyTypeWrapperLayout.visibility = View.VISIBLE

            // Set up the dropdown
            binding.sortByLabel.visibility = View.GONE
            binding.weaponType.adapter = data.dropdownAdapter
            binding.weaponType.onItemSelectedListener = this

            // Populate the energy type options
            binding.energyTypeWrapperLayout.removeAllViews()
            // Each chip is inflated straight into the wrapper, which is emptied just above so that
            // rebinding does not pile up duplicate chips.
            data.damageTypes.forEach { definition ->
                val damageTypeBinding = WeaponEnergyTypeFilterBinding.inflate(
                        LayoutInflater.from(context),
                        binding.energyTypeWrapperLayout,
                        true
                )

                // The regular icon is preferred and highResIcon is the fallback; without
                // displayProperties or either icon, no image is loaded.
                definition.displayProperties?.let { displayProperties ->
                    displayProperties.icon
                            ?: displayProperties.highResIcon
                }?.let { icon -> damageTypeBinding.damageTypeIcon.loadImage(icon) }

                // Initial border state mirrors the model's selection at bind time.
                if (data.selectedDamageTypes?.contains(definition) == true) {
                    damageTypeBinding.notSelectedBorder.visibility = View.GONE
                    damageTypeBinding.selectedBorder.visibility = View.VISIBLE
                } else {
                    damageTypeBinding.notSelectedBorder.visibility = View.VISIBLE
                    damageTypeBinding.selectedBorder.visibility = View.GONE
                }

                damageTypeBinding.root.setOnClickListener {
                    // The closure changes the captured data rather than boundVM, and it toggles
                    // before reading the list so the borders show the new state.
                    data.toggleDamageType(definition)

                    if (data.selectedDamageTypes?.contains(definition) == true) {
                        damageTypeBinding.notSelectedBorder.visibility = View.GONE
                        damageTypeBinding.selectedBorder.visibility = View.VISIBLE
                    } else {
                        damageTypeBinding.notSelectedBorder.visibility = View.VISIBLE
                        damageTypeBinding.selectedBorder.visibility = View.GONE
                    }

                    // Hands over the model's own list, or null when nothing is selected, not a
                    // copy.
                    onDamageSelected(data.selectedDamageTypes)
                }
            }

            // Runs after the listener is attached, so a reported selection can send the restored
            // item back to onTypeSelected.
            data.dropdownAdapter.selectItem(data.selectedAdapterItem, binding.weaponType)
        }

        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            val boundData = boundVM ?: return

            // Whatever the adapter holds at position i, possibly null, is passed to the type
            // callback.
            onSelected(boundData.dropdownAdapter.getItem(i))
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            // Don't care
        }
    }
}
