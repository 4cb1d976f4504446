/*
 * Header row in the advisors list that shows one title. inflateDefaultLayout builds the row,
 * LegendAdvisorsHeaderViewHolder$$ViewInjector fills m_titleTextView, and setTitleResId writes a
 * string resource into it.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;

public class LegendAdvisorsHeaderViewHolder extends ListViewItem.ViewHolder {

    @InjectView(R.id.legend_advisors_header_seciton_item_title) TextView  m_titleTextView;

    public LegendAdvisorsHeaderViewHolder(View itemLayout) {
        super(itemLayout);
    }

    /**
     * The title view must already be injected, and resId must name a string resource because
     * TextView.setText(int) resolves it.
     */
    public void setTitleResId(int resId) {
        m_titleTextView.setText(resId);
    }

    public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.legend_advisors_header_section_item, root, false);
    }
}
