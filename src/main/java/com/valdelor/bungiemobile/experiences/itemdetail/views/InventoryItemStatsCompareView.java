/*
 * Compares one stat against another item's stat by stacking two bars: the inherited bar with its
 * sweep, and an inner ProgressBarLayout added as a full-size child. When the two values differ,
 * populate puts the higher value on the outer bar and the lower value on the inner bar. It then
 * picks the better or worse color and sweep depending on which item has the higher value. With no
 * valid other stat or equal values, only the outer bar shows stat, with color id 0 and no sweep.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyStatUtilities;

public class InventoryItemStatsCompareView extends InventoryItemStatView {

    private ProgressBarLayout m_progressBarLayout;

    public InventoryItemStatsCompareView(Context context) {
        this(context, null);
    }

    public InventoryItemStatsCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InventoryItemStatsCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        m_progressBarLayout = new ProgressBarLayout(context);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(m_progressBarLayout, p);

        // In the layout editor, shows a sample comparison: the inner bar at a quarter and the
        // outer bar at 0.9 with the Better sweep.
        if(isInEditMode()) {
            m_progressBarLayout.setFraction(0.25f);
            setMode(Mode.Better);
            setFraction(0.9f);
        }
    }

    public void populate(BnetDestinyStat stat, BnetDestinyStat otherItemStat) {
        // Resetting first keeps an earlier comparison from showing when this one has no
        // difference.
        m_progressBarLayout.setFraction(0f);

        BnetDestinyStat realStat = stat;

        Mode mode = Mode.None;
        int fillColorResId = 0;

        if( BnetDestinyStatUtilities.hasValidValues(otherItemStat) &&
            otherItemStat != null) {

            // Example: stat 40 against 30 gives diff 10, so the outer bar shows 40 in the better
            // color and the inner bar shows 30. Stat 30 against 40 gives an outer 40 in the worse
            // color and an inner 30.
            int diff = stat.value - otherItemStat.value;
            if(diff != 0) {
                if(diff > 0) {
                    realStat = stat;
                    fillColorResId = R.color.item_stat_compare_better;
                    mode = Mode.Better;

                    m_progressBarLayout.setProgress(otherItemStat.value, otherItemStat.maximumValue);
                } else {
                    realStat = otherItemStat;
                    fillColorResId = R.color.item_stat_compare_worse;
                    mode = Mode.Worse;

                    m_progressBarLayout.setProgress(stat.value, stat.maximumValue);
                }
            }
        }

        // stat must be non-null, since its value is read on every path that reaches this point.
        setFillColorResId(fillColorResId);
        setMode(mode);
        setProgress(realStat.value, realStat.maximumValue);
    }
}
