/*
 * A titled group of vendor items plus a claim-at-tower flag. The item list starts empty and
 * callers fill it through the public field.
 */
package com.valdelor.bungiemobile.experiences.towermap.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class VendorItemGroup {
    public final String m_title;
    public final List<VendorItem> m_items;
    public final boolean m_sClaimAtTower;

    public VendorItemGroup(String title, int size, boolean claimAtTower) {
        m_title = title;
        // size only sets the list's initial capacity. The list still starts empty.
        m_items = new ArrayList<>(size);
        m_sClaimAtTower = claimAtTower;
    }
}
