/*
 * Pairs a SortOption with its localized display label, resolved once at construction.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist;

import android.content.Context;

import com.valdelor.bungiemobile.R;

import java.io.Serializable;

public class SortAdapterData implements Serializable {

    public final SortOption m_option;
    public final String m_displayName;

    /**
     * The context is read only here and not stored, so the object stays Serializable; an option
     * without a case below throws IllegalArgumentException, which makes SortAdapter's constructor
     * fail.
     */
    public SortAdapterData(SortOption option, Context context) {
        m_option = option;

        switch(m_option) {
        case NoSort: m_displayName = context.getString(R.string.GEAR_sort_none); break;
        case Power: m_displayName = context.getString(R.string.GEAR_sort_power); break;
        case DamageType: m_displayName = context.getString(R.string.GEAR_sort_damage_type); break;
        case ItemType: m_displayName = context.getString(R.string.GEAR_sort_item_type); break;
        case Rarity: m_displayName = context.getString(R.string.GEAR_sort_rarity); break;
        case Name: m_displayName = context.getString(R.string.GEAR_sort_name); break;

        default:
            throw new IllegalArgumentException("Unhandled sort type: " + m_option);
        }
    }

    /**
     * Returns the label so any code that renders through toString shows the localized name.
     */
    @Override
    public String toString() {
        return m_displayName;
    }
}
