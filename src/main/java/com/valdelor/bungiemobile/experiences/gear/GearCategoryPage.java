/*
 * Lists the gear tabs in declaration order, each enum value holding the string resource the pager
 * adapter uses as its tab title through the PageItem interface.
 */
package com.valdelor.bungiemobile.experiences.gear;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public enum GearCategoryPage implements DynamicFragmentPagerAdapter.PageItem {
    Weapons(R.string.GEAR_tab_weapons),
    Armor(R.string.GEAR_tab_armor),
    Equipment(R.string.GEAR_tab_equipment),
    Postmaster(R.string.GEAR_tab_postmaster),
    Inventory(R.string.GEAR_tab_inventory);

    GearCategoryPage(final int resId) {
        m_titleResId = resId;
    }

    private final int m_titleResId;

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
