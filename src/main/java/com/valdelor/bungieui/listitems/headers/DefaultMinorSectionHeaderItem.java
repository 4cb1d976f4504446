/*
 * Section-level list item that shows one title string in the minor header layout. getLayoutId
 * names that layout, createViewHolder wraps an inflated view of it, and onBindView copies the
 * stored string into the holder's title view on each bind.
 */
package com.valdelor.bungieui.listitems.headers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.DefaultListViewMinorHeaderBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * Standard header used in our gridded layouts
 */
public class DefaultMinorSectionHeaderItem extends AdapterSectionItem<String, DefaultMinorSectionHeaderItem.ViewHolder> {

    /**
     * ViewHolder for a default minor section header
     */
    public static class ViewHolder extends ItemViewHolder {

        TextView m_titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            DefaultListViewMinorHeaderBinding binding = DefaultListViewMinorHeaderBinding.bind(itemView);
            this.m_titleView = binding.DEFAULTLISTMinorHeaderTitle;
        }
    }

    public DefaultMinorSectionHeaderItem(Context c, int itemStringResId) {
        // Resource id 0 means no title: it becomes an empty string instead of being looked up.
        this((itemStringResId == 0) ? "" : c.getString(itemStringResId));
    }

    public DefaultMinorSectionHeaderItem(String title) {
        super(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_list_view_minor_header;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // m_data is the title string given to the constructor.
        holder.m_titleView.setText(m_data);
    }
}
