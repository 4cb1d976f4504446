/*
 * List row that shows one piece of formatted text. The String constructor turns HTML into a
 * Spanned through Utilities.fromHtml. The adapter then builds a ViewHolder for the
 * explore_basic_text_item layout, and onBindView copies the Spanned into the holder's TextView.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.ui;


import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.app.R;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class BasicTextItem extends AdapterChildItem<Spanned, BasicTextItem.ViewHolder> {
    public BasicTextItem(Spanned text) {
        super(text);
    }

    public BasicTextItem(String text) {
        this(Utilities.fromHtml(text));
    }

    @Override
    public BasicTextItem.ViewHolder createViewHolder(View view) {
        return new BasicTextItem.ViewHolder(view);
    }

    @Override
    public void onBindView(BasicTextItem.ViewHolder holder) {
        holder.m_text.setText(m_data);
        // Runs on every bind, so the row is transparent whatever background the layout or an
        // earlier use of the same view left behind.
        holder.m_text.setBackgroundResource(R.color.transparent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.explore_basic_text_item;
    }

    class ViewHolder extends ItemViewHolder {
        /**
         * Filled by BasicTextItem$ViewHolder_ViewBinding from COMMON_text_listitem_view, and null
         * again after unbind.
         */
        @BindView(R.id.COMMON_text_listitem_view) TextView m_text;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
