/*
 * Section header row that shows a title next to a view-more label. The title string is the item's
 * data, and the holder's two text views are bound by id. onBindView writes the title into the
 * title view, and the header reports itself as enabled.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class ViewMoreSectionHeader extends AdapterSectionItem<String, ViewMoreSectionHeader.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.item_defaultsectionheader_title) public TextView m_titleView;
        @BindView(R.id.item_viewmoresectionheader_viewmore) public TextView m_viewMoreView;

        public ViewHolder(View itemView) { super(itemView); }
        /**
         * Static so that getLayoutId can name the default layout without a holder instance.
         * InsetViewMoreSectionHeader overrides getLayoutId with another layout, which must still
         * contain both bound ids.
         */
        public static int getDefaultLayoutResId() { return R.layout.item_viewmoresectionheader; }
    }

    public ViewMoreSectionHeader(String title) {
        super(title);
    }
    @Override public boolean isEnabled() { return true; }
    @Override public int getLayoutId() { return ViewHolder.getDefaultLayoutResId(); }
    @Override public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }
    @Override public void onBindView(ViewHolder viewHolder) {
        // Only the title is set; the view-more text keeps whatever its layout defines.
        viewHolder.m_titleView.setText(m_data);
    }
}
