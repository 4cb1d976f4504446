/*
 * Holds the title TextView of a group section header row and inflates the layout that such a row
 * uses, so an adapter can inflate the view, wrap it in this holder and set the title text through
 * m_titleView.
 */
package com.valdelor.bungiemobile.experiences.group.about.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;

import org.jetbrains.annotations.NotNull;

public class GroupSectionHeaderViewHolder extends ListViewItem.ViewHolder {

    @InjectView(R.id.GROUP_about_header_title)     public TextView m_titleView;

    public GroupSectionHeaderViewHolder(View view) {
        super(view);
    }

    /**
     * Uses parent only for layout params and does not attach the view, since the list adds the
     * returned row itself.
     */
    @NotNull
    public static View inflateDefaultLayout(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return inflater.inflate(R.layout.group_about_header_item, parent, false);
    }
}
