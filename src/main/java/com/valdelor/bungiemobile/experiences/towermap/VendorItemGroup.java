/*
 * Titled group of vendor items with an m_sClaimAtTower flag.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import java.util.ArrayList;
import java.util.List;

public class VendorItemGroup {
    public final String m_title;
    public final List<VendorItem> m_items;
    public final boolean m_sClaimAtTower;

    public VendorItemGroup(String title, int numItems, boolean sClaimAtTower){
        m_title = title;
        // numItems only sets the list's initial capacity. The list starts empty and callers add to
        // it.
        m_items = new ArrayList<>(numItems);
        m_sClaimAtTower = sClaimAtTower;
    }

}
