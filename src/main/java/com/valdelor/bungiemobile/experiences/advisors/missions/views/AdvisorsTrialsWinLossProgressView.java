package com.valdelor.bungiemobile.experiences.advisors.missions.views;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A representation of a collection of wins and losses for a particular activity.
 *
 * This custom View draws a single row of circles. The first 'progress' circles of 'max'
 * are painted in the 'complete' color, the rest in the 'incomplete' color.
 * The 'measureMax' parameter of #populate specifies the maximum number of circles the
 * row can hold and is used to size each circle; it defaults to 9.
 */
public class AdvisorsTrialsWinLossProgressView extends View {

    private static final float WIDTH_HEIGHT_RATIO = 10f;
    private int m_progress;
    private int m_max;
    private final Path m_completePath = new Path();
    private final Path m_incompletePath = new Path();
    private final Paint m_completePaint = new Paint();
    private final Paint m_incompletePaint = new Paint();
    private int m_measureMax = 9;
    private final int m_margin;

    public AdvisorsTrialsWinLossProgressView(Context context) {
        this(context, null);
    }

    public AdvisorsTrialsWinLossProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsTrialsWinLossProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Keeps onDraw running so the two circle paths are painted.
        setWillNotDraw(false);

        // Set up our paints
        m_completePaint.setDither(true);
        m_completePaint.setAntiAlias(true);
        m_completePaint.setStyle(Paint.Style.FILL);

        m_incompletePaint.setDither(true);
        m_incompletePaint.setAntiAlias(true);
        m_incompletePaint.setStyle(Paint.Style.FILL);

        // Horizontal gap in pixels between neighbouring circles. Both onMeasure and rebuildPaths
        // use it, so the row width and the circle positions stay in step.
        m_margin = getResources().getDimensionPixelSize(R.dimen.default_margin);

        // Setup a fake progress and max for visual position in layout preview
        if (isInEditMode()) {
            // Layout preview only: four of six circles filled, sized as if the row held nine.
            populate(4, 6, 9, R.color.white_translucent, R.color.white);
        }
    }

    /**
     * Colors are resource ids, resolved here. Progress at or above max fills every circle, and
     * progress of zero or less fills none. Before the first measure the paths come from a measured
     * height of zero; onMeasure builds them again.
     */
    public void populate(final int progress, final int max, final int measureMax, final int incompleteColor, final int completeColor) {
        m_progress = progress;
        m_max = max;
        m_measureMax = measureMax;

        final Resources resources = getResources();
        final int completeColorValue = resources.getColor(completeColor);
        m_completePaint.setColor(completeColorValue);
        final int incompleteColorValue = resources.getColor(incompleteColor);
        m_incompletePaint.setColor(incompleteColorValue);

        rebuildPaths();
        // A laid-out view measures again for the new column count and redraws its circles.
        requestLayout();
        invalidate();
    }

    /**
     * We've retrieved new information (either #onMeasure or #populate) and need to
     * update our Paths accordingly.
     */
    private void rebuildPaths() {
        m_completePath.reset();
        m_incompletePath.reset();

        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int paddingLeft = getPaddingLeft();

        // Each circle fills the height inside the vertical padding, and onMeasure makes that
        // height equal to one column's width.
        final float diameter = getMeasuredHeight() - paddingTop - paddingBottom;
        final float radius = diameter / 2;

        float circleLeftCoordinate;
        final float coordinateY = getMeasuredHeight() / 2f;

        Path path;
        for (int i = 0; i < m_max; i++) {
            // Circle centre x. With paddingLeft 0, diameter 20 and margin 4, the centres are 10,
            // 34 and 58.
            circleLeftCoordinate = paddingLeft + radius + (i * (diameter + m_margin));
            // Circles with index below m_progress go to the complete path, the rest to the
            // incomplete one.
            path = i < m_progress ? m_completePath : m_incompletePath;
            path.addCircle(
                    circleLeftCoordinate, coordinateY, radius,
                    Path.Direction.CW
            );
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // A measureMax of zero or less falls back to nine columns.
        final int numColumns = m_measureMax <= 0 ? 9 : m_measureMax;

        final int widthWithoutAnyPadding = width - (numColumns - 1) * m_margin;

        // One column's width, which becomes the circle diameter. With width 300, margin 6 and 9
        // columns: 300 - 8*6 = 252, and 252 / 9 = 28.
        final int distanceBetweenEachColumn = (int) Math.ceil(widthWithoutAnyPadding / numColumns);
        final int proposedHeight = getPaddingTop() + distanceBetweenEachColumn + getPaddingBottom();
        // EXACTLY overrides the parent's height, so the row height always follows the available
        // width.
        final int heightMeasureSpecToUse = MeasureSpec.makeMeasureSpec(proposedHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpecToUse);
        // Runs after super.onMeasure so getMeasuredHeight already holds the new size.
        rebuildPaths();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Incomplete circles are drawn first, so complete ones end up on top.
        canvas.drawPath(m_incompletePath, m_incompletePaint);
        canvas.drawPath(m_completePath, m_completePaint);
    }
}
