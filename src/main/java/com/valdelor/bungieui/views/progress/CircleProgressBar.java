/*
 * A FrameLayout that draws a circular progress ring behind its children. The full ring is drawn in
 * a background color, and a foreground arc starts at 12 o'clock and runs clockwise for m_percent
 * of the circle. Stroke size, inner padding, both colors and the starting percent come from XML
 * attributes with resource defaults. With wrap_content, onMeasure enlarges the view, and
 * getCircleRect fits a centered square that keeps the stroke inside the padding.
 */
package com.valdelor.bungieui.views.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.valdelor.bungieui.R;

public class CircleProgressBar extends FrameLayout {

    private int m_strokeSize;
    private int m_innerPadding;

    private int m_strokeBackgroundColor;
    private int m_strokeColor;

    private float m_percent;

    private RectF         m_drawingRect;
    private Paint         m_paint;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A ViewGroup skips onDraw by default; clearing this flag lets the ring be drawn.
        this.setWillNotDraw(false);

        m_drawingRect = new RectF();

        m_paint = new Paint();
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyle, 0);

        Resources res = this.getResources();
        m_strokeSize           = a.getDimensionPixelSize(R.styleable.CircleProgressBar_stroke_size, res.getDimensionPixelSize(R.dimen.default_padding));
        m_innerPadding         = a.getDimensionPixelSize(R.styleable.CircleProgressBar_inner_padding, res.getDimensionPixelSize(R.dimen.default_padding));
        m_strokeBackgroundColor = a.getColor(R.styleable.CircleProgressBar_stroke_background_color, ContextCompat.getColor(context, R.color.gray));
        m_strokeColor           = a.getColor(R.styleable.CircleProgressBar_stroke_color, ContextCompat.getColor(context, R.color.white));
        // Goes through setPercent so the XML value is clamped too; the default is half full.
        setPercent(a.getFloat(R.styleable.CircleProgressBar_percent, 0.5f));

        // The stroke width is fixed here from the attribute value.
        m_paint.setStrokeWidth(m_strokeSize);

        a.recycle();
    }

    /**
     * The new color is used from the next draw onward.
     */
    public void setStrokeColor(int color) {
        m_strokeColor = color;
    }

    /**
     * @param newPercent The new percentage to select
     */
    public void setPercent(float newPercent) {
        // Clamps to the range 0 to 1, so 1.3 becomes 1 and -0.2 becomes 0.
        m_percent = Math.min(Math.max(0, newPercent), 1);
        this.invalidate();
    }

    /**
     * @return The percentage of the bar that is "filled in"
     */
    public float getPercent() {
        return m_percent;
    }

    /*
     * Handle layouts
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires layout params to be set. When either side is wrap_content, both sides grow to
        // at least the smaller side's diagonal plus the inner padding. For a 40x60 measurement
        // with padding 8, sqrt(3200) = 56.57 rounds up to 57, plus 8 gives 65, so the view becomes
        // 65x65.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT || params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width  = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();

            int minDimension  = Math.min(width, height);
            int diameter = (int) Math.ceil(Math.sqrt(minDimension*minDimension + minDimension*minDimension)) + m_innerPadding;

            this.setMeasuredDimension(Math.max(width, diameter), Math.max(height, diameter));
        }
    }

    /**
     * Usable space is the measured size minus padding and one stroke width. The square uses the
     * shorter side and is centered along the longer one, then shifted by half a stroke so the
     * stroke stays inside. For 100x60 with no padding and stroke 10, usable space is 90x50 and the
     * rect is left 25, top 5, right 75, bottom 55. The single RectF is reused on each call.
     */
    private RectF getCircleRect() {
        int paddingLeft   = this.getPaddingLeft();
        int paddingRight  = this.getPaddingRight();
        int paddingTop    = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        int usableWidth  = this.getMeasuredWidth() - paddingLeft - paddingRight - m_strokeSize;
        int usableHeight = this.getMeasuredHeight() - paddingTop - paddingBottom - m_strokeSize;
        int usedDimension = Math.min(usableWidth, usableHeight);

        int additionalPaddingLeft = 0;
        int additionalPaddingTop = 0;

        // Add padding to the bounding rect if necessary
        if (usableWidth > usableHeight) {
            int halfDiff = (usableWidth - usedDimension) / 2;
            additionalPaddingLeft = halfDiff;
        } else if (usableHeight > usableWidth) {
            int halfDiff = (usableHeight - usedDimension) / 2;
            additionalPaddingTop = halfDiff;
        }

        m_drawingRect.left   = paddingLeft + additionalPaddingLeft + m_strokeSize / 2.0f;
        m_drawingRect.right  = paddingLeft + usedDimension + additionalPaddingLeft + m_strokeSize / 2.0f;
        m_drawingRect.top    = paddingTop + additionalPaddingTop + m_strokeSize / 2.0f;
        m_drawingRect.bottom = paddingTop + usedDimension + additionalPaddingTop + m_strokeSize / 2.0f;

        return m_drawingRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        m_paint.setColor(m_strokeBackgroundColor);
        // -90 degrees is the top of the circle, and positive sweeps run clockwise. The background
        // ring always covers the full 360 degrees.
        canvas.drawArc(getCircleRect(), -90, 360, false, m_paint);

        m_paint.setColor(m_strokeColor);
        // Drawn second so it lies over the background ring; a percent of 0.25 sweeps 90 degrees,
        // from the top to the right side.
        canvas.drawArc(getCircleRect(), -90, m_percent * 360, false, m_paint);
    }
}
