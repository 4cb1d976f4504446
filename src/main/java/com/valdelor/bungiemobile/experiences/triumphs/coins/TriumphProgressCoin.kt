/*
 * Shows one triumph record as a list coin: the coin returns the record it was built with, names
 * its layout and creates a view holder. The holder caches the layout's views in findViews, and
 * bindViews then fills them, so findViews must run first or every reference stays null and binding
 * does nothing. Binding picks a completed or uncompleted icon, shows either a progress bar with
 * its caption and count or the caption alone, and shows a view-more label only when the record has
 * checklist entries.
 */
package com.valdelor.bungiemobile.experiences.triumphs.coins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphRecordState
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsRecord
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.views.progress.ProgressBarLayout

class TriumphProgressCoin(private val triumphsRecord: BnetDestinyTriumphsRecord) : DetailCoin<BnetDestinyTriumphsRecord>() {

    override fun getData(): BnetDestinyTriumphsRecord? {
        return triumphsRecord
    }

    /**
     * slotView is ignored; the new holder has no views until findViews is called on it.
     */
    override fun createSlotViewHolder(slotView: View?): ViewHolder {
        return ViewHolder()
    }

    override fun getLayout(): Int {
        return R.layout.ui_coin_triumph_progress
    }

    class ViewHolder : ICoinViewHolder<BnetDestinyTriumphsRecord> {

        private var completedView: ImageView? = null
        private var progressView: ProgressBarLayout? = null
        private var progressTitleView: TextView? = null
        private var progressStatusView: TextView? = null
        private var noProgressTitleView: TextView? = null
        private var viewMoreView: TextView? = null

        override fun findViews(slotView: View?) {
            completedView = slotView?.findViewById<ImageView>(R.id.UI_SLOT_triumph_completed_view)
            progressView = slotView?.findViewById<ProgressBarLayout>(R.id.UI_SLOT_detail_progress_bar_layout)
            progressTitleView = slotView?.findViewById<TextView>(R.id.UI_SLOT_detail_progress_title)
            progressStatusView = slotView?.findViewById<TextView>(R.id.UI_SLOT_detail_progress_status)
            noProgressTitleView = slotView?.findViewById<TextView>(R.id.UI_SLOT_detail_no_progress_title)
            viewMoreView = slotView?.findViewById<TextView>(R.id.UI_SLOT_detail_view_more)
        }

        override fun bindViews(data: BnetDestinyTriumphsRecord?) {
            // With null data the target defaults to 1 and progress to 0, so a bar would read 0 of
            // 1; progress 7 against a target of 5 is shown as 5 of 5.
            val completedAtProgress = data?.completedAtProgress ?: 1
            var currentProgress = data?.currentProgress ?: 0
            if (currentProgress > completedAtProgress) {
                // Cap the shown progress at the completion target
                currentProgress = completedAtProgress
            }

            // Only the two complete states count; any other state, or null data, gets the
            // uncompleted icon.
            val isComplete = (data?.state == BnetDestinyTriumphRecordState.CompleteButUnclaimed)
                    || (data?.state == BnetDestinyTriumphRecordState.CompleteAndClaimed)
            if (isComplete) {
                completedView?.setImageResource(R.drawable.triumph_completed)
            } else {
                completedView?.setImageResource(R.drawable.triumph_uncompleted)
            }

            // A complete record always takes the caption-only branch, even when hasProgressBar is
            // true.
            if (!isComplete && (data?.hasProgressBar ?: false)) {
                progressView?.visibility = View.VISIBLE
                noProgressTitleView?.visibility = View.GONE
                progressView?.setProgress(currentProgress, completedAtProgress)

                progressTitleView?.text = data?.progressCaption
                // Fills the progress string with the capped current value and the target, for
                // example 3 and 10.
                progressStatusView?.text = progressStatusView?.context?.getString(R.string.val_destiny_duringactivity_record_progress, currentProgress, completedAtProgress)
            } else {
                progressView?.visibility = View.GONE
                noProgressTitleView?.visibility = View.VISIBLE

                noProgressTitleView?.text = data?.progressCaption
            }

            // A null record, checklist or entries list counts as zero entries and hides the label.
            val showViewMore = (data?.checklist?.entries?.size ?: 0) > 0
            if (showViewMore) {
                // The record's own action text wins; the default view-all string is used only when
                // it is null.
                viewMoreView?.text =
                    data?.viewActionString
                        ?: viewMoreView?.context?.getString(R.string.ui_triumph_progressive_completedcoin_viewallprogress)
                viewMoreView?.visibility = View.VISIBLE
            } else {
                viewMoreView?.visibility = View.GONE
            }
        }
    }
}
