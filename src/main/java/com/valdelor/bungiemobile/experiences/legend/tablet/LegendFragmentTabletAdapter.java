/*
 * Pager adapter for the legend tablet screen: it picks which pages exist from the current-player
 * flag and builds the fragment for each page type. Overriding instantiateItem and destroyItem
 * keeps a live list of the pager's TorrinoFragments and a direct reference to the gear page. The
 * owning fragment uses that list to refresh all pages and the reference to forward gear-specific
 * events.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.equipment.inventory.InventoryFragment;
import com.valdelor.bungiemobile.experiences.equipment.vault.VaultFragment;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.LegendFragmentTabletGear;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class LegendFragmentTabletAdapter extends DynamicFragmentPagerAdapter<LegendTabletPage> {
    /**
     * Null until the pager instantiates the gear page, and null again once that page is destroyed.
     */
    private LegendFragmentTabletGear m_gearFragment = null;
    /**
     * Holds the TorrinoFragments the pager currently has. instantiateItem adds one entry and
     * destroyItem removes it again.
     */
    private List<TorrinoFragment> m_fragments = new ArrayList<>();

    private final DestinyCharacterId m_destinyCharacterId;
    private final boolean m_isCurrentPlayer;

    public LegendFragmentTabletAdapter(final Context context, final FragmentManager fm, final DestinyCharacterId destinyCharacterId, final boolean isCurrentPlayer) {
        // All enum values are handed to the superclass, but only the types added below become
        // pages.
        super(fm, LegendTabletPage.values(), context);

        m_destinyCharacterId = destinyCharacterId;
        m_isCurrentPlayer = isCurrentPlayer;

        // Gear is added first, which keeps it at the position the owning fragment treats as index
        // 0.
        addPageType(LegendTabletPage.Gear);

        // Add the inventory and vault pages if we're the current player
        if(isCurrentPlayer) {
            addPageType(LegendTabletPage.Inventory);
            addPageType(LegendTabletPage.Vault);
        }
    }

    public LegendFragmentTabletGear getGearFragment() {
        return m_gearFragment;
    }

    /**
     * Only fragments currently instantiated are refreshed; pages not yet created are skipped.
     */
    public void refreshAllPages() {
        for(TorrinoFragment fragment : m_fragments) {
            fragment.onRefresh();
        }
    }

    @Override
    protected Fragment makeFragment(LegendTabletPage pageType) {
        ComponentFragment componentFragment;
        switch(pageType) {
            case Inventory:
                componentFragment = InventoryFragment.newInstance(m_destinyCharacterId);
                break;
            case Vault:
                componentFragment = VaultFragment.newInstance(m_destinyCharacterId);
                break;
            // Gear and any other type fall through to the gear fragment here.
            default:
                componentFragment = LegendFragmentTabletGear.newInstance(m_destinyCharacterId, m_isCurrentPlayer);
                break;
        }

        return componentFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);

        // Only TorrinoFragments are tracked, because refreshAllPages calls onRefresh on each one.
        if(item instanceof TorrinoFragment) {
            if(item instanceof LegendFragmentTabletGear) {
                // The reference is kept so the owner can reach the gear page without looking it up
                // by position.
                m_gearFragment = (LegendFragmentTabletGear) item;
            }

            m_fragments.add((TorrinoFragment) item);
        }

        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        if(object instanceof TorrinoFragment) {
            TorrinoFragment fragment = (TorrinoFragment) object;

            if(fragment instanceof LegendFragmentTabletGear) {
                m_gearFragment = null;
            }

            // Removes the same instance instantiateItem added, keeping the list in step with the
            // pager.
            m_fragments.remove(fragment);
        }
    }
}
