/*
 * Shows one past-season label as a button row spanning one column in the sectioned list. Each bind
 * sets the button text from the item's string data and sends clicks back to this item's onClick
 * through a weak reference, so the listener kept by the reused button does not hold the item in
 * memory.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.view.View
import android.widget.Button

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

import java.lang.ref.WeakReference

class PastSeasonButtonListItem (data: String) : AdapterChildItem<String, PastSeasonButtonListItem.ViewHolder>(data) {
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder (itemView: View) : ItemViewHolder(itemView) {
        val button: Button by bindView(R.id.PAST_SEASON_button)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        // Visibility is set back to VISIBLE on every bind, so the button shows whatever state the
        // reused view had before.
        viewHolder.button.visibility = View.VISIBLE
        viewHolder.button.text = data
        // weak reference so the click listener does not keep this item alive
        val weakRefThis = WeakReference(this@PastSeasonButtonListItem)
        viewHolder.button.setOnClickListener {v ->
            val frag = weakRefThis.get()
            // If the item has already been collected, the click is dropped without any effect.
            frag?.onClick(v)
        }
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.past_season_button_list_item
    }
}
