/*
 * Describes one row in a sectioned career list. It names the row layout and wraps the inflated
 * view in a holder whose two TextViews Butter Knife binds. On bind it writes the category name and
 * the number of careers in that category.
 */
package com.valdelor.bungiemobile.experiences.careers.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerCategory;

public class CareerCategoryListItem extends AdapterChildItem<BnetCareerCategory, CareerCategoryListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.LayoutCareerCategoryListItem_textViewTitle) TextView m_titleTextView;
        @BindView(R.id.LayoutCareerCategoryListItem_textViewCount) TextView m_countTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_career_category_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected CareerCategoryListItem() {
        // The row starts with null data, and onBindView dereferences m_data, so data must be
        // assigned before the row is bound.
        super(null);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_titleTextView.setText(m_data.categoryName);

        // Count the number of items in the category
        int count = 0;
        // A null careers list counts as zero, so the row shows "0" instead of failing. A list of 3
        // careers shows "3".
        if (m_data.careers != null) {
            count = m_data.careers.size();
        }
        // The int is turned into text first, because TextView.setText(int) would treat the number
        // as a string resource id.
        final String str = "" + count;
        holder.m_countTextView.setText(str);
    }

}
