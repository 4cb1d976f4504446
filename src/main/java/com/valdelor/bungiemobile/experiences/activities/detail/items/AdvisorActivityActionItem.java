package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;

import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityActionData;

/**
 * An action button row of the activity detail (its title only); a tap goes to the click listener
 * the detail screen sets.
 */
public class AdvisorActivityActionItem extends AdvisorActivityCommonItem<AdvisorActivityActionData> {
    public AdvisorActivityActionItem(AdvisorActivityActionData data) {
        super(data, null);
    }

    @Override
    public void onBindView(AdvisorActivityCommonItem.ViewHolder holder) {
        holder.m_iconImageView.setVisibility(View.GONE);
        holder.m_titleTextView.setText(m_data.m_title);
        holder.m_subtitleTextView.setVisibility(View.GONE);
    }
}
