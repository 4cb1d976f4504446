/*
 * A detail-list row that shows only a description string: onBindView hides the shared holder's
 * icon and title views and sets the string, unchanged, on its subtitle view.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;

/**
 * The activity's description text, under the detail screen's About header.
 */
public class AdvisorActivityDescriptionItem extends AdvisorActivityCommonItem<String> {
    public AdvisorActivityDescriptionItem(String description) {
        super(description, null);
    }

    @Override
    public void onBindView(AdvisorActivityCommonItem.ViewHolder holder) {
        holder.m_iconImageView.setVisibility(View.GONE);
        holder.m_titleTextView.setVisibility(View.GONE);
        holder.m_subtitleTextView.setText(m_data);
    }
}
