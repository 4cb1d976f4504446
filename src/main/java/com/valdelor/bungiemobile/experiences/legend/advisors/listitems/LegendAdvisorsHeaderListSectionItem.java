/*
 * Acts as a section header in the advisors list whose data is a string resource id for its title.
 * Layout inflation and holder creation go to LegendAdvisorsHeaderViewHolder, and populateView
 * hands the holder the stored id.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewSectionItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.viewholders.LegendAdvisorsHeaderViewHolder;

public class LegendAdvisorsHeaderListSectionItem extends ListViewSectionItem<Integer, LegendAdvisorsHeaderViewHolder> {

    /**
     * The int is boxed into the Integer data, so m_data is never null when it comes through this
     * constructor.
     */
    public LegendAdvisorsHeaderListSectionItem(int titleResId) {
        super(titleResId);
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return LegendAdvisorsHeaderViewHolder.inflateDefaultLayout(layoutInflater, viewGroup);
    }

    @Override
    public void populateView(View view, LegendAdvisorsHeaderViewHolder viewHolder) {
        // Unboxes the stored Integer; this only works because the constructor always supplies a
        // value.
        int titleResId = m_data;
        viewHolder.setTitleResId(titleResId);
    }

    @Override
    public LegendAdvisorsHeaderViewHolder createViewHolder(View view) {
        return new LegendAdvisorsHeaderViewHolder(view);
    }
}
