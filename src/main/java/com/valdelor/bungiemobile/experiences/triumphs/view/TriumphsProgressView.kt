/*
 * Draws a horizontal progress track with a triangle arrow above it and vertical marker lines
 * across it. Callers set progressFraction and arrowFraction and add bars, and each change calls
 * invalidate. Here invalidate also recomputes the arrow bounds, the track and fill rectangles and
 * each bar's coordinates from the measured size, so draw only paints stored geometry. The track
 * sits below the arrow's intrinsic height and is inset by about half the arrow width on each side,
 * so the arrow can center on any fraction. State is kept across recreation in a Bundle holding the
 * fractions and parallel bar arrays.
 */
package com.valdelor.bungiemobile.experiences.triumphs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.valdelor.app.R

import kotlin.math.roundToInt

class TriumphsProgressView : View {
    /**
     * Track height in pixels, converted from 24dp; added to the arrow's height for the minimum
     * height.
     */
    private val progressBarHeight: Float
    private val backgroundRect: Rect = Rect()
    private val backgroundPaint: Paint
    private val progressFillRect: Rect
    private val progressFillPaint: Paint
    /**
     * Markers in insertion order; entries are only appended, by addBar and by state restore.
     */
    private var bars: MutableList<BarInfo> = ArrayList()
    private val arrowDrawable: Drawable
    /**
     * When null, invalidate leaves the arrow bounds as they were, and onSaveInstanceState writes
     * no key for it.
     */
    var arrowFraction: Float? = null
        set(value) {
            field = value
            invalidate()
        }
    var progressFraction: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var barPaint: Paint
    private var barPaintEarned: Paint
    private var barPaintNext: Paint

    fun setupProgress(value: Int?, max: Int?) {
        this.progressFraction = this.getFraction(value, max)
    }

    /**
     * A null value counts as 0 and a null max as 1, so (null, null) gives 0 and (3, 4) gives 0.75;
     * a max of 0 follows float division to Infinity or NaN.
     */
    fun getFraction(value: Int?, max: Int?): Float {
        return (value?.toFloat() ?: 0.0f).div(max?.toFloat() ?: 1.0f)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        backgroundPaint = Paint().apply {
            color = ResourcesCompat.getColor(this@TriumphsProgressView.context.resources, R.color.white_tenth_alpha, this@TriumphsProgressView.context.theme)
        }
        progressBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
        progressFillRect = Rect()
        progressFillPaint = Paint().apply {
            strokeWidth = 2.0f
            color = ResourcesCompat.getColor(this@TriumphsProgressView.context.resources, R.color.white, this@TriumphsProgressView.context.theme)
        }
        arrowDrawable = this.context.getDrawable(R.drawable.triumphs_progress_triangle)

        barPaint = Paint().apply {
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
            color = ResourcesCompat.getColor(this@TriumphsProgressView.context.resources, R.color.white, this@TriumphsProgressView.context.theme)
        }

        barPaintEarned = Paint().apply {
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
            color = ResourcesCompat.getColor(this@TriumphsProgressView.context.resources, R.color.black, this@TriumphsProgressView.context.theme)
        }

        barPaintNext = Paint().apply {
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
            color = ResourcesCompat.getColor(this@TriumphsProgressView.context.resources, R.color.schoolBus, this@TriumphsProgressView.context.theme)
        }

        setWillNotDraw(false)

        // Sample arrow, fill and four bars so the layout editor preview shows each bar style.
        if (this.isInEditMode) {
            arrowFraction = 0.45f
            progressFraction = 0.4f
            addBar(0.25f, true, false)
            addBar(0.45f, false, true)
            addBar(0.75f, false, false)
            addBar(1f, false, false)
            invalidate()
        }
    }

    fun addBar(fraction: Float, isEarned: Boolean, isNext: Boolean) {
        bars.add(BarInfo(fraction, isEarned, isNext))
        invalidate()
    }

    // Recomputes arrow, track and bar positions from the measured size
    override fun invalidate() {
        super.invalidate()

        val arrowWidth: Int = arrowDrawable.intrinsicWidth
        val arrowHeight: Int = arrowDrawable.intrinsicHeight

        val progressPercent: Float = this.progressFraction

        val halfArrowWidth = arrowWidth.toFloat().div(2.0f)

        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight

        // Example: measured width 220 and arrow width 20 give availableWidth 200 and startX 10.
        val availableWidth = measuredWidth.minus(arrowWidth)
        val startX = Math.floor(halfArrowWidth.toDouble()).toFloat().roundToInt()

        val arrowPercent = arrowFraction
        if (arrowPercent != null) {
            // Shifts left by half the arrow so its center lands on the fraction; fraction 0.45
            // gives arrowX 90 - 10 = 80, so the bounds span 90 to 110, centered on 100.
            val arrowX: Int = arrowPercent.times(availableWidth).minus(halfArrowWidth).roundToInt()
            arrowDrawable.setBounds(startX.plus(arrowX), 0, startX.plus(arrowX).plus(arrowWidth), arrowHeight)
        }

        // The track runs from below the arrow to the view's bottom; the fill shares its left edge,
        // so fraction 0.4 ends at 10 + 80 = 90.
        backgroundRect.set(startX, arrowHeight, startX.plus(availableWidth), measuredHeight)
        progressFillRect.set(startX, arrowHeight, startX.plus(progressPercent.times(availableWidth).roundToInt()), measuredHeight)

        // Bars use the same origin and width as the arrow, so a bar at the arrow's fraction sits
        // under the arrow's center.
        for (bar in bars) {
            bar.updateCoordinates(startX, availableWidth, arrowHeight, measuredHeight)
        }
    }

    override fun getSuggestedMinimumWidth(): Int {
        val suggestedWidth = super.getSuggestedMinimumWidth()
        val minArrowWidth: Int = arrowDrawable.intrinsicWidth.plus(this.paddingStart).plus(this.paddingEnd)
        return Math.max(suggestedWidth, minArrowWidth)
    }

    override fun getSuggestedMinimumHeight(): Int {
        val suggestedHeight = super.getSuggestedMinimumHeight()
        // Room for the arrow above a 24dp track, plus vertical padding.
        val minArrowHeight: Int = arrowDrawable.intrinsicHeight.plus(progressBarHeight.roundToInt()).plus(this.paddingTop).plus(this.paddingBottom)
        return Math.max(suggestedHeight, minArrowHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height request is the arrow's minimum height plus the track height, adjusted by the
        // parent's height spec through resolveSizeAndState.
        val minimumHeight = arrowDrawable.minimumHeight.plus(progressBarHeight.toFloat())
        setMeasuredDimension(widthMeasureSpec,
                View.resolveSizeAndState(Math.round(minimumHeight), heightMeasureSpec, 0))
        // Geometry depends on measuredWidth and measuredHeight, so it is recomputed right after
        // they are set.
        invalidate()
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        // Paint order puts the arrow first, then the track, then the fill over it, then the bars
        // on top of both.
        arrowDrawable.draw(canvas)
        canvas?.drawRect(backgroundRect, backgroundPaint)
        canvas?.drawRect(progressFillRect, progressFillPaint)

        for (bar in bars) {
            // isNext takes precedence over isEarned, so a bar flagged both uses the next paint.
            val barPaint = if (bar.isNext) barPaintNext else if (bar.isEarned) barPaintEarned else barPaint
            bar.draw(canvas, barPaint)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superContents", super.onSaveInstanceState())
        // The key is written only when the value is non-null; restore uses its absence to set
        // null.
        arrowFraction?.let {
            bundle.putFloat("arrowFraction", it)
        }
        bundle.putFloat("progressFraction", progressFraction)

        // Bars are flattened into three parallel arrays that share one index per bar.
        val barFractions: MutableList<Float> = ArrayList()
        val barIsEarned: MutableList<Boolean> = ArrayList()
        val barIsNext: MutableList<Boolean> = ArrayList()

        for (bar in bars) {
            barFractions.add(bar.fraction)
            barIsEarned.add(bar.isEarned)
            barIsNext.add(bar.isNext)
        }

        bundle.putFloatArray("barFractions", barFractions.toFloatArray())
        bundle.putBooleanArray("barIsEarned", barIsEarned.toBooleanArray())
        bundle.putBooleanArray("barIsNext", barIsNext.toBooleanArray())

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var modifiedState = state
        // Only a Bundle is unpacked; any other state goes straight to super unchanged.
        val bundle = state as? Bundle
        if (bundle != null) {
            if (bundle.containsKey("arrowFraction")) {
                arrowFraction = bundle.getFloat("arrowFraction")
            } else {
                arrowFraction = null
            }
            progressFraction = bundle.getFloat("progressFraction")
            // The view's own entries are peeled off, and only the wrapped superclass state is
            // handed to super.
            modifiedState = bundle.getParcelable("superContents")

            val barFractions: FloatArray = bundle.getFloatArray("barFractions")
            val barIsEarned: BooleanArray = bundle.getBooleanArray("barIsEarned")
            val barIsNext: BooleanArray = bundle.getBooleanArray("barIsNext")

            val max: Int = Math.max(barFractions.size, barIsNext.size)
            for (i in 0..(max - 1)) {
                addBar(barFractions[i], barIsEarned[i], barIsNext[i])
            }
        }
        super.onRestoreInstanceState(modifiedState)
    }
}
