/*
 * Draws a coloured outline around an inventory icon by installing a GradientDrawable as the view's
 * background and never drawing anything itself. The stroke width follows the view's width and is
 * recomputed in onSizeChanged. Every colour setter reapplies the stroke with the current width, so
 * colour and size changes can arrive in either order.
 */
package com.valdelor.bungiemobile.common.views.inventoryitem

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R

import kotlin.math.roundToInt

class D2IconBorderView : View {
    /**
     * The stroke is 1/32 of the view width, so a 64 px wide view gets a 2 px border.
     */
    private val iconBorderWidthRatio: Float = 0.03125f
    private val borderDrawable: GradientDrawable = GradientDrawable()

    private var fillColor: Int = 0

    private val borderColorNormal: Int = ContextCompat.getColor(context, R.color.inventory_item_incomplete_color)
    private val borderColorMasterwork: Int = ContextCompat.getColor(context, R.color.inventory_item_complete_color)
    private val borderColorDeepsight: Int = ContextCompat.getColor(context, R.color.inventory_item_deepsight_color)

    private var borderColor: Int = borderColorNormal

    private var borderWidth: Int = 1

    init {
        borderDrawable.setColor(fillColor)
        borderDrawable.setStroke(borderWidth, borderColor)
        background = borderDrawable
        // The view skips its own onDraw, but the background drawable still paints the fill and the
        // stroke.
        setWillNotDraw(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setBorderColorRes(@ColorRes colorRes: Int) {
        context?.let {
            setBorderColorInt(ContextCompat.getColor(it, colorRes))
        }
    }

    fun setBorderColorInt(@ColorInt colorInt: Int) {
        borderColor = colorInt
        borderDrawable.setStroke(borderWidth, borderColor)
    }

    fun setBorderColor(masterwork: Boolean, deepsight: Boolean) {
        // Deepsight wins when both flags are set, and the normal colour is used when neither is
        // set.
        borderColor = when {
            deepsight -> borderColorDeepsight
            masterwork -> borderColorMasterwork
            else -> borderColorNormal
        }
        borderDrawable.setStroke(borderWidth, borderColor)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rounded to the nearest pixel: w = 100 gives 3.125, stored as 3. Any width below 16 px
        // rounds to 0.
        borderWidth = (w * iconBorderWidthRatio).roundToInt()
        borderDrawable.setStroke(borderWidth, borderColor)
    }
}
