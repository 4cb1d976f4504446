/*
 * Draws a segmented ring with one equal arc per triumph: accent-colored when the triumph is
 * complete, translucent white otherwise. populate stores the triumph list and rebuilds the arcs.
 * onMeasure sets the stroke width and arc bounds, then rebuilds the arcs again. onDraw strokes the
 * two shared paths. Arcs built before the first measure use an empty rectangle, so the rebuild at
 * the end of onMeasure is what gives them their real size.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumph;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumphSet;
import com.valdelor.bungiemobile.utilities.MeasureSpecUtilities;

import java.util.List;

class TriumphWheelProgressView extends View {
    private static final float STROKE_WIDTH_MULTIPLIER = 0.05f;
    /**
     * Degrees trimmed from each end of every arc, which leaves a 2-degree gap between neighbouring
     * segments.
     */
    private static final float STROKE_ANGLE_OFFSET = 1;

    private final Paint m_completePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint m_incompletePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Every complete arc is appended to this path and every incomplete arc to the next one, so
     * each state is drawn with a single drawPath call.
     */
    private final Path m_completePath = new Path();
    private final Path m_incompletePath = new Path();
    private final RectF m_rect = new RectF();
    private List<DataTriumph> m_triumphs;

    public TriumphWheelProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);

        {
            final int color = getResources().getColor(R.color.charted_lines_today);
            m_completePaint.setColor(color);
        }

        {
            final int color = 0x33FFFFFF;
            m_incompletePaint.setColor(color);
        }

        m_completePaint.setStyle(Paint.Style.STROKE);
        m_incompletePaint.setStyle(Paint.Style.STROKE);
    }

    public void populate(DataTriumphSet data) {
        List<DataTriumph> triumphs = null;

        if (data != null) {
            final List<DataTriumph> originalTriumphs = data.getTriumphs();
            triumphs = originalTriumphs;
        }

        // Null data stores a null list, which rebuildPaths treats like an empty one and leaves
        // both paths empty.
        m_triumphs = triumphs;
        rebuildPaths();
    }

    public void clear() {
        m_completePath.reset();
        m_incompletePath.reset();

        invalidate();
    }

    private void rebuildPaths() {
        m_completePath.reset();
        m_incompletePath.reset();

        if (m_triumphs == null || m_triumphs.size() == 0) {
            invalidate();
            return;
        }

        // count
        final int count = m_triumphs.size();

        // angle per item
        float anglePerItem = 360.0f / count;

        for (int i = 0; i < count; ++i) {
            final DataTriumph triumph = m_triumphs.get(i);

            Path pathToUse;
            if (triumph.isComplete()) {
                pathToUse = m_completePath;
            } else {
                pathToUse = m_incompletePath;
            }

            final float anglePiece = anglePerItem;

            // Centres arc i on i * anglePerItem, and the 90-degree shift puts item 0 at the top,
            // matching where TriumphsWheelView places item 0. With 4 triumphs anglePerItem is 90,
            // so item 0 starts at -(45 - 1) - 90 = -134 and sweeps 88 degrees to -46, centred on
            // -90.
            float angle = (i * anglePerItem) - ((anglePerItem / 2) - STROKE_ANGLE_OFFSET);
            angle -= 90;
            pathToUse.addArc(m_rect, angle, anglePiece - (STROKE_ANGLE_OFFSET * 2));
        }

        // we have things to draw
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measuredDimension = MeasureSpecUtilities.getSquareDimension(widthMeasureSpec, heightMeasureSpec);
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY);

        final float strokeWidth = measuredDimension * STROKE_WIDTH_MULTIPLIER;

        m_completePaint.setStrokeWidth(strokeWidth);
        m_incompletePaint.setStrokeWidth(strokeWidth);

        // The rectangle is inset by a full stroke width, although the stroke spreads only half of
        // it outward, so the ring stays inside the view with room to spare. At 200 px the stroke
        // is 10 and the rectangle spans 10 to 190, painting from 5 to 195.
        final int left = (int) Math.ceil(strokeWidth);
        final int top = (int) Math.ceil(strokeWidth);
        final int right = (int) Math.floor(measuredDimension - strokeWidth);
        final int bottom = (int) Math.floor(measuredDimension - strokeWidth);

        m_rect.set(left, top, right, bottom);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        rebuildPaths();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(m_completePath, m_completePaint);
        canvas.drawPath(m_incompletePath, m_incompletePaint);
    }
}
