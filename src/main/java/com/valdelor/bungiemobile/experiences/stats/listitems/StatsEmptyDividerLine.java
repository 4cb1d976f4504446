/*
 * Defines a divider row that carries no data: its holder only wraps the inflated view and
 * onBindView does nothing. The constructor passes 0 as data, which nothing reads, and colSpan is
 * overridden to return 1.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class StatsEmptyDividerLine extends AdapterChildItem<Integer, StatsEmptyDividerLine.ViewHolder> {
    public StatsEmptyDividerLine() {
        super(0);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindView(final ViewHolder holder) {

    }

    @Override
    public float colSpan() {
        return 1;
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View v) {
            super(v);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.stats_empty_divider_line;
        }
    }
}
