/*
 * Draws a raid tier as a row of equal bars, one per step, with a fixed gap between bars, spanning
 * the width inside the horizontal padding. The height is fixed from a dimension resource at
 * measure time. Completed bars are opaque white and the rest are translucent white. Once every
 * step is done, all bars take an accent colour.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valdelor.bungiemobile.R;

public class LegendAdvisorsRaidTierProgressView extends View {
    /**
     * Gap in pixels between neighbouring bars; there is none before the first bar or after the
     * last.
     */
    private static final float PADDING = 4;

    private int m_stepsComplete;
    private int m_stepsTotal;
    private final int m_height;

    private final Paint m_paintStepComplete = new Paint();
    private final Paint m_paintStepIncomplete = new Paint();
    private final Paint m_paintAllStepsComplete = new Paint();

    public LegendAdvisorsRaidTierProgressView(Context context) {
        this(context, null);
    }

    public LegendAdvisorsRaidTierProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendAdvisorsRaidTierProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        m_paintStepComplete.setColor(0xFFFFFFFF);
        m_paintStepComplete.setStyle(Paint.Style.FILL);

        m_paintStepIncomplete.setColor(0x64FFFFFF);
        m_paintStepIncomplete.setStyle(Paint.Style.FILL);

        m_paintAllStepsComplete.setColor(0xFFFFCE1F);
        m_paintAllStepsComplete.setStyle(Paint.Style.FILL);

        final Resources res = context.getResources();
        m_height = res.getDimensionPixelOffset(R.dimen.advisors_missions_raid_tier_progress_height);

        setWillNotDraw(false);

        // Sample values so the layout editor preview shows two of four bars filled.
        if (isInEditMode()) {
            m_stepsTotal = 4;
            m_stepsComplete = 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height constraint and measures exactly m_height tall, while the
        // width still follows the parent spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(m_height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing nothing for zero steps also keeps the bar-width division below from dividing by
        // zero.
        if (m_stepsTotal == 0) { return; }

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        boolean allStepsComplete = (m_stepsComplete >= m_stepsTotal);

        final float totalWidth = getWidth() - paddingLeft - paddingRight;
        final float stepHeight = getHeight();

        final float spacingExtra = (m_stepsTotal - 1) * PADDING;

        // Example: a 200 px inner width with 4 steps has 3 gaps of 4 px, 12 in all, so each bar is
        // (200 - 12) / 4 = 47 px. The bars start at 0, 51, 102 and 153 before the left padding is
        // added.
        final float stepWidth = (totalWidth - spacingExtra) / m_stepsTotal;

        for (int i = 0; i < m_stepsTotal; ++i) {
            Paint paint = m_paintStepIncomplete;
            // The all-complete colour takes priority over the per-bar check, so a completed count
            // above the total still paints every bar in it.
            if (allStepsComplete) {
                paint = m_paintAllStepsComplete;
            } else if (i < m_stepsComplete) {
                paint = m_paintStepComplete;
            }
            final float left = paddingLeft + ((stepWidth + PADDING) * i);
            final float right = left + stepWidth;
            final float top = 0;
            final float bottom = stepHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
