/*
 * Holds the left and right title/value TextViews of a stats mode block, and construction binds all
 * four through ButterKnife.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

public class StatsModeBlockViewHolder
{
    @InjectView(R.id.STATSMODE_block_left_title  ) public TextView m_leftTitleView;
    @InjectView(R.id.STATSMODE_block_left_value  ) public TextView m_leftValueView;
    @InjectView(R.id.STATSMODE_block_right_title ) public TextView m_rightTitleView;
    @InjectView(R.id.STATSMODE_block_right_value ) public TextView m_rightValueView;

    /**
     * Binding throws IllegalStateException if any of the four ids is absent under view.
     */
    public StatsModeBlockViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
