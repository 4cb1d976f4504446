/*
 * Fills a general row from a reward source definition, using its sourceName, description and icon.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;

public class ArmoryInventoryItemSourceListItem extends ArmoryInventoryItemGeneralListItem<BnetDestinyRewardSourceDefinition> {
    public ArmoryInventoryItemSourceListItem(BnetDestinyRewardSourceDefinition data, ImageRequester requester) {
        super(data, requester);
    }

    /**
     * Overrides the base value of false, making this the only shown general row reported as
     * enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.sourceName);
        holder.m_descriptionView.setText(m_data.description);
        // The icon path goes through the requester inherited from the base class.
        holder.m_iconView.loadImage(m_requester, m_data.icon);
    }
}
