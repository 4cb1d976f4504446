/*
 * Shows a group's about text as a plain row. The item holds the text as its String data, inflates
 * the about layout, and populateView copies that text into the bound text view.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;

public class GroupAboutListItem extends ListViewChildItem<String, GroupAboutListItem.ViewHolder> {

    public static class ViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.GROUP_about_about_text) public TextView m_textView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Constructor

    public GroupAboutListItem(String data) {
        super(data);
    }

    // ListViewChildItem

    @Override
    public boolean isEnabled() {
        // Among the items in these files, only this one overrides isEnabled, and it always reports
        // its row as disabled.
        return false;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.group_about_about_item, parent, false);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        // The holder's public field must already be bound by the injector, or there is no view
        // here to write the text into.
        viewHolder.m_textView.setText(m_data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
}
