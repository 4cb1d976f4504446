/*
 * Draws a square, diamond-shaped progress indicator whose outline is split into four edge bands,
 * one per Quadrant, filled clockwise from the top corner. updatePaths turns the shared m_fraction
 * into eight paths: four full-length grey background bands and four stroke-coloured fill bands,
 * each Quadrant taking one quarter of the fraction. onMeasure and setProgress rebuild the paths,
 * while onDraw only paints them, so paths must exist before drawing. Until setProgress or
 * setProgression is called, each draw advances m_fraction, and every draw schedules the next one.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

public class AdvisorsDiamondProgressBar extends FrameLayout {
    private Paint m_paint = new Paint();
    /**
     * The initial value is replaced in the constructor by the text_primary_light colour, which
     * paints the fill bands.
     */
    private int m_strokeColor = 0x33dfdfdf;
    /**
     * Band thickness as a share of the square side, so a 200 px view gives 10 px.
     */
    private final static float STROKE_WIDTH_FRACTION = 0.05f;
    private final static float SQRT_2 = (float) Math.sqrt(2);
    /**
     * Returns the band thickness computed by updatePaths, so it stays 0 until the first measure or
     * setProgress.
     */
    public float getPathWidth () {
        return this.m_strokeOffset;
    }

    /**
     * Each constant maps one diamond edge: the start and end points are multipliers of the square
     * side, and the last pair gives the x and y signs that move a point inward, toward the centre.
     */
    private enum Quadrant {
        NorthEast(0.5f,0,   1,0.5f,   -1,1),
        SouthEast(1,0.5f,   0.5f,1,   -1,-1),
        SouthWest(0.5f,1,   0,0.5f,   1,-1),
        NorthWest(0,0.5f,   0.5f,0,   1,1),
        ;

        private PointF m_startMultiplier = new PointF();
        private PointF m_endMultiplier = new PointF();
        private PointF m_innerOffsetMultiplier = new PointF();

        Quadrant(float x1Multiplier, float y1Multiplier, float x2Multiplier, float y2Multiplier, float offsetXMultiplier, float offsetYMultiplier) {
            m_startMultiplier.set(x1Multiplier, y1Multiplier);
            m_endMultiplier.set(x2Multiplier, y2Multiplier);
            m_innerOffsetMultiplier.set(offsetXMultiplier, offsetYMultiplier);
        }
        /**
         * Linear interpolation along the edge, written into ret so nothing is allocated; with
         * dimension 200, NorthEast runs from (100,0) to (200,100), so fraction 0.5 yields
         * (150,50).
         */
        private void getPointInSlope(PointF ret, float dimension, float fraction) {
            float startX = m_startMultiplier.x * dimension;
            float startY = m_startMultiplier.y * dimension;
            float endX = m_endMultiplier.x * dimension;
            float endY = m_endMultiplier.y * dimension;

            float slopeWidth = endX - startX;
            float slopeHeight = endY - startY;
            endX = startX + (slopeWidth * fraction);
            endY = startY + (slopeHeight * fraction);

            ret.set(endX, endY);
        }
        /**
         * Builds a closed band: the outer edge runs from the start to the fraction point, then
         * back along a line shifted inward by strokeWidth*√2 on each axis, limited to fractions
         * between 0.1√2 (about 0.141) and 1−0.1√2 (about 0.859). With size 200, stroke 10 and
         * fraction 0.5 on NorthEast, the corners are (100,0), (150,50), (135.86,64.14) and
         * (100,28.28).
         */
        public void updatePath(Path path, float dimension, float strokeWidth, float fraction, PointF tempPoint) {
            // The clamp lets callers pass raw quarter values such as 1.2 or −0.8 from updatePaths.
            fraction = Math.max(Math.min(fraction, 1.0f), 0.0f);
            path.reset();
            getPointInSlope(tempPoint, dimension, 0f);
            path.moveTo(tempPoint.x, tempPoint.y);
            getPointInSlope(tempPoint, dimension, fraction);
            path.lineTo(tempPoint.x, tempPoint.y);

            // Now move inside by strokeWidth
            float offsetX = strokeWidth * SQRT_2 * m_innerOffsetMultiplier.x;
            float offsetY = strokeWidth * SQRT_2 * m_innerOffsetMultiplier.y;

            float max = 1.0f - (0.1f * SQRT_2);
            float min = 0.1f * SQRT_2;
            // When fraction is below the minimum, closeFraction equals min, so both inner corners
            // coincide and the band becomes a triangle.
            float closeFraction = Math.min(fraction, max);
            closeFraction = Math.max(closeFraction, min);

            getPointInSlope(tempPoint, dimension, closeFraction);
            path.lineTo(tempPoint.x + offsetX, tempPoint.y + offsetY);
            getPointInSlope(tempPoint, dimension, min);
            path.lineTo(tempPoint.x + offsetX, tempPoint.y + offsetY);

            // Now close the path
            path.close();
        }
    }

    private final int m_strokeBackgroundColor;
    /**
     * Share of the diamond that is filled, from 0 to 1; the constructor seeds 0.3.
     */
    private float m_fraction;
    /**
     * Set by setProgress; it stops onDraw from advancing m_fraction.
     */
    private boolean m_hasProgress;
    private float m_strokeOffset;
    private Point m_top = new Point();
    private Point m_right = new Point();
    private Point m_bottom = new Point();
    private Point m_left = new Point();
    private PointF m_innerTop = new PointF();
    private PointF m_innerRight = new PointF();
    private PointF m_innerBottom = new PointF();
    private PointF m_innerLeft = new PointF();
    private RectF m_innerRect = new RectF();

    private Path m_backgroundPath = new Path();

    private PointF m_tempPoint = new PointF();
    private RectF m_tempRect = new RectF();

    private Path m_path0 = new Path();
    private Path m_path1 = new Path();
    private Path m_path2 = new Path();
    private Path m_path3 = new Path();

    private Path m_fillPath0 = new Path();
    private Path m_fillPath1 = new Path();
    private Path m_fillPath2 = new Path();
    private Path m_fillPath3 = new Path();

    public AdvisorsDiamondProgressBar(Context context) {
        this(context, null);
    }

    public AdvisorsDiamondProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsDiamondProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // INVERSE_WINDING makes a filled path cover everything outside its outline.
        m_backgroundPath.setFillType(Path.FillType.INVERSE_WINDING);

        Resources res = context.getResources();
        m_strokeColor = res.getColor(R.color.text_primary_light);
        m_strokeBackgroundColor = res.getColor(R.color.daytime_grey_400);
        // FrameLayout, as a ViewGroup, skips onDraw unless this flag is cleared.
        setWillNotDraw(false);

        m_fraction = 0.3f;
    }

    private void updatePaths() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Paths are laid out in a square of the smaller side, anchored at the top-left.
        int size = Math.min(width, height);

        int halfSize = Math.round(size / 2f);
        m_strokeOffset = STROKE_WIDTH_FRACTION * size;

        m_backgroundPath.reset();

        // Background bands use fraction 1, so each one covers its whole edge.
        Quadrant.NorthEast.updatePath(m_path0, size, m_strokeOffset, 1, m_tempPoint);
        Quadrant.SouthEast.updatePath(m_path1, size, m_strokeOffset, 1, m_tempPoint);
        Quadrant.SouthWest.updatePath(m_path2, size, m_strokeOffset, 1, m_tempPoint);
        Quadrant.NorthWest.updatePath(m_path3, size, m_strokeOffset, 1, m_tempPoint);

        float fraction = m_fraction;

        // Each edge takes one quarter of m_fraction, scaled by 4 and clamped by updatePath. With
        // 0.3, NorthEast gets 1.2 clamped to 1 (full), SouthEast 0.2, SouthWest −0.8 clamped to 0
        // and NorthWest −1.8 clamped to 0.
        Quadrant.NorthEast.updatePath(m_fillPath0, size, m_strokeOffset, fraction * 4, m_tempPoint);
        Quadrant.SouthEast.updatePath(m_fillPath1, size, m_strokeOffset, (fraction - 0.25f) * 4, m_tempPoint);
        Quadrant.SouthWest.updatePath(m_fillPath2, size, m_strokeOffset, (fraction - 0.5f) * 4, m_tempPoint);
        Quadrant.NorthWest.updatePath(m_fillPath3, size, m_strokeOffset, (fraction - 0.75f) * 4, m_tempPoint);

        m_innerTop.set(halfSize, Math.round(m_strokeOffset));
        m_innerRight.set(Math.round(size - m_strokeOffset), halfSize);
        m_innerBottom.set(halfSize, Math.round(size - m_strokeOffset));
        m_innerLeft.set(Math.round(m_strokeOffset), halfSize);
        m_innerRect.set(0, 0, size, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Paths are rebuilt from the measured size before it is forced square; updatePaths already
        // uses the smaller side, so both agree.
        updatePaths();

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grey full bands are painted first, so the coloured fill bands cover them.
        m_paint.setColor(m_strokeBackgroundColor);
        canvas.drawPath(m_path0, m_paint);
        canvas.drawPath(m_path1, m_paint);
        canvas.drawPath(m_path2, m_paint);
        canvas.drawPath(m_path3, m_paint);
        m_paint.setColor(m_strokeColor);
        canvas.drawPath(m_fillPath0, m_paint);
        canvas.drawPath(m_fillPath1, m_paint);
        canvas.drawPath(m_fillPath2, m_paint);
        canvas.drawPath(m_fillPath3, m_paint);

        // Without real progress, the fraction steps by 1/16 each frame and wraps past 1 back
        // toward 0. The new value reaches the fill paths only when updatePaths next runs.
        if (!m_hasProgress) {
            m_fraction += 1f / 16f;
            m_fraction %= 1f;
        }

        // 60 fps
        postInvalidateDelayed(1000/60);
    }

    /**
     * A total of 0 leaves the bar full. Otherwise progress/total is clamped to 0..1, so 3 of 12
     * fills only the NorthEast edge (0.25) and 15 of 12 gives 1.
     */
    public void setProgress(int progress, int total) {
        m_hasProgress = true;
        m_fraction = 1f;
        if (total != 0) {
            m_fraction = progress / (float)total;
            m_fraction = Math.max(m_fraction, 0f);
            m_fraction = Math.min(m_fraction, 1f);
        }

        updatePaths();
        invalidate();
    }

    /**
     * A null progression, or either field null, sends 0 of 0, which setProgress shows as a full
     * diamond.
     */
    public void setProgression(@Nullable BnetDestinyProgression progression) {
        int progress = 0, total = 0;
        if (progression != null && progression.progressToNextLevel != null && progression.nextLevelAt != null) {
            progress = progression.progressToNextLevel;
            total = progression.nextLevelAt;
        }
        setProgress(progress, total);
    }
}
