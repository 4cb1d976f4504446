/*
 * Shows one group tag as a row whose root view is itself the text view. The holder keeps the root
 * only when it is a TextView, and populate writes the item's string into it or does nothing
 * otherwise.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;

public class GroupAboutTagListItem extends ListViewChildItem<String, GroupAboutTagListItem.ViewHolder> {

    public static class ViewHolder extends ListViewItem.ViewHolder {
        private TextView m_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // No child lookup happens here: the tag layout's root must be a TextView for the text
            // to appear, and any other root leaves m_textView null.
            if (itemView instanceof TextView) {
                m_textView = (TextView) itemView;
            }
        }

        public void populate(String data) {
            if (m_textView != null) {
                m_textView.setText(data);
            }
        }
    }

    // Constructor

    public GroupAboutTagListItem(String data) {
        super(data);
    }

    // ListViewChildItem

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.group_about_tag_item, parent, false);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        // The tag text is the String the item was constructed with.
        final String text = this.getData();
        viewHolder.populate(text);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
}
