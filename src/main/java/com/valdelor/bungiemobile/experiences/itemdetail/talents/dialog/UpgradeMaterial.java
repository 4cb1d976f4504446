/*
 * Pairs a material requirement from a talent node with the inventory item definition that was
 * looked up by the requirement's item hash. This lets one list item show both the item and the
 * requirement.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;

public class UpgradeMaterial {
    public final BnetDestinyInventoryItemDefinition m_upgradeItemDef;
    public final BnetDestinyMaterialRequirement m_upgradeItem;

    public UpgradeMaterial(BnetDestinyInventoryItemDefinition upgradeItemDef, BnetDestinyMaterialRequirement upgradeItem) {
        m_upgradeItemDef = upgradeItemDef;
        m_upgradeItem = upgradeItem;
    }
}
