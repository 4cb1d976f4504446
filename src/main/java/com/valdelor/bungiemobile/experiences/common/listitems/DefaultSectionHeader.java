/*
 * Section header item that shows a single string as the title of a DefaultHeaderViewHolder.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.viewholders.DefaultHeaderViewHolder;

public class DefaultSectionHeader extends AdapterSectionItem<String, DefaultHeaderViewHolder> {
    public DefaultSectionHeader(String text) {
        super(text);
    }

    @Override
    public int getLayoutId() {
        // Shares the holder's default layout, so the inflated view carries the title and detail
        // ids that the holder's injector requires.
        return DefaultHeaderViewHolder.getDefaultLayoutResId();
    }

    @Override
    public DefaultHeaderViewHolder createViewHolder(View view) {
        return new DefaultHeaderViewHolder(view);
    }

    @Override
    public void onBindView(DefaultHeaderViewHolder viewHolder) {
        // Only the title is set here; nothing in this method touches the detail text view.
        viewHolder.m_headerTitleTextView.setText(m_data);
    }
}
