/*
 * Supplies a list row that only takes up space: it inflates a fixed layout, wraps it in a plain
 * view holder and binds nothing, so every instance renders the same way from its layout resource.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class ActionBarSpacerListItem extends AdapterChildItem<Object, ActionBarSpacerListItem.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder { public ViewHolder(View itemView) { super(itemView); } }

    public ActionBarSpacerListItem() {
        // Each spacer gets its own new Object as data, so no two instances share a data reference.
        super(new Object());
    }
    @Override public int getLayoutId() { return R.layout.item_actionbarspacer; }
    @Override public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }
    @Override public void onBindView(ViewHolder viewHolder) {}
}
