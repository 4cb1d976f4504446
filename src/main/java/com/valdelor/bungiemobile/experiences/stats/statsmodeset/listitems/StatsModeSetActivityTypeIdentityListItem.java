/*
 * Shows a game mode's name as one row in the shared common_text_list_item layout, using
 * CommonTextListItem's ViewHolder. Unlike the mode set row, the data carries no name id. Instead,
 * the resource id is looked up for the BnetDestinyActivityModeType through
 * BnetDestinyActivityModeTypeUtilities.getNameResId.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;

/**
 * The head row of a game mode's stats page: the mode's name.
 */
public class StatsModeSetActivityTypeIdentityListItem extends AdapterChildItem<BnetDestinyActivityModeType, CommonTextListItem.ViewHolder> {
    public StatsModeSetActivityTypeIdentityListItem(BnetDestinyActivityModeType activityModeType) {
        super(activityModeType);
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
        // The returned id is used as a string resource, so a mode that the lookup cannot map to an
        // existing string fails when the text is set.
        holder.m_textView.setText(BnetDestinyActivityModeTypeUtilities.getNameResId(m_data));
    }
}
