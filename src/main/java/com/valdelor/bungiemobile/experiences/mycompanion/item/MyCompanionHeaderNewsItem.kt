/*
 * Adds a fixed "all news" entry to the header by reusing MyCompanionHeaderItem's ViewHolder and
 * layout. It carries no real data, so the constant 0 fills the item's data slot.
 */
package com.valdelor.bungiemobile.experiences.mycompanion.item

import android.view.View

import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem

class MyCompanionHeaderNewsItem : AdapterChildItem<Int, MyCompanionHeaderItem.ViewHolder>(0) {
    override fun onBindView(viewHolder: MyCompanionHeaderItem.ViewHolder) {
        viewHolder.populateAsNews()
    }

    override fun getLayoutId(): Int {
        return MyCompanionHeaderItem.defaultLayoutRes
    }

    override fun createViewHolder(view: View): MyCompanionHeaderItem.ViewHolder {
        return MyCompanionHeaderItem.ViewHolder(view)
    }
}
