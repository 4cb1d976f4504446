/*
 * Base for header holders; each holder inflates its own header view into the container it is
 * given.
 */
package com.valdelor.app.rx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
 abstract fun inflateHeaderView(inflater: LayoutInflater, container: ViewGroup)
}
