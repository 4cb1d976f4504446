package com.valdelor.bungiemobile.experiences.statsoverview.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

import java.util.ArrayList;

/**
 * Donut-shaped pie chart for the legend stats view.
 * Each slice is a separate child view drawn as an arc of the ring.
 */
public class LegendStatsOverviewPieChart extends FrameLayout {
    private static final String TAG = LegendStatsOverviewPieChart.class.getSimpleName();

    // How far the inner edge of the ring is inset from the outer edge (the ring's thickness)
    private float m_innerPathInset;
    // Stores the slice views
    private ArrayList<Slice> m_slices;

    public LegendStatsOverviewPieChart(Context context) {
        this(context, null);
    }

    public LegendStatsOverviewPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The ring thickness is read once, so every slice added later gets
     * the same inset.
     */
    public LegendStatsOverviewPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = context.getResources();
        m_innerPathInset = res.getDimension(R.dimen.LEGEND_STATS_pie_chart_radius_inset);
        m_slices = new ArrayList<>();

        // In edit mode, just add a red slice from the start to the end of the chart
        if (this.isInEditMode()) {
            // A full-circle slice gives the layout editor a whole ring to preview instead of an
            // empty view.
            this.addSlice(context, R.color.red, 0, 1.0f);
        }
    }

    /**
     * Adds a new slice of color onto the chart view
     * @param context    Context of the chart being added to
     * @param color      Color of the slice as a color resource id
     * @param startFrac  Fraction (between 0.0 to 1.0) of the circle at which the slice starts
     * @param sliceFrac  Fraction (between 0.0 to 1.0) of the slice filling the chart circle
     */
    public void addSlice(Context context, int color, float startFrac, float sliceFrac) {
        // Get the color to fill the slice with
        Resources res = context.getResources();
        // The color argument is a resource id, not an ARGB value. It is resolved here before it
        // reaches the slice.
        int sliceColor = res.getColor(color);

        // Create a slice and add it to the view
        Slice newSlice = new Slice(context);
        // Drawing values are set before the slice is attached, so its first layout builds the path
        // from them.
        newSlice.populate(sliceColor, startFrac, sliceFrac, m_innerPathInset);
        this.addView(newSlice);

        // Center the slice in the chart
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every slice is centered, so all slices share one circle and their arcs line up.
        lp.gravity = Gravity.CENTER;
        newSlice.setLayoutParams(lp);

        // Tracked apart from the child list so clear() removes only views added here and leaves
        // other children alone.
        m_slices.add(newSlice);
        this.invalidate();
    }

    /**
     * Removes all slices from view
     */
    public void clear() {
        for (View view : m_slices) {
            this.removeView(view);
        }
        // Emptying the list stops a later clear() from removing views that are already gone.
        m_slices.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The view represents a slice of a pie chart
     */
    private static class Slice extends View {
        // Fraction of the circle at which the slice begins
        private float m_startFraction = 0.0f,
            // Indicates how much of the circle the slice covers
            // between 0 (not at all) to 1.0 (entire circle)
                           m_fillFraction = 1.0f,
            // Indicates how thick the chart's donut is
                           m_innerPathInset;
        // Bounds for the outside and inner border of the chart
        private RectF m_outerRect = new RectF(), m_innerRect = new RectF();
        // The paint which will be used to render the slice view
        private Paint m_paint = new Paint();
        // The path representing the area in which this slice view represents, which we'll fill up with a color
        private Path m_path;

        public Slice(Context context) {
            this(context, null);
        }

        public Slice(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public Slice(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            // Smooths the edges of the curved arcs.
            m_paint.setDither(true);
            m_paint.setAntiAlias(true);

            m_path = new Path();
        }

        /**
         * Populates the view with drawing values
         * @param color The color to fill the slice with
         * @param startFraction Fraction of the circle at which the slice starts
         * @param fillFraction Fraction of the circle the slice covers
         * @param innerPathInset Inset of the inner edge of the ring from the outer edge
         */
        public void populate(int color, float startFraction, float fillFraction, float innerPathInset) {
            m_paint.setColor(color);
            m_startFraction = startFraction;
            m_fillFraction = fillFraction;
            m_innerPathInset = innerPathInset;

            // Since this function modifies this views drawing process, require it to be re-drawn
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // Use the smaller of the two bounds so the chart stays a circle
            int width = this.getWidth();
            int height = this.getHeight();
            int minSize = Math.min(width, height);

            // The circle is anchored at the top-left, so any extra width or height stays empty on
            // the right or bottom.
            m_outerRect.set(0, 0, minSize, minSize);
            m_innerRect.set(m_outerRect);
            // The inner circle shares the same center. For example, a 200px circle with a 20px
            // inset gives an inner rect of 20..180, which is a 160px hole.
            m_innerRect.inset(m_innerPathInset, m_innerPathInset);

            // In the case we need to re-draw our slice view,
            // reset the path before adding anything to it
            m_path.reset();

            // Nothing to draw if the slice isn't filled
            if (m_fillFraction != 0) {
                // Shift the start and shorten the sweep by a degree to leave a gap between slices
                float startAngle = (m_startFraction * 360) + 1;
                // Angles are in degrees, clockwise from 3 o'clock. For example, start 0.25 and
                // fill 0.5 give start 91 and sweep 179, ending at 270. A next slice starting at
                // 0.75 begins at 271, so one degree is left open.
                float sweepAngle = (m_fillFraction * 360) - 1;

                // A fill of 1.0 or more takes the full-ring branch. That branch ignores the start
                // fraction and leaves no gap.
                if (m_fillFraction < 1.0f) {
                    // Outer arc forwards, then inner arc backwards to form the ring segment
                    m_path.arcTo(m_outerRect, startAngle, sweepAngle);
                    m_path.arcTo(m_innerRect, startAngle + sweepAngle, -sweepAngle);
                } else {
                    // Full ring: two full circles with even-odd fill leave the center hole empty
                    m_path.setFillType(Path.FillType.EVEN_ODD);
                    m_path.addArc(m_outerRect, 0, 360);
                    m_path.addArc(m_innerRect, 360, -360);
                }

                // Joins the end of the inner arc back to the start of the outer arc, which closes
                // the ring segment.
                m_path.close();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // m_path stays empty when the fill fraction is 0, so nothing is drawn.
            canvas.drawPath(m_path, m_paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Since we want the chart to be a circle,
            // set the dimensions to the smaller of the two dimensions
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Only the offered sizes count and the spec modes are ignored. For example, 300x200
            // gives 200.
            int dim = Math.min(widthSize, heightSize);

            int squareSpec = MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
            this.setMeasuredDimension(squareSpec, squareSpec);
        }
    }
}
