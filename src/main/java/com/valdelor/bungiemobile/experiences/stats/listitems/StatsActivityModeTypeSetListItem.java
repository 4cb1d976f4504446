/*
 * Shows a game mode set as one row in the shared common_text_list_item layout. It reuses
 * CommonTextListItem's ViewHolder, so the row is built like the other plain text rows. Binding
 * sets the text from the set's name resource id.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;

/**
 * A game mode set's row in the stats lists: its name; a tap hands the set to the click listener.
 */
public class StatsActivityModeTypeSetListItem extends AdapterChildItem<ActivityModeTypeSet, CommonTextListItem.ViewHolder> {
    public StatsActivityModeTypeSetListItem(ActivityModeTypeSet activityModeTypeSet) {
        super(activityModeTypeSet);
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
        // setText with an int takes a string resource id, so getNameResId must name an existing
        // string or the lookup throws.
        holder.m_textView.setText(m_data.getNameResId());
    }
}
