/*
 * Fills one list row with the type of an Advanced Write Action. The notification's summary becomes
 * the subtitle, and the title text and the icon both come from its awaType through resource
 * extension properties.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungiemobile.databinding.AwaAuthActionTypeViewBinding
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa.actionNameRes
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa.iconRes

/**
 * A view holder which displays what action type we're acting on.
 */
class AwaAuthActionTypeViewHolder(binding: AwaAuthActionTypeViewBinding) : RecyclerView.ViewHolder(binding.root) {
    private val m_imageView: ImageView = binding.AWAAUTHACTIONTYPEImageView
    private val m_titleView: TextView = binding.AWAAUTHACTIONTYPETitleView
    private val m_subtitleView: TextView = binding.AWAAUTHACTIONTYPESubtitleView

    /**
     * Call this on each bind. It overwrites all three views, so a recycled holder shows nothing
     * from its previous notification.
     */
    fun populate(awaNotification: AwaNotification) {
        m_subtitleView.text = awaNotification.summary

        val type = awaNotification.awaType
        val actionNameRes = type.actionNameRes
        m_titleView.setText(actionNameRes)

        @DrawableRes val iconRes = type.iconRes
        m_imageView.setImageResource(iconRes)
    }

    companion object
}
