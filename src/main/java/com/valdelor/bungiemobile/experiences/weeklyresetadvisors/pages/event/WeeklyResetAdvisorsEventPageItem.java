/*
 * Page entry for one special event among the weekly reset advisor pages, holding the event and
 * building its fragment when asked.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event;

import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;

public class WeeklyResetAdvisorsEventPageItem extends WeeklyResetAdvisorBasePageItem {

    private final BnetDestinyAdvisorSpecialEvent m_event;

    public WeeklyResetAdvisorsEventPageItem(final BnetDestinyAdvisorSpecialEvent event) {
        m_event = event;
    }

    @Override
    public Fragment createFragment() {
        // Each call makes a new fragment that carries the same event through newInstance's
        // arguments.
        return WeeklyResetAdvisorsEventFragment.newInstance(m_event);
    }
}
