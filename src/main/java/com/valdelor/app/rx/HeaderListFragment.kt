/*
 * Extends the list screen with a header that sits inside a collapsing app bar above the list.
 * getViewFromBinding picks one of two header layouts and binds the header container, app bar, list
 * and progress view. onCreateView then asks the subclass for a header holder and has it inflate
 * into that container. It also registers an offset listener that fades the header as the bar
 * collapses. The lateinit views must already be bound when super.onCreateView returns, because the
 * header inflation and the listener both use them.
 */
package com.valdelor.app.rx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.databinding.CommonHeaderListFragmentBinding
import com.valdelor.app.databinding.CommonHeaderListSingleColumnFragmentBinding
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.google.android.material.appbar.AppBarLayout

/**
 * Derives from ListFragment but allows the subclass to inflate a header view
 */
abstract class HeaderListFragment<M : RxFragmentAutoModel, H : HeaderViewHolder> : ListFragment<M>() {
    /**
     * The ViewHolder that will take care of the header view
     */
    protected var m_headerViewHolder: H? = null
        /**
         * Subclasses can read this but not replace it; it stays null until onCreateView finishes.
         */
        private set
    protected lateinit var m_headerContainer: ViewGroup
    protected lateinit var m_appBar: AppBarLayout

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Both branches bind the same four views; only the inflated layout differs, chosen by
        // forceSingleColumn.
        return if (forceSingleColumn()) {
            val binding = CommonHeaderListSingleColumnFragmentBinding.inflate(inflater, container, false)
            m_headerContainer = binding.COMMONHEADERLISTHeader
            m_appBar = binding.COMMONADAPTERAppBar
            recyclerView = binding.COMMONLISTFRAGMENTListView
            progressView = binding.COMMONLISTFRAGMENTLoadingView
            binding.root
        } else {
            val binding = CommonHeaderListFragmentBinding.inflate(inflater, container, false)
            m_headerContainer = binding.COMMONHEADERLISTHeader
            m_appBar = binding.COMMONADAPTERAppBar
            recyclerView = binding.COMMONLISTFRAGMENTListView
            progressView = binding.COMMONLISTFRAGMENTLoadingView
            binding.root
        }
    }

    /**
     * Creates the header view holder for this fragment
     */
    protected abstract fun createHeaderViewHolder(view: View): H

    /**
     * Hook that runs on every app bar offset change, after the header alpha has been updated; the
     * default does nothing.
     */
    protected open fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // inflate the header view
        val headerViewHolder = createHeaderViewHolder(view)
        headerViewHolder.inflateHeaderView(inflater, m_headerContainer)

        // verticalOffset is 0 when expanded and negative while collapsing, so ratio runs from 0 to
        // -1. For example, offset -150 with totalScrollRange 300 gives ratio -0.5 and alpha 0.5,
        // and -300 gives alpha 0.
        m_appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // when list is scrolling, reduce the opacity of the header so we don't see it very well
            val ratio = verticalOffset / appBarLayout.totalScrollRange.toFloat()
            m_headerContainer.alpha = 1f - Math.abs(ratio)

            onOffsetChanged(appBarLayout, verticalOffset)
        })

        // Assigned only after inflation and listener setup, so a non-null holder means the header
        // view exists.
        m_headerViewHolder = headerViewHolder
        return view
    }
}
