package com.valdelor.bungiemobile.experiences.stats.overview.viewholders;

import android.widget.TextView;

import butterknife.Bind;

/**
 * Holds the title and value views of a block with a left and a right column.
 */
public class StatsModeBlockViewHolder {
    @Bind(2131625025) public TextView m_leftTitleView;
    @Bind(2131625026) public TextView m_leftValueView;

    @Bind(2131625027) public TextView m_rightTitleView;
    @Bind(2131625028) public TextView m_rightValueView;
}
