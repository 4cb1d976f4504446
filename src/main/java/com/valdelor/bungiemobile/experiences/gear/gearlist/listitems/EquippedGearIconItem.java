/*
 * Inherits GearIconItem's view holder and binding unchanged; only the layout resource returned by
 * getLayoutId differs, giving equipped items their own row layout.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist.listitems;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

/**
 * Identical UI to {@link GearIconItem}, different xml used
 */
public class EquippedGearIconItem extends GearIconItem {

    public EquippedGearIconItem(BnetDestinyConsolidatedItemResponseDefined data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.equipped_gear_icon_list_item;
    }
}
