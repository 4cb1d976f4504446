package com.valdelor.bungiemobile.experiences.legend.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.equipment.gear.GearFragment;
import com.valdelor.bungiemobile.experiences.equipment.inventory.InventoryFragment;
import com.valdelor.bungiemobile.experiences.equipment.vault.VaultFragment;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link android.support.v4.view.PagerAdapter} for the pages of a character.
 */
public class LegendAdapter extends DynamicFragmentPagerAdapter<LegendPage> {

    /**
     * Tracks the TorrinoFragment pages in the order the pager instantiated them. Items of any other
     * type are not tracked.
     */
    private final List<TorrinoFragment>  m_fragments             = new ArrayList<>();

    /**
     * Tracks the instantiated TorrinoFragment pages by their pager position.
     */
    private final SparseArray<TorrinoFragment> m_fragmentsByPosition = new SparseArray<>();

    private final DestinyCharacterId            m_characterId;
    private final boolean m_isCurrentPlayer;

    /**
     * Creates a {@link LegendAdapter}.
     * @param fm A {@link android.support.v4.app.FragmentManager}.
     * @param context The {@link android.content.Context} the adapter is being used in.
     * @param characterId The {@link DestinyCharacterId} representing the character to be shown.
     * @param isCurrentPlayer Whether or not the character is the currently logged in player.
     */
    public LegendAdapter(FragmentManager fm, Context context, DestinyCharacterId characterId, boolean isCurrentPlayer) {
        // Pages follow LegendPage declaration order, so reordering the enum reorders the pages.
        super(fm, LegendPage.values(), context);

        m_characterId = characterId;
        m_isCurrentPlayer = isCurrentPlayer;
    }

    /**
     * Builds one page. Inventory and Vault get only the character id, while Legend and Gear also
     * get the current-player flag. A LegendPage value with no case here throws
     * IllegalArgumentException.
     */
    @Override
    protected Fragment makeFragment(LegendPage pageType) {
        final Fragment fragment;
        switch (pageType) {
            case Legend:
                fragment = CharacterSummaryFragment.newInstance(m_characterId, m_isCurrentPlayer);
                break;
            case Gear:
                fragment = GearFragment.newInstance(m_characterId, m_isCurrentPlayer);
                break;
            case Inventory:
                fragment = InventoryFragment.newInstance(m_characterId);
                break;
            case Vault:
                fragment = VaultFragment.newInstance(m_characterId);
                break;
            default:
                throw new IllegalArgumentException("Unknown page type: " + pageType);
        }

        return fragment;
    }
    /**
     * Records each TorrinoFragment the pager returns so refreshAllPages can reach it. Items of any
     * other type pass through untracked.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object  item = super.instantiateItem(container, position);

        if (item instanceof TorrinoFragment) {
            TorrinoFragment  fragment = (TorrinoFragment) item;
            m_fragments.add(fragment);
            m_fragmentsByPosition.put(position, fragment);
        }

        return item;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page leaves the tracked list before the base class destroys it, so refreshAllPages
        // skips destroyed pages.
        if (object instanceof TorrinoFragment) {
            TorrinoFragment  fragment = (TorrinoFragment) object;
            m_fragments.remove(fragment);
            if (m_fragmentsByPosition.get(position) == fragment) {
                m_fragmentsByPosition.remove(position);
            }
        }
        super.destroyItem(container, position, object);
    }

    /** Asks all fragments to reload their data. */
    public void refreshAllPages() {
        // Only pages currently instantiated are refreshed.
        for (TorrinoFragment fragment : m_fragments) {
            fragment.onRefresh();
        }
    }

    /**
     * Gets the {@link TorrinoFragment} at the specified index.
     * @param index An {@code int} representing the position of the fragment.
     * @return The {@link TorrinoFragment} at the {@code index}, or {@code null} if there is no fragment there.
     */
    public TorrinoFragment getFragment(int index) {
        TorrinoFragment  retval = null;
        // Looks up the pager position. A position with no instantiated page returns null.
        retval = m_fragmentsByPosition.get(index);
        return retval;
    }
}
