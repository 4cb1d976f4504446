/*
 * Builds one score row for a sectioned adapter list, with the points string passed up as the
 * item's data. The adapter gets a ViewHolder from createViewHolder and then calls onBindView,
 * which casts the generic holder back to this class's ViewHolder. Binding fills the title when one
 * is given and shows points either as a pair with the maximum or on their own. It also fills a
 * lifetime line, which falls back to the points value.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class TotalScoreLifetimeListItem(
    private val points: String,
    private val maxPoints: String?,
    private val lifetimePoints: String?,
    private val title: String?
) :

        AdapterChildItem<String, ItemViewHolder>(points) {

    override fun onBindView(holder: ItemViewHolder) {
        // The cast holds only for holders made by createViewHolder below; any other ItemViewHolder
        // throws ClassCastException here.
        onBindView(holder as ViewHolder)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.total_score_lifetime_list_item
    }

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    fun onBindView(viewHolder: ViewHolder) {
        // A null title leaves the title view's current text untouched rather than clearing it.
        if (title != null) {
            viewHolder.titleTextView.text = title
        }
        // With a maximum, points show as "points / max"; otherwise the solo view is used
        if (maxPoints != null) {
            viewHolder.pointsTextView.text = points
            viewHolder.maxPointsTextView.text = maxPoints
            viewHolder.pointsComboView.visibility = View.VISIBLE
            // INVISIBLE keeps the hidden view's space in the layout, so both the pair and solo
            // variants occupy the same area.
            viewHolder.pointsSoloTextView.visibility = View.INVISIBLE
        }
        else {
            viewHolder.pointsSoloTextView.text = points
            viewHolder.pointsComboView.visibility = View.INVISIBLE
            viewHolder.pointsSoloTextView.visibility = View.VISIBLE
        }

        if (lifetimePoints != null) {
            viewHolder.lifetimePointsTextView.text = lifetimePoints;
        }
        else {
            viewHolder.lifetimePointsTextView.text = points
        }
    }

    /**
     * Each property resolves a layout view by its resource id through the bindView delegate.
     */
    class ViewHolder(view: View) : ItemViewHolder(view) {

        val titleTextView: TextView by bindView(R.id.TOTAL_SCORE_title_textview)

        val pointsTextView: TextView by bindView(R.id.TOTAL_SCORE_points_textview)

        val pointsSoloTextView: TextView by bindView(R.id.TOTAL_SCORE_solo_points_textview)

        val pointsComboView: View by bindView(R.id.TOTAL_SCORE_combo_points_view)

        val maxPointsTextView: TextView by bindView(R.id.TOTAL_SCORE_max_points_textview)

        val lifetimePointsTextView: TextView by bindView(R.id.TOTAL_SCORE_lifetime_points_textview)
    }
}
