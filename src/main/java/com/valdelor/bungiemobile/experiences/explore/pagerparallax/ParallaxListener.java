package com.valdelor.bungiemobile.experiences.explore.pagerparallax;

/**
 * Callback that receives a parallax offset and a scroll offset for an item view.
 */
public interface ParallaxListener {
    void onParallax(float offset, int scrollOffset);
}
