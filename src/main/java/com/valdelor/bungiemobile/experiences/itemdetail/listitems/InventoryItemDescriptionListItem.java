package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;

/**
 * A row of an item's description text.
 */
public class InventoryItemDescriptionListItem extends CommonTextListItem {
    public InventoryItemDescriptionListItem(String text) {
        super(text);
    }
}
