/*
 * Lists an authorization's permission limits as stacked rows in a vertical container. Each row is
 * a separately inflated entry view holder. An optional max-uses row comes first, followed by a row
 * showing the permission's duration. Rows are appended and never cleared, so each call to populate
 * adds more rows.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder.AwaAuthPermissionEntryViewHolder
import com.valdelor.core.utilities.DateUtilities

import org.joda.time.Period

class AwaAuthPermissionLimitsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs) {

    init {
        // The layout editor gets one placeholder row so the view shows up in previews.
        if (isInEditMode) {
            val inflater = LayoutInflater.from(context)
            addEntry("TESTING", null, inflater)
        }
    }

    fun populate(awaNotification: AwaNotification) {
        val layoutInflater = LayoutInflater.from(context)

        // maxUses and secondsOfPermission
        awaNotification.maxUses?.let {
            val maxUses = it
            val maxUsesText = context.getString(R.string.AWA_AUTH_max_uses, maxUses)
            addEntry(maxUsesText, null, layoutInflater)
        }

        val secondsOfPermission = awaNotification.secondsOfPermission

        // Seconds are converted to milliseconds for Period; for example, 3600 seconds becomes
        // 3,600,000 ms, one hour.
        val amountOfTimeText = DateUtilities.getDurationDisplayText(Period(secondsOfPermission * 1000), context)
        addEntry(amountOfTimeText, null, layoutInflater)
    }

    private fun addEntry(entryText: String, iconId: Int? = null, layoutInflater: LayoutInflater) {
        if (context != null) {
            val viewHolder = AwaAuthPermissionEntryViewHolder.newInstance(layoutInflater)
            viewHolder.populate(entryText, iconId)

            // Each row fills the width and is only as tall as its content.
            addView(viewHolder.itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }
}
