package com.valdelor.bungiemobile.experiences.loadouts

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.valdelor.app.databinding.CommonListDialogFragmentBinding
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem

/**
 * Lists the given stats under a single header, then shrinks the dialog window to fit its rows.
 */
class ArmorStatSummaryDialog : ListDBFragment<RxDefaultAutoModel>() {
    private var mainSection = 0
     var stats: List<ArmorStatListItem.Data> by Argument()
    companion object {
        fun newInstance(stats:List<ArmorStatListItem.Data>): ArmorStatSummaryDialog {
            val fragment = ArmorStatSummaryDialog()
            // Stats are kept in the fragment arguments, so a recreated dialog lists them again.
            fragment.stats = stats
            return fragment
        }
    }

    /**********************************************************************************************
     * Life Cycle
     */

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Every stat goes into this one section, so the header is the first child of the list.
        mainSection = adapter.addSection(D2GearSectionHeaderItem(getString(R.string.GEAR_loadout_armor_stats)))
        for(data in stats){
            adapter.addChild(mainSection, ArmorStatListItem(data))
        }
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = CommonListDialogFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make the dialog 2/3 the width of the screen
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.66).toInt()
        // Start with a fixed estimated height until the content has been measured
        val height = 803
        dialog?.window?.setLayout(width, height)

        // If the view has already been set up then immediately lock the height
        view.forceLayout()
        // The content is already measured with no layout pending, so the height can be locked now.
        // Otherwise the listener below waits for the next layout.
        if (view.isLaidOut && !view.isLayoutRequested) {
            return lockDialogHeight(view)
        }

        // Lock the height once, on the next layout pass
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself, so the height is locked only once. Later layout
                // changes do not resize the dialog.
                v.removeOnLayoutChangeListener(this)
                lockDialogHeight(view)
            }
        })
    }

    /**
     * Sums the heights of the RecyclerView's child views, including the header, so the window is
     * no taller than its rows. With no children the height is 0.
     */
    private fun lockDialogHeight(view: View) {
        // Recomputed the same way as in onViewCreated, so only the height changes.
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.66).toInt()
        var height = 0

        // Add up the height of all the RecyclerView item views, so we can set the height of the dialog to fit them with nothing extra.
        recyclerView.children.forEach { v ->
            height += v.measuredHeight + ((v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                    v.paddingBottom + v.paddingTop
        }

        dialog?.window?.setLayout(width, height)
        // Requests a new measure so the content lays out against the new window size.
        view.forceLayout()
    }

    /**********************************************************************************************
     * RxModel
     */

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * No loaders are registered. All content comes from stats.
     */
    override fun registerLoaders(context: Context) {
    }

}
