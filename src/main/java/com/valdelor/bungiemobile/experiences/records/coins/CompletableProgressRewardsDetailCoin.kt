/*
 * Holds one progress-and-rewards row's values in an immutable Data snapshot and binds them to the
 * challenge_progress_coin layout. The coin returns that snapshot from getData and a new ViewHolder
 * from createSlotViewHolder. The holder caches its views in findViews and then paints them from
 * Data in bindViews. Every view reference is nullable and reached with safe calls, so a view id
 * missing from the layout, or binding before findViews, leaves that part unchanged.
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
import com.valdelor.core.imageloader.views.LoaderImageView

/**
 * Constructor arguments are only copied into m_data. The visibility value is applied as an Android
 * View visibility constant, and its default of 0 equals View.VISIBLE.
 */
class CompletableProgressRewardsDetailCoin(
  progressDescription: String? = null,
  progressStatus: String? = null,
  progressPercent: Float = 0F,
  isComplete: Boolean = false,
  showProgressBar: Boolean = true,
  rewardsDefinition: List<String?>? = null,
  visibility: Int = 0
) : DetailCoin<Any>() {
  data class Data(
    val progressDescription: String?,
    val progressStatus: String?,
    val progressPercent: Float,
    val isComplete: Boolean,
    val showProgressBar: Boolean,
    val rewardsDefinition: List<String?>?,
    val visibility: Int
  )

  /**
   * Built once, so every getData call returns the same values; showing different values needs a
   * new coin.
   */
  private val m_data = Data(
    progressDescription,
    progressStatus,
    progressPercent,
    isComplete,
    showProgressBar,
    rewardsDefinition,
    visibility
  )

  override fun getData(): Data {
    return m_data
  }

  /**
   * The passed view is not used here; the holder gets its views only through findViews.
   */
  override fun createSlotViewHolder(view: View): ViewHolder {
    return ViewHolder()
  }

  class ViewHolder : ICoinViewHolder<Any> {
    private var completedView: ImageView? = null
    private var detailCoinView: View? = null
    private var progressView: ProgressBarLayout? = null
    private var progressTitleView: TextView? = null
    private var progressStatusView: TextView? = null
    private var noProgressTitleView: TextView? = null
    private var viewMoreView: View? = null
    private var rewardsView: View? = null
    private var icon1view: LoaderImageView? = null
    private var icon2view: LoaderImageView? = null
    private var icon3view: LoaderImageView? = null
    private var icon4view: LoaderImageView? = null
    private var moreRewardsView: ImageView? = null
    override fun findViews(view: View) {
      detailCoinView = view.findViewById(R.id.UI_SLOT_detail)
      completedView = view.findViewById(R.id.UI_SLOT_triumph_completed_view)
      progressView = view.findViewById(R.id.UI_SLOT_detail_progress_bar_layout)
      progressTitleView = view.findViewById(R.id.UI_SLOT_detail_progress_title)
      progressStatusView = view.findViewById(R.id.UI_SLOT_detail_progress_status)
      noProgressTitleView = view.findViewById(R.id.UI_SLOT_detail_no_progress_title)
      viewMoreView = view.findViewById(R.id.UI_SLOT_detail_view_more)
      rewardsView = view.findViewById(R.id.UI_SLOT_detail_reward_layout)
      icon1view = view.findViewById(R.id.UI_SLOT_detail_reward_1_icon)
      icon2view = view.findViewById(R.id.UI_SLOT_detail_reward_2_icon)
      icon3view = view.findViewById(R.id.UI_SLOT_detail_reward_3_icon)
      icon4view = view.findViewById(R.id.UI_SLOT_detail_reward_4_icon)
      moreRewardsView = view.findViewById(R.id.UI_SLOT_detail_more_rewards)
    }

    /**
     * Generic entry point; the cast throws ClassCastException for anything other than this coin's
     * Data.
     */
    override fun bindViews(o: Any) {
      bindViews(o as CompletableProgressRewardsDetailCoin.Data)
    }

    fun bindViews(data: Data) {
      if (data.isComplete) {
        completedView?.setImageResource(R.drawable.checkbox_filled)
      } else {
        completedView?.setImageResource(R.drawable.checkbox_empty)
      }
      // When the bar is hidden, its background turns transparent and its fraction is forced to 0
      // below. For example, progressPercent 0.75 with showProgressBar false draws nothing, while
      // the bar still takes up its space.
      if (data.showProgressBar) {
        // The colour lookup needs a Context, so a null progressView leaves the background as it
        // was.
        progressView?.context?.let {
          progressView?.setBackgroundColor(ContextCompat.getColor(it, R.color.progress_bar_background))
        }
      } else {
        progressView?.setBackgroundColor(Color.TRANSPARENT)
      }
      noProgressTitleView?.visibility = View.GONE
      progressView?.visibility = View.VISIBLE
      noProgressTitleView?.visibility = View.GONE
      val percent = if (data.showProgressBar) (data.progressPercent) else 0F
      progressView?.setFraction(percent)

      // A null description or status shows as empty text.
      progressTitleView?.text = data.progressDescription
      progressStatusView?.text = data.progressStatus

      // The whole detail view takes data.visibility as is, so callers pass View.VISIBLE, INVISIBLE
      // or GONE.
      detailCoinView?.visibility = data.visibility

      viewMoreView?.visibility = View.GONE

      val rewards = data.rewardsDefinition
      // Up to four icons are filled in order, and each slot past the list's size is hidden. For
      // example, two entries load icons 1 and 2 and hide icons 3 and 4 and the more-rewards image.
      // The first icon's own visibility is not set here; it shows through rewardsView.
      if (!rewards.isNullOrEmpty()) {
        rewardsView?.visibility = View.VISIBLE
        icon1view?.loadImage(rewards[0])
        if (rewards.size > 1) {
          icon2view?.loadImage(rewards[1])
          icon2view?.visibility = View.VISIBLE
        } else {
          icon2view?.visibility = View.GONE
        }
        if (rewards.size > 2) {
          icon3view?.loadImage(rewards[2])
          icon3view?.visibility = View.VISIBLE
        } else {
          icon3view?.visibility = View.GONE
        }
        if (rewards.size > 3) {
          icon4view?.loadImage(rewards[3])
          icon4view?.visibility = View.VISIBLE
        } else {
          icon4view?.visibility = View.GONE
        }
        // A fifth or later entry is never drawn; the more-rewards image only signals that such
        // entries exist.
        if (rewards.size > 4) {
          moreRewardsView?.visibility = View.VISIBLE
        } else {
          moreRewardsView?.visibility = View.GONE
        }
      } else {
        // A null or empty list hides the whole reward row, and the icon views keep whatever images
        // they held before.
        rewardsView?.visibility = View.GONE
      }
    }
  }

  override fun getLayout(): Int {
    return R.layout.challenge_progress_coin
  }
}
