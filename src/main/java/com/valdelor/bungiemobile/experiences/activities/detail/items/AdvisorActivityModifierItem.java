/*
 * Shows an activity modifier from a BnetDestinySkullDefinition as a full-width common row, putting
 * its icon, display name and description into the shared icon, title and subtitle views.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

public class AdvisorActivityModifierItem extends AdvisorActivityCommonItem<BnetDestinySkullDefinition> {
    public AdvisorActivityModifierItem(BnetDestinySkullDefinition data, ImageRequester imageRequester) {
        super(data, imageRequester);
    }

    @Override
    public void onBindView(AdvisorActivityCommonItem.ViewHolder holder) {
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.icon);
        holder.m_titleTextView.setText(m_data.displayName);
        holder.m_subtitleTextView.setText(m_data.description);
    }

    @Override
    public float colSpan(){
        // Full span, the same as the base class default, so each modifier takes a whole line.
        return 1f;
    }
}
