/*
 * Is a list row that shows its data as the text of a single TextView. The layout id picks the
 * row's layout, createViewHolder wraps the inflated root, and onBindView sets the text on each
 * bind. Subclasses change the layout or add to the bind but keep this holder.
 */
package com.valdelor.bungieui.listitems;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.CommonTextListitemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A row that shows one piece of text, such as a description or an empty-list message.
 */
public class CommonTextListItem extends AdapterChildItem<CharSequence, ItemViewHolder> {

    public CommonTextListItem(CharSequence text) {
        super(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_text_listitem;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        // The holder finds its text view itself through CommonTextListitemBinding, so any subclass
        // layout must contain a view with the id that binding requires, or bind throws.
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        ((ViewHolder) holder).m_textView.setText(m_data);
    }

    public static class ViewHolder extends ItemViewHolder {
        public final TextView m_textView;

        public ViewHolder(View rootView) {
            super(rootView);
            // Looked up once, when the holder is created, so later binds reuse it.
            m_textView = CommonTextListitemBinding.bind(rootView).COMMONTextListitemView;
        }
    }
}
