/*
 * Shows a D2Metric as a nameplate banner inside a ratio-sized frame. Construction inflates the
 * banner layout into this view and keeps its three image layers and gold overlay. showMetric then
 * loads the nameplate icon paths, or hides the whole view.
 */
package com.valdelor.bungiemobile.experiences.metrics.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.valdelor.bungiemobile.databinding.D2MetricNameplateBannerBinding
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric
import com.valdelor.bungieui.layouts.RatioHeightFrameLayout
import com.valdelor.core.imageloader.views.LoaderImageView

class D2MetricNameplateBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RatioHeightFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var categoryBannerImageView : LoaderImageView
    private lateinit var metricBannerIconImageView : LoaderImageView
    private lateinit var traitBannerIconImageView : LoaderImageView
    private lateinit var goldOverlayImageView: AppCompatImageView

    init {
        val binding = D2MetricNameplateBannerBinding.inflate(LayoutInflater.from(context), this, true)
        categoryBannerImageView = binding.D2METRICBANNERCategoryBannerImageView
        goldOverlayImageView = binding.D2METRICBANNERGoldImageView
        metricBannerIconImageView = binding.D2METRICBANNERMetricIconImageView
        traitBannerIconImageView = binding.D2METRICBANNERTraitIconImageView
        // A layout pass is requested again only when the view is rendered in a layout editor
        // preview.
        if (isInEditMode) {
            requestLayout()
        }
    }

    /**
     * A null metric hides the banner through isVisible (GONE) without clearing the images already
     * loaded. A non-null metric makes it visible again before loading.
     */
    fun showMetric(metric: D2Metric?) {
        if (metric != null) {
            isVisible = true
            categoryBannerImageView.loadImage(metric.categoryNameplateIconPath())
            metricBannerIconImageView.loadImage(metric.metricNameplateIconPath())
            traitBannerIconImageView.loadImage(metric.traitNameplateIconPath())
            // Completion only toggles the gold overlay. Unlike the icon coin, no border color
            // changes here.
            if (metric.complete) {
                goldOverlayImageView.visibility = View.VISIBLE
            }
            else {
                goldOverlayImageView.visibility = View.GONE
            }
        } else {
            isVisible = false
        }
    }
}
