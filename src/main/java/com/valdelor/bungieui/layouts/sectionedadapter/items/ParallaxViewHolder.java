/*
 * Declares one callback, onScroll, which takes the scrolling view.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.items;

import android.view.View;

public interface ParallaxViewHolder {
    void onScroll(View recyclerView);
}
