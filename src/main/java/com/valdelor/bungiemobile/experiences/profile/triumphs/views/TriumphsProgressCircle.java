/*
 * Draws a square circular progress gauge around a centred icon image. populate stores a progress
 * fraction and starts the icon load. onMeasure sizes the view and its image child and sets the
 * stroke widths from that size. Both populate and onMeasure rebuild the outer ring path and the
 * progress arc path that onDraw paints. A fraction of 1 or more switches to a filled complete look
 * without the outer ring. Touches inside the circle are intercepted, so the child image does not
 * get them.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumph;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphDefinition;

/**
 * Parent view for a given triumphs circle.
 */
public class TriumphsProgressCircle extends ViewGroup {
    public TriumphsProgressCircle(Context context) {
        this(context, null);
    }

    public TriumphsProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriumphsProgressCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A ViewGroup skips onDraw by default. Without this call the background and rings would
        // never be painted.
        setWillNotDraw(false);

        Resources res = getResources();
        final int completeColor = res.getColor(R.color.medium_green);

        // Make sure we set up our background colors, but don't draw it, since we need it to be below our outer stroke in the z-stack
        m_backgroundPaint.setColor(0x33FFFFFF);
        m_backgroundPaint.setStyle(Paint.Style.FILL);

        m_backgroundPaintComplete.setColor(completeColor);
        m_backgroundPaintComplete.setStyle(Paint.Style.FILL);
        // setAlpha after setColor replaces the alpha of the colour with 128 out of 255, so the
        // complete background is about half transparent.
        m_backgroundPaintComplete.setAlpha(128);

        final int backgroundOuterStrokeColor = res.getColor(R.color.secondary_text_dark);
        m_outerStokePaint.setColor(backgroundOuterStrokeColor);
        // Stroke widths keep their defaults here and are set from the measured size in onMeasure.
        m_outerStokePaint.setStyle(Paint.Style.STROKE);

        m_fillStrokePaint.setColor(completeColor);
        m_fillStrokePaint.setStyle(Paint.Style.STROKE);

        // The icon is the only child. onMeasure and onLayout size and place it, and it receives
        // the same attributes and style as this view.
        m_imageView = new LoaderImageView(context, attrs, defStyle);
        m_imageView.setPadding(0, 0, 0, 0);
        addView(m_imageView);

        if (isInEditMode()) {
            // Gives the layout editor preview a three-quarter arc.
            m_progressFraction = 0.75f;
        }
    }

    /**
     * A null data gives an empty arc and a null icon path. If this runs before the first measure,
     * the paths are built at width 0, and onMeasure rebuilds them at the real size.
     */
    public void populate(final DataTriumph data, final ImageRequester imageRequester) {
        float progressFraction = 0.0f;
        String iconPath = null;

        if (data != null) {
            progressFraction = data.getProgressFraction();
            final BnetDestinyTriumphDefinition triumphDefinition = data.getTriumphDefinition();
            iconPath = triumphDefinition.iconPath;
        }

        m_progressFraction = progressFraction;
        m_imageView.loadImage(imageRequester, iconPath);

        rebuildPaths();
    }

    /**
     * Rebuilds the outer and fill paths
     */
    private void rebuildPaths() {
        // The paths are reset first, so each call replaces the arcs instead of adding to the
        // previous ones.
        m_outerStrokePath.reset();
        m_fillStrokePath.reset();

        // Figure out out we're supposed to be, and where the various components are
        int w = getMeasuredWidth();

        // Build the outer stroke
        float strokeWidth = m_outerStokePaint.getStrokeWidth() / 2.0f;
        // Only the width is used, because onMeasure makes the view square. Insetting by half the
        // stroke width keeps the stroke inside the bounds. For a 300 pixel view with a 5 pixel
        // outer stroke, the oval spans 2.5 to 297.5.
        m_rectF.set(strokeWidth, strokeWidth, w - strokeWidth, w - strokeWidth);
        m_outerStrokePath.addArc(m_rectF, 0.0f, 360.0f);

        // Build the progress stroke
        float fillStrokeWidth = m_fillStrokePaint.getStrokeWidth() / 2.0f;
        // Example: a fraction of 0.75 gives a 270 degree sweep. A fraction of 1.2 is clamped to
        // 360, and a negative fraction is clamped to 0.
        float arcRange = 360.0f * m_progressFraction;
        arcRange = Math.max(Math.min(arcRange, 360.0f), 0.0f);
        m_rectF.set(fillStrokeWidth, fillStrokeWidth, w - fillStrokeWidth, w - fillStrokeWidth);
        // A start angle of -90 degrees puts the start of the arc at the top, and a positive sweep
        // runs clockwise.
        m_fillStrokePath.addArc(m_rectF, -90.0f, arcRange);

        // Requests a redraw so onDraw paints the new paths.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres the image child. For a 300 pixel view and a 180 pixel image, the offset is 60 on
        // each axis.
        int width = r - l;
        int height = b - t;
        int imageViewWidth = m_imageView.getMeasuredWidth();
        int imageViewHeight = m_imageView.getMeasuredHeight();

        int paddingLeft = Math.round((width - imageViewWidth) / 2.0f);
        int paddingTop = Math.round((height - imageViewHeight) / 2.0f);

        m_imageView.layout(paddingLeft, paddingTop, paddingLeft + imageViewWidth, paddingTop + imageViewWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We're always a square, so move it down to the lower of the two specs
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Example: specs of 300 by 400 give a size of 300. Only the spec sizes are read, and the
        // spec modes are ignored.
        int size = Math.min(w, h);

        // Figure out how big our image view is gonna be
        final int centerImageWidth = Math.round(size * IMAGE_VIEW_SIZE_MULTIPLIER);
        final int widthPassVal = MeasureSpec.makeMeasureSpec(centerImageWidth, MeasureSpec.EXACTLY);
        m_imageView.measure(widthPassVal, widthPassVal);

        int sizePassVal = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        setMeasuredDimension(sizePassVal, sizePassVal);

        // Both the centre coordinate and the radius of the drawn circles, which is 150 for a 300
        // pixel view.
        m_radius = size / 2.0f;

        // Calculate our stroke sizes
        float fillStrokeSize = FILL_STROKE_SIZE_MULTIPLIER * size;
        // For a 300 pixel view, the progress stroke is 15 wide and the outer ring is 5, one third
        // of it.
        float outerStrokeSize = OUTER_STROKE_SIZE_MULTIPLIER * size;

        // Pass in new values to our paint objects
        m_fillStrokePaint.setStrokeWidth(fillStrokeSize);
        m_outerStokePaint.setStrokeWidth(outerStrokeSize);

        // The paths depend on the new width and on the new stroke widths, so they are rebuilt only
        // after both are set.
        rebuildPaths();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the complete state, a filled half-transparent circle and the full progress arc are
        // drawn, without the regular background or the outer ring.
        if (m_progressFraction >= 1.0f) {
            canvas.drawCircle(m_radius, m_radius, m_radius, m_backgroundPaintComplete);
            canvas.drawPath(m_fillStrokePath, m_fillStrokePaint);
        } else {
            // Draw the background circle
            canvas.drawCircle(m_radius, m_radius, m_radius, m_backgroundPaint);
            // Draw the outer stroke path
            canvas.drawPath(m_outerStrokePath, m_outerStokePaint);
            // Draw the inner fill path
            canvas.drawPath(m_fillStrokePath, m_fillStrokePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float halfW = getMeasuredWidth() / 2.0f;
        float halfH = getMeasuredHeight() / 2.0f;

        float eventX = ev.getX();
        float eventY = ev.getY();

        float dX = halfW - eventX;
        float dY = halfH - eventY;

        // The view is square, so halfW * halfH equals the radius squared. For a 300 pixel view, a
        // touch at (10, 10) gives 140² + 140² = 39200, which is more than 22500, so that touch is
        // not intercepted.
        float lengthSquared = (dX * dX) + (dY * dY);

        // Intercept touches that land inside the circle
        return lengthSquared <= (halfW * halfH);
    }

    /**
     * Anti-aliased, dithered paints. The widths of the two stroke paints change on each measure.
     */
    final private Paint m_backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    final private Paint m_backgroundPaintComplete = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    final private Paint m_outerStokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    final private Paint m_fillStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * Rebuilt by rebuildPaths on each populate and each measure.
     */
    final private Path  m_outerStrokePath = new Path();
    final private Path  m_fillStrokePath = new Path();

    /**
     * Progress read from the data. Values of 1 or more draw the complete state, and the arc sweep
     * is clamped to 0 to 360 degrees.
     */
    private float        m_progressFraction;
    private float        m_radius;
    private RectF        m_rectF = new RectF();
    final private LoaderImageView m_imageView;

    /**
     * Each multiplier is a fraction of the side length of the view.
     */
    final private static float IMAGE_VIEW_SIZE_MULTIPLIER = 0.6f;

    final private static float FILL_STROKE_SIZE_MULTIPLIER = 0.05f;
    final private static float OUTER_STROKE_SIZE_MULTIPLIER = 0.05f / 3.0f;
}
