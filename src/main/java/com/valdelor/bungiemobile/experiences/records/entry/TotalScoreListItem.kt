/*
 * Builds a simpler score row that shows only an optional title and the points string held as the
 * item's data. As in the lifetime variant, the adapter creates the ViewHolder here and then binds
 * through the cast overload.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class TotalScoreListItem(data: String, private val title: String?) : AdapterChildItem<String, ItemViewHolder>(data) {

    override fun onBindView(holder: ItemViewHolder) {
        // Relies on createViewHolder having produced this class's ViewHolder; any other holder
        // type throws ClassCastException.
        onBindView(holder as ViewHolder)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.total_score_list_item
    }
    
    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    fun onBindView(viewHolder: ViewHolder) {
        // A null title leaves whatever text the title view already has.
        if (title != null) {
            viewHolder.titleTextView.text = title
        }
        // data is the String given to the constructor, so the cast to CharSequence always
        // succeeds.
        viewHolder.pointsTextView.text = data as CharSequence
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {

        val titleTextView: TextView by bindView(R.id.TOTAL_SCORE_title_textview)

        val pointsTextView: TextView by bindView(R.id.TOTAL_SCORE_points_textview)
    }
}
