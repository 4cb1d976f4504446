/*
 * A FrameLayout that draws a rounded text badge at its top-right corner, over its children.
 * BadgeDrawable measures its text to give an intrinsic size, and onMeasure uses that size to grow
 * the view and place the drawable's bounds. dispatchDraw paints the badge after the children.
 * Setting text resizes the drawable and requests a layout, so measurement and placement run again.
 */
package com.valdelor.bungieui.views.badges

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.valdelor.bungieui.R
import kotlin.math.roundToInt

class TextBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Reads isActionableType, default true, and recycles the TypedArray in finally even if reading
     * fails.
     */
    private val badgeDrawable = run {
        // read the badge type from the XML file
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TextBadgeView, 0, 0)
        var isActionableType = true
        try {
            isActionableType = array.getBoolean(R.styleable.TextBadgeView_isActionableType, true)
        } catch(e: Exception) {
            // use default value
        } finally {
            array.recycle()
        }

        BadgeDrawable(context, isActionableType)
    }

    init {
        // Clears the will-not-draw flag that a ViewGroup has by default.
        setWillNotDraw(false)

        if(isInEditMode) {
            // The layout editor preview shows the badge with "1".
            setText("1")
        }
    }

    /**
     * With no children these minimums are all that keep room for the badge.
     */
    override fun getSuggestedMinimumWidth() = Math.max(super.getSuggestedMinimumWidth(), badgeDrawable.intrinsicWidth + paddingStart + paddingEnd)

    override fun getSuggestedMinimumHeight() = Math.max(super.getSuggestedMinimumHeight(), badgeDrawable.intrinsicHeight + paddingTop + paddingBottom)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val distanceFromEdge = badgeDrawable.intrinsicWidth
        val verticalDistanceFromEdge = badgeDrawable.intrinsicHeight

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This layer is render over the measured size, so make sure this element has enough margin for it, if it has any children
        if(this.childCount > 0) {
            // With children, the width grows by the whole badge width and the height by half the
            // badge height. For example, 100x40 measured with a 30x20 badge asks for 130x50 before
            // the specs clamp it.
            val width = measuredWidth + distanceFromEdge
            val height = measuredHeight + verticalDistanceFromEdge / 2
            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                                 resolveSizeAndState(height, heightMeasureSpec, 0))
        }

        val distanceFromEdgeForLayout = measuredWidth - distanceFromEdge
        // Right-aligns the badge inside the measured width, starting at paddingTop. For example,
        // width 130 and badge 30 give left 100 and right 130.
        badgeDrawable.setBounds(distanceFromEdgeForLayout, paddingTop, distanceFromEdgeForLayout + distanceFromEdge, paddingTop + verticalDistanceFromEdge)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Drawn after super so the badge stays on top of the children.
        badgeDrawable.draw(canvas)
    }

    fun setBadgeAutoString(badgeText: String?) {
        setText(badgeText)
    }

    fun setBadgeAutoInt(badgeCount: Int?) {
        // Zero and null both clear the text, and empty text draws nothing.
        if(badgeCount != null && badgeCount != 0) {
            setText(badgeCount.toString())
        } else {
            setText(null)
        }
    }

    private fun setText(value: String?) {
        badgeDrawable.text = value
        // This is a way of telling the view to update our margins
        requestLayout()
    }

    private fun getText() = badgeDrawable.text

    /**
     * Pill-shaped drawable whose intrinsic size comes from the text's pixel bounds. It draws only
     * when the text is non-empty.
     */
    class BadgeDrawable(context: Context, isActionableType: Boolean) : Drawable() {
        var text: String? = null
            set(value) {
                field = value
                // Recomputes the intrinsic size at once, so the next measure sees it.
                invalidateDrawableRect()
            }

        private val textPaint = TextPaint().apply {
            textSize = context.resources.getDimension(R.dimen.badge_text_size)
            isAntiAlias = true
            isSubpixelText = true
            textAlign = Paint.Align.LEFT

            // Actionable badges get white text on the social_badge fill; the others get black text
            // on white.
            color = when {
                isActionableType -> ResourcesCompat.getColor(context.resources, R.color.white, null)
                else -> ResourcesCompat.getColor(context.resources, R.color.black, null)
            }
        }

        private val paint = Paint().apply {
            color =  when {
                isActionableType -> ResourcesCompat.getColor(context.resources, R.color.social_badge, null)
                else -> ResourcesCompat.getColor(context.resources, R.color.white, null)
            }
        }

        private val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.resources.displayMetrics)

        // Calculated text size
        private var textBounds = Rect(0, 0, 0, 0)
        private var drawableWidth = 0
        private var drawableHeight = 0

        init {
            invalidateDrawableRect()
        }

        override fun getIntrinsicHeight() = drawableHeight

        override fun getIntrinsicWidth() = drawableWidth

        /**
         * When this is false nothing is drawn, but the size measured from "1" still reserves room.
         */
        private val shouldRender get() = text?.isNotEmpty() == true

        override fun draw(canvas: Canvas) {
            if (this.shouldRender) {
                val drawableRect = bounds
                val left = drawableRect.left.toFloat()
                val top = drawableRect.top.toFloat()
                val right = drawableRect.right.toFloat()
                val bottom = drawableRect.bottom.toFloat()
                // A radius of half the height gives fully rounded ends.
                val radius = drawableRect.height().toFloat() / 2f

                canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)

                text?.let { text ->
                    val cx = drawableRect.width().toFloat() / 2f + left
                    val cy = drawableRect.height().toFloat() / 2f + top
                    // These offsets move the text's pixel bounds so that their center lands on the
                    // drawable's center. textBounds.top is negative above the baseline, so -top
                    // shifts the baseline down. The 1.44f factor on left matches the one in
                    // invalidateDrawableRect.
                    val ox = -1.44f * textBounds.left - textBounds.width() / 2f
                    val oy = -textBounds.top - textBounds.height() / 2f
                    canvas.drawText(text, cx + ox, cy + oy, textPaint)
                }
            }
        }

        override fun setAlpha(alpha: Int) {
            // Alpha and the color filter reach only the text paint, not the fill.
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            textPaint.colorFilter = colorFilter
        }

        @Suppress("OverridingDeprecatedMember")
        override fun getOpacity() = PixelFormat.TRANSLUCENT

        // text draw is based on the text bounds, so we just want to use that over
        // anti-aliased text
        private fun invalidateDrawableRect() {
            // Null is measured as "1", so the badge keeps a size even with no text.
            val textToDraw = text ?: "1"
            textPaint.getTextBounds(textToDraw, 0, textToDraw.length, textBounds)
            val height = textBounds.height()
            // The width is never less than the height, so a single digit gives at least a round
            // badge.
            val width = Math.max(height, textBounds.width())

            // The x-offset causes textBounds left to be off, so add it back now. We're depending on the text starting from zero. If that doesn't exist, then
            // everything is screwed up.
            val offset = (1.44f * height / 2f)
            // For height 20, width 14 and left 1, the offset is 14.4, so the drawable is 35 wide
            // (round of 20 + 1 + 14.4) and 34 tall.
            val drawableHeight = (height + offset).roundToInt()
            val drawableWidth = (width + textBounds.left + offset).roundToInt()

            this.drawableWidth = drawableWidth
            this.drawableHeight = drawableHeight

            // Asks the callback to redraw with the new size.
            invalidateSelf()
        }
    }
}
