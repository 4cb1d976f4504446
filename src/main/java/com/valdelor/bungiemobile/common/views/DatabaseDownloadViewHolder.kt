/*
 * Gives the adapter item the download-failed button from the inflated row, which
 * DatabaseDownloadFailedView wires to its click listener.
 */
package com.valdelor.bungiemobile.common.views

import android.view.View
import android.widget.Button
import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class DatabaseDownloadViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val m_buttonView by bindView<Button>(R.id.download_failed_button)
}
