/*
 * Shows or hides a view with a 500 ms fade and slide as a RecyclerView's scroll direction changes,
 * animating only when the direction flips.
 */
package com.valdelor.bungiemobile.experiences.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RecyclerViewScrollViewHider extends RecyclerView.OnScrollListener {
    private final View m_view;

    private DecelerateInterpolator m_decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Starts true, so the first callback with dy <= 0 does nothing and the first with dy > 0 hides
     * the view.
     */
    private boolean m_wasScrollingDown = true;

    public RecyclerViewScrollViewHider(View view) {
        m_view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Zero movement counts as the show direction, so a callback with dy of 0 after hiding
        // brings the view back.
        boolean isScrollingDown = dy <= 0;

        // Check to see if the scrolling trend (position in a layout) has changed direction and action only on the
        // transition
        if (m_wasScrollingDown != isScrollingDown) {
            m_wasScrollingDown = isScrollingDown;
            if (isScrollingDown) {
                m_view.animate()
                        .alpha(1.0f)
                        .translationY(0)
                        .setDuration(500)
                        .setInterpolator(m_decelerateInterpolator)
                        .start();
            } else {
                // Slides up by the full measured height; for example, a 56-pixel-tall view ends at
                // translationY -56.
                int height = m_view.getMeasuredHeight();
                m_view.animate()
                        .alpha(0.0f)
                        .translationY(-height)
                        .setDuration(500)
                        .start();
            }
        }
    }
}
