package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;

/**
 * A row saying why the item cannot be equipped.
 */
public class InventoryItemCannotEquipListItem extends CommonTextListItem {
    public InventoryItemCannotEquipListItem(String text) {
        super(text);
    }
}
