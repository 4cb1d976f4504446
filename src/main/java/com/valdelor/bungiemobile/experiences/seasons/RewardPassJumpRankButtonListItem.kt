/*
 * A fixed row that inflates the rank jump button layout across one column. It carries a throwaway
 * Any() as data, its holder binds no views, and onBindView does nothing, so everything the row
 * shows comes from the layout alone.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class RewardPassJumpRankButtonListItem : AdapterChildItem<Any, RewardPassJumpRankButtonListItem.ViewHolder>(Any()) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder (itemView: View) : ItemViewHolder(itemView) {

    }

    override fun onBindView(viewHolder: ViewHolder) {
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.reward_pass_rank_jump_button_item
    }
}
