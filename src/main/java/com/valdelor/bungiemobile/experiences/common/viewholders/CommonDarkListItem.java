/*
 * Holds the title TextView of a dark list item, filled by ButterKnife from the given view.
 */
package com.valdelor.bungiemobile.experiences.common.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

public class CommonDarkListItem {
    @InjectView(R.id.COMMON_dark_list_item_title) public TextView m_titleView;

    public CommonDarkListItem(View view) {
        // The view must contain the title id, or injection fails.
        ButterKnife.inject(this, view);
    }
}
