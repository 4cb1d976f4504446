/*
 * Draws a line graph with a filled dot at each point, scaled from a list of doubles.
 * populateValues turns the values into fractions between their minimum and maximum, flips them so
 * larger values sit higher, pads short series, then rebuilds the paths. onMeasure rebuilds the
 * paths again once real dimensions are known, because the point positions depend on the measured
 * size. onDraw only strokes the line path and fills the dot path that updatePath built.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valdelor.bungiemobile.R;

import java.util.ArrayList;
import java.util.List;

public class CharacterSummaryInfoBoxGraph extends View {
    /**
     * Dot radius in pixels; the drawable area is inset by one diameter, so dots at the edges stay
     * inside the padding.
     */
    private static final float DOT_RADIUS = 6f;
    /**
     * Shorter series are padded at the front with fraction 1, which puts the padded points at the
     * bottom.
     */
    private static final int MIN_OF_POINTS = 5;

    private Path m_linePath;
    private Path m_dotPath;

    private Paint m_linePaint;
    private Paint m_dotPaint;

    /**
     * Vertical positions from 0 at the top to 1 at the bottom, in left-to-right order; null until
     * populateValues runs.
     */
    private List<Float> m_fractionValues;

    public CharacterSummaryInfoBoxGraph(final Context context) {
        this(context, null);
    }

    public CharacterSummaryInfoBoxGraph(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterSummaryInfoBoxGraph(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final int color = context.getResources().getColor(R.color.white);

        m_linePath = new Path();
        m_linePaint = new Paint();
        m_linePaint.setColor(color);
        m_linePaint.setStrokeWidth(2);
        m_linePaint.setStyle(Paint.Style.STROKE);
        m_linePaint.setAntiAlias(true);

        m_dotPath = new Path();
        m_dotPaint = new Paint();
        m_dotPaint.setColor(color);
        m_dotPaint.setStyle(Paint.Style.FILL);
        m_dotPaint.setAntiAlias(true);
    }

    public void populateValues(final List<Double> values) {

        double max = Double.MIN_VALUE;
        double min = Double.MAX_VALUE;

        for (double d : values) {
            max = Math.max(max, d);
            min = Math.min(min, d);
        }

        final float spread = (float)(max - min);

        m_fractionValues = new ArrayList<Float>();
        for (double d : values) {
            // Example: values 2, 4, 6 give min 2, max 6, spread 4, so the fractions are 0, 0.5 and
            // 1, which become 1, 0.5 and 0 after the flip. When every value is equal, the spread
            // is 0 and every point ends up at the top.
            float fraction = 0f;
            if (spread != 0) {
                fraction = (float)((d - min) / spread);
            }
            fraction = 1f - fraction;       // The graph is normally from 0f to 1f but we want it to go top to bottom
            m_fractionValues.add(fraction);
        }

        // If we get less than 5 points make sure graph is drawn from the right edge
        while (m_fractionValues.size() < MIN_OF_POINTS) {
            // Inserting at index 0 shifts the real values to the right end, so three values v0,
            // v1, v2 become 1, 1, v0, v1, v2.
            m_fractionValues.add(0, 1f);
        }

        updatePath();
        // The layout pass calls onMeasure, which runs updatePath again with the new size.
        requestLayout();
    }

    private void updatePath() {
        m_linePath.reset();
        m_dotPath.reset();

        // The size check only matters for the null case, because populateValues always pads the
        // list to at least five points.
        if (m_fractionValues != null && m_fractionValues.size() > 1) {

            final int onscreenWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - Math.round(2 * DOT_RADIUS);
            final int onscreenHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - Math.round(2 * DOT_RADIUS);

            // This is integer division: with 5 points and 403 px of drawable width, each step is
            // 100 px and 3 px stay unused at the right.
            final float xOffsetEach = onscreenWidth / (m_fractionValues.size() - 1);

            for (int i = 0; i < m_fractionValues.size(); ++i) {
                final float fraction = m_fractionValues.get(i);

                final float x = getPaddingLeft() + DOT_RADIUS + (xOffsetEach * i);
                final float y = getPaddingTop() + DOT_RADIUS + (onscreenHeight * fraction);
                // The first point both starts the path and receives a zero-length lineTo.
                if (i == 0) {
                    m_linePath.moveTo(x, y);
                }
                m_linePath.lineTo(x, y);
            }

            // The dots go into their own path so that onDraw can fill them while the line is only
            // stroked.
            for (int i = 0; i < m_fractionValues.size(); ++i) {
                final float fraction = m_fractionValues.get(i);

                final float x = getPaddingLeft() + DOT_RADIUS + (xOffsetEach * i);
                final float y = getPaddingTop() + DOT_RADIUS + (onscreenHeight * fraction);
                m_dotPath.addCircle(x, y, DOT_RADIUS, Path.Direction.CW);
            }
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(m_linePath, m_linePaint);
        canvas.drawPath(m_dotPath, m_dotPaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super.onMeasure sets the measured size that updatePath reads, so it has to run first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        updatePath();
    }
}
