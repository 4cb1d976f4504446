/*
 * Feeds a pager one fragment per advisor page item. populate swaps in the list and tells the pager
 * to refresh, getCount reports the list's size, and getItem asks the item at that index to build
 * its fragment. Before populate runs, the pager sees zero pages.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;

import java.util.List;

public class WeeklyResetAdvisorsAdapter extends FragmentStatePagerAdapter {
    private List<WeeklyResetAdvisorBasePageItem> m_items;

    public WeeklyResetAdvisorsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void populate(List<WeeklyResetAdvisorBasePageItem> items) {
        m_items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        
        // An index outside the list, or a call made before populate, yields null instead of
        // throwing.
        if (m_items != null && position >= 0 && position < m_items.size()) {
            WeeklyResetAdvisorBasePageItem pageItem = m_items.get(position);
            fragment = pageItem.createFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return m_items == null ? 0 : m_items.size();
    }
}
