/*
 * Section header showing a title and an optional subtitle, held as a Pair of strings. The resource
 * constructors map an ID of 0 to null, so that part of the Pair stays empty; binding then writes
 * both strings into the two TextViews. No listener is set here, so the header stays disabled
 * unless a caller adds one.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.items;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class DefaultSectionHeaderItem extends AdapterSectionItem<Pair<String, String>, DefaultSectionHeaderItem.ViewHolder> {

    public DefaultSectionHeaderItem(Context context, int text) {
        this(text == 0 ? null : context.getString(text));
    }

    public DefaultSectionHeaderItem(String text) {
        // The cast gives the diamond a String type for the null second value.
        super(new Pair<>(text, (String) null));
    }

    public DefaultSectionHeaderItem(String text, String subtext) {
        super(new Pair<>(text, subtext));
    }

    public DefaultSectionHeaderItem(Context context, int text, int subtext) {
        super(new Pair<>(text == 0 ? null : context.getString(text), subtext == 0 ? null : context.getString(subtext)));
    }
    @Override
    public int getLayoutId() {
        return R.layout.default_base_section_view_holder;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        final Pair<String, String> pair = getData();
        viewHolder.m_headerView.setText(pair.first);
        viewHolder.m_detailView.setText(pair.second);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.headerTextView)
        public TextView m_headerView;
        @BindView(R.id.subtitleTextView)
        public TextView m_detailView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setTitleResId(int title) {
            m_headerView.setText(title);
        }

        public void setDetail(String subtitle) {
            m_detailView.setText(subtitle);
        }
    }
}
