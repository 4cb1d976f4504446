/*
 * Draws a ring-shaped progress indicator: a full circle in the background stroke color, with an
 * arc in the stroke color drawn over it that sweeps clockwise from the top by the stored fraction.
 * The constructor reads sizes, colors and a starting fraction from XML attributes, falling back to
 * resource defaults. setPercent clamps the fraction, stores it and triggers a redraw. onMeasure
 * enlarges wrap-content sizes, getCircleRect fits a centered square into the padded area, and
 * onDraw uses that square for both arcs with one shared Paint whose color is switched between
 * them.
 */
package com.valdelor.bungiemobile.experiences.common.views.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

/**
 * Shows a circular progress bar. <br>
 */
public class CircleProgressBar extends FrameLayout {
    /**
     * Extra pixels added to the wrap-content size computed in onMeasure; it does not change where
     * the circle is drawn.
     */
    private int m_innerPadding;
    private int m_strokeSize;
    private int m_strokeBackgroundColor;
    private int m_strokeColor;
    /**
     * Fraction of the circle that is filled, kept within 0..1 by setPercent.
     */
    private float m_percent;

    private Paint m_paint;
    /**
     * Refilled by getCircleRect on every draw, so no rectangle is allocated per frame.
     */
    private RectF m_drawingRect;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A FrameLayout, as a ViewGroup, skips onDraw by default; without this the arcs would
        // never appear.
        setWillNotDraw(false);

        m_drawingRect = new RectF();
        m_paint = new Paint();
        // Stroke style makes drawArc outline a ring m_strokeSize wide instead of filling a wedge.
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setAntiAlias(true);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyle, 0);

        if (typedArray != null) {
            m_strokeSize = typedArray.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(R.dimen.default_padding));
            m_innerPadding = typedArray.getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(R.dimen.default_padding));

            m_strokeBackgroundColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.gray));
            m_strokeColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.white));
            // Goes through setPercent so an out-of-range XML value is clamped; 0.5 is used when
            // the attribute is absent.
            setPercent(typedArray.getFloat(4, 0.5f));

            m_paint.setStrokeWidth(m_strokeSize);

            typedArray.recycle();
        }
    }

    public void setStrokeColor(final int colorId) {
        m_strokeColor = colorId;
    }

    /**
     * For example, 1.3 is stored as 1 and -0.2 as 0.
     */
    public void setPercent(float percent) {
        // Make sure the percent is between 0 and 1
        percent = Math.min(Math.max(0, percent), 1.0f);
        m_percent = percent;

        // Schedules onDraw so the new sweep shows without waiting for another layout pass.
        invalidate();
    }

    public float getPercent() {
        return m_percent;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final ViewGroup.LayoutParams layoutParams = this.getLayoutParams();

        // Only wrap-content sizes are enlarged; exact or match-parent sizes keep the superclass
        // measurement.
        if (layoutParams.width == LayoutParams.WRAP_CONTENT || layoutParams.height == LayoutParams.WRAP_CONTENT) {
            final int initialWidth = this.getMeasuredWidth();
            final int initialHeight = this.getMeasuredHeight();

            final int minLengthSquared = Math.min(initialWidth, initialHeight);

            // a^2 = b^2 + c^2
            final int lengthSquared = minLengthSquared * minLengthSquared;
            final int sumSquared = lengthSquared + lengthSquared;
            final double lengthRoot = Math.sqrt(sumSquared);
            // Diagonal of a square whose side is the smaller measured dimension, plus the inner
            // padding: a 100 px side gives ceil(sqrt(20000)) = 142, so 150 with 8 px of padding.
            final int a = ((int) Math.ceil(lengthRoot)) + m_innerPadding;

            // Never shrinks a dimension below what the superclass measured.
            final int width = Math.max(initialWidth, a);
            final int height = Math.max(initialHeight, a);
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Returns the largest square that fits inside the padding, centered along the longer axis.
     */
    private RectF getCircleRect() {
        final int leftPadding = this.getPaddingLeft();
        final int rightPadding = this.getPaddingRight();
        final int topPadding = this.getPaddingTop();
        final int bottomPadding = this.getPaddingBottom();

        final int fullWidth = this.getMeasuredWidth() - leftPadding - rightPadding;
        final int fullHeight = this.getMeasuredHeight() - topPadding - bottomPadding;
        final int sqaureWidth = Math.min(fullWidth, fullHeight);

        int horizontalOffset = 0;
        int verticalOffset = 0;

        // Example: a 200 by 100 padded area gives a 100 px square shifted right by 50.
        if (fullWidth > fullHeight) {
            horizontalOffset = (fullWidth - sqaureWidth) / 2;
        } else if (fullHeight > fullWidth) {
            verticalOffset = (fullHeight - sqaureWidth) / 2;
        }

        m_drawingRect.left = leftPadding + horizontalOffset;
        m_drawingRect.right = leftPadding + sqaureWidth + horizontalOffset;

        m_drawingRect.top = topPadding + verticalOffset;
        m_drawingRect.bottom = topPadding + sqaureWidth + verticalOffset;

        return m_drawingRect;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Draw the full background circle
        m_paint.setColor(m_strokeBackgroundColor);
        // Starting at -90 degrees puts zero progress at the top, and this full ring is drawn first
        // so the progress arc covers it.
        canvas.drawArc(getCircleRect(), -90f, 360f, false, m_paint);

        // Draw the progress part
        m_paint.setColor(m_strokeColor);
        // A positive sweep runs clockwise, so a fraction of 0.25 draws a quarter arc from the top
        // to the right side.
        canvas.drawArc(getCircleRect(), -90f, 360f * m_percent, false, m_paint);
    }
}
