/*
 * Classifies an item definition as bounty-like when its item type is Bounty, CompletedBounty,
 * QuestStep or QuestStepComplete, so quest steps are grouped with bounties.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemType;

public class BnetDestinyInventoryItemDefinitionUtilities {
    /**
     * itemDefinition must be non-null; a null itemType matches none of the types and gives false.
     */
    public static boolean isBounty(BnetDestinyInventoryItemDefinition itemDefinition) {
        boolean isBounty = itemDefinition.itemType == BnetDestinyItemType.Bounty;
        isBounty = isBounty || (itemDefinition.itemType == BnetDestinyItemType.CompletedBounty);
        isBounty = isBounty || (itemDefinition.itemType == BnetDestinyItemType.QuestStep);
        isBounty = isBounty || (itemDefinition.itemType == BnetDestinyItemType.QuestStepComplete);

        return isBounty;
    }
}
