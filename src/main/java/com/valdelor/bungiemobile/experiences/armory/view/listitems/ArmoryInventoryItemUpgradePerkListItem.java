/*
 * Fills a general row from an UpgradeNode: the step's name with m_count appended, plus the step's
 * description and icon.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import com.valdelor.bungiemobile.experiences.armory.view.UpgradeNode;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class ArmoryInventoryItemUpgradePerkListItem extends ArmoryInventoryItemGeneralListItem<UpgradeNode> {
    public ArmoryInventoryItemUpgradePerkListItem(UpgradeNode data, ImageRequester requester) {
        super(data, requester);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // For example, a step named Name with m_count 3 reads "Name x 3".
        holder.m_titleView.setText(m_data.m_stepDefinition.nodeStepName + " x " + m_data.m_count);
        holder.m_descriptionView.setText(m_data.m_stepDefinition.nodeStepDescription);
        holder.m_iconView.loadImage(m_requester, m_data.m_stepDefinition.icon);
    }
}
