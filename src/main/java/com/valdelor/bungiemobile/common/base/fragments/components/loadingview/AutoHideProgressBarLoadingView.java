package com.valdelor.bungiemobile.common.base.fragments.components.loadingview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valdelor.bungiemobile.R;

/**
 * A simple loading view. It is only ever shown when there is any kind of loading happening,
 * and it toggles between <code>View.VISIBLE</code> and <code>View.GONE</code>.
 * Doing this total GONE state toggle means that it never clicks-in over any old, previously loaded content.
 * If no background is set, a dark background is applied.
 */
public class AutoHideProgressBarLoadingView extends FrameLayout {

    private final ProgressBar m_progressBar;
    private int m_maxProgressBarDimension;

    public AutoHideProgressBarLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHideProgressBarLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Checked after the super constructor has applied the XML attributes, so a background from
        // layout XML is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.color.common_dark_background);
        }

        Resources res = context.getResources();
        m_maxProgressBarDimension = res.getDimensionPixelSize(R.dimen.AUTO_HIDE_PROGRESS_BAR_LOADING_VIEW_max_progress_bar_dimen);

        // Indeterminate large spinner, filling the frame and centered by gravity until onMeasure
        // shrinks it.
        ProgressBar progressBar = new ProgressBar(context, attrs, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setId(android.R.id.progress);

        // Center on the screen
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        addView(progressBar, lp);

        m_progressBar = progressBar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame keeps its own full measured size. Only the child spinner is re-measured,
        // clamped to the max dimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Each axis is clamped on its own. For example, a 1080x1920 frame with a max of 200 gives
        // a 200x200 spinner, centered by the gravity above.
        width = Math.min(width, m_maxProgressBarDimension);
        height = Math.min(height, m_maxProgressBarDimension);

        int clampedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int clampedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChild(m_progressBar, clampedWidthMeasureSpec, clampedHeightMeasureSpec);
    }

    /**
     * GONE rather than INVISIBLE, so the view takes no layout space while idle.
     */
    public void onLoadingViewLoadingUpdate(final boolean isInProgress) {
        setVisibility(isInProgress ? View.VISIBLE : View.GONE);
    }

}
