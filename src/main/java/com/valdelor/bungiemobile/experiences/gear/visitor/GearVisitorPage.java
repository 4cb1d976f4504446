/*
 * Lists the three gear tabs; each carries the string resource that labels its pager tab.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public enum GearVisitorPage implements DynamicFragmentPagerAdapter.PageItem {
    Weapons(R.string.GEAR_VISITOR_page_weapons),
    Armor(R.string.GEAR_VISITOR_page_armor),
    Equipment(R.string.GEAR_VISITOR_page_equipment);

    /**
     * Returned by getTitleResId as the tab title resource.
     */
    private final int m_titleResId;

    GearVisitorPage(int titleResId) {
        m_titleResId = titleResId;
    }

    @Override
    public int getTitleResId() {
        return m_titleResId;
    }
}
