/*
 * Shows a single piece of text as one row of the sectioned adapter. The item names its layout,
 * wraps the inflated view in a holder, and on bind copies its text into that holder's text view.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A list row showing one text.
 */
public class CommonTextListItem extends AdapterChildItem<CharSequence, CommonTextListItem.ViewHolder> {
    public CommonTextListItem(CharSequence text) {
        super(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_text_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Each bind replaces any text that a recycled holder showed for an earlier item.
        holder.m_textView.setText(m_data);
    }

    public static class ViewHolder extends ItemViewHolder {
        public final TextView m_textView;

        public ViewHolder(View view) {
            super(view);
            // The layout is the text itself.
            m_textView = (TextView) view;
        }
    }
}
