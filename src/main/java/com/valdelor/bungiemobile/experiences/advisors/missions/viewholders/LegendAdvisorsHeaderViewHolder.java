/*
 * Holds the title text view of the advisors header section row, bound from the layout by the
 * annotated id; it adds no behavior of its own.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.viewholders;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class LegendAdvisorsHeaderViewHolder extends ItemViewHolder {
    @BindView(R.id.legend_advisors_header_seciton_item_title)
    TextView m_titleTextView;

    protected LegendAdvisorsHeaderViewHolder() {
        super(null);
    }
}
