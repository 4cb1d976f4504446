/*
 * Shows a category title as one row in the shared common_text_list_item layout, reusing
 * CommonTextListItem's ViewHolder. The title string itself is the item's data and is what binding
 * puts on screen.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;

/**
 * A row naming one of the vendor's sale categories; a tap hands the category's title on.
 */
public class VendorsEververseCategoryListItem extends AdapterChildItem<String, CommonTextListItem.ViewHolder> {
    public VendorsEververseCategoryListItem(String categoryTitle) {
        super(categoryTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_text_list_item;
    }

    @Override
    public CommonTextListItem.ViewHolder createViewHolder(View view) {
        return new CommonTextListItem.ViewHolder(view);
    }

    @Override
    public void onBindView(CommonTextListItem.ViewHolder holder) {
        // setText with a String shows it as given, with no resource lookup; a null title shows as
        // empty text.
        holder.m_textView.setText(m_data);
    }
}
