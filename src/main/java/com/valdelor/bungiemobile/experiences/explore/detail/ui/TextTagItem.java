/*
 * List row that shows a plain string as a tag. The adapter creates a ViewHolder on an
 * explore_text_tag_item view, the binding class fills its m_text, and onBindView writes the string
 * into that view.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class TextTagItem extends AdapterChildItem<String, TextTagItem.ViewHolder> {
    public TextTagItem(String data) {
        super(data);
    }

    @Override
    public TextTagItem.ViewHolder createViewHolder(View view) {
        return new TextTagItem.ViewHolder(view);
    }

    @Override
    public void onBindView(TextTagItem.ViewHolder holder) {
        // The string is set as plain text and the background is left alone, unlike in
        // BasicTextItem.
        holder.m_text.setText(m_data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.explore_text_tag_item;
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.COMMON_text_tag) TextView m_text;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
