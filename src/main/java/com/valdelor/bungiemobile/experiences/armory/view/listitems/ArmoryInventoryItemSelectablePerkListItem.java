/*
 * Binds like the plain perk row but inflates a separate selectable perk layout at full width.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;

public class ArmoryInventoryItemSelectablePerkListItem extends ArmoryInventoryItemPerkListItem {
    public ArmoryInventoryItemSelectablePerkListItem(BnetDestinyNodeStepDefinition data, ImageRequester requester) {
        super(data, requester);
    }

    @Override
    public int getLayoutId() {
        // That layout must still hold the general row's icon, title and description ids, since the
        // inherited holder requires them.
        return R.layout.listitem_armory_inventory_item_selectable_perk;
    }

    @Override
    public float colSpan() {
        return 1;
    }
}
