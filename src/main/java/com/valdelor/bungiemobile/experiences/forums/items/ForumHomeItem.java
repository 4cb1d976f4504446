/*
 * Shows one plain title row on the forum home list; the title string given to the constructor is
 * the item data and is written into the layout's title view on bind.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ForumHomeItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ForumHomeItem extends AdapterChildItem {

    public ForumHomeItem(String title) {
        super(title);
    }

    public int getLayoutId() {
        return R.layout.forum_home_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemViewHolder {
        TextView m_titleTextView;

        public ViewHolder(View view) {
            super(view);

            // The binding resolves the title view from the forum_home_item layout, so the view
            // passed in must be inflated from that layout.
            final ForumHomeItemBinding binding = ForumHomeItemBinding.bind(view);

            this.m_titleTextView = binding.FORUMHOMETitleTextView;
        }
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        onBindView((ViewHolder)holder);
    }

    public void onBindView(ViewHolder holder) {
        // The cast relies on the constructor having passed a String as the item data.
        String string = (String)this.m_data;
        holder.m_titleTextView.setText(string);
    }
}
