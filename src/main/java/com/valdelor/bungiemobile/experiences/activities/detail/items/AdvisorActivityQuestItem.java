/*
 * Quest tile that reuses the common activity item's holder and fills its icon, title and subtitle
 * from the quest data, taking half the column span.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityQuestData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class AdvisorActivityQuestItem extends AdvisorActivityCommonItem<AdvisorActivityQuestData> {
    public AdvisorActivityQuestItem(AdvisorActivityQuestData data, ImageRequester imageRequester) {
        super(data, imageRequester);
    }

    @Override
    public void onBindView(AdvisorActivityCommonItem.ViewHolder holder) {
        // The icon is fetched through the ImageRequester passed to the constructor.
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.m_iconPath);
        holder.m_titleTextView.setText(m_data.m_title);
        holder.m_subtitleTextView.setText(m_data.m_description);
    }

    @Override
    public float colSpan() {
        // Half of the 1.f span the other items here return, so two quest tiles can share one row.
        return .5f;
    }
}
