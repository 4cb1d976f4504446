/*
 * Section header with no content: its data is a new placeholder Object and binding does nothing,
 * so only the empty layout shows. The inherited colSpan of 1 makes it span the full grid row.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.items;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class EmptySectionHeaderItem extends AdapterSectionItem<Object, EmptySectionHeaderItem.ViewHolder> {

    public EmptySectionHeaderItem() {
        super(new Object());
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_section_view_holder;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
