/*
 * Section-level header that holds a title and an optional detail string as a Pair and shows them
 * in the two text views of the default header layout. Constructors take plain strings or a string
 * resource, which can be upper-cased. onBindView writes both halves of the pair into the holder on
 * every bind. hashCode is computed from the pair's contents, so headers with equal title and
 * detail hash alike.
 */
package com.valdelor.bungieui.listitems.headers;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.DefaultListViewHeaderBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.Objects;

/**
 * Standard header used in gridded layouts
 */
public class DefaultSectionHeaderItem extends AdapterSectionItem<Pair<String, String>, DefaultSectionHeaderItem.ViewHolder> {

    /**
     * ViewHolder for a default section header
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

    public DefaultSectionHeaderItem(Context c, int itemStringResId, Boolean upperCase) {
        // Id 0 yields a null title here, unlike the minor header's empty string. Otherwise the
        // resource text is used, upper-cased when requested, e.g. "Weapons" becomes "WEAPONS".
        this((itemStringResId == 0) ? null : upperCase ? c.getString(itemStringResId).toUpperCase() : c.getString(itemStringResId));
    }

    public DefaultSectionHeaderItem(Context c, int itemStringResId) {
        this(c, itemStringResId, false);
    }

    public DefaultSectionHeaderItem(String title) {
        // Title-only headers store a null detail, which leaves the detail view blank when bound.
        super(new Pair<>(title, null));
    }

    public DefaultSectionHeaderItem(String title, String detail) {
        super(new Pair<>(title, detail));
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_list_view_header;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        final Pair<String, String> data = getData();
        holder.m_headerView.setText(data.first);
        holder.m_detailView.setText(data.second);
    }

    @Override
    public int hashCode() {
        final Pair<String, String> data = getData();
        // Objects.hash accepts null elements, so a header with no detail or no title still hashes.
        return Objects.hash(data.first, data.second);
    }

}
