/*
 * Holds the header views for a progress detail screen: title, subtitle, icon, icon background,
 * background image, progress bar and progress status text. inflateHeaderView inflates the layout
 * and binds every lateinit field, so it must run before setBackgroundDrawable or any field is
 * read. Until then, any access throws UninitializedPropertyAccessException.
 */
package com.valdelor.bungiemobile.experiences.records

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valdelor.app.rx.HeaderViewHolder
import com.valdelor.bungiemobile.databinding.ProgressDetailHeaderBinding
import com.valdelor.bungieui.views.progress.ProgressBarLayout
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.imageloader.views.LoaderImageView

class ProgressHeaderViewHolder(view: View) : HeaderViewHolder(view) {
    lateinit var progressView: ProgressBarLayout
    lateinit var progressStatusView: TextView
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var iconView: LoaderImageView
    lateinit var backgroundView: LoaderImageView
    lateinit var iconBackgroundView :ImageView

    override fun inflateHeaderView(layoutInflater: LayoutInflater, containerView: ViewGroup) {
        // Passing true attaches the inflated header directly to containerView instead of returning
        // a detached view.
        val vb = ProgressDetailHeaderBinding.inflate(layoutInflater, containerView, true)
        backgroundView = vb.PROGRESSDETAILHeaderBackground
        iconView = vb.PROGRESSDETAILHeaderIcon
        iconBackgroundView = vb.PROGRESSDETAILHeaderIconBackground
        titleView = vb.PROGRESSDETAILHeaderTitle
        subtitleView = vb.PROGRESSDETAILHeaderSubtitle
        progressView = vb.PROGRESSDETAILHeaderProgress
        progressStatusView = vb.PROGRESSDETAILHeaderProgressStatus
    }

    fun setBackgroundDrawable(drawableId: Int) {
        // Sets the resource as the view's background rather than as its image content.
        backgroundView.setBackgroundResource(drawableId)
        // Visibility is forced on, so the drawable shows whatever visibility the view had before.
        backgroundView.visibility = View.VISIBLE
    }

    fun loadBlurredBackground(imageRequester: ImageRequester, url: String?) {
        // No-op
    }
}
