/*
 * Draws a raid tier's steps as a row of equal segments beside a label showing the tier's
 * difficulty. populate turns a tier into a per-step completion array and a label string, stores
 * them and requests layout. onMeasure sizes the label to a quarter of the width, takes its height
 * as the view's height and computes the band the segments fill. onDraw then splits that band into
 * one segment per step, so it depends on onMeasure having set the band first.
 */
package com.valdelor.bungiemobile.experiences.advisors.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTierStep;
import com.valdelor.bungiemobile.utilities.bnetdata.ActivityDifficulty;

import java.util.List;

public class AdvisorsRaidProgressView extends ViewGroup {
    /**
     * One entry per step, true when that step is done; null means nothing is drawn.
     */
    private boolean[] m_stepCompletions;
    private final Paint m_paintStepComplete = new Paint();
    private final Paint m_paintStepIncomplete = new Paint();
    private final Paint m_paintAllStepsComplete = new Paint();
    /**
     * Band the segments are drawn in, computed in onMeasure and read in onDraw.
     */
    private final RectF m_rect = new RectF();
    /**
     * Segment height in pixels, taken from the common_padding dimension.
     */
    private int m_progressBarHeight;
    private TextView m_textView;

    /**
     * Gap between neighbouring segments, in canvas pixels and not scaled for screen density.
     */
    private static final float PADDING = 4.0f;
    private static final float TEXT_VIEW_FRACTION = 0.25f;

    @SuppressLint({"RtlHardcoded", "SetTextI18n", "PrivateResource"})
    public AdvisorsRaidProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; without this line no segments would be painted.
        this.setWillNotDraw(false);

        m_paintStepComplete.setColor(Color.WHITE);
        m_paintStepComplete.setStyle(Paint.Style.FILL);

        m_paintStepIncomplete.setColor(0x64ffffff);
        m_paintStepIncomplete.setStyle(Paint.Style.FILL);

        m_paintAllStepsComplete.setColor(0xffffce1f);
        m_paintAllStepsComplete.setStyle(Paint.Style.FILL);

        Resources res = context.getResources();
        m_progressBarHeight = res.getDimensionPixelSize(com.valdelor.bungiemobile.R.dimen.common_padding);
        int textViewPadding = res.getDimensionPixelSize(com.valdelor.bungiemobile.R.dimen.common_padding);

        // The label is the only child; onLayout pins it to the top-left corner.
        TextView textView = new TextView(context, attrs, defStyleAttr);
        textView.setTextAppearance(context, R.style.TextAppearance_AppCompat_Small);
        textView.setGravity(Gravity.RIGHT);
        textView.setPadding(0, 0, textViewPadding, 0);
        this.addView(textView);
        m_textView = textView;

        if (this.isInEditMode()) {
            m_textView.setText("LEVEL 26");
            m_stepCompletions = new boolean[] {false, true, false, true};
        }
    }
    public AdvisorsRaidProgressView(Context context) { this(context, null, 0); }
    public AdvisorsRaidProgressView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public void populate(BnetDestinyAdvisorRaidTier data){
        final boolean[] stepCompletions;
        String diffText = null;

        Context context = this.getContext();

        // A one-pass block with a labelled break gives a single exit, so the stores after the loop
        // always run, even for null input. On that path both values stay null: nothing is drawn
        // and the label gets null text.
        do_: do {
            if(data == null || context == null){
                stepCompletions = null;
                break do_;
            }

            List<BnetDestinyAdvisorRaidTierStep> steps = data.steps;
            // Without a step list, completion falls back to the counts: the first stepsComplete
            // slots are true. For example, stepsTotal 5 and stepsComplete 2 give {true, true,
            // false, false, false}. A count above the total marks every slot, and a null or
            // negative count marks none.
            if(steps == null || steps.size() <= 0){
                final int stepsTotal = data.stepsTotal == null ? 0 : data.stepsTotal;
                final int stepsComplete = data.stepsComplete == null ? 0 : data.stepsComplete;

                // A missing or non-positive total leaves the array null, but the difficulty text
                // below is still computed.
                if(stepsTotal <= 0){
                    stepCompletions = null;
                }else{
                    stepCompletions = new boolean[stepsTotal];

                    for(int i = 0; i < stepsTotal; ++i){
                        stepCompletions[i] = i < stepsComplete;
                    }
                }
            }else{
                int stepsTotal = steps.size();
                stepCompletions = new boolean[stepsTotal];

                for(int i = 0; i < stepsTotal; ++i){
                    BnetDestinyAdvisorRaidTierStep step = steps.get(i);
                    // A null step or a null flag counts as not complete.
                    stepCompletions[i] = step != null && step.isComplete != null && step.isComplete;
                }
            }

            //
            // Now do the difficulty text
            //

            String difficulty = data.difficultyIdentifier;
            ActivityDifficulty actDiff = ActivityDifficulty.getActivityDifficulty(difficulty);

            // Identifiers the enum does not recognise are shown as they are, including null; known
            // ones are shown with their localized string.
            if(actDiff == ActivityDifficulty.Unknown){
                diffText = data.difficultyIdentifier;
            }else{
                int textId = actDiff.getTextResId();
                diffText = context.getString(textId);
            }
        }while(false);

        m_stepCompletions = stepCompletions;
        m_textView.setText(diffText);
        // Array length and label text both feed measurement, so a new layout pass is needed rather
        // than just a redraw.
        this.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int leftIgnore, int topIgnore, int rightIgnore, int bottomIgnore) {
        int tvW = m_textView.getMeasuredWidth();
        int tvH = m_textView.getMeasuredHeight();

        // Only the label is positioned; the segment band is painted directly rather than laid out
        // as a child.
        m_textView.layout(
                0,
                0,
                tvW,
                tvH
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The label gets exactly a quarter of the width, and the band spans from that width to the
        // same distance from the right edge. For example, w = 400 gives tvW = 100 and a band from
        // x = 100 to x = 300.
        int tvW = Math.round(w * TEXT_VIEW_FRACTION);
        m_textView.measure(
                MeasureSpec.makeMeasureSpec(tvW, MeasureSpec.EXACTLY),
                heightMeasureSpec
        );

        int h = m_textView.getMeasuredHeight();
        // The view's height is forced to the label's measured height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Centres the segment band vertically on the label.
        int top = (m_textView.getMeasuredHeight() - m_progressBarHeight) / 2;

        m_rect.set(tvW, top, w - tvW, top + m_progressBarHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final boolean[] stepCompletions = m_stepCompletions;
        if(stepCompletions != null){
            int steps = stepCompletions.length;
            int startOffset = getPaddingLeft();
            int endOffset = getPaddingRight();

            boolean allComplete = true;

            // A single incomplete step turns the whole row back to per-step colours.
            for(boolean completion : stepCompletions){
                allComplete = allComplete && completion;
            }

            float width = m_rect.width() - startOffset - endOffset;
            float itemHeight = m_rect.height();
            float itemTop = m_rect.top;
            float itemBot = itemTop + itemHeight;

            // Segments share the band width after padding and gaps. With a band of 200 px, no
            // padding and 4 steps: the gaps take 3 × 4 = 12, each segment is (200 − 12) / 4 = 47,
            // and segment i starts at 100 + 51 × i.
            final float spaceBetweenItems = PADDING * (steps - 1);
            float itemWidth = (width - spaceBetweenItems) / steps;

            RectF rect = this.m_rect;

            for(int i = 0; i < steps; ++i){
                Paint paint = m_paintStepIncomplete;

                if(allComplete){
                    paint = m_paintAllStepsComplete;
                }else if(m_stepCompletions[i]){
                    paint = m_paintStepComplete;
                }

                float itemLeft = startOffset + (itemWidth + PADDING) * i + rect.left;
                float itemRight = itemLeft + itemWidth;

                canvas.drawRect(itemLeft, itemTop, itemRight, itemBot, paint);
            }
        }
    }

}
