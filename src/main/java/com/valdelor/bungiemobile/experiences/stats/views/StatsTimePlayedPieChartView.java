package com.valdelor.bungiemobile.experiences.stats.views;

import com.valdelor.bungiemobile.R;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Donut chart: one overlaid Slice child per value, each an arc whose start and sweep are fractions
 * of the total. It is square and capped at m_maxHeight.
 */
public class StatsTimePlayedPieChartView extends FrameLayout {
    public StatsTimePlayedPieChartView(Context context) {
        this(context, null);
    }

    public StatsTimePlayedPieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatsTimePlayedPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Resources resources = context.getResources();
        m_importantColor = resources.getColor(R.color.progress_bar_fill_blue);

        // Get screen size
        {
            final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);

            // Get our max dimen, this is currently set to the screen size so use the ratio so it doesn't take up the whole screen
            {
                TypedValue typedValue = new TypedValue();
                resources.getValue(R.dimen.STATS_pie_chart_max_screen_multiplier, typedValue, true);
                final float maxScreenSizeMultiplier = typedValue.getFloat();

                // The cap is the smaller screen side times a resource multiplier; e.g. 1080x1920
                // with 0.8 gives 864.
                m_maxHeight = Math.round(Math.min(size.x * maxScreenSizeMultiplier, size.y * maxScreenSizeMultiplier));
            }
        }

        m_startColor = resources.getColor(R.color.STATS_chart_start);
        m_endColor = resources.getColor(R.color.STATS_chart_end);

        // Initialize for edit mode
        if (isInEditMode()) {
            m_maxHeight = 500;

            List<Float> valueList = new ArrayList<>();
            valueList.add(35f);
            valueList.add(15f);
            valueList.add(45f);
            valueList.add(10f);
            valueList.add(60f);

            populate(valueList);
        }
    }

    //
    // Impl
    //

    public void populate(List<Float> valueList) {

        // Runs before any early return, so every call leaves no slices from the previous data.
        clear();

        final Context context = getContext();

        // Nothing to do
        if(valueList == null) {
            return;
        }

        if(context == null) {
            return;
        }


        // Total up all the values
        float totalValue = 0f;
        for (float value : valueList) {
            totalValue += value;
        }

        // A zero or negative total draws nothing, and returning here avoids dividing by zero
        // below.
        if(totalValue <= 0f) {
            return;
        }

        float currentStartFraction = 0.0f;
        final int numValues = valueList.size();

        for (int i = 0; i < numValues; ++i) {
            int color = getColor(i, numValues);
            float value = valueList.get(i);

            // E.g. values 35, 15, 50 (total 100) give slices starting at 0, 0.35, 0.5 with sweeps
            // 0.35, 0.15, 0.5.
            final float fraction = value / totalValue;

            // Add the slice
            addSlice(context, fraction, currentStartFraction, color);

            // Update our start fraction
            currentStartFraction += fraction;
        }

        // Drawing always happens. Ensures that we are drawn at our minimum size
        invalidate();

        // Now animate all the slices in
        animateIn();
    }

    private void addSlice(Context context, float fraction, float currentStartFraction, int color) {
        // Create the slice
        final Slice slice = new Slice(context);

        // Set the selected color
        slice.setSelectedColor(m_importantColor);

        // Populate all the parameters
        slice.populate(color, currentStartFraction, fraction);

        // Add the view
        addView(slice);

        // Layout param
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Each slice fills the frame centered, so all arcs share one circle.
        layoutParams.gravity = Gravity.CENTER;
        slice.setLayoutParams(layoutParams);

        // Add it to the list
        m_slices.add(slice);
    }

    private void animateIn() {

        // Go through and animate each one in. This actually starts them
        for (int i = 0; i < m_slices.size(); ++i) {

            final long pauseBetweenStart = 100;
            // Staggers the fade-ins: slice i starts i * 100 ms late. E.g. 5 slices start from 0 to
            // 400 ms, each fading for 500 ms.
            final long startDelay = (long)i * pauseBetweenStart;

            Slice slice = m_slices.get(i);
            slice.animateIn(startDelay);
        }
    }

    private int getColor(int index, int totalColors) {

        float value = 1.f;
        if (totalColors != 0) {
            // The index is divided by the count, so the last slice gets (n-1)/n and never quite
            // reaches the end color. E.g. 5 values give 0, 0.2 … 0.8. A count of 0 yields the end
            // color.
            value = (float)index / (float)totalColors;
        }

        return (int)m_colorEvaluator.evaluate(value, m_startColor, m_endColor);
    }

    /**
     * Indices follow the order of the list passed to populate.
     */
    public void selectIndex(int index) {

        if (m_previousSlice != null) {
            m_previousSlice.setSelected(false);
        }

        if (index >= 0 && index < m_slices.size()) {
            final Slice slice = m_slices.get(index);
            slice.setSelected(true);

            m_previousSlice = slice;
        }
    }

    public void clear() {

        // Flush the old
        m_previousSlice = null;

        // Removes only the slice children, by reference.
        for (Slice slice : m_slices) {
            removeView(slice);
        }
        m_slices.clear();
    }

    //
    // Overrides
    //

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square: the side is the width, capped at m_maxHeight, and the parent's height spec is
        // ignored. E.g. width 1000 with cap 864 gives 864x864.
        int height = width;

        // Ensure we are within our max height
        height = Math.min(height, m_maxHeight);

        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        // Measure the subviews. This has to be done after we have measured this view
        for (int i = 0; i < getChildCount(); ++i) {
            final View childView = this.getChildAt(i);
            childView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setNoData() {
        clear();

        final Context context = getContext();
        if(context != null) {
            // 5/6 of the way from start to end color, drawn as one full-circle slice.
            int color = getColor(5, 6);
            addSlice(context, 1f, 0f, color);
        }

        // Invalidate so we at least get drawn
        invalidate();

        // Animate
        animateIn();
    }

    private static class Slice extends View {
        public Slice(Context context) {
            this(context, null, 0);
        }

        public Slice(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            setWillNotDraw(false);

            // Setup the paint
            m_paint.setDither(true);
            m_paint.setAntiAlias(true);
            m_paint.setStyle(Paint.Style.STROKE);

            // Starts invisible so animateIn can fade it in. The layout editor skips this, so
            // slices stay visible there.
            if(!isInEditMode()) {
                // Start out with an alpha of 0 so we can fade in
                this.setAlpha(0f);
            }

            // Setup the animation set
            m_animationSet.setDuration(500);
            m_animationSet.setTarget(this);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[] {0, 1});

            m_animationSet.playTogether(alphaAnimator);
        }

        public void animateIn(long delay) {
            // A second call while running neither restarts the fade nor changes its delay.
            if(!m_animationSet.isRunning()) {
                m_animationSet.setStartDelay(delay);
                m_animationSet.start();
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);

            // Toggle the color
            final int newColor = selected ? m_selectedColor : m_color;

            m_paint.setColor(newColor);

            // Selection also changes the stroke width, so the path and its inset are recomputed.
            rebuildPath();
        }

        public void populate(int color, float startFraction, float fillFraction) {

            m_color = color;

            m_paint.setColor(color);
            m_startFraction = startFraction;
            m_fillFraction = fillFraction;

            // Force a redraw
            invalidate();
        }

        //
        // Overrides
        //

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawPath(m_path, m_paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            rebuildPath();
        }

        private void rebuildPath() {
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();
            // Uses the smaller side so the arc stays circular, anchored at the top-left.
            final int dimen = Math.min(width, height);

            final boolean isSelected = isSelected();

            final float selectedStrokeWidth = dimen * STROKE_WIDTH_DIMENSION_MULTIPLIER_SELECTED;
            final float nonSelectedStrokeWidth = dimen * STROKE_WIDTH_DIMENSION_MULTIPLIER;

            final float strokeWidth = isSelected ? selectedStrokeWidth : nonSelectedStrokeWidth;
            m_paint.setStrokeWidth(strokeWidth);

            // Insetting by half the thicker selected stroke keeps either stroke inside the bounds.
            // E.g. side 500 gives strokes of 50 or 70, an inset of 35, and a rect of 35..465.
            final int edgePadding = Math.round(selectedStrokeWidth / 2.0f); // Pad by the max stroke width


            m_outerRect.set(0, 0, dimen, dimen);
            m_outerRect.inset(edgePadding, edgePadding);

            // Reset and add a new arc
            m_path.reset();

            // A zero-fraction slice keeps an empty path.
            if (m_fillFraction != 0) {
                // Start at the start fraction which will put us in the correct place around the circle
                float startFractionDegrees = 360.0f * m_startFraction;

                // Sweep covers the fill fraction of the circle
                float arcSizeInDegrees = 360.0f * m_fillFraction;

                if (m_fillFraction < 1.0f) {
                    m_path.addArc(m_outerRect, startFractionDegrees, arcSizeInDegrees);
                } else {
                    // Cap the sweep at a full circle
                    m_path.addArc(m_outerRect, startFractionDegrees, 360);
                }

                // Invalidate so we update the draw
                invalidate();
            }
        }

        public void setSelectedColor(int selectedColor) {
            m_selectedColor = selectedColor;
        }

        // Member Variables
        // Visuals
        private int m_color;
        private int m_selectedColor;
        private Path m_path = new Path();
        private Paint m_paint = new Paint();

        // Values
        private float m_startFraction = 0.f;
        /**
         * Draws a full circle until populate sets real fractions.
         */
        private float m_fillFraction = 1.f; // Start out in its final state

        // Alloc
        private RectF m_outerRect = new RectF();

        // Animate
        private AnimatorSet m_animationSet = new AnimatorSet();

        /**
         * Stroke width is 10% of the side, or 14% when selected.
         */
        private static final float STROKE_WIDTH_DIMENSION_MULTIPLIER = 0.1f;
        private static final float STROKE_WIDTH_DIMENSION_MULTIPLIER_SELECTED = 0.14f;
    }


    private int m_maxHeight = 0;

    // Member Variables
    private ArrayList<Slice> m_slices = new ArrayList<>();
    private Slice m_previousSlice;

    private ArgbEvaluator m_colorEvaluator = new ArgbEvaluator();
    private int m_importantColor;

    private int m_startColor;
    private int m_endColor;
}
