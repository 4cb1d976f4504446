/*
 * Supplies the pages of the progress pager for one character. The base adapter receives every
 * ProgressPage value and calls makeFragment for each page type, and every fragment is built from
 * the character id given at construction. The result is that the quests, bounties and reputation
 * pages all show the same character.
 */
package com.valdelor.bungiemobile.experiences.progress;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.bounties.AdvisorsBountiesPageFragment;
import com.valdelor.bungiemobile.experiences.advisors.quests.AdvisorsQuestsFragment;
import com.valdelor.bungiemobile.experiences.advisors.reputation.AdvisorsReputationsPageFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public class ProgressAdapter extends DynamicFragmentPagerAdapter<ProgressPage> {
    public ProgressAdapter(FragmentManager fm, Context context, DestinyCharacterId destinyCharacterId) {
        super(fm, ProgressPage.values(), context);
        m_destinyCharacterId = destinyCharacterId;
    }

    /**
     * The character id shared by all pages; it is set once in the constructor and passed unchanged
     * to each page factory.
     */
    private DestinyCharacterId m_destinyCharacterId;

    @Override
    protected Fragment makeFragment(ProgressPage pageType) {
        final ComponentFragment retVal;
        switch (pageType) {
            case Quests:
                retVal = AdvisorsQuestsFragment.newInstance(m_destinyCharacterId);
                break;
            case Bounties:
                retVal = AdvisorsBountiesPageFragment.newInstance(m_destinyCharacterId);
                break;
            case Reputation:
                retVal = AdvisorsReputationsPageFragment.newInstance(m_destinyCharacterId);
                break;
            // A ProgressPage constant outside the three cases throws at page creation, so a new
            // enum value also needs a case here.
            default:
                throw new IllegalArgumentException("Unhandled page type: " + pageType);
        }

        return retVal;
    }
}
