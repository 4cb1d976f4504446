/*
 * A list row that only inflates common_loading_list_item. It binds no data, so the row's look
 * comes entirely from that layout.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/**
 * Each instance gets its own new Object as data, and Object equality is identity, so no two
 * loading rows compare equal by data.
 */
class LoadingListItem() : AdapterChildItem<Any, ItemViewHolder>(Object()) {

    inner class ViewHolder(view: View) : ItemViewHolder(view)

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(viewHolder: ViewHolder) {

    }

    override fun getLayoutId(): Int {
        return R.layout.common_loading_list_item
    }
}
