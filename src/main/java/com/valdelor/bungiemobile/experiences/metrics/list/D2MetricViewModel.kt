/*
 * Adapts one D2Metric into a medium-sized detailed list row. Title, subtitle and both text colours
 * come from the metric, and the colours switch to gold once it is complete. The icon slot is a
 * D2MetricIconCoin over the same metric. The detail slot is a progress coin filled from the
 * metric's objective.
 */
package com.valdelor.bungiemobile.experiences.metrics.list

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric
import com.valdelor.bungiemobile.experiences.metrics.views.D2MetricIconCoin
import com.valdelor.bungiemobile.experiences.records.coins.CompletableProgressDetailCoin
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin

class D2MetricViewModel(metric: D2Metric) : UiDetailedItem.ViewModel(metric, D2MetricIconCoin::class.java, null, CompletableProgressDetailCoin::class.java) {

    /**
     * Narrows the base item's data back to D2Metric so the other overrides can read metric fields;
     * data of another type would throw ClassCastException here.
     */
    override fun getData(): D2Metric = super.getData() as D2Metric

    /**
     * Title and subtitle colours both key off data.complete, so a completed metric switches both
     * texts to gold together.
     */
    override fun getTitleColor(): Int {
        return if (data.complete) R.color.metric_gold_title_text_color else R.color.metric_normal_title_text_color
    }

    override fun getSubtitleColor(): Int {
        return if (data.complete) R.color.metric_gold_description_text_color else R.color.metric_normal_description_text_color
    }

    override fun getTitle(): String {
        return data.titleWithTimeInterval()
    }

    override fun getSubtitle(): CharSequence? {
        return data.subtitleWithStringVariables()
    }

    override fun getSize(): ItemSize {
        return ItemSize.Medium
    }

    override fun createIconSlot(): D2MetricIconCoin {
        return D2MetricIconCoin(data)
    }

    override fun createDetailSlot(): DetailCoin<*> {
        // Without an objective the coin keeps its defaults and is hidden
        val objective = data.objective ?: return CompletableProgressDetailCoin(visibility = View.GONE)
        // Progress text, percent, completion flag and bar visibility are all copied from the
        // objective, so the coin shows whatever state the objective reports.
        return CompletableProgressDetailCoin(
            " ",
            objective.progressOnlyStatus,
            objective.progressPercent,
            objective.isComplete,
            objective.showProgressBar,
            0
        )
    }

}
