/*
 * Child-level item that renders a string in the same minor header layout used by
 * DefaultMinorSectionHeaderItem. This lets a header-looking row sit among a section's children
 * rather than in the section's header slot. The holder finds the title view once when it is
 * created. onBindView then sets the stored string on every bind.
 */
package com.valdelor.bungieui.listitems.headers;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.DefaultListViewMinorHeaderBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A sub-item version of the DefaultMinorSectionHeaderItem<br />
 */
public class FakeDefaultMinorSectionHeaderItem extends AdapterChildItem<String, FakeDefaultMinorSectionHeaderItem.ViewHolder> {

    /**
     * View holder for a rendered section header item
     */
    public static class ViewHolder extends ItemViewHolder {

        TextView m_titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is taken from an already inflated view, so the layout must contain the
            // minor header title id.
            DefaultListViewMinorHeaderBinding binding = DefaultListViewMinorHeaderBinding.bind(itemView);
            this.m_titleView = binding.DEFAULTLISTMinorHeaderTitle;
        }
    }

    public FakeDefaultMinorSectionHeaderItem(String item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_list_view_minor_header;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // m_data is the string passed to the constructor.
        holder.m_titleView.setText(m_data);
    }
}
