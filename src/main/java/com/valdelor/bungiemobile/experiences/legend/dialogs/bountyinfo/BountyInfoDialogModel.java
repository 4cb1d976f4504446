/*
 * Holds the loaded state for the bounty info dialog: the item being shown, whether it is tracked,
 * and the reward list models supplied through populateRewardsModel and read back through
 * getRewardModels.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.listitems.BountyInfoDialogRewardListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.List;

public class BountyInfoDialogModel extends TorrinoLoaderModel {

    public InventoryItem                                       m_item;
    /**
     * Boxed, so it may be null until a loader sets it.
     */
    public Boolean                                             m_tracked;
    private List<BountyInfoDialogRewardListItem.Model>         m_rewardModels;

    public void populateRewardsModel(List<BountyInfoDialogRewardListItem.Model> rewardModels) {
        m_rewardModels = rewardModels;
    }

    public List<BountyInfoDialogRewardListItem.Model> getRewardModels() {
        return m_rewardModels;
    }
}
