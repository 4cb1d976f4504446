/*
 * Draws raid tier progress as a row of equal filled bars, one per step, with a fixed gap between
 * bars. populate copies the completed and total step counts from a BnetDestinyAdvisorRaidTier, and
 * onDraw reads them. Bars up to the completed count use opaque white and the rest use translucent
 * white. When every step is done, all bars switch to a third colour. When there are no steps,
 * nothing is drawn.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;

public class LegendAdvisorsRaidTierProgressView extends View {

    private Paint m_paintStepComplete = new Paint();
    private Paint m_paintStepIncomplete;
    private Paint m_paintAllStepsComplete;

    /**
     * Gap in pixels between neighbouring bars, so n bars have n - 1 gaps.
     */
    private static final float PADDING = 4.f;
    private int m_stepsComplete;
    private int m_stepsTotal;

    public LegendAdvisorsRaidTierProgressView(Context context) {
        this(context, null, 0);
    }

    public LegendAdvisorsRaidTierProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendAdvisorsRaidTierProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        m_paintStepComplete.setColor(0xffffffff);
        m_paintStepComplete.setStyle(Paint.Style.FILL);

        m_paintStepIncomplete = new Paint();
        m_paintStepIncomplete.setColor(0x64ffffff);
        m_paintStepIncomplete.setStyle(Paint.Style.FILL);

        m_paintAllStepsComplete = new Paint();
        m_paintAllStepsComplete.setColor(0xffffce1f);
        m_paintAllStepsComplete.setStyle(Paint.Style.FILL);

        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);

        // Sample counts (2 of 4) so the layout editor preview shows a partly filled row.
        if(isInEditMode()) {
            m_stepsTotal = 4;
            m_stepsComplete = 2;
        }
    }

    /**
     * A null tier, or a null count on either side, leaves both counts at 0, and onDraw draws
     * nothing for that. This method only stores the counts; nothing here requests a redraw.
     */
    public void populate(BnetDestinyAdvisorRaidTier raidTier) {
        int stepsComplete = 0, stepsTotal = 0;
        if(raidTier != null && raidTier.stepsComplete != null && raidTier.stepsTotal != null) {
            stepsComplete = raidTier.stepsComplete;
            stepsTotal = raidTier.stepsTotal;
        }

        m_stepsComplete = stepsComplete;
        m_stepsTotal = stepsTotal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(m_stepsTotal == 0) {
            return;
        }

        // A completed count above the total also counts as all done.
        boolean allStepsComplete = m_stepsComplete >= m_stepsTotal;

        float width = getWidth();
        float height = getHeight();
        float paddingTotal = PADDING * (m_stepsTotal - 1);
        // Example: width 100 with 4 steps gives paddingTotal 12 and stepWidth (100 - 12) / 4 = 22.
        // The bars then span 0–22, 26–48, 52–74 and 78–100, so the last bar ends flush with the
        // right edge.
        float stepWidth = (width - paddingTotal) / m_stepsTotal;
        for(int x = 0; x < m_stepsTotal; x++) {
            Paint p = m_paintStepIncomplete;
            if(allStepsComplete) {
                p = m_paintAllStepsComplete;
            }
            else if(x < m_stepsComplete) {
                p = m_paintStepComplete;
            }
            float currentX = x * (stepWidth + PADDING);

            canvas.drawRect(currentX, 0, currentX + stepWidth, height, p);
        }
    }
}
