/*
 * Section header row for one search category, showing the section's title, its icon at a fixed
 * padding, and an optional result count. The count lives in the mutable Data object, so the
 * header's text and enabled state follow whatever value was last written there before binding.
 */
package com.valdelor.bungiemobile.experiences.search.listitems;

import android.content.Context;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

public class SearchSectionHeaderItem extends AdapterSectionItem {

    // Data type
    //

    public static class Data {
        // Constructors
        //

        public Data(SearchSection searchSection) {
            m_searchSection = searchSection;
            // -1 marks the count as not yet known: the header then shows blank detail text and
            // reports itself disabled.
            m_count = -1;
        }

        // Data
        //

        public final SearchSection      m_searchSection;
        /**
         * Left non-final so the count can be set after the item exists; only values of 0 or more
         * are shown.
         */
        public long                       m_count;
    }

    // Data
    //

    private final int m_drawablePadding;

    @Override
    public void onBindView(ItemViewHolder holder) {
        // Relies on the holder having come from createViewHolder; a different holder type throws
        // ClassCastException.
        this.onBindView((DefaultSectionHeaderItem.ViewHolder) holder);
    }

    public SearchSectionHeaderItem(Data data, Context context) {
        super(data);

        // getDimension returns pixels as a float, and the cast drops the fraction.
        m_drawablePadding = (int) context.getResources().getDimension(R.dimen.default_padding);
    }

    // AdapterSectionItem
    //

    @Override
    public int getLayoutId() {
        return R.layout.default_list_view_header;
    }

    @Override
    public DefaultSectionHeaderItem.ViewHolder createViewHolder(View view) {
        return new DefaultSectionHeaderItem.ViewHolder(view);
    }

    @Override
    public boolean isEnabled() {
        // Enabled only for a positive count: -1 (unknown) and 0 are both disabled.
        return ((Data) m_data).m_count > 0;
    }

    public void onBindView(final DefaultSectionHeaderItem.ViewHolder holder) {
        Data data = (Data) m_data;
        holder.m_headerView.setText(data.m_searchSection.getTitleResId());
        holder.m_headerView.setCompoundDrawablePadding(m_drawablePadding);
        holder.m_headerView.setCompoundDrawablesWithIntrinsicBounds(data.m_searchSection.getIconResId(), 0, 0, 0);

        // A count of 0 still shows "0", while -1 shows nothing, so a section with no results can
        // be told apart from an unknown one.
        if (data.m_count >= 0) {
            holder.m_detailView.setText(data.m_count + "");
        } else {
            holder.m_detailView.setText("");
        }
    }
}
