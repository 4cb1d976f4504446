/*
 * Draws a square ring icon: a translucent filled circle with a stroked circle on top, in colours
 * set by its callers. onMeasure forces a square, derives the radius, padding and stroke width from
 * fixed dp sizes, then calls rebuildPaths, which rebuilds the stroke path and invalidates. onDraw
 * only uses that cached geometry, so nothing sensible is drawn before the first measure.
 */
package com.valdelor.bungiemobile.experiences.books.records.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class CircleView extends View {

    /**
     * The default fill's own alpha is overridden when the paint is set up, because setFillColor
     * always forces the alpha to 0x37.
     */
    private static final int kDefaultFillColor = 0x33FFFFFF; //  #FFFFFF at 20%
    private static final int kDefaultStrokeColor = 0xFFDCDCDC; // #DCDCDC

    /**
     * Both sizes are in dp and are converted to pixels with the current display density on every
     * measure.
     */
    public static final int m_paddingDp = 1;
    public static final int m_pathThicknessDp = 2;

    /**
     * Pixel geometry cached by onMeasure and read by onDraw and rebuildPaths; all three are zero
     * until the first measure.
     */
    private float m_radius;
    private float m_padding;
    private float m_strokeWidth;

    private final Paint m_fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint m_strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private final Path m_strokePath = new Path();
    private RectF m_rectF = new RectF();

    private int m_fillColor = kDefaultFillColor;
    private int m_strokeColor = kDefaultStrokeColor;

    //==============================================================================================
    // Initialization
    //==============================================================================================

    //----------------------------------------------------------------------------------------------
    // CircleView
    //----------------------------------------------------------------------------------------------
    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Makes sure onDraw is called for this view.
        this.setWillNotDraw(false);

        // The setters, not the field initialisers, set the paints' colour, alpha and style, so
        // they must run here for the defaults to draw as intended.
        this.setFillColor(kDefaultFillColor);
        this.setStrokeColor(kDefaultStrokeColor);
    }
    //==============================================================================================

    //==============================================================================================
    // Overrides from View
    //==============================================================================================

    //----------------------------------------------------------------------------------------------
    // onMeasure
    //----------------------------------------------------------------------------------------------
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float padding   = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, m_paddingDp, metrics);
        float thickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, m_pathThicknessDp, metrics);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The mode of each measure spec is ignored and the smaller size wins, so the view is
        // always square, for example 48 by 64 px gives 48 by 48.
        int size = Math.min(width, height);

        int mSize = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        setMeasuredDimension(mSize, mSize);

        // The diameter is the side less padding on both sides and one full stroke width. For
        // example, at density 2 a 48 px side gives padding 2 px and thickness 4 px, so the radius
        // is (48 - (4 + 4)) / 2 = 20.
        float radius = ((float) size) - ( (padding * 2.0f) + thickness);
        m_radius = radius / 2.0f;
        m_padding = padding;
        m_strokeWidth = thickness;

        m_strokePaint.setStrokeWidth(thickness);

        // The stroke path depends on the measured width, so it must be rebuilt after
        // setMeasuredDimension and after the stroke width is known.
        rebuildPaths();
    }

    //----------------------------------------------------------------------------------------------
    // onDraw
    //----------------------------------------------------------------------------------------------
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn first so that the stroke ring sits on top of it.
        canvas.drawCircle(m_radius + m_padding, m_radius + m_padding, m_radius, m_fillPaint);
        canvas.drawPath(m_strokePath, m_strokePaint);
    }
    //==============================================================================================

    //==============================================================================================
    // Public
    //==============================================================================================

    //----------------------------------------------------------------------------------------------
    // getFillColor
    //----------------------------------------------------------------------------------------------
    public @ColorInt int getFillColor() {
        return m_fillColor;
    }

    //----------------------------------------------------------------------------------------------
    // setFillColor
    //----------------------------------------------------------------------------------------------
    public void setFillColor(@ColorInt int color) {
        m_fillColor = color;
        m_fillPaint.setColor(m_fillColor);
        // Whatever alpha the given colour has is replaced by 0x37, about 22%; getFillColor still
        // returns the colour as passed in.
        m_fillPaint.setAlpha(0x37);
        m_fillPaint.setStyle(Paint.Style.FILL);
    }

    //----------------------------------------------------------------------------------------------
    // getStrokeColor
    //----------------------------------------------------------------------------------------------
    public @ColorInt int getStrokeColor() {
        return m_strokeColor;
    }

    //----------------------------------------------------------------------------------------------
    // setStrokeColor
    //----------------------------------------------------------------------------------------------
    public void setStrokeColor(@ColorInt int color) {
        // Neither setter calls invalidate, so a new colour appears on the next redraw, such as the
        // one rebuildPaths requests after a measure.
        m_strokeColor = color;
        m_strokePaint.setColor(m_strokeColor);
        m_strokePaint.setStyle(Paint.Style.STROKE);
    }

    //==============================================================================================

    //==============================================================================================
    // Paths
    //==============================================================================================

    //----------------------------------------------------------------------------------------------
    // rebuildPaths
    //----------------------------------------------------------------------------------------------
    private void rebuildPaths() {
        // The path is cleared first because addArc appends, and each measure would otherwise stack
        // another circle onto it.
        m_strokePath.reset();

        final int width = getMeasuredWidth();

        final float halfStroke = m_strokeWidth / 2.0f;

        final float rectLeft = m_padding + halfStroke;
        final float rectTop = m_padding + halfStroke;

        // The measured width is used for both axes because onMeasure made the view square.
        // Insetting by padding plus half the stroke keeps the centred stroke inside the view: with
        // a 48 px side, 2 px padding and 4 px stroke, the rectangle runs from (4, 4) to (44, 44).
        final float rectRight = width - (m_padding + halfStroke);
        final float rectBottom = width - (m_padding + halfStroke);

        m_rectF.set(rectLeft, rectTop, rectRight, rectBottom);

        final float startAngle = 0;
        final float sweep = 360;
        m_strokePath.addArc(m_rectF, startAngle, sweep);

        // Requests a redraw so that the new geometry is drawn.
        invalidate();
    }
    //==============================================================================================

}
