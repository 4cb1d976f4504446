/*
 * Shows one triumph as a square cell: a TriumphsProgressCircle child centred at 85% of the side,
 * plus a ring along the cell's edge that fades in while the cell is selected. setSelected drives
 * an ObjectAnimator, which calls setSelectionAlpha by reflection over 250 ms to set the ring
 * paint's alpha and redraw. onMeasure has to run before onLayout, because layout centres the child
 * using its measured size, and the ring's rectangle and stroke come from measurement.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.views.wheel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumph;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.TriumphsProgressCircle;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.utilities.MeasureSpecUtilities;

class TriumphsWheelItemView extends ViewGroup {
    private final Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private TriumphsProgressCircle m_circle;
    private final ObjectAnimator m_objectAnimator;
    private final RectF m_rect = new RectF();

    private static final float STROKE_WIDTH_MULTIPLIER = 0.025f;
    private static final float CIRCLE_DIAMTER_MULTIPLIER = 0.85f;

    @SuppressWarnings("deprecation")
    public TriumphsWheelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);

        final int colorAccent = getResources().getColor(R.color.charted_lines_today);
        m_paint.setColor(colorAccent);
        m_paint.setStyle(Paint.Style.STROKE);
        // Starts fully transparent, so an unselected cell shows no ring until the animator raises
        // the alpha.
        m_paint.setAlpha(0);

        final TriumphsProgressCircle circle = new TriumphsProgressCircle(context, attrs, defStyle);
        addView(circle);

        m_circle = circle;

        // ObjectAnimator resolves "selectionAlpha" to the setSelectionAlpha method by reflection,
        // so renaming that method silently stops the fade.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "selectionAlpha", 0.0f, 1.0f);
        objectAnimator.setDuration(250);
        objectAnimator.setTarget(this);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        m_objectAnimator = objectAnimator;

        if (isInEditMode()) {
            setSelected(true);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            // start plays the fade from 0 to 1, while reverse plays it back toward 0 from wherever
            // it currently is, so deselecting mid-fade fades out without a jump.
            m_objectAnimator.start();
        } else {
            m_objectAnimator.reverse();
        }
    }

    /**
     * The animator's "selectionAlpha" property: 0 hides the ring, 1 shows it fully.
     */
    public void setSelectionAlpha(float selectionAlpha) {
        // Maps the 0..1 animation value onto the 0..255 paint alpha; for example, 0.5 gives
        // round(127.5) = 128.
        m_paint.setAlpha(Math.round(selectionAlpha * 255));
        invalidate();
    }

    public void populate(DataTriumph triumph, ImageRequester imageRequester) {
        m_circle.populate(triumph, imageRequester);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child is repositioned only when this view's bounds change, since its measured size
        // is derived from this view's own size.
        if (changed) {
            final int width = r - l;
            final int height = b - t;

            final int myContentWidth = m_circle.getMeasuredWidth();
            final int myContentHeight = m_circle.getMeasuredHeight();

            // Centres the child: at width 100 with an 85 px child, the offset is round(7.5) = 8,
            // so the child spans 8 to 93.
            final int left = Math.round((width - myContentWidth) / 2.0f);
            final int top = Math.round((height - myContentHeight) / 2.0f);
            final int right = left + myContentWidth;
            final int bottom = top + myContentHeight;

            m_circle.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // make square
        final int measuredDimension = MeasureSpecUtilities.getSquareDimension(widthMeasureSpec, heightMeasureSpec);
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY);

        // Floors the child size, so at 100 px the child is exactly 85 px.
        final int childDimenstions = (int) Math.floor(measuredDimension * CIRCLE_DIAMTER_MULTIPLIER);
        final int dimensionMeasureSpec = MeasureSpec.makeMeasureSpec(childDimenstions, MeasureSpec.EXACTLY);
        m_circle.measure(dimensionMeasureSpec, dimensionMeasureSpec);

        final float strokeWidth = measuredDimension * STROKE_WIDTH_MULTIPLIER;

        m_paint.setStrokeWidth(strokeWidth);

        // Insetting by half the stroke keeps the centred stroke inside the view. At 100 px the
        // stroke is 2.5 and the ring rectangle spans ceil(1.25) = 2 to floor(98.75) = 98, outside
        // the child's 8 to 93.
        final float halfStrokeWidth = strokeWidth / 2.0f;

        final int left = (int) Math.ceil(halfStrokeWidth);
        final int top = (int) Math.ceil(halfStrokeWidth);
        final int right = (int) Math.floor(measuredDimension - halfStrokeWidth);
        final int bottom = (int) Math.floor(measuredDimension - halfStrokeWidth);

        m_rect.set(left, top, right, bottom);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A ViewGroup draws its children after onDraw, so the child circle would paint over the
        // ring wherever the two overlap.
        canvas.drawOval(m_rect, m_paint);
    }
}
