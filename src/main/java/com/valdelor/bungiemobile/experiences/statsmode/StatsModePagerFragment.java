/*
 * Shows the stats-mode pages for one character and mode in a ViewPager. newInstance stores the
 * three values in the arguments bundle under keys that the Dart extra injector reads back into the
 * annotated fields. onCreate then builds the adapter and picks its pages, and onViewCreated
 * attaches the adapter to the injected pager. PvP modes get all three pages; other modes get only
 * overview and recent games.
 */
package com.valdelor.bungiemobile.experiences.statsmode;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;
import com.f2prateek.dart.InjectExtra;

public class StatsModePagerFragment extends TorrinoInjectedFragment {
    /**
     * These strings must equal the keys read by the generated extra injector, or injection throws
     * for a missing extra.
     */
    private static final String ARG_CHARACTER_ID = "CHARACTER_ID";
    private static final String ARG_MODE_TYPE = "MODE_TYPE";
    private static final String ARG_IS_CURRENT_PLAYER = "IS_CURRENT_PLAYER";

    @InjectExtra(ARG_CHARACTER_ID)
    DestinyCharacterId m_characterId;

    @InjectExtra(ARG_MODE_TYPE)
    BnetDestinyActivityModeType m_modeType;

    @InjectExtra(ARG_IS_CURRENT_PLAYER)
    boolean m_isCurrentPlayer;

    @InjectView(R.id.STATSMODE_pager) ViewPager m_viewPager;
    private StatsModeAdapter m_adapter;

    public static StatsModePagerFragment newInstance(final DestinyCharacterId characterId, final boolean isCurrentPlayer, final BnetDestinyActivityModeType modeType) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);
        args.putSerializable(ARG_MODE_TYPE, modeType);

        StatsModePagerFragment fragment = new StatsModePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields must already be filled here, since the adapter copies them in its
        // constructor.
        m_adapter = new StatsModeAdapter(childFragmentManager(), getActivity(), m_characterId, m_isCurrentPlayer, m_modeType);

        // A null mode skips the PvP check and is treated as non-PvP.
        boolean isPvp = false;
        if (m_modeType != null) {
            isPvp = BnetDestinyActivityModeTypeUtilities.isPvp(m_modeType);
        }

        if (isPvp) {
            m_adapter.addAllPageTypes();
        }
        else {
            // Page types are added by ordinal, so for non-PvP modes the medals page is never
            // added.
            m_adapter.addPageType(StatsModeAdapter.Pages.Overview.ordinal());
            m_adapter.addPageType(StatsModeAdapter.Pages.RecentGames.ordinal());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter made in onCreate is attached only once the view exists and m_viewPager has
        // been injected.
        m_viewPager.setAdapter(m_adapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.stats_mode_overview_pager_fragment;
    }

    @Override
    protected void onReload() {
        // No behavior necessary.
    }

    @Override
    public void onRefresh() {
        // Only the page currently shown is refreshed, by its pager index.
        int position = m_viewPager.getCurrentItem();
        m_adapter.refreshPage(position);
    }

}
