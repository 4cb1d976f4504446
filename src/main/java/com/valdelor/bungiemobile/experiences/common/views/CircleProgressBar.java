/*
 * Container that draws a circular progress ring around its child content. The ring is two arcs
 * that start at the top of the circle: a full background circle, then a clockwise arc covering
 * m_percent of 360 degrees. getCircleRect sizes both to the largest centered square inside the
 * padding. Stroke size, colors, inner padding and the starting percent come from styled attributes
 * with resource defaults, and onMeasure enlarges wrap_content layouts so the circle fits around
 * the children.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

public class CircleProgressBar extends FrameLayout {

    /** Thickness of the progress bar border */
    private int m_strokeSize;
    /** Color of the progress bar stroke */
    private int m_strokeColor;
    /** Color of the background of the progress bar stroke */
    private int m_strokeBackgroundColor;
    /** Value between 0 and 1 indicating the percent the progress bar should be filled */
    private float m_percent;
    /** How much space there is between the circle and the rest of the view */
    private int m_innerPadding;

    /**
     * A single Paint serves both arcs. onDraw switches its color before each arc, so the order of
     * those calls decides which color lands on top.
     */
    private Paint m_paint;
    /**
     * Reused by getCircleRect on every call rather than allocating a new rectangle during drawing.
     */
    private RectF m_drawingRect; // rectangular region for the circle


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default. Clearing that flag lets the rings be drawn.
        setWillNotDraw(false);
        m_drawingRect = new RectF();
        m_paint = new Paint();
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setAntiAlias(true);

        // Attributes are read by index within R.styleable.CircleProgressBar: 0 stroke size, 1
        // stroke color, 2 background color, 3 inner padding, 4 percent. The styleable's order must
        // match these indexes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyle, 0);

        if (array != null) {
            m_strokeSize = array.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(R.dimen.default_padding));
            m_innerPadding = array.getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(R.dimen.default_padding));
            m_strokeBackgroundColor = array.getColor(2, context.getResources().getColor(R.color.gray));
            m_strokeColor = array.getColor(1, context.getResources().getColor(R.color.white));
            // Starts half filled when no percent attribute is given, and the value passes through
            // the clamp in setPercent.
            setPercent(array.getFloat(4, 0.5f));
            m_paint.setStrokeWidth(m_strokeSize);
        }
    }

    /**
     * Unlike setPercent, this does not invalidate, so the new color appears only at the next
     * redraw.
     */
    public void setStrokeColor(int color) {
        m_strokeColor = color;
    }

    /**
     * Clamps to the 0..1 range, for example 1.4 becomes 1 and -0.2 becomes 0, then requests a
     * redraw.
     */
    public void setPercent(float percent) {
        percent = Math.min(Math.max(0, percent), 1);
        m_percent = percent;
        invalidate();
    }

    public float getPercent() {
        return m_percent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The FrameLayout measure runs first so the children's size is known before the circle is
        // fitted around them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams layout = getLayoutParams();


        // Example: content measured at 100x60 gives a smallest side of 60 and a diagonal of
        // ceil(84.85) = 85. With an inner padding of 10 the size is 95, so the view becomes
        // 100x95.
        if (layout.width == ViewGroup.LayoutParams.WRAP_CONTENT || layout.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // make the circle fit around the content
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            int smallest = Math.min(width, height);
            // This is the diagonal of a square on the smaller side, so a circle of that diameter
            // encloses the square.
            double k = Math.sqrt(smallest * smallest + smallest * smallest);
            int newSize = (int) Math.ceil(k) + m_innerPadding;

            width = Math.max(width, newSize);
            height = Math.max(height, newSize);

            setMeasuredDimension(width, height);
        }
    }

    /**
     * Returns the shared m_drawingRect, so each call overwrites the previous result.
     */
    private RectF getCircleRect() {

        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();

        // How much space we have for the min dimension
        int width = getMeasuredWidth() - leftPadding - rightPadding - m_strokeSize;
        int height = getMeasuredHeight() - topPadding - bottomPadding - m_strokeSize;


        int smallest = Math.min(width, height);
        int horizontalOffset = 0;
        int verticalOffset = 0;

        // Example: 200x100 of free space gives a smallest side of 100 and a horizontal offset of
        // 50, which centers the square.
        if (width > height)
            horizontalOffset = (width - smallest) / 2;
        else if (height > width)
            verticalOffset = (height - smallest) / 2;

        // The stroke is centered on the arc's path. The half-stroke inset, together with
        // subtracting the full stroke size above, keeps the drawn stroke inside the padded area.
        m_drawingRect.left = leftPadding + horizontalOffset + m_strokeSize / 2f;
        m_drawingRect.right = leftPadding + smallest + horizontalOffset + m_strokeSize / 2f;
        m_drawingRect.top = topPadding + verticalOffset + m_strokeSize / 2f;
        m_drawingRect.bottom = topPadding + smallest + verticalOffset + m_strokeSize / 2f;

        return m_drawingRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw background first
        m_paint.setColor(m_strokeBackgroundColor);
        // The rectangle is recomputed for each arc. useCenter false draws only the ring, not a pie
        // wedge, and -90 starts at the top.
        canvas.drawArc(getCircleRect(), -90, 360, false, m_paint);

        m_paint.setColor(m_strokeColor);
        // Example: an m_percent of 0.25 sweeps 90 degrees, from twelve to three o'clock.
        canvas.drawArc(getCircleRect(), -90, 360 * m_percent, false, m_paint);
    }
}
