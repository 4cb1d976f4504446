/*
 * A slot item that draws triumph progress: a checkbox for completion, a progress bar with title
 * and status text, and a visibility for the whole detail area. The constructor freezes its
 * arguments into one Data value, which getData returns each time. ViewHolder looks up its views
 * once in findViews, and bindViews then writes a Data onto them. Because every view reference is
 * nullable and used through safe calls, binding before findViews, or against a layout lacking an
 * id, silently skips those views.
 */
package com.valdelor.bungiemobile.experiences.records.coins

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.views.progress.ProgressBarLayout

class CompletableProgressDetailCoin(progressDescription: String? = null,
                                    progressStatus: String? = null,
                                    progressPercent: Float = 0f,
                                    isComplete: Boolean = false,
                                    showProgressBar: Boolean = true,
                                    visibility: Int = View.VISIBLE) : DetailCoin<CompletableProgressDetailCoin.Data>() {

    /**
     * Built once, so later binds of this coin always show the values given at construction.
     */
    private val m_data = Data(progressDescription, progressStatus, progressPercent, isComplete, showProgressBar, visibility)

    override fun getLayout() = R.layout.triumph_progress_coin

    override fun createSlotViewHolder(layoutView: View) = ViewHolder()

    override fun getData() = m_data

    data class Data(val progressDescription: String?, val progressStatus: String?,
                    val progressPercent: Float, val isComplete: Boolean,
                    val showProgressBar: Boolean,
                    val visibility: Int)

    class ViewHolder: ICoinViewHolder<Data> {
        private var detailCoinView: View? = null
        private var progressView: ProgressBarLayout? = null
        private var progressTitleView: TextView? = null
        private var progressStatusView: TextView? = null
        private var noProgressTitleView: TextView? = null
        private var viewMoreView: View? = null
        private var completedView: ImageView? = null

        override fun findViews(layoutView: View) {
            detailCoinView = layoutView.findViewById(R.id.UI_SLOT_detail)
            completedView = layoutView.findViewById(R.id.UI_SLOT_triumph_completed_view)
            progressView = layoutView.findViewById(R.id.UI_SLOT_detail_progress_bar_layout)
            progressTitleView = layoutView.findViewById(R.id.UI_SLOT_detail_progress_title)
            progressStatusView = layoutView.findViewById(R.id.UI_SLOT_detail_progress_status)
            noProgressTitleView = layoutView.findViewById(R.id.UI_SLOT_detail_no_progress_title)
            viewMoreView = layoutView.findViewById(R.id.UI_SLOT_detail_view_more)
        }

        override fun bindViews(data: Data) {

            // The checkbox drawable is chosen only by isComplete, independent of progressPercent.
            if (data.isComplete) {
                completedView?.setImageResource(R.drawable.checkbox_filled)
            } else {
                completedView?.setImageResource(R.drawable.checkbox_empty)
            }

            // If the progress view was not found, there is no context and the background step is
            // skipped.
            progressView?.context?.let {
                // With showProgressBar false, the track turns transparent instead of hiding the
                // view, so the layout keeps its space.
                val barColor = if (data.showProgressBar) ContextCompat.getColor(it, R.color.progress_bar_background) else Color.TRANSPARENT
                progressView?.setBackgroundColor(barColor)
            }
            // The no-progress title is always hidden and the bar always shown, so the hidden-bar
            // case relies on the transparent track and zero fraction.
            noProgressTitleView?.visibility = View.GONE
            progressView?.visibility = View.VISIBLE
            noProgressTitleView?.visibility = View.GONE
            // Example: progressPercent 0.6 with showProgressBar false sets a fraction of 0f,
            // leaving an empty, invisible bar while the title and status text still show.
            val percent = if (data.showProgressBar) data.progressPercent else 0f
            progressView?.setFraction(percent)
            progressTitleView?.text = data.progressDescription
            progressStatusView?.text = data.progressStatus
            // Only the outer detail view takes the passed visibility, and the view-more affordance
            // is always hidden.
            detailCoinView?.visibility = data.visibility
            viewMoreView?.visibility = View.GONE
        }
    }

}
