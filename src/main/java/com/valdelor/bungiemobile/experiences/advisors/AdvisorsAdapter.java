/*
 * Supplies the advisors pager with one fragment per AdvisorsPage, each built for the character id
 * given at construction. The base adapter receives every enum value as its page items, and
 * makeFragment maps a page to its fragment.
 */
package com.valdelor.bungiemobile.experiences.advisors;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.events.AdvisorsEventsFragment;
import com.valdelor.bungiemobile.experiences.advisors.missions.AdvisorsMissionsPageFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public class AdvisorsAdapter extends DynamicFragmentPagerAdapter<AdvisorsPage> {
    /**
     * Captured once and shared by every fragment this adapter creates.
     */
    private DestinyCharacterId m_destinyCharacterId;

    public AdvisorsAdapter(FragmentManager fm, Context context, DestinyCharacterId destinyCharacterId) {
        // Every enum value is passed here, so a constant added to AdvisorsPage also needs a case
        // in makeFragment.
        super(fm, AdvisorsPage.values(), context);
        m_destinyCharacterId = destinyCharacterId;
    }

    @Override
    protected Fragment makeFragment(AdvisorsPage pageItem) {
        ComponentFragment fragment;
        switch (pageItem) {
            case Events:
                fragment = AdvisorsEventsFragment.newInstance(m_destinyCharacterId);
                break;
            case Missions:
                fragment = AdvisorsMissionsPageFragment.newInstance(m_destinyCharacterId);
                break;
            // A page with no case throws rather than returning null, for example a new enum
            // constant added without a matching fragment.
            default:
                throw new IllegalArgumentException("Unhandled page type: " + pageItem);
        }
        return fragment;
    }
}
