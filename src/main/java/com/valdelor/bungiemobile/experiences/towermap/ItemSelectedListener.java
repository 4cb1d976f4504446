/*
 * Callback contract for handing a tapped inventory item to its handler.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;

public interface ItemSelectedListener {
    public void onItemSelected(InventoryItem item);
}
