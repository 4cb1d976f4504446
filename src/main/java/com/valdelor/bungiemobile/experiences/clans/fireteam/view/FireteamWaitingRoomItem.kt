package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamWaitingRoomItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/**
 * WaitingRoomViewHolder is this item's data, not a view holder; it carries both strings so one
 * item can render either state.
 */
class FireteamWaitingRoomItem(private val roomData: WaitingRoomViewHolder) : AdapterChildItem<FireteamWaitingRoomItem.WaitingRoomViewHolder, FireteamWaitingRoomItem.FireteamWaitingRoomViewHolder>(roomData) {

    /**
     * Defines the viewHolder type this item can be rendered with.
     * Represents the binding in the layout
     * which renders the data.
     *
     * @param view view used to inflate the viewHolder
     *
     * @return The [ItemViewHolder] defined for this item.
     */
    override fun createViewHolder(view: View): FireteamWaitingRoomViewHolder {
        return FireteamWaitingRoomViewHolder(view)
    }

    /**
     * Binds the data defined by this item to the view.
     * This is how the data will be visualized.
     *
     * @param viewHolder The viewHolder, that contains the required view
     * and below which the data gets bound.
     */
    override fun onBindView(viewHolder: FireteamWaitingRoomViewHolder) {
        viewHolder.populate(data)
    }

    /**
     * Defines which resource should be used to inflate the view.
     *
     * @return Unique ID that is used by android to identify the resource to inflate.
     */
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.fireteam_waiting_room_item
    }

    /**
     * Defines how much columns if the row should be used by the item.
     * Naturally, this value has to be less, or at most the same amount,
     * as defined by the [android.support.constraint.ConstraintLayout]
     * expected as a parent to this items view.
     *
     * @return How many columns are required to display the view.
     */
    override fun colSpan(): Float {
        // Takes one column of the row.
        return 1F
    }

    companion object

    class FireteamWaitingRoomViewHolder(view: View) : ItemViewHolder(view) {

        /**
         * Bound once per view holder and reused each time populate runs on a recycled view.
         */
        private var binding = FireteamWaitingRoomItemBinding.bind(view)

        fun populate(roomData: WaitingRoomViewHolder) {
            val context = binding.root.context

            // Pending rooms show inactiveResId and all others activeResId; both ids must resolve,
            // since getString throws for an unknown resource.
            if (roomData.forPendingWaitingRooms) {
                binding.waitingRoomText.text = binding.root.resources.getString(roomData.inactiveResId)
            } else {
                binding.waitingRoomText.text = binding.root.resources.getString(roomData.activeResId)
            }
        }
    }

    /**
     * Both ids are required even though a bind shows only one, chosen by forPendingWaitingRooms.
     */
    data class WaitingRoomViewHolder(
            val forPendingWaitingRooms: Boolean,
            @StringRes val activeResId: Int,
            @StringRes val inactiveResId: Int)
}
