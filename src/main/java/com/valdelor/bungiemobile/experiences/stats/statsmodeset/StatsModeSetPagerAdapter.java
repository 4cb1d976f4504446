/*
 * Builds the fragments for a stats mode-set pager from one character id, one activity mode type
 * set and one period option, all fixed at construction. The Stats page receives all three values.
 * The RecentGames page receives the character and a single mode chosen from the set.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.recentgames.StatsRecentGamesFragment;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Pager adapter for Stats If there is only one mode within an
 * ActivityModeTypeSet then pass that to the recent games so it will filter by
 * that one mode automatically
 */
public class StatsModeSetPagerAdapter extends DynamicFragmentPagerAdapter<StatsModeSetPage> {
    private DestinyCharacterId m_destinyCharacterId;
    private ActivityModeTypeSet m_activityModeTypeSet;
    private StatsHistoricalPeriodOption m_periodOption;

    public StatsModeSetPagerAdapter(
            FragmentManager fm,
            final Context context,
            final DestinyCharacterId destinyCharacterId,
            final ActivityModeTypeSet activityModeTypeSet,
            final StatsHistoricalPeriodOption periodOption) {
        // All enum constants are handed over in declaration order, so adding a constant to
        // StatsModeSetPage adds a page, and makeFragment must then handle it.
        super(fm, StatsModeSetPage.values(), context);
        m_destinyCharacterId = destinyCharacterId;
        m_activityModeTypeSet = activityModeTypeSet;
        m_periodOption = periodOption;
    }

    @Override
    protected Fragment makeFragment(final StatsModeSetPage pageType) {
        final Fragment fragment;

        switch (pageType) {
            case Stats:
                fragment = StatsModeSetFragment.newInstance(m_destinyCharacterId, m_activityModeTypeSet, m_periodOption);
                break;

            case RecentGames: {
                List<BnetDestinyActivityModeType> activityModeTypes = m_activityModeTypeSet.getActivityModeTypes();
                BnetDestinyActivityModeType activityModeType;
                // For example, a set holding exactly one mode passes that mode, so recent games
                // are filtered to it; a set of three modes, or an empty set, falls through to
                // None.
                if (activityModeTypes.size() == 1) {
                    activityModeType = activityModeTypes.get(0);
                } else {
                    // Use None to show all modes.
                    activityModeType = BnetDestinyActivityModeType.None;
                }

                fragment = StatsRecentGamesFragment.newInstance(
                        m_destinyCharacterId,
                        activityModeType);
                break;
            }

            // Cannot be reached with the two current constants; it fires only if a new page type
            // is added without a case here.
            default:
                throw new InvalidParameterException("Unknown page index for StatsAdapter: " + pageType);
        }
        return fragment;
    }
}
