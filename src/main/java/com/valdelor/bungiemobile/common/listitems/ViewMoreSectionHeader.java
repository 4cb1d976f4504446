/*
 * Section header list item that shows its String data as the title. It supplies its layout id,
 * builds its ViewHolder from the inflated view, and writes m_data into the title view on each
 * bind. The view-more TextView is bound to the holder but is not set here.
 */
package com.valdelor.bungiemobile.common.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ViewMoreSectionHeader extends AdapterSectionItem<String, ViewMoreSectionHeader.ViewHolder> {

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // m_data is whatever the base item holds at bind time, and the constructor here starts it
        // at null.
        viewHolder.m_titleView.setText(m_data);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Because the constructor is protected, instances come only from subclasses or this package.
     */
    protected ViewMoreSectionHeader() {
        super(null);
    }

    public static class ViewHolder extends ItemViewHolder {

        /**
         * These fields are filled in by the matching ViewHolder_ViewBinding class, which reads the
         * same ids.
         */
        @BindView(R.id.VIEWMORE_header_title)
        public TextView m_titleView;

        @BindView(R.id.VIEWMORE_header_view_more)
        public TextView m_viewMoreView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public static int getDefaultLayoutResId() {
            return 2131493344;
        }
    }
}
