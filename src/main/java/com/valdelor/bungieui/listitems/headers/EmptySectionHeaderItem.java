/*
 * Section-level header that inflates the common empty section layout and fills nothing in it. This
 * gives a section a header row with no content.
 */
package com.valdelor.bungieui.listitems.headers;

import android.view.View;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A simple header which draws the view, but has nothing in it
 */
public class EmptySectionHeaderItem extends AdapterSectionItem<Object, EmptySectionHeaderItem.ViewHolder> {

    /**
     * ViewHolder for an empty header
     */
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public EmptySectionHeaderItem() {
        // Each instance gets its own new Object as data, so no two empty headers share a data
        // object.
        super(new Object());
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_empty_section_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Nothing to bind, since the layout holds no views that take data.
     */
    @Override
    public void onBindView(ViewHolder holder) {

    }
}
