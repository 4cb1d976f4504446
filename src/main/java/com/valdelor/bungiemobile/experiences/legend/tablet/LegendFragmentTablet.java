/*
 * Tablet screen that shows one character's legend as tabbed pages: gear always, and inventory plus
 * vault only when the character belongs to the current player. The character id and the flag come
 * in through arguments and are handed to both the action bar component and the page adapter.
 * createAdapter keeps the adapter in m_adapter. The dispatch methods and onBackPressed reach the
 * gear page through it and do nothing while either the adapter or the gear page is absent. Page
 * selections are watched so the gear page hears when the user leaves it.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.AdapterViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.LegendFragmentTabletGear;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityActionBarComponent;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityModelBase;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class LegendFragmentTablet extends AdapterViewFragment<CharacterActivityModelBase> implements ViewPager.OnPageChangeListener {
    /**
     * Loader index given to the action bar component in onCreate.
     */
    private static final int LOAD_CHARACTER = 0;

    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "IS_CURRENT_PLAYER";

    /**
     * Index 0 is the gear page because the adapter adds Gear before any other page type.
     */
    private static final int POSITION_INDEX_GEAR_FRAGMENT = 0;

    // Controls
    @BindView(R.id.LEGEND_FRAGMENT_TABS) DisableableSlidingTabLayout m_slidingTabs;
    @BindView(R.id.LEGEND_FRAGMENT_VIEW_PAGER) DisableableViewPager m_viewPager;

    // Created in createAdapter
    private LegendFragmentTabletAdapter m_adapter;

    /**
     * Package-private so the extra injector can assign it directly.
     */
    DestinyCharacterId m_destinyCharacterId;
    boolean m_isCurrentPlayer;

    /**
     * Starts on the gear page, since the pager opens there and reports no selection for its first
     * page, so the first selection away from it counts as leaving the gear page.
     */
    private int m_previousPageIndex = POSITION_INDEX_GEAR_FRAGMENT;

    /**
     * Stores both values under the keys the extra injector later reads back.
     */
    public static LegendFragmentTablet newInstance(final DestinyCharacterId characterId, final boolean isCurrentPlayer) {
        LegendFragmentTablet fragment = new LegendFragmentTablet();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, characterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getDialogTitle() {
        return R.string.LEGEND_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addComponent(new CharacterActivityActionBarComponent<>(this, LOAD_CHARACTER, m_destinyCharacterId));
    }

    @Override
    public void onResume() {
        super.onResume();

        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
    }

    @Override
    protected TorrinoLoader<CharacterActivityModelBase> getLocalLoader(Context context, int loaderIndex, boolean forceRefresh) {
        // No local loader is supplied for any index.
        return null;
    }

    @Override
    public CharacterActivityModelBase createModel() {
        return new CharacterActivityModelBase();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Page changes arrive through the tab layout's listener, which is how onPageSelected below
        // gets called.
        m_slidingTabs.setOnPageChangeListener(this);
    }

    @Override
    protected FragmentPagerAdapter createAdapter(final Context context, final FragmentManager fm) {
        m_adapter = new LegendFragmentTabletAdapter(context, fm, m_destinyCharacterId, m_isCurrentPlayer);

        return m_adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        boolean dispatchPageChanged = false;

        // Only a move away from the gear page counts. For example, 0 to 2 dispatches, while 1 to 2
        // and 2 to 0 do not.
        if(m_previousPageIndex == POSITION_INDEX_GEAR_FRAGMENT && position != POSITION_INDEX_GEAR_FRAGMENT) {
            dispatchPageChanged = true;
        }

        // Updated on every selection, so the next call compares against this page.
        m_previousPageIndex = position;

        if(dispatchPageChanged) {
            LegendFragmentTabletGear gearFragment = m_adapter.getGearFragment();

            // The adapter clears its gear reference when the pager destroys that page, so this can
            // be null.
            if(gearFragment != null) {
                gearFragment.dispatchPageChanged();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void dispatchItemChanged() {
        // Asks every page the adapter currently tracks to refresh, not just the visible one.
        if(m_adapter != null) { m_adapter.refreshAllPages(); }
    }

    public void dispatchItemDetailAttached() {
        if(m_adapter != null) {
            LegendFragmentTabletGear legendGearFragment = m_adapter.getGearFragment();
            if(legendGearFragment != null) { legendGearFragment.dispatchItemDetailAttached(); }
        }
    }

    public void dispatchItemDetailDismissed() {
        if(m_adapter != null) {
            LegendFragmentTabletGear legendGearFragment = m_adapter.getGearFragment();
            if(legendGearFragment != null) { legendGearFragment.dispatchItemDetailDismissed(); }
        }
    }

    /**
     * Returns true if the gear page handled the back press.
     */
    public boolean onBackPressed() {
        // Stays false when there is no adapter yet or the gear page is not instantiated.
        boolean handledBackPress = false;

        if(m_adapter != null) {
            LegendFragmentTabletGear legendGearFragment = m_adapter.getGearFragment();
            if(legendGearFragment != null) {
                handledBackPress = legendGearFragment.onBackPressed();
            }
        }

        return handledBackPress;
    }
}
