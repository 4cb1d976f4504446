package com.valdelor.bungiemobile.experiences.mycompanion.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.app.rx.HeaderViewHolder
import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter

/**
 * The news and alerts strip above the companion's pages: a horizontal list that shows the header
 * adapter the fragment fills (alert, articles, all news).
 */
class MyCompanionFragmentHeader(view: View) : HeaderViewHolder(view) {
    private var m_recyclerView: RecyclerView? = null

    override fun inflateHeaderView(inflater: LayoutInflater, container: ViewGroup) {
        val headerView = inflater.inflate(R.layout.my_companion_fragment_header, container, true)
        m_recyclerView = headerView.findViewById(R.id.MY_COMPANION_HEADER_list)
    }

    fun populateAdapter(adapter: UiHeterogeneousAdapter) {
        m_recyclerView?.let { if (it.adapter !== adapter) it.adapter = adapter }
    }
}
