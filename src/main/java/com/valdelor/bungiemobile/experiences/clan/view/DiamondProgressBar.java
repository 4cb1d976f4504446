/*
 * Renders progress as four strip-shaped paths around the edges of a diamond. Each strip is drawn
 * first as a translucent track and then, up to the current fraction, in a fill colour. setProgress
 * or setProgression turns counts into m_fraction, clamped to 0..1, and rebuilds the paths;
 * onMeasure also rebuilds them for the measured size, so the paths reflect the last fraction and
 * the last measure together. The Quadrant enum turns a size, a strip width and a per-quadrant
 * fraction into one closed path along one edge. onDraw paints tracks and then fills with one
 * shared Paint, and schedules its own next redraw.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;

/**
 * Draws a diamond-shaped progress bar. Divided into 4 equal length quadrants, clockwise
 * from the north, which fill in turn for every quarter thru total progress.
 *
 * Note: An animation will run to update itself every ~16 ms.
 */
public class DiamondProgressBar extends FrameLayout {

    public DiamondProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiamondProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        m_backgroundPath.setFillType(Path.FillType.INVERSE_WINDING);

        m_strokeColor = ContextCompat.getColor(context, R.color.background_light_alt);
        m_strokeBackgroundColor = ContextCompat.getColor(context, R.color.white_half_alpha);

        // As a FrameLayout this view would skip onDraw by default; clearing the flag makes onDraw
        // run.
        setWillNotDraw(false);
        // Temp:
        m_fraction = 0.3f;
    }

    /**
     * Get the pixel-width of the ring portion of the view.
     */
    public float getPathWidth() {
        // This is 5% of the shorter measured side, set by updatePaths, and it stays 0 until the
        // first measure or setProgress.
        return m_strokeOffset;
    }

    /**
     * Each quadrant gets a full track (fraction 1) and a fill whose fraction is the overall
     * fraction minus that quadrant's starting quarter, times 4, clamped to 0..1 in updatePath.
     * E.g. m_fraction 0.6 gives NorthEast 2.4→1, SouthEast 1.4→1, SouthWest 0.4, and NorthWest
     * -0.6→0.
     */
    private void updatePaths() {
        // Reads the measured size, so before the first measure w is 0 and every path sits at the
        // origin.
        float w = Math.min(getMeasuredWidth(), getMeasuredHeight());
        float half = Math.round(w / 2f);
        float offset = w * 0.05f;
        m_strokeOffset = offset;

        m_backgroundPath.reset();

        Quadrant.NorthEast.updatePath(m_path0, w, offset, 1, m_tempPoint);
        Quadrant.SouthEast.updatePath(m_path1, w, offset, 1, m_tempPoint);
        Quadrant.SouthWest.updatePath(m_path2, w, offset, 1, m_tempPoint);
        Quadrant.NorthWest.updatePath(m_path3, w, offset, 1, m_tempPoint);

        float f = m_fraction;

        Quadrant.NorthEast.updatePath(m_fillPath0, w, offset, f * 4f, m_tempPoint);
        Quadrant.SouthEast.updatePath(m_fillPath1, w, offset, (f - 0.25f) * 4f, m_tempPoint);
        Quadrant.SouthWest.updatePath(m_fillPath2, w, offset, (f - 0.5f) * 4f, m_tempPoint);
        Quadrant.NorthWest.updatePath(m_fillPath3, w, offset, (f - 0.75f) * 4f, m_tempPoint);

        // Precalculate the inner points of the diamond, rounded to whole pixels.
        m_innerTop.set(half, Math.round(offset));
        m_innerRight.set(Math.round(w - offset), half);
        m_innerBottom.set(half, Math.round(w - offset));
        m_innerLeft.set(Math.round(offset), half);
        m_innerRect.set(0, 0, w, w);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // updatePaths must follow super.onMeasure because it reads the measured width and height;
        // it uses the shorter side, the same value then set for both dimensions.
        updatePaths();

        // We want to always measure our bounds as a square.
        int s = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(s, s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = m_paint;

        // Tracks are drawn before fills so that the fill colour covers the filled part of each
        // track.
        paint.setColor(m_strokeBackgroundColor);
        canvas.drawPath(m_path0, paint);
        canvas.drawPath(m_path1, paint);
        canvas.drawPath(m_path2, paint);
        canvas.drawPath(m_path3, paint);

        paint.setColor(m_strokeColor);
        canvas.drawPath(m_fillPath0, paint);
        canvas.drawPath(m_fillPath1, paint);
        canvas.drawPath(m_fillPath2, paint);
        canvas.drawPath(m_fillPath3, paint);

        // Advances by 1/16 per draw and wraps at 1, cycling every 16 draws.
        m_animationFraction = (m_animationFraction + 1f / 16f) % 1;
        // Each draw schedules the next one 16 ms later, so drawing repeats continuously.
        postInvalidateDelayed(16);
    }

    /**
     * Update the progress of this view.
     *
     * @param progress The current progress.
     * @param goal The total.
     */
    public void setProgress(int progress, int goal) {
        // A zero goal counts as complete, giving fraction 1. Otherwise, e.g. 300 of 1200 gives
        // 0.25, which fills exactly the NorthEast strip; negative ratios clamp to 0 and ratios
        // above 1 clamp to 1.
        float fraction = 1;
        if (goal != 0) {
            fraction = ((float)progress) / ((float) goal);
            fraction = Math.max(fraction, 0);
            fraction = Math.min(fraction, 1);
        }
        m_fraction = fraction;

        updatePaths();
        invalidate();
    }

    /**
     * A missing prog or a missing field leaves 0 of 0, which setProgress shows as full.
     */
    public void setProgression(BnetDestinyProgression prog) {
        int progressToNextLevel = 0;
        int nextLevelAt = 0;

        if (prog != null && prog.getProgressToNextLevel() != null && prog.getNextLevelAt() != null) {
            progressToNextLevel = prog.getProgressToNextLevel();
            nextLevelAt = prog.getNextLevelAt();
        }

        setProgress(progressToNextLevel, nextLevelAt);
    }

    /**
     * Scales the strip width into the x and y shift of each inner edge, and sets the MIN and MAX
     * fraction bounds in updatePath.
     */
    private static final float SQRT_2 = (float) Math.sqrt(2);

    private Paint m_paint = new Paint();

    /**
     * The constructor replaces this initial value with a resource colour.
     */
    private int m_strokeColor = 0x33dfdfdf;
    private final int m_strokeBackgroundColor;

    private Point m_top = new Point();
    private Point m_right = new Point();
    private Point m_bottom = new Point();
    private Point m_left = new Point();
    private PointF m_innerTop = new PointF();
    private PointF m_innerRight = new PointF();
    private PointF m_innerBottom = new PointF();
    private PointF m_innerLeft = new PointF();
    private RectF m_innerRect = new RectF();

    private float m_strokeOffset;

    private Path m_backgroundPath = new Path();

    /**
     * Overall progress in 0..1, written by setProgress and read only by updatePaths, so a change
     * shows only after the paths are rebuilt.
     */
    private float m_fraction;

    private float m_animationFraction;

    /**
     * Shared scratch point passed to every Quadrant.updatePath call; its value matters only within
     * a single call.
     */
    private PointF m_tempPoint = new PointF();

    private RectF m_tempRect = new RectF();

    /**
     * Full-length track paths, one per quadrant, clockwise from NorthEast.
     */
    private Path m_path0 = new Path();
    private Path m_path1 = new Path();
    private Path m_path2 = new Path();
    private Path m_path3 = new Path();

    /**
     * Fill paths in the same quadrant order as the tracks.
     */
    private Path m_fillPath0 = new Path();
    private Path m_fillPath1 = new Path();
    private Path m_fillPath2 = new Path();
    private Path m_fillPath3 = new Path();

    /**
     * Each constant gives a start and an end point as fractions of the square's side, then the
     * sign of the inward x and y shift; e.g. NorthEast runs from top-centre (0.5,0) to
     * right-centre (1,0.5) and shifts by (-1,+1).
     */
    private enum Quadrant {
        NorthEast(0.5f, 0, 1, 0.5f, -1f, 1),
        SouthEast(1, 0.5f, 0.5f, 1, -1f, -1f),
        SouthWest(0.5f, 1, 0, 0.5f, 1f, -1f),
        NorthWest(0f, 0.5f, 0.5f, 0, 1f, 1f);

        private PointF m_startMultiplier = new PointF();
        private PointF m_endMultiplier = new PointF();
        private PointF m_innerOffsetMultiplier = new PointF();

        Quadrant(float sx, float sy, float ex, float ey, float ox, float oy) {
            m_startMultiplier.set(sx, sy);
            m_endMultiplier.set(ex, ey);
            m_innerOffsetMultiplier.set(ox, oy);
        }

        /**
         * Linear interpolation along the outer edge: start + (end − start) × fraction, with every
         * coordinate scaled by size. E.g. NorthEast at size 100 and fraction 0.5 gives (75, 25).
         */
        private void getPointInSlope(PointF pointF, float size, float fraction) {
            float startX = m_startMultiplier.x * size;
            float startY = m_startMultiplier.y * size;

            PointF endMult = m_endMultiplier;
            float endX = endMult.x * size;
            float endY = endMult.y * size;

            float offX = endX - startX;
            float offY = endY - startY;

            offX *= fraction;
            offY *= fraction;

            float x = startX + offX;
            float y = startY + offY;
            pointF.set(x, y);
        }

        /**
         * Builds a quadrilateral: along the outer edge from the start point to the fraction point,
         * then back along an inner edge shifted by pathWidth·√2 on each axis, closing at the
         * start.
         */
        public void updatePath(Path path, float size, float pathWidth, float fraction, PointF tmpPoint) {
            // Callers pass shifted fractions that can be negative or above 1; clamping here keeps
            // the end point on the edge.
            fraction = Math.max(Math.min(fraction, 1), 0);
            path.reset();
            getPointInSlope(tmpPoint, size, 0);
            path.moveTo(tmpPoint.x, tmpPoint.y);
            getPointInSlope(tmpPoint, size, fraction);
            path.lineTo(tmpPoint.x, tmpPoint.y);

            float innerLineX = m_innerOffsetMultiplier.x * pathWidth * SQRT_2;
            float innerLineY = m_innerOffsetMultiplier.y * pathWidth * SQRT_2;

            // These bounds are fixed fractions, about 0.141 and 0.859, independent of pathWidth.
            float MAX = 1 - 0.1f * SQRT_2;
            float MIN = 0.1f * SQRT_2;

            // The inner end follows the fill fraction but stays within MIN..MAX, so a fill of 0.05
            // still places its inner corner at 0.141.
            getPointInSlope(tmpPoint, size, Math.max(Math.min(fraction, MAX), MIN));
            path.lineTo(tmpPoint.x + innerLineX, tmpPoint.y + innerLineY);
            getPointInSlope(tmpPoint, size, MIN);
            path.lineTo(tmpPoint.x + innerLineX, tmpPoint.y + innerLineY);
            path.close();
        }
    }
}
