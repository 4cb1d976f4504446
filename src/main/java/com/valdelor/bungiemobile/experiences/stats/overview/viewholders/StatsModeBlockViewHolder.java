/*
 * Holds the four text views of a stats mode block as a title and value pair for each of its left
 * and right sides, filled by id binding.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.viewholders;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Bind;

public class StatsModeBlockViewHolder {
    @Bind(R.id.STATSMODE_block_left_title) public TextView m_leftTitleView;
    @Bind(R.id.STATSMODE_block_left_value) public TextView m_leftValueView;

    @Bind(R.id.STATSMODE_block_right_title) public TextView m_rightTitleView;
    @Bind(R.id.STATSMODE_block_right_value) public TextView m_rightValueView;
}
