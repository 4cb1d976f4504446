/*
 * Defines a sectioned-adapter child item with the key "code_of_conduct" that inflates the forum
 * code-of-conduct layout and exposes its button through a view holder. On each bind the button is
 * made visible and wired to the item's onClick.
 */
package com.valdelor.bungiemobile.experiences.forums.items

import android.view.View
import android.widget.Button
import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import java.lang.ref.WeakReference

class ForumCodeOfConductListItem : AdapterChildItem<String, ForumCodeOfConductListItem.ViewHolder>("code_of_conduct") {
    override fun getLayoutId(): Int {
        return R.layout.forum_code_of_conduct_list_item
    }

    override fun colSpan(): Float {
        return 1.0f
    }
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.button.visibility = View.VISIBLE

        // The listener holds only a weak reference, so the button does not keep this item alive
        // after a view holder is rebound; once the item is collected, clicks do nothing.
        val thisWeak = WeakReference(this)
        viewHolder.button.setOnClickListener { v ->
            val thisStrong = thisWeak.get()
            thisStrong?.onClick(v)
        }
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val button by bindView<Button>(R.id.forum_code_of_conduct_button)
    }
}
