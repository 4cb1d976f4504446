package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.annotation.LayoutRes
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

/**
 * Spinner row for choosing a character; the item itself is the selection listener, so a pick is
 * saved into the view model before onCharacterSelected runs.
 */
class CharacterSelectListItem(
        private val viewModel: CharacterSelectorViewModel,
        private val onCharacterSelected: (BnetDestinyCharacterComponentDefined) -> Unit
): UiAdapterChildItem<CharacterSelectListItem.CharacterSelectorViewModel, CharacterSelectListItem.CharacterSelectorViewHolder>(viewModel), AdapterView.OnItemSelectedListener {

    /**
     * Defines the viewHolder type this item can be rendered with.
     * Represents the binding in the layout
     * which renders the data.
     *
     * @param view view used to inflate the viewHolder
     *
     * @return The [ItemViewHolder] defined for this item.
     */
    override fun createViewHolder(view: View): CharacterSelectorViewHolder {
        return CharacterSelectorViewHolder(view)
    }

    /**
     * Binds the data defined by this item to the view.
     * This is how the data will be visualized.
     *
     * @param viewHolder The viewHolder, that contains the required view
     * and below which the data gets bound.
     */
    override fun onBindView(viewHolder: CharacterSelectorViewHolder) {
        // hook up the character select spinner
        viewHolder.m_characterSelector.adapter = viewModel.adapter
        // The listener is attached before the saved selection is restored, so the Spinner may
        // report that selection back and call onCharacterSelected during bind.
        viewHolder.m_characterSelector.onItemSelectedListener = this
        // Restores the character stored in selectedItem, which starts as defaultSelection, so a
        // rebound row keeps the earlier pick.
        viewModel.adapter.selectItem(m_data.selectedItem, viewHolder.m_characterSelector)
    }

    /**
     * Defines which resource should be used to inflate the view.
     *
     * @return Unique ID that is used by android to identify the resource to inflate.
     */
    @LayoutRes
    override fun getLayoutId(): Int = R.layout.character_select_list_item

    /**
     * Defines how much columns if the row should be used by the item.
     * Naturally, this value has to be less, or at most the same amount,
     * as defined by the [android.support.constraint.ConstraintLayout]
     * expected as a parent to this items view.
     *
     * @return How many columns are required to display the view.
     */
    override fun colSpan(): Float = 1f

    // AdapterView.OnItemSelectedListener
    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // A null parent yields null and the callback is skipped.
        val selectedItem = parent?.getItemAtPosition(position)
        // Entries that are not characters are ignored, because the data is an untyped List<*>.
        if (selectedItem is BnetDestinyCharacterComponentDefined) {
            // Stored first so a later rebind restores this character, then reported to the caller.
            m_data.selectedItem = selectedItem
            onCharacterSelected(selectedItem)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // nothing to do here
    }

    class CharacterSelectorViewHolder(
            view: View
    ) : ItemViewHolder(view) {
        val m_characterSelector: Spinner by bindView(R.id.character_select_spinner)
    }

    class CharacterSelectorViewModel(
            val adapter: SingleViewSpinnerAdapter,
            private var m_data: List<*>,
            private var defaultSelection: BnetDestinyCharacterComponentDefined
    ) : UiAdapterChildItem.UiViewModel {

        /**
         * Mutable; onItemSelected overwrites it, so it outlives any single view holder.
         */
        var selectedItem: BnetDestinyCharacterComponentDefined = defaultSelection

        /**
         * No slot types are declared.
         */
        override fun getSlotTypes(): Array<Class<*>> = arrayOf()

        override fun getData(): List<*> {
            return m_data
        }
    }
}
