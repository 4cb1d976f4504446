/*
 * Supplies pages for the stats-mode pager, with three page types: overview, recent games and
 * medals. makeFragment builds each page's fragment for the character, player flag and mode passed
 * to the constructor. The constructor sets titles from a static table, and the overview title is
 * replaced by the mode's display name when StatsUtil gives a nonzero resource id. Which page types
 * are actually shown is chosen by the caller through the base class's addPageType methods.
 */
package com.valdelor.bungiemobile.experiences.statsmode;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.statsmode.medals.StatsModeMedalsFragment;
import com.valdelor.bungiemobile.experiences.statsmode.overview.StatsModeOverviewFragment;
import com.valdelor.bungiemobile.experiences.statsmode.recentgames.StatsModeRecentGamesFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.StatsUtil;

public class StatsModeAdapter extends DynamicFragmentPagerAdapter {
    /**
     * The declaration order must match s_pageTitles and the switch in makeFragment, since
     * makeFragment turns its argument into Pages.values()[position].
     */
    public enum Pages {
        Overview,
        RecentGames,
        Medals,
    }

    final private DestinyCharacterId m_characterId;
    private final boolean m_isCurrentPlayer;
    private final BnetDestinyActivityModeType m_modeType;

    public StatsModeAdapter(final FragmentManager fm, final Context context, final DestinyCharacterId characterId, final boolean isCurrentPlayer, final BnetDestinyActivityModeType modeType) {
        super(fm);

        m_characterId = characterId;
        m_isCurrentPlayer = isCurrentPlayer;
        m_modeType = modeType;

        final int activityModeTypeNameResId = StatsUtil.getModeDisplayString(modeType);
        // The static table is cloned so that overwriting the first title affects only this
        // adapter; later adapters still start from the default overview title.
        final int[] pageTitles = s_pageTitles.clone();
        // A resource id of 0 means the mode has no display string, so the default overview title
        // is kept.
        if (activityModeTypeNameResId != 0){
            // Assert: The first page is the overview page.
            pageTitles[0] = activityModeTypeNameResId;
        }

        setTitles(context, pageTitles);
    }

    @Override
    protected int getPageTypeCount() {
        // Three, one per Pages constant, whichever of them the caller actually adds.
        return Pages.values().length;
    }

    static private final int[] s_pageTitles = {
        R.string.STATSMODE_page_title_overview,
        R.string.STATSMODE_page_title_recent_games,
        R.string.STATSMODE_page_title_medals,
    };

    @Override
    protected Fragment makeFragment(final int position) {
        TorrinoLoaderFragment fragment = null;

        // An argument outside 0 to 2 throws ArrayIndexOutOfBoundsException; for 0 to 2 every case
        // assigns the fragment, so the result is never null.
        switch (Pages.values()[position]) {
            case Overview: {
                fragment = StatsModeOverviewFragment.newInstance(m_characterId, m_isCurrentPlayer, m_modeType);
                break;
            }
            case RecentGames: {
                fragment = StatsModeRecentGamesFragment.newInstance(m_characterId, m_modeType);
                break;
            }
            case Medals: {
                fragment = StatsModeMedalsFragment.newInstance(m_characterId, m_modeType);
                break;
            }
        }

        return fragment;
    }

}
