package com.valdelor.bungiemobile.experiences.stats.overview.view;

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
 * FrameLayout that stacks centered Slice views. Each slice draws one ring segment in the same
 * square, so later slices draw over earlier ones.
 */
public class LegendStatsOverviewPieChart extends FrameLayout {
    @SuppressWarnings("unused")
    private static final String TAG = LegendStatsOverviewPieChart.class.getSimpleName();
    private ArrayList<Slice> m_slices;
    private float m_innerPathInset;

    /**
     * Square view that draws one ring segment, starting at startFraction and covering fillFraction
     * of the circle.
     */
    private static class Slice extends View {
        public Slice(Context context) {
            this(context, null, 0);
        }

        public Slice(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            m_paint.setDither(true);
            m_paint.setAntiAlias(true);

            m_path = new Path();
        }

        /**
         * Sets the paint and fill fraction of this Slice
         * @param color Paint color
         * @param startFraction Start position in the pie chart
         * @param fillFraction Size of the slice in the pie chart
         */
        public void populate(int color, float startFraction, float fillFraction, float innerPathInset) {
            m_paint.setColor(color);
            m_startFraction = startFraction;
            m_fillFraction = fillFraction;
            m_innerPathInset = innerPathInset;
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            final int width = this.getWidth();
            final int height = this.getHeight();

            // The ring fits the square of the smaller side, anchored at the top-left.
            final int size = Math.min(width, height);

            m_outerRect.set(0, 0, size, size);
            m_innerRect.set(m_outerRect);
            // The ring is as thick as the inset. For example, size 200 with inset 20 gives an
            // inner rect of 20..180.
            m_innerRect.inset(m_innerPathInset, m_innerPathInset);

            m_path.reset();

            // With zero fill the path stays empty and nothing is drawn.
            if (m_fillFraction != 0) {
                // Arc seems to draw much smoother in older devices when angle is slightly less than 360,
                // So we add 1 to every start, and subtract 1 from every sweep to introduce a small gap between
                // the start and end of a full circle
                float arcStart = 1 + (360.0f * m_startFraction);
                // Angles are in degrees, clockwise from three o'clock. For example, start 0.25 and
                // fill 0.5 give arcStart 91 and arcSweep 179.
                float arcSweep = (360.0f * m_fillFraction) - 1;

                // The second arcTo joins from the outer arc's end to the inner arc, and close()
                // joins the inner end back to the outer start.
                if (m_fillFraction < 1.0f) {
                    // Draw outer arc clockwise from arcStart to arcEnd
                    m_path.arcTo(m_outerRect, arcStart, arcSweep);

                    // Draw inner arc counter-clockwise back to (first arc's) arcStart
                    m_path.arcTo(m_innerRect, arcStart + arcSweep, -arcSweep);
                }
                else {
                    // Special case that happens when m_fillFraction >= 1
                    m_path.setFillType(Path.FillType.EVEN_ODD);

                    // Two full circles in opposite directions. Under EVEN_ODD the inner disc stays
                    // unfilled. startFraction is ignored in this branch.
                    m_path.addArc(m_outerRect, 0, 360);
                    m_path.addArc(m_innerRect, 360, -360);
                }

                m_path.close();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(m_path, m_paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final int tempWidth = MeasureSpec.getSize(widthMeasureSpec);
            final int tempHeight = MeasureSpec.getSize(heightMeasureSpec);
            final int tempWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int tempHeightMode = MeasureSpec.getMode(heightMeasureSpec);

            // MAX_VALUE means no bounded dimension has been seen yet.
            int size = Integer.MAX_VALUE;

            // Find the smallest dimension
            if (tempWidthMode != MeasureSpec.UNSPECIFIED) {
                size = Math.min(size, tempWidth);
            }

            if (tempHeightMode != MeasureSpec.UNSPECIFIED) {
                size = Math.min(size, tempHeight);
            }

            // If both dimensions are unspecified, just set some default
            if (size == Integer.MAX_VALUE) {
                // 100 pixels.
                size = 100;
            }

            // Make it a square using the smallest dimension
            final int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            setMeasuredDimension(measureSpec, measureSpec);
        }

        private float m_startFraction = 0.0f; // Where will the pie slice start. Legal values are from 0 to 1.
        private float m_fillFraction = 1.0f; // How big will the slice be. Legal values are from 0 to 1.
        private RectF m_outerRect = new RectF();
        private RectF m_innerRect = new RectF();
        private Paint m_paint = new Paint();
        private Path m_path;
        private float m_innerPathInset;
    }

    /**
     * Constructor to allow class to be instantiated by Java code
     */
    public LegendStatsOverviewPieChart(Context context) {
        this(context, null, 0);
    }

    /**
     * Constructor to allow class to be instantiated via XML
     */
    public LegendStatsOverviewPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inset is read once here and passed to every slice added afterwards.
     */
    public LegendStatsOverviewPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        m_innerPathInset = context.getResources().getDimension(R.dimen.stats_common_pie_inner_path_inset);
        m_slices = new ArrayList<>();

        if (this.isInEditMode()) {
            // This is a filler pie when the app is in design mode.
            addSlice(context, R.color.black, 0, 1);
        }
    }

    /**
     * Sets up a solid colored Slice
     */
    public void addSlice(Context context, int colorId, float startFraction, float fillFraction) {
        Resources res = context.getResources();
        int color = res.getColor(colorId);

        // Create a bar with the required data and add it to the container
        Slice slice = new Slice(context);
        slice.populate(color, startFraction, fillFraction, m_innerPathInset);
        addView(slice);

        // Set up the layout parameters for the bar and add it to the display container
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        slice.setLayoutParams(params);

        m_slices.add(slice);

        this.invalidate();
    }

    /**
     * Removes only the views added through addSlice; other children stay.
     */
    public void clear() {
        for (Slice slice : m_slices ) {
            this.removeView(slice);
        }
        m_slices.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
