/*
 * Supplies a view pager with one fragment per page item. populate replaces the list and refreshes
 * the pager, getCount reports its size, and getItem asks the item at a position to create its
 * fragment. The state-saving base class drops the fragments of far-off pages and rebuilds them
 * through getItem.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;

import java.util.List;

public class WeeklyResetAdvisorsAdapter extends FragmentStatePagerAdapter {
    private List<WeeklyResetAdvisorBasePageItem> m_items;

    public WeeklyResetAdvisorsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void populate(List<WeeklyResetAdvisorBasePageItem> items) {
        // Kept by reference; later edits to this list reach the pager only after another
        // notifyDataSetChanged.
        m_items = items;

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for a missing list or an out-of-range position, such as 2 in a two-item list.
        Fragment fragment = null;
        if (m_items != null && position >= 0 && position < m_items.size()) {
            WeeklyResetAdvisorBasePageItem item = m_items.get(position);
            fragment = item.createFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return (m_items == null) ? 0 : m_items.size();
    }
}
