/*
 * Supplies a "view more" row with no model of its own. It inflates the view-more layout into a
 * plain holder, and binding changes nothing, so the row's look comes only from its layout.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class ViewMoreListItem extends AdapterChildItem<String, ViewMoreListItem.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder { public ViewHolder(View itemView) { super(itemView); } }

    public ViewMoreListItem() {
        super("");
    }
    @Override public int getLayoutId() { return R.layout.item_viewmore; }
    @Override public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }
    /**
     * Nothing is set here, so a recycled holder needs no reset.
     */
    @Override public void onBindView(ViewHolder viewHolder) {}
}
