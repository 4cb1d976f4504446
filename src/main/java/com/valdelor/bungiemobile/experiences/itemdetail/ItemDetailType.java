/*
 * Lists the contexts an item detail can be shown in, each fixing whether instance details should
 * be fetched and whether a 3D view is shown.
 */
package com.valdelor.bungiemobile.experiences.itemdetail;

import android.text.TextUtils;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public enum ItemDetailType {
    PlayerItem(false, true),
    Vendor(false, false),
    PlayerItemVault(true, true),
    PlayerItemMine(true, true);

    private boolean m_hasDetails;
    private boolean m_shouldDisplay3D;

    ItemDetailType(boolean hasDetails, boolean shouldDisplay3D) {
        m_hasDetails = hasDetails;
        m_shouldDisplay3D = shouldDisplay3D;
    }

    public boolean shouldGetItemDetails(BnetDestinyInventoryItem item) {
        // Only the vault and mine types start true; the item must also exist and carry an instance
        // id that is neither empty nor the string "0".
        boolean should = m_hasDetails;

        // need an item to get the details
        should = should && item != null;

        // need an item ID
        should = should && !TextUtils.isEmpty(item.itemInstanceId);

        // need an item ID that's not "0"
        should = should && !String.valueOf(0).equals(item.itemInstanceId);

        return should;
    }

    public boolean shouldDisplay3d() {
        return m_shouldDisplay3D;
    }
}
