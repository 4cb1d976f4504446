package com.valdelor.bungiemobile.experiences.common.views.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

/**
 * Layout subclass that includes a regular FrameLayout but automatically draws a progress bar on top
 * of it based on the xml attributes for 'fill color'.
 */
public class ProgressBarLayout extends FrameLayout {
    private Paint m_paint;

    protected float m_fraction;

    public ProgressBarLayout(final Context context) {
        this(context, null, 0);
    }

    public ProgressBarLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        m_paint = new Paint();
        // The default color is set before parseAttributes so that a fill color from XML overrides
        // it.
        m_paint.setColor(ContextCompat.getColor(context, R.color.progress_bar_fill_green));
        m_paint.setStyle(Paint.Style.FILL);

        parseAttributes(context, attrs);

        // FrameLayout skips onDraw by default, so without this the bar is never drawn.
        setWillNotDraw(false);

        // The layout editor preview shows a half-filled bar.
        if (isInEditMode()) {
            m_fraction = 0.5f;
        }
    }

    /**
     * Sets the 'fraction' that the progress bar will fill the background, from '0' to '1'. Also
     * causes the ProgressBarLayout to redraw.
     *
     * @param fraction From '0' to '1' inclusive
     */
    public void setFraction(final float fraction) {
        m_fraction = fraction;
        // Clamped to [0,1]. For example, 1.5 draws a full bar and -1 draws nothing.
        m_fraction = Math.min(1, m_fraction);
        m_fraction = Math.max(0, m_fraction);

        invalidate();
    }

    /**
     * Sets what to change the progress bar to
     *
     * @param progress  Should be a value from {@code [0...max]}
     * @param max   Should be a value {@code >= 0}
     */
    public void setProgress(final int progress, final int max) {
        float percentageProgress;
        // A max of 0 is shown as a full bar instead of dividing by zero. Otherwise, for example,
        // 30 of 120 gives 0.25.
        if (max != 0) {
            percentageProgress = (float)progress/max;
        } else {
            percentageProgress = 1.0f;
        }
        setFraction(percentageProgress);
    }

    /**
     * Sets the progress bar based on the {@link BnetDestinyProgression}
     */
    public void setProgression(final BnetDestinyProgression progression) {
        int progress = 0;
        int max = 0;

        // A null progression or a missing field leaves 0/0, which setProgress shows as a full bar.
        if (progression != null && progression.progressToNextLevel != null && progression.nextLevelAt != null) {
            progress = progression.progressToNextLevel;
            max      = progression.nextLevelAt;
        }

        setProgress(progress, max);
    }

    /**
     * Sets the progress bar to a specified color. If you pass in 0 as the resource id, the ProgressBarLayout will
     * default back to the hardcoded progress color. Any other value is treated as a color resource id.
     */
    public void setFillColorResId(final int fillColorResId) {
        final Context context = getContext();

        // protect against getContext returning null
        if (context != null) {
            final int fillColor;
            // 0 restores the default color used by the constructor.
            if (fillColorResId != 0) {
                fillColor = ContextCompat.getColor(context, fillColorResId);
            } else {
                fillColor = ContextCompat.getColor(context, R.color.progress_bar_fill_green);
            }
            m_paint.setColor(fillColor);
            invalidate();
        }
    }

    private void parseAttributes(final Context context, final AttributeSet attrs) {
        // Without attrs, the paint keeps the default color set in the constructor.
        if (context != null && attrs != null) {
            final TypedArray progressBarStyle = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarLayout);

            if (progressBarStyle != null) {
                final int defaultFillColor = ContextCompat.getColor(context, R.color.progress_bar_fill_green);

                final int fillColor = progressBarStyle.getColor(R.styleable.ProgressBarLayout_progress_bar_fill_color, defaultFillColor);
                m_paint.setColor(fillColor);

                progressBarStyle.recycle();
            }
        }
    }

    /**
     * Max value that the progress bar can extend to
     *
     * @return the width of the view to represent 'max progress'
     */
    protected int maxProgressbarWidth() {
        return this.getWidth();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The bar is drawn from the left edge. For example, a 300px width at 0.4 gives a 120px
        // bar. Being drawn in onDraw, it sits above the background and below any child views.
        final float progressWidth = maxProgressbarWidth() * m_fraction;
        final float progressHeight = this.getHeight();

        canvas.drawRect(0, 0, progressWidth, progressHeight, m_paint);
    }
}
