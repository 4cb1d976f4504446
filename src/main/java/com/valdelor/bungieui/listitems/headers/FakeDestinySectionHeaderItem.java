/*
 * A sectioned-list header row that shows a single piece of text in a title view. It accepts either
 * the text itself or a string resource id, and a resource id of 0 yields null text. The adapter
 * framework inflates the fixed header layout, builds the nested holder, and binding copies the
 * stored text into the holder's title field, which the generated binding class fills in.
 */
package com.valdelor.bungieui.listitems.headers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class FakeDestinySectionHeaderItem extends AdapterChildItem<CharSequence, FakeDestinySectionHeaderItem.ViewHolder> {

    // Constructors

    public FakeDestinySectionHeaderItem(Context p_context, int p_stringId) {
        // Resolving the string here means the item stores the text, not the id, so later locale
        // changes do not alter it.
        this(p_stringId == 0 ? null : p_context.getString(p_stringId));
    }

    public FakeDestinySectionHeaderItem(CharSequence p_sequence) {
        super(p_sequence);
    }

    // Overrides

    @Override
    public int getLayoutId() {
        return R.layout.destiny_section_header_item;
    }

    @Override
    public float colSpan() {
        // Always reports a span of 1.0 regardless of the data.
        return 1.0f;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The field must already be bound by the view-binding class, or this call throws a
        // NullPointerException.
        holder.m_headerView.setText(getData());
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.DESTINY_HEADER_title)
        public TextView m_headerView;

        // Constructors

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
