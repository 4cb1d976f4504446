/*
 * Shows, as one list row, when an episode act unlocks. The sectioned adapter gets the layout id
 * and view holder from this item. onBindView casts the holder to EpisodeActUnlockDateViewHolder
 * and hands it the view model. populate turns the unlock date into time remaining and puts it with
 * the act name into a localized string.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.EpisodeActUnlockDateItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.utilities.DateUtilities

import org.joda.time.DateTime

class EpisodeActUnlockDateListItem(private val actUnlockVM: EpisodeActUnlockDateViewModel) : AdapterChildItem<EpisodeActUnlockDateListItem.EpisodeActUnlockDateViewModel, ItemViewHolder>(actUnlockVM) {

    override fun getLayoutId(): Int {
        return R.layout.episode_act_unlock_date_item
    }

    override fun onBindView(holder: ItemViewHolder?) {
        // The cast expects the holder made by createViewHolder; a holder of another type throws
        // ClassCastException.
        onBindView(holder as EpisodeActUnlockDateViewHolder)
    }

    override fun createViewHolder(view: View): EpisodeActUnlockDateViewHolder {
        return EpisodeActUnlockDateViewHolder(view)
    }

    fun onBindView(itemViewHolder: EpisodeActUnlockDateViewHolder) {
        // data is cast back to the view model type before it is handed to the holder.
        itemViewHolder.populate(data as EpisodeActUnlockDateViewModel)
    }

    override fun colSpan(): Float {
        return 1f
    }

    class EpisodeActUnlockDateViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Binds to the already inflated row view rather than inflating a new one.
         */
        private var binding: EpisodeActUnlockDateItemBinding = EpisodeActUnlockDateItemBinding.bind(view)

        fun populate(viewModel: EpisodeActUnlockDateViewModel) {
            // populate act text
            binding.root.context
                    ?.let { context ->
                        val timeUntilString = DateUtilities.getTimeUntil(viewModel.actUnlockDate, context)
                        // The format string takes the act name first and the time remaining
                        // second.
                        val actUnlockTitleText = context.resources.getString(R.string.SEASONS_act_locked_until, viewModel.actName, timeUntilString)
                        binding.unlockDateString.text = actUnlockTitleText
                    }
        }
    }

    /**
     * Holds the unlock moment and the act name shown in the row.
     */
    class EpisodeActUnlockDateViewModel(val actUnlockDate: DateTime, val actName: String)
}
