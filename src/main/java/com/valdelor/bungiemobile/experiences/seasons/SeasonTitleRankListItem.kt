/*
 * Displays one adapter row with an optional title above a points string, both taken from
 * constructor arguments. The sectioned adapter calls createViewHolder with a view inflated from
 * getLayoutId, then onBindView fills it in. Every binding sets visibility, text size and gravity
 * afresh, so a recycled view keeps nothing from an earlier item.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class SeasonTitleRankListItem(data: String, private val title: String? = null, private val titleSizeDimen: Int? = null, private val isCentered: Boolean = true)
    : AdapterChildItem<String, SeasonTitleRankListItem.ViewHolder>(data) {

    /**
     * Used whenever no titleSizeDimen is passed, so the title always gets an explicit size.
     */
    private val defaultTitleSizeDimen: Int = R.dimen.text_medium

    override fun createViewHolder(view: View): SeasonTitleRankListItem.ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.total_score_list_item
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    override fun onBindView(viewHolder: ViewHolder) {

        if (title == null || TextUtils.isEmpty(title)) {
            viewHolder.titleTextView.visibility = View.GONE
        } else {
            viewHolder.titleTextView.text = title
            viewHolder.titleTextView.visibility = View.VISIBLE
        }

        val dimenId = titleSizeDimen ?: defaultTitleSizeDimen
        // getDimension returns the resource already converted to pixels for the device density,
        // which is why the size is applied with COMPLEX_UNIT_PX rather than as sp.
        viewHolder.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.titleTextView.context.resources.getDimension(dimenId))

        // An empty or null data string collapses the points view with GONE, so it takes no space
        // in the row.
        if (!TextUtils.isEmpty(data)) {
            viewHolder.pointsTextView.text = data
            viewHolder.pointsTextView.visibility = View.VISIBLE
        } else {
            viewHolder.pointsTextView.visibility = View.GONE
        }

        // Gravity is set on the parent LinearLayout, so it positions both text views together;
        // START rather than LEFT follows right-to-left layouts.
        if (isCentered) {
            viewHolder.parentView.gravity = Gravity.CENTER
        } else {
            viewHolder.parentView.gravity = Gravity.START
        }
    }

    class ViewHolder constructor(view: View) : ItemViewHolder(view) {
        val titleTextView: TextView by bindView(R.id.TOTAL_SCORE_title_textview)
        val pointsTextView: TextView by bindView(R.id.TOTAL_SCORE_points_textview)
        val parentView: LinearLayout by bindView(R.id.PARENT_view)
    }
}
