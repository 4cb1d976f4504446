/*
 * Shows weekly marks as a square badge: a filled background circle, a ring arc over it covering
 * m_fraction of a full turn from the top, and an image and a text label centred on top. Measuring
 * does the geometry work. It picks the side, sets the stroke width, rebuilds the arc path and
 * sizes both children. Layout and drawing reuse those results, so a change to m_fraction shows
 * only after the next measure pass.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsWeeklyMarksView extends ViewGroup {
    private static final float CIRCLE_DEGREES = 360;

    private static final float STROKE_WIDTH_MULITIPLIER = 0.1f;
    private static final float IMAGE_VIEW_DIMENSION_MULTIPLIER = .5f;
    /**
     * Children are sized as fractions of the side: the image gets a square half as wide, the label
     * a square three quarters as wide.
     */
    private static final float TEXT_VIEW_DIMENSION_MULTIPLIER = 0.75f;

    private final Path m_path = new Path();
    private final Paint m_paint = new Paint();
    private final RectF m_rect = new RectF();

    private final Paint m_backgroundPaint = new Paint();
    private final RectF m_backgroundRect = new RectF();

    /**
     * Share of the ring to fill, read only when onMeasure rebuilds the arc path; 0 draws no arc
     * and 1 draws a full circle.
     */
    private float m_fraction = 0;

    private final LoaderImageView m_imageView;
    private final TextView m_textView;

    private final int m_maxHeight;

    public AdvisorsWeeklyMarksView(Context context) {
        this(context, null);
    }

    public AdvisorsWeeklyMarksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsWeeklyMarksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);

        final Resources res = context.getResources();
        m_maxHeight = res.getDimensionPixelSize(R.dimen.advisors_weekly_marks_view_max_height);

        int paintColor = res.getColor(R.color.weekly_marks_view_stroke);
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setColor(paintColor);
        m_paint.setDither(true);
        m_paint.setAntiAlias(true);

        paintColor = res.getColor(R.color.weekly_marks_view_circle_background);
        m_backgroundPaint.setStyle(Paint.Style.FILL);
        m_backgroundPaint.setColor(paintColor);
        m_backgroundPaint.setDither(true);
        m_backgroundPaint.setAntiAlias(true);

        // The children are built without this view's attrs and style.
        m_imageView = new LoaderImageView(context, null, 0);
        addView(m_imageView);

        m_textView = new TextView(context, null, 0);
        m_textView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Medium);
        // Bottom gravity puts the text at the lower edge of its centred square, which sits below
        // the image's bottom edge (7/8 versus 3/4 of the side).
        m_textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(m_textView);

        if (isInEditMode()) {
            m_fraction = .75f;
            m_textView.setText("9999");
            m_imageView.setBackgroundColor(0x33FF0000);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The side is the parent's width capped by the max-height dimension. Height is not
        // consulted, and the width is used for both dimensions.
        width = Math.min(width, m_maxHeight);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);

        final float strokeWidth = width * STROKE_WIDTH_MULITIPLIER;
        m_paint.setStrokeWidth(strokeWidth);
        m_backgroundRect.set(0, 0, width, width);

        // A rounded half-stroke inset keeps the centred stroke inside the bounds. A 200 px side
        // gives a 20 px stroke and an arc oval from 10 to 190.
        final int strokeOffset = Math.round(strokeWidth / 2);

        final int startL = strokeOffset;
        final int startT = strokeOffset;
        final int startR = width - strokeOffset;
        final int startB = width - strokeOffset;

        m_rect.set(startL, startT, startR, startB);

        // get the total circle degrees and multiply it by the fraction.
        // this give us the sweep amount.
        final float sweepDegrees = CIRCLE_DEGREES * m_fraction;
        // Start at -90 degrees, which is twelve o'clock, since Android angles begin at three
        // o'clock and run clockwise.
        final float startDegrees = -90;

        m_path.reset();
        m_path.addArc(m_rect, startDegrees, sweepDegrees);

        final int imageViewDimension = Math.round(width * IMAGE_VIEW_DIMENSION_MULTIPLIER);
        final int imageViewMeasureSpec = MeasureSpec.makeMeasureSpec(imageViewDimension, MeasureSpec.EXACTLY);
        // Children get exact square specs; on a 200 px side the image is 100 x 100 and the label
        // is 150 x 150.
        m_imageView.measure(imageViewMeasureSpec, imageViewMeasureSpec);

        final int textViewDimension = Math.round(width * TEXT_VIEW_DIMENSION_MULTIPLIER);
        final int textViewMeasureSpec = MeasureSpec.makeMeasureSpec(textViewDimension, MeasureSpec.EXACTLY);
        m_textView.measure(textViewMeasureSpec, textViewMeasureSpec);

        // Requests a redraw so the rebuilt path and new stroke width get painted.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        final int imageViewWidth = m_imageView.getMeasuredWidth();
        final int imageViewHeight = m_imageView.getMeasuredHeight();

        // Each child is centred by splitting the leftover space evenly on both sides. On a 200 px
        // side, the image lands at 50..150 and the label at 25..175.
        final int imageViewL = (width - imageViewWidth) / 2;
        final int imageViewT = (height - imageViewHeight) / 2;
        final int imageViewR = width - imageViewL;
        final int imageViewB = height - imageViewT;
        m_imageView.layout(imageViewL, imageViewT, imageViewR, imageViewB);

        final int textViewWidth = m_textView.getMeasuredWidth();
        final int textViewHeight = m_textView.getMeasuredHeight();

        final int textViewL = (width - textViewWidth) / 2;
        final int textViewT = (height - textViewHeight) / 2;
        final int textViewR = width - textViewL;
        final int textViewB = height - textViewT;
        m_textView.layout(textViewL, textViewT, textViewR, textViewB);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is painted before the arc and spans the full bounds, so the arc lies over it.
        canvas.drawOval(m_backgroundRect, m_backgroundPaint);
        canvas.drawPath(m_path, m_paint);
    }
}
