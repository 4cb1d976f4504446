package com.valdelor.bungiemobile.experiences.stats.views;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line graph of values scaled between their own minimum and maximum, drawn at half its width in
 * height.
 */
public class StatsRecentGamesGraphView extends View {
    private static final float WIDTH_HEIGHT_RATIO = 2f;

    public StatsRecentGamesGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Setup static bits
        setWillNotDraw(false);
        {
            final Resources resources = context.getResources();

            int lightBlueColor = resources.getColor(R.color.STATS_graph_light_blue);

            m_paint.setColor(lightBlueColor);
            m_paint.setStrokeWidth(10f);
            // Must follow setColor, because setColor also replaces the alpha. 5% of 255 rounds to
            // 13.
            m_paint.setAlpha(Math.round(255 * 0.05f));
            m_paint.setStyle(Paint.Style.STROKE);
            m_paint.setStrokeCap(Paint.Cap.ROUND);
            m_paint.setStrokeJoin(Paint.Join.ROUND);

            m_pointsPaint.setStyle(Paint.Style.FILL);
        }

        // Initialize for edit mode
        if (isInEditMode()) {
            List<Float> valueList = new ArrayList<>();
            valueList.add(1f);
            valueList.add(1.2f);
            valueList.add(4.5f);
            valueList.add(0.2f);
            valueList.add(2f);

            populate(valueList);
        }
    }

    public StatsRecentGamesGraphView(Context context) {
        this(context, null);
    }

    public StatsRecentGamesGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void populate(List<Float> valueList) {
        m_path.reset();
        m_pathFractions.clear();

        // The path and fractions were already reset above, so the redraw shows an empty graph.
        if (valueList.size() == 0) {
            invalidate();
        } else {
            float min = Float.MAX_VALUE;
            float max = Float.MIN_VALUE;

            for (Float value : valueList) {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }

            final float minMaxDiff = max - min;

            for (Float value : valueList) {
                // Maps each value into 0..1 between the minimum and maximum; e.g. values 1, 2, 5
                // give 0, 0.25, 1.
                final float fractionedValue = minMaxDiff == 0f ? 0f : (value - min) / minMaxDiff;

                m_pathFractions.add(fractionedValue);
            }

            // Now that the fractions are complete, build the path
            rebuildPath();
        }
    }

    /**
     * Also runs from onMeasure, because every position depends on the measured size.
     */
    private void rebuildPath() {

        m_path.reset();
        m_pointsPath.reset();

        if (m_pathFractions.size() == 0) {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        final int width = getMeasuredWidth() - paddingLeft - getPaddingRight();
        final int height = getMeasuredHeight() - paddingTop - getPaddingBottom();

        final int spacing = 3;
        final float pointHeight = 16;

        // Figure out our spacing
        final float valueSpacing = ((float) width / (float)Math.max(1, m_pathFractions.size() - 1)) / (float)spacing;

        // Draw out a graph
        for(int i = 0; i < m_pathFractions.size(); ++i) {
            float pathFraction = m_pathFractions.get(i);

            // Calculate the y first to uniformly apply to all points for smooth transition
            final float yPos = paddingTop + (float)height * (1f - pathFraction);

            // For each point, we want to draw a line from the previous point back (so we have smooth lines, not sharp corners)
            // Add a little bit on either side and just draw a line
            for(int o = 0; o < spacing; ++o) {

                // As we're back tracking, just apply the xPos to the current point (i) and current offset (o) - 1

                // Add the paddedLeft here as well so we don't have to do it in the offsets
                final float xPos = paddingLeft + valueSpacing * ((i * spacing + o) - 1);

                // Only the very first sub-point moves the pen, so the path does not start with a
                // line from the origin.
                if (i == 0 && o == 0) {
                    m_path.moveTo(xPos, yPos);
                }

                m_path.lineTo(xPos, yPos);
            }

            final float xPos = paddingLeft + valueSpacing * (i * spacing);

            // Now add on a circle
            m_pointsPath.addCircle(xPos, yPos, pointHeight, Path.Direction.CW);
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if(widthMode != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is half the width, e.g. 600 wide gives 300. In UNSPECIFIED width mode the
            // default measuring is used instead.
            int height = Math.round(((float)width) / WIDTH_HEIGHT_RATIO);

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // Now that we know the sizes, rebuild
        rebuildPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(m_path, m_paint);
    }

    private Path m_path = new Path();
    private Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path m_pointsPath = new Path();
    private Paint m_pointsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<Float> m_pathFractions = new ArrayList<>();
}
