/*
 * Fills a general row straight from a node step definition, using its name as the title, its
 * description and its icon path.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;

public class ArmoryInventoryItemPerkListItem extends ArmoryInventoryItemGeneralListItem<BnetDestinyNodeStepDefinition> {
    public ArmoryInventoryItemPerkListItem(BnetDestinyNodeStepDefinition data, ImageRequester requester) {
        super(data, requester);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.nodeStepName);
        holder.m_descriptionView.setText(m_data.nodeStepDescription);
        // The icon is loaded through the requester held by the base class.
        holder.m_iconView.loadImage(m_requester, m_data.icon);
    }
}
