/*
 * Section header item whose data is a string resource id for the title. The int passed to the
 * constructor is boxed as the item's data. Binding unboxes it and passes it straight to the header
 * holder, which owns the layout and how the title is shown.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.advisors.missions.viewholders.LegendAdvisorsHeaderViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;

public class LegendAdvisorsHeaderListSectionItem extends AdapterSectionItem<Integer, LegendAdvisorsHeaderViewHolder> {

    public LegendAdvisorsHeaderListSectionItem(int data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return LegendAdvisorsHeaderViewHolder.getDefaultLayoutResId();
    }

    @Override
    public LegendAdvisorsHeaderViewHolder createViewHolder(View view) {
        return new LegendAdvisorsHeaderViewHolder(view);
    }

    @Override
    public void onBindView(LegendAdvisorsHeaderViewHolder viewHolder) {
        final int titleResId = m_data;

        viewHolder.setTitleResId(titleResId);
    }
}
