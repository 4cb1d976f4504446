/*
 * Supplies the equipment pager's pages. The base adapter receives every Pages value, and callers
 * choose which types to show. makeFragment then builds an Inventory, Gear or Vault fragment for a
 * chosen type, each bound to the same character id and current-player flag. Page titles come from
 * a string table indexed by the enum ordinal.
 */
package com.valdelor.bungiemobile.experiences.equipment.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.fragments.GearFragment;
import com.valdelor.bungiemobile.experiences.equipment.fragments.InventoryFragment;
import com.valdelor.bungiemobile.experiences.equipment.fragments.VaultFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public class EquipmentAdapter extends DynamicFragmentPagerAdapter<EquipmentAdapter.Pages> {
    final Context m_context;
    final DestinyCharacterId m_characterId;
    final boolean m_isCurrentPlayer;

    public EquipmentAdapter(FragmentManager fm, Context context, DestinyCharacterId characterId, boolean isCurrentPlayer) {
        super(fm, Pages.values(), context);
        m_context = context;
        m_characterId = characterId;
        m_isCurrentPlayer = isCurrentPlayer;
    }

    /**
     * Indexed by Pages.ordinal(), so the entries must stay in enum order. A new enum constant
     * without a matching entry here makes getTitleResId throw ArrayIndexOutOfBoundsException.
     */
    private static final int [] s_pageTitles = {
            R.string.LEGEND_page_title_inventory,
            R.string.LEGEND_page_title_gear,
            R.string.LEGEND_page_title_vault
    };

    /**
     * The page types passed to addPageType and makeFragment.
     */
    public enum Pages implements DynamicFragmentPagerAdapter.PageItem {
        Inventory,          // This must be the first item (position 0), it is used to set the default view to Gear
        Gear,
        Vault;

        @Override
        public int getTitleResId() {
            // For example, Vault has ordinal 2 and gets LEGEND_page_title_vault.
            return s_pageTitles[ordinal()];
        }
    }

    @Override
    protected Fragment makeFragment(Pages pageType) {
        Fragment fragment;

        // Every constant has a case, so the default branch is reached only if a constant is added
        // to Pages without a case here.
        switch (pageType) {
            case Inventory:
                fragment = InventoryFragment.newInstance(m_characterId, m_isCurrentPlayer);
                break;
            case Gear:
                fragment = GearFragment.newInstance(m_characterId, m_isCurrentPlayer);
                break;
            case Vault:
                fragment = VaultFragment.newInstance(m_characterId, m_isCurrentPlayer);
                break;
            default:
                throw new IllegalArgumentException("Unknown page type: " + pageType);
        }

        return fragment;
    }

}
