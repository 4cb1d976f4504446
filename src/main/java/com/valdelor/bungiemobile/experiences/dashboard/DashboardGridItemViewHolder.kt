/*
 * Holds the dashboard tile's views, looked up by id through bindView. These are the full icon and
 * title, the detail text, and a separate icon and title for the short variant. DashboardGridItem
 * fills all of them and toggles which variant is visible.
 */
package com.valdelor.bungiemobile.experiences.dashboard

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

class DashboardGridItemViewHolder(view: View) : ItemViewHolder(view) {
    val iconImageView: LoaderImageView by bindView( R.id.DASHBOARD_grid_item_icon_image_view )
    val shortIconImageView: LoaderImageView by bindView( R.id.DASHBOARD_grid_item_icon_image_view_short )
    val titleTextView: TextView by bindView( R.id.DASHBOARD_grid_item_title_text_view )
    val detailTextView: TextView by bindView(R.id.DASHBOARD_grid_item_detail_text)
    val shortTitleTextView: TextView by bindView( R.id.DASHBOARD_grid_item_title_text_view_short )
}
