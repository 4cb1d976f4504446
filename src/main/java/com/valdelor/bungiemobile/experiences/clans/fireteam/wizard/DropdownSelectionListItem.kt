package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.view.View
import android.widget.AdapterView
import androidx.annotation.LayoutRes
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.LanguageSelectionListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/**
 * onSelected receives the spinner position, not the item; the chosen item itself is written to the
 * view model's selectedItem.
 */
class DropdownSelectionListItem(
        data: DropdownSlotViewModel,
        private val onSelected: (Int) -> Unit
): AdapterChildItem<DropdownSelectionListItem.DropdownSlotViewModel, DropdownSelectionListItem.DropdownListItemViewHolder>(data) {

    /**
     * Defines the viewHolder type this item can be rendered with.
     * Represents the binding in the layout
     * which renders the data.
     *
     * @param view view used to inflate the viewHolder
     *
     * @return The [ItemViewHolder] defined for this item.
     */
    override fun createViewHolder(view: View): DropdownListItemViewHolder {
        return DropdownListItemViewHolder(view, onSelected)
    }

    /**
     * Binds the data defined by this item to the view.
     * This is how the data will be visualized.
     *
     * @param viewHolder The viewHolder, that contains the required view
     * and below which the data gets bound.
     */
    override fun onBindView(viewHolder: DropdownListItemViewHolder) {
        viewHolder.bindCallback(onSelected)
        viewHolder.populate(data)
    }

    /**
     * Defines which resource should be used to inflate the view.
     *
     * @return Unique ID that is used by android to identify the resource to inflate.
     */
    @LayoutRes
    override fun getLayoutId(): Int = R.layout.language_selection_list_item

    /**
     * Defines how much columns if the row should be used by the item.
     * Naturally, this value has to be less, or at most the same amount,
     * as defined by the [android.support.constraint.ConstraintLayout]
     * expected as a parent to this items view.
     *
     * @return How many columns are required to display the view.
     */
    override fun colSpan(): Float {
        return 1f
    }

    class DropdownSlotViewModel(
       val dropdownAdapter: SpinnerTextAdapter,
       var selectedItem: Any?
    )

    class DropdownListItemViewHolder(
            view: View,
            private var onSelected: (Int) -> Unit
    ): ItemViewHolder(view), AdapterView.OnItemSelectedListener {

        fun bindCallback(callback: (Int) -> Unit) {
            onSelected = callback
        }

        /**
         * Reuses the language selection layout, so the spinner is localeSpinner.
         */
        private var binding = LanguageSelectionListItemBinding.bind(view)

        /**
         * View holders are recycled, so this tracks whichever view model was populated last;
         * selections are written to that model only.
         */
        private var boundVM: DropdownSlotViewModel? = null

        fun populate(data: DropdownSlotViewModel) {
            boundVM = data
            binding.localeSpinner.adapter = data.dropdownAdapter
            // Attached before the saved item is restored, so the Spinner may fire onItemSelected
            // during populate.
            binding.localeSpinner.onItemSelectedListener = this
            // selectedItem may be null; how that is handled is left to the adapter.
            data.dropdownAdapter.selectItem(data.selectedItem, binding.localeSpinner)
        }

        override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            boundVM?.apply {
                // Saved as Any? so the next populate can restore it through selectItem.
                selectedItem = dropdownAdapter.getItem(position)
            }
            // Runs even when no view model has been bound yet.
            onSelected(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // nothing to do in this callback
        }
    }
}
