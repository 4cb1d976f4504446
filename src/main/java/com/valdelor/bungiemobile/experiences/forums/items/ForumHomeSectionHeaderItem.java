/*
 * Renders a section header on the forum home list: a single text view showing the header title,
 * which is held as the section item's data.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ForumHomeSectionHeaderItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ForumHomeSectionHeaderItem extends AdapterSectionItem {

    public ForumHomeSectionHeaderItem(String title) {
        // A null title becomes an empty string, so the header binds to blank text rather than
        // passing null on to the base class and to the later String cast.
        super(title != null ? title : "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.forum_home_section_header_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemViewHolder {
        TextView m_titleView;

        public ViewHolder(View view) {
            super(view);

            // Binds against forum_home_section_header_item, so the view given to createViewHolder
            // must come from that layout.
            final ForumHomeSectionHeaderItemBinding binding = ForumHomeSectionHeaderItemBinding.bind(view);

            this.m_titleView = binding.FORUMHOMESectionHeaderTextView;
        }
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        onBindView((ViewHolder)holder);
    }

    public void onBindView(ViewHolder holder) {
        String string = (String)this.m_data;
        holder.m_titleView.setText(string);
    }
}
