/*
 * Wraps one special event as a page that builds its fragment on demand. The event given to the
 * constructor is kept and passed to WeeklyResetAdvisorsEventFragment.newInstance on each
 * createFragment call, so every fragment made from this item shows the same event.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event;

import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;

public class WeeklyResetAdvisorsEventPageItem extends WeeklyResetAdvisorBasePageItem {

    public WeeklyResetAdvisorsEventPageItem(final BnetDestinyAdvisorSpecialEvent event) {
        m_event = event;
    }

    private final BnetDestinyAdvisorSpecialEvent m_event;

    @Override
    public Fragment createFragment() {
        return WeeklyResetAdvisorsEventFragment.newInstance(m_event);
    }
}
