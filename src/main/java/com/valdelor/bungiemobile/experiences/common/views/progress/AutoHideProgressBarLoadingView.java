package com.valdelor.bungiemobile.experiences.common.views.progress;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.ILoadingView;

/**
 * Shows a centered progress bar (indeterminate) that will only show when loading is occurring. <br>
 * This view should generally be added with layout_width "fill_parent" and layout_height "fill_parent" in order for the progress bar to be
 * centered in the view (and the whole view to hide when needed).
 */
public class AutoHideProgressBarLoadingView extends FrameLayout implements ILoadingView {
    /**
     * Created once in the constructor and remeasured in onMeasure so that its size is capped.
     */
    private final ProgressBar m_progressBar;
    private int m_maxProgressBarDimension;

    public AutoHideProgressBarLoadingView(Context context) {
        this(context, null, 0);
    }

    public AutoHideProgressBarLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHideProgressBarLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // If no background was set, use a default one
        final Drawable background = getBackground();
        // A background set in XML or by a style is kept; the default is applied only when none was
        // given.
        if (background == null) {
            setBackgroundResource(R.color.common_dark_background);
        }

        m_maxProgressBarDimension = context.getResources().getDimensionPixelSize(R.dimen.AUTO_HIDE_PROGRESS_BAR_LOADING_VIEW_max_progress_bar_dimen);

        // This view's own attrs are passed on to the bar, and the id lets the bar be found through
        // android.R.id.progress.
        final ProgressBar progressBar = new ProgressBar(context, attrs, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setId(android.R.id.progress);
        // The frame measures the bar at full size first, and onMeasure then shrinks it. Gravity
        // centres the smaller bar during layout.
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(progressBar, layoutParams);

        m_progressBar = progressBar;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // Each side is capped separately. For example, a 1080x600 view with a 200px cap gives a
        // 200x200 bar, and a 150x600 view gives 150x200.
        final int progressBarWidth = Math.min(width, m_maxProgressBarDimension);
        final int progressBarHeight = Math.min(height, m_maxProgressBarDimension);
        final int progressBarWidthMeasureSpec = MeasureSpec.makeMeasureSpec(progressBarWidth, MeasureSpec.EXACTLY);
        final int progressBarHeightMeasureSpec = MeasureSpec.makeMeasureSpec(progressBarHeight, MeasureSpec.EXACTLY);
        measureChild(m_progressBar, progressBarWidthMeasureSpec, progressBarHeightMeasureSpec);
    }

    @Override
    public void onLoadingViewLoadingUpdate(final boolean loading) {
        // GONE rather than INVISIBLE, so the view takes no space in its parent while nothing is
        // loading.
        setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
