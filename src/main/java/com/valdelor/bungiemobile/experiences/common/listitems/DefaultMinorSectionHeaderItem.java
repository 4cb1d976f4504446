/*
 * Builds a small-text header row for an adapter section from either a string resource or a plain
 * string. Binding puts that string into the header's title view.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A minor section header: a title in small text.
 */
public class DefaultMinorSectionHeaderItem extends AdapterSectionItem<String, DefaultMinorSectionHeaderItem.ViewHolder> {
    /**
     * The title is fixed at construction from the given context's resources, and every later bind
     * reuses that same string.
     */
    public DefaultMinorSectionHeaderItem(Context context, int titleResId) {
        // A resource id of 0 gives an empty title.
        this((titleResId == 0) ? "" : context.getString(titleResId));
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
        holder.m_titleView.setText(m_data);
    }

    public static class ViewHolder extends ItemViewHolder {
        /**
         * Package-private, so only code in this package reads the title view directly.
         */
        final TextView m_titleView;

        public ViewHolder(View view) {
            super(view);
            // The layout is the title itself.
            m_titleView = (TextView) view;
        }
    }
}
