/*
 * Shows a D2Metric as an icon slot: the coin returns the metric, the d2_metric_icon layout and a
 * holder for a view, and the holder layers category, metric and trait icons and marks completion
 * in gold. The holder's findViews must run before bindViews, because only findViews assigns the
 * lateinit view fields.
 */
package com.valdelor.bungiemobile.experiences.metrics.views

import android.view.View
import android.widget.ImageView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.D2IconBorderView
import com.valdelor.bungiemobile.databinding.D2MetricIconBinding
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder
import com.valdelor.bungieui.listitems.slots.icon.IconCoin
import com.valdelor.core.imageloader.views.LoaderImageView

class D2MetricIconCoin(private val metric: D2Metric) : IconCoin<Any>() {
    override fun getData(): D2Metric {
        return metric
    }

    override fun createSlotViewHolder(view: View): ICoinViewHolder<Any> {
        return D2MetricIconCoinViewHolder(view)
    }

    override fun getLayout(): Int {
        return R.layout.d2_metric_icon
    }

    class D2MetricIconCoinViewHolder(view: View) : CoinViewHolder<Any>(view) {

        lateinit var categoryIconImageView: LoaderImageView
        lateinit var metricIconImageView: LoaderImageView
        lateinit var traitIconImageView: LoaderImageView
        lateinit var goldOverlayImageView: ImageView
        lateinit var borderView: D2IconBorderView

        override fun bindViews(o: Any) {
            // Casts the untyped data and calls the D2Metric overload below rather than itself. Any
            // other type throws ClassCastException.
            bindViews(o as D2Metric)
        }

        override fun findViews(view: View) {
            val binding = D2MetricIconBinding.bind(view)
            categoryIconImageView = binding.D2METRICICONCategoryImageView
            goldOverlayImageView = binding.D2METRICICONGoldImageView
            metricIconImageView = binding.D2METRICICONMetricImageView
            traitIconImageView = binding.D2METRICICONTraitImageView
            borderView = binding.D2METRICICONBorderView
        }

        fun bindViews(data: D2Metric) {
            categoryIconImageView.loadImage(data.categoryLargeIconPath())
            metricIconImageView.loadImage(data.metricLargeIconPath())
            traitIconImageView.loadImage(data.traitIconPath())
            // Each branch sets both the overlay visibility and the border color, so the result
            // depends only on this metric's complete flag and not on what the views showed before.
            // For example, complete false hides the overlay (GONE, taking no space) and uses the
            // normal border.
            if (data.complete) {
                goldOverlayImageView.visibility = View.VISIBLE
                borderView.setBorderColorRes(R.color.metric_gold_border_color)
            } else {
                goldOverlayImageView.visibility = View.GONE
                borderView.setBorderColorRes(R.color.metric_normal_border_color)
            }
        }
    }
}
