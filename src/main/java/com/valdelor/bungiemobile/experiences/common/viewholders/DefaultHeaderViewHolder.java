/*
 * Header view holder that exposes a title and a detail TextView, plus the layout resource those
 * two ids come from.
 */
package com.valdelor.bungiemobile.experiences.common.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class DefaultHeaderViewHolder extends ItemViewHolder {

    public DefaultHeaderViewHolder(View rootView) {
        super(rootView);
    }

    @InjectView(R.id.DEFAULTLIST_header_title) public TextView m_headerTitleTextView;
    @InjectView(R.id.DEFAULTLIST_header_detail) public TextView m_headerDetailTextView;

    /**
     * Static, so an item can name the layout before any holder exists. That layout must contain
     * both injected ids.
     */
    public static int getDefaultLayoutResId() {
        return R.layout.default_list_view_header_light;
    }

}
