/*
 * Child-level item that shows the default two-part header layout among a section's children. The
 * title is a CharSequence, so styled text can pass through unchanged. The only constructor stores
 * a null detail, so onBindView always leaves the detail view blank.
 */
package com.valdelor.bungieui.listitems.headers;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.DefaultListViewHeaderBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A sub-item version of the DefaultSectionHeaderItem
 */
public class FakeDefaultSectionHeaderItem extends AdapterChildItem<Pair<CharSequence, String>, FakeDefaultSectionHeaderItem.ViewHolder> {

    /**
     * View holder for a rendered section header item
     */
    public static class ViewHolder extends ItemViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            DefaultListViewHeaderBinding binding = DefaultListViewHeaderBinding.bind(itemView);
            this.m_headerView = binding.DEFAULTLISTHeaderTitle;
            this.m_detailView = binding.DEFAULTLISTHeaderDetail;
        }

        public TextView m_headerView;
        public TextView m_detailView;
    }

    public FakeDefaultSectionHeaderItem(CharSequence title) {
        // The detail half is fixed to null, since no constructor accepts a detail string.
        super(new Pair<CharSequence, String>(title, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_list_view_header;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        final Pair<CharSequence, String> data = getData();
        holder.m_headerView.setText(data.first);
        holder.m_detailView.setText(data.second);
    }

    @Override
    public float colSpan() {
        // Fixed span of 1.0, unlike UiDetailedIconItem, which reads its span from the view model.
        return 1.0f;
    }
}
