/*
 * Supplies the stats pager with one fragment per StatsPage value. makeFragment builds each one
 * from the character id and the current-player flag that the constructor captures.
 */
package com.valdelor.bungiemobile.experiences.stats;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.recentgames.StatsRecentGamesFragment;
import com.valdelor.bungiemobile.experiences.stats.statshome.StatsHomeFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

import java.security.InvalidParameterException;

public class StatsAdapter extends DynamicFragmentPagerAdapter<StatsPage> {

    private boolean m_isCurrentPlayer;
    private DestinyCharacterId m_destinyCharacterId;

    public StatsAdapter(
            FragmentManager fm,
            Context context,
            DestinyCharacterId destinyCharacterId,
            boolean currentPlayer
    ) {
        // Every StatsPage constant is offered as a page type, so a new constant reaches
        // makeFragment without any change here.
        super(fm, StatsPage.values(), context);
        m_destinyCharacterId = destinyCharacterId;
        m_isCurrentPlayer = currentPlayer;
    }

    @Override
    protected Fragment makeFragment(StatsPage pageType) {
        final Fragment fragment;

        switch (pageType) {
            case Stats:
                // Only the home page receives the current-player flag; the recent page below gets
                // the character id alone.
                fragment = StatsHomeFragment.newInstance(m_destinyCharacterId, m_isCurrentPlayer);
                break;
            case Recent:
                // The recent games page is given activity mode None rather than a specific mode.
                fragment = StatsRecentGamesFragment.newInstance(m_destinyCharacterId, BnetDestinyActivityModeType.None);
                break;
            // Reached only if a StatsPage constant is added without a matching case in this
            // switch.
            default:
                throw new InvalidParameterException("Unknown page index for StatsAdapter: " + pageType);
        }
        return fragment;
    }
}
