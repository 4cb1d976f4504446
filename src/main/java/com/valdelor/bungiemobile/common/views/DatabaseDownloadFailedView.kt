package com.valdelor.bungiemobile.common.views

import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem

/**
 * A fresh Any() serves as the item's data; the item holds no model, only the listener wired to its
 * button.
 */
class DatabaseDownloadFailedView(private val listener: (View) -> Unit) : AdapterChildItem<Any, DatabaseDownloadViewHolder>(Any()) {
    /**
     * @return if this item takes up the entire column span
     */
    override fun colSpan(): Float {
        return 1.0f
    }

    /**
     * Bind xml values into the viewHolder
     */
    override fun onBindView(viewHolder: DatabaseDownloadViewHolder) {
        // The listener is reattached on every bind, so a recycled holder always forwards clicks to
        // this item's listener.
        viewHolder.m_buttonView.setOnClickListener(listener)
    }

    /**
     * @param view The inflated xml view passed to the {@link DatabaseDownloadViewHolder} constructor.
     * @return The ViewHolder that will be passed into {@link #onBindView(VH)}
     */
    override fun createViewHolder(view: View): DatabaseDownloadViewHolder {
        return DatabaseDownloadViewHolder(view)
    }

    /**
     * @return The layout id to be inflated to represent the view
     */
    override fun getLayoutId(): Int = R.layout.database_download_failed
}
