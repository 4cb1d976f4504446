/*
 * Shows a bounty as a standard advisor row. Its icon path, title and description from
 * AdvisorActivityBountyData fill the three views of the shared ViewHolder that
 * AdvisorActivityCommonItem creates.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityBountyData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class AdvisorActivityBountyItem extends AdvisorActivityCommonItem<AdvisorActivityBountyData> {
    public AdvisorActivityBountyItem(AdvisorActivityBountyData data, ImageRequester imageRequester) {
        super(data, imageRequester);
    }

    @Override
    public void onBindView(AdvisorActivityCommonItem.ViewHolder holder) {
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.m_iconPath);
        holder.m_titleTextView.setText(m_data.m_title);
        holder.m_subtitleTextView.setText(m_data.m_description);
    }

    @Override
    public float colSpan(){
        // Half of the 1f span that AdvisorActivityCommonItem returns, so a bounty takes less width
        // than a full-span row.
        return 0.5f;
    }
}
