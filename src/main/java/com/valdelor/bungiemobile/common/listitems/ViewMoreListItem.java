/*
 * Fixed row that only inflates the view-more layout. It carries an empty string as data and binds
 * nothing, so everything it shows comes from the layout itself.
 */
package com.valdelor.bungiemobile.common.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * Shows a "View More" item in the adapter
 */
public class ViewMoreListItem extends AdapterChildItem<String, ViewMoreListItem.ViewHolder> {
    @Override public int getLayoutId() { return R.layout.view_more_list_item; }

    public ViewMoreListItem() {
        super("");
    }

    @Override public ViewHolder createViewHolder(View rootLayout) { return new ViewHolder(rootLayout); }
    /**
     * Left empty on purpose: nothing in this row depends on data.
     */
    @Override public void onBindView(ViewHolder viewHolder) { }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootLayout) { super(rootLayout); }
    }
}
