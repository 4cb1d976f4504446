/*
 * Draws a horizontal bar split into four colored segments laid end to end, each sized as a
 * fraction of the bar width, over a full-width background fill. The setFraction methods clamp each
 * share to 0..1 and the setFillColor methods recolor one segment's Paint; both schedule a redraw,
 * and onDraw then reads the four fractions and four paints to paint rectangles from left to right.
 * The constructor builds the paints from fixed color resources, and parseAttributes, when
 * attributes are present, sets those same colors again. As a LinearLayout it can still hold child
 * views, which are laid out horizontally, centered vertically and drawn over the bar.
 */
package com.valdelor.bungieui.views.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valdelor.bungieui.R;
import com.valdelor.core.utilities.OsUtils;

public class StackedProgressBarLayout extends LinearLayout {

    /**
     * Share of maxProgressbarWidth() that each segment covers; the public setters keep these
     * within 0..1, but subclasses can write them directly.
     */
    protected float m_fraction1;
    protected float m_fraction2;
    protected float m_fraction3;
    protected float m_fraction4;
    /**
     * When false, onDraw paints neither the background nor the segments; child views are still
     * drawn.
     */
    private boolean m_showBar = true;

    /**
     * Resolved color values stored by parseAttributes; drawing reads the paints, not these fields.
     */
    private int m_fillColor1 = 0;
    private int m_fillColor2 = 0;
    private int m_fillColor3 = 0;
    private int m_fillColor4 = 0;
    /**
     * A color resource id rather than a color value; the constructor resolves it once into
     * m_backgroundPaint, so later changes to this field do not affect drawing.
     */
    private int m_backgroundColor = R.color.transparent;

    /**
     * Fill paints for segments one to four, in the order they are drawn from the left.
     */
    private Paint m_paint1;
    private Paint m_paint2;
    private Paint m_paint3;
    private Paint m_paint4;
    private Paint m_backgroundPaint = new Paint();

    public StackedProgressBarLayout(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackedProgressBarLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        m_backgroundPaint.setColor(ContextCompat.getColor(context, m_backgroundColor));

        m_backgroundPaint.setStyle(Paint.Style.FILL);
        m_paint1 = new Paint();
        m_paint1.setColor(ContextCompat.getColor(context, R.color.commendation_ally));
        m_paint1.setStyle(Paint.Style.FILL);
        m_paint2 = new Paint();
        m_paint2.setColor(ContextCompat.getColor(context, R.color.commendation_mastery));
        m_paint2.setStyle(Paint.Style.FILL);
        m_paint3 = new Paint();
        m_paint3.setColor(ContextCompat.getColor(context, R.color.commendation_fun));
        m_paint3.setStyle(Paint.Style.FILL);
        m_paint4 = new Paint();
        m_paint4.setColor(ContextCompat.getColor(context, R.color.commendation_leadership));
        m_paint4.setStyle(Paint.Style.FILL);

        // Runs after the paints exist because parseAttributes calls setColor on all four of them.
        parseAttributes(context, attrs);

        // this ensures that onDraw is called
        setWillNotDraw(false);

        setOrientation(LinearLayout.HORIZONTAL);

        // When OsUtils.has24Nougat() is true, the vertical-centering flag is added to the existing
        // gravity; otherwise gravity is replaced by CENTER_VERTICAL alone.
        if (OsUtils.has24Nougat()) {
            setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }

        // In the layout editor preview the bar shows four equal quarters, since no code sets the
        // fractions there.
        if (isInEditMode()) {
            m_fraction1 = 0.25f;
            m_fraction2 = 0.25f;
            m_fraction3 = 0.25f;
            m_fraction4 = 0.25f;
        }
    }

    /**
     * Values outside 0..1 are clamped, so 1.4f stores 1.0f and -0.2f stores 0.0f; postInvalidate
     * lets this be called from any thread.
     */
    public void setFraction1(final float fraction) {
        m_fraction1 = fraction;
        m_fraction1 = Math.max(0.0f, m_fraction1);
        m_fraction1 = Math.min(1.0f, m_fraction1);
        postInvalidate();
    }

    public void setFraction2(final float fraction) {
        m_fraction2 = fraction;
        m_fraction2 = Math.max(0.0f, m_fraction2);
        m_fraction2 = Math.min(1.0f, m_fraction2);
        postInvalidate();
    }

    public void setFraction3(final float fraction) {
        m_fraction3 = fraction;
        m_fraction3 = Math.max(0.0f, m_fraction3);
        m_fraction3 = Math.min(1.0f, m_fraction3);
        postInvalidate();
    }

    public void setFraction4(final float fraction) {
        m_fraction4 = fraction;
        m_fraction4 = Math.max(0.0f, m_fraction4);
        m_fraction4 = Math.min(1.0f, m_fraction4);
        postInvalidate();
    }

    /**
     * The argument goes to the paint as a color value and is not resolved as a resource id;
     * nothing changes when getContext() returns null.
     */
    public void setFillColor1(final int colorRes) {
        final Context context = getContext();
        if (context != null) {
            m_paint1.setColor(colorRes);
            postInvalidate();
        }
    }

    public void setFillColor2(final int colorRes) {
        final Context context = getContext();
        if (context != null) {
            m_paint2.setColor(colorRes);
            postInvalidate();
        }
    }

    public void setFillColor3(final int colorRes) {
        final Context context = getContext();
        if (context != null) {
            m_paint3.setColor(colorRes);
            postInvalidate();
        }
    }

    public void setFillColor4(final int colorRes) {
        final Context context = getContext();
        if (context != null) {
            m_paint4.setColor(colorRes);
            postInvalidate();
        }
    }

    /**
     * With a null context or null attrs nothing happens; otherwise the four segment colors are set
     * from fixed color resources and the typed array is recycled.
     */
    private void parseAttributes(final Context context, @Nullable final AttributeSet attrs) {
        if ((context != null) && (attrs != null)) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarLayout);
            m_fillColor1 = ContextCompat.getColor(context, R.color.commendation_ally);
            m_paint1.setColor(m_fillColor1);
            m_fillColor2 = ContextCompat.getColor(context, R.color.commendation_mastery);
            m_paint2.setColor(m_fillColor2);
            m_fillColor3 = ContextCompat.getColor(context, R.color.commendation_fun);
            m_paint3.setColor(m_fillColor3);
            m_fillColor4 = ContextCompat.getColor(context, R.color.commendation_leadership);
            m_paint4.setColor(m_fillColor4);
            a.recycle();
        }
    }

    /**
     * Base width that the background and every segment scale from; subclasses can override it to
     * narrow the bar below the full view width.
     */
    protected int maxProgressbarWidth() {
        return getWidth();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (m_showBar) {
            // Segments start at the left edge and fill the full view height; after each of the
            // first three a fixed 5 pixel gap is added before the next one.
            float left = 0.0f;
            float top = 0.0f;
            float width1 = maxProgressbarWidth() * m_fraction1;
            final float width1BorderBuffer = 5.0f;

            float width2 = maxProgressbarWidth() * m_fraction2;
            final float width2BorderBuffer = 5.0f;

            float width3 = maxProgressbarWidth() * m_fraction3;
            final float width3BorderBuffer = 5.0f;

            float width4 = maxProgressbarWidth() * m_fraction4;
            final float height = getHeight();

            // Example with maxProgressbarWidth() of 200 and each fraction 0.2: background spans
            // 0..200 and segments span 0..40, 45..85, 90..130 and 135..175.
            canvas.drawRect(left, top, maxProgressbarWidth(), height, m_backgroundPaint);
            canvas.drawRect(left, top, width1, height, m_paint1);
            left += width1 + width1BorderBuffer;
            canvas.drawRect(left, top, left + width2, height, m_paint2);
            left += width2 + width2BorderBuffer;
            canvas.drawRect(left, top, left + width3, height, m_paint3);
            left += width3 + width3BorderBuffer;
            canvas.drawRect(left, top, left + width4, height, m_paint4);
        }
    }

    /**
     * Takes effect at the next draw; this method does not request one itself.
     */
    public void setShowBar(boolean showBar) {
        m_showBar = showBar;
    }
}
