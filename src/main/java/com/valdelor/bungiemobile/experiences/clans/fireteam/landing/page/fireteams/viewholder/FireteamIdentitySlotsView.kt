/*
 * Draws a horizontal row of member icons, one per player slot of a fireteam, with the filled icons
 * first and the empty ones after. Each popuateFireteam call clears the row and rebuilds it. Every
 * icon is a square image followed by a small end margin.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import kotlin.math.max

class FireteamIdentitySlotsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // we are a row
        orientation = HORIZONTAL

        // In the layout preview only, shows two filled and three empty slots so the row has
        // visible content.
        if (isInEditMode) {
            addSlot(true)
            addSlot(true)
            addSlot(false)
            addSlot(false)
            addSlot(false)
        }
    }

    fun popuateFireteam(fireteamSummary: BnetFireteamSummary?) {
        // Clearing first keeps a rebound, recycled view from adding icons after the previous
        // fireteam's row.
        removeAllViews()

        val numSlots = fireteamSummary?.playerSlotCount ?: 0
        // The filled count is total slots minus open slots, floored at 0. For example, 6 slots
        // with 2 open gives 4 filled and 2 empty, and 3 slots with 5 open gives 0 filled. A null
        // summary gives no icons.
        val numFilledSlots = max(0, numSlots - (fireteamSummary?.availablePlayerSlotCount ?: 0))

        for (i in 0 until numSlots) {
            val filled = i < numFilledSlots
            addSlot(filled)
        }
    }

    private fun addSlot(isFilled: Boolean) {
        val src = if (isFilled) R.drawable.fireteam_slot_view_member_filled else R.drawable.fireteam_slot_view_member_empty

        val imageView = ImageView(context)
        imageView.setImageResource(src)

        // Both sizes are read again for every slot, so all icons share one size and one spacing.
        val pxHorizontalSpace = resources.getDimensionPixelSize(R.dimen.default_margin_small)
        val pxImageSize = resources.getDimensionPixelSize(R.dimen.FIRETEAM_SLOT_VIEW_member_icon_dimension)

        val params = LayoutParams(pxImageSize, pxImageSize)
        params.marginEnd = pxHorizontalSpace

        addView(imageView, params)
    }
}
