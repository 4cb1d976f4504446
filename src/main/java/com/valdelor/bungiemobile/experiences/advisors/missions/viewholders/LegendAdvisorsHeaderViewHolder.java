package com.valdelor.bungiemobile.experiences.advisors.missions.viewholders;

import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

/**
 * Passes null to the base constructor. m_titleTextView is assigned only through view binding.
 */
public class LegendAdvisorsHeaderViewHolder extends ItemViewHolder {
    @BindView(2131690222)
    TextView m_titleTextView;

    protected LegendAdvisorsHeaderViewHolder() {
        super(null);
    }
}
