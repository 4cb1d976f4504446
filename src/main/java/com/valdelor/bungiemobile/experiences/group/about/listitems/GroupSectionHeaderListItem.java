/*
 * Supplies a section header row whose title is a String, either given directly or looked up once
 * from a string resource. populateView writes that title into the header holder's title view.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewSectionItem;
import com.valdelor.bungiemobile.experiences.group.about.viewholders.GroupSectionHeaderViewHolder;

public class GroupSectionHeaderListItem extends ListViewSectionItem<String, GroupSectionHeaderViewHolder> {

    public GroupSectionHeaderListItem(Context context, int stringResourceId) {
        // The resource is resolved here at construction, so the item stores only the resulting
        // text and keeps no Context.
        this(context.getString(stringResourceId));
    }

    public GroupSectionHeaderListItem(String data) {
        super(data);
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.group_about_header_item, parent, false);
    }

    @Override
    public void populateView(View view, GroupSectionHeaderViewHolder viewHolder) {
        // Writes the stored title into the header holder's title view each time the row is
        // populated.
        viewHolder.m_titleView.setText(m_data);
    }

    @Override
    public GroupSectionHeaderViewHolder createViewHolder(View view) {
        return new GroupSectionHeaderViewHolder(view);
    }
}
