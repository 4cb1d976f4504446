/*
 * Builds a row of numbered cards for choosing a fireteam size, highlights one and reports taps
 * through onSelected. Each bind clears and re-inflates every card and resets the tracked
 * highlight. The first highlight is the card whose index matches initialSelected, or else the last
 * card. A tap restores the old card's colours and highlights the tapped one. The model records the
 * bound holder, but the holder only reads number and initialSelected at bind time.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.PlayerSelectionCollectionViewBinding
import com.valdelor.bungiemobile.databinding.PlayerSelectionViewBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/** UI selector for choosing the # of players in a fireteam - default is the initial selection given via PlayerSlotViewModel,
 * otherwise the last slot. */
class PlayerSlotSelectionItem(
    data: PlayerSlotViewModel,
    private val onSelected: (Int) -> Unit
) : AdapterChildItem<PlayerSlotSelectionItem.PlayerSlotViewModel, PlayerSlotSelectionItem.PlayerSlotViewHolder>(data) {
    override fun createViewHolder(view: View): PlayerSlotViewHolder = PlayerSlotViewHolder(view)

    override fun onBindView(viewHolder: PlayerSlotViewHolder) {
        // The holder is rebuilt from the model's number and initialSelected, and only then
        // registered with the model.
        viewHolder.populate(this.data.number, this.data.initialSelected, onSelected)
        this.data.setBoundView(viewHolder)
    }

    override fun getLayoutId(): Int {
        return R.layout.player_selection_collection_view
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    class PlayerSlotViewHolder(view: View) : ItemViewHolder(view) {
        private var childBindings = mutableListOf<PlayerSelectionViewBinding>()
        private val binding: PlayerSelectionCollectionViewBinding = PlayerSelectionCollectionViewBinding.bind(view)
        /**
         * This is the only record of which card is highlighted, so tap handling reverts exactly
         * this card.
         */
        private var lastSelected: PlayerSelectionViewBinding? = null

        fun populate(number: Int?, initialSelected: Int?, onSelected: (idx: Int) -> Unit) {
            // Holders are recycled, so without clearing the container the cards from an earlier
            // bind would pile up.
            binding.playerSelectionCollectionLayout.removeAllViews()

            childBindings = mutableListOf()
            lastSelected = null

            val context = binding.root.context

            val inflater = LayoutInflater.from(binding.root.context)

            // With a null number, or one of 1 or less, no cards are built and nothing is
            // highlighted. With 6, the indices run 1..5 and the labels show 2..6, so tapping "4"
            // passes 3 to onSelected.
            for (selectable in 1 until (number ?: 0)) {
                val layoutBinding = PlayerSelectionViewBinding.inflate(inflater, binding.playerSelectionCollectionLayout, false)
                childBindings.add(layoutBinding)

                val displayidx = selectable + 1
                layoutBinding.nameSelection.text = displayidx.toString()
                layoutBinding.root.setOnClickListener {
                    // The callback fires before the colours change, and it fires even when the
                    // card was already highlighted.
                    onSelected(selectable)

                    val last = lastSelected
                    last?.nameSelection?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    last?.root?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.translucent_background))

                    layoutBinding.nameSelection.setTextColor(ContextCompat.getColor(context, R.color.black))
                    layoutBinding.root.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    lastSelected = layoutBinding
                }
                layoutBinding.nameSelectedBorder.visibility = View.VISIBLE

                // initialSelected is compared with the index, not the label, so 3 highlights the
                // card labelled 4. A value outside the range falls back to the last card below.
                if (initialSelected != null) {
                    if (selectable == initialSelected) {
                        lastSelected = layoutBinding // Use passed value
                    }
                }

                binding.playerSelectionCollectionLayout.addView(layoutBinding.root)
            }

            if (lastSelected == null) {
                lastSelected = childBindings.lastOrNull() // otherwise use last value
            }
            // The default highlight is applied without calling onSelected, so the caller is not
            // told when the last card was chosen as the fallback.
            lastSelected?.nameSelectedBorder?.visibility = View.VISIBLE
            lastSelected?.nameSelection?.setTextColor(ContextCompat.getColor(context, R.color.black))
            lastSelected?.root?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    // Input required for adding the control to the recyclerview
    class PlayerSlotViewModel(val number: Int?, val initialSelected: Int?) {
        private var boundView: PlayerSlotViewHolder? = null

        fun setBoundView(boundView: PlayerSlotViewHolder?) {
            this.boundView = boundView
        }
    }
}
