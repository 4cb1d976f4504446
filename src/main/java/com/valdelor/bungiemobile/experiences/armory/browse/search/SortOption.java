/*
 * Represents one sort choice: an explorer order key plus, for stat sorts, a stat identifier. The
 * display title, and for stat sorts the stat hash, start out null. populate fills them in from the
 * stat definitions map or from string resources. toString returns the title, so anything that
 * shows an option through toString needs populate called first. The class is Serializable so that
 * SearchArguments can write it into a Parcel.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderBy;

import java.io.Serializable;
import java.util.Map;

public class SortOption implements Serializable {
    public SortOption(BnetDestinyExplorerOrderBy order) {
        m_order = order;
        m_statIdentifier = null;
    }

    public SortOption(BnetDestinyExplorerOrderBy order, String statIdentifier) {
        m_order = order;
        m_statIdentifier = statIdentifier;
    }

    public final BnetDestinyExplorerOrderBy m_order;
    public final String m_statIdentifier;

    /**
     * Filled only by populate, and only for a stat sort whose identifier is found; otherwise it
     * stays null.
     */
    public Long m_orderStatHash;
    public String m_title;

    public void populate(Map<String, BnetDestinyStatDefinition> statDefsMap, Context context) {
        // Stat path: look up the definition by identifier; if none is found, both the hash and the
        // title keep their previous values.
        if (m_order == BnetDestinyExplorerOrderBy.ItemStatHash && m_statIdentifier != null) {
            BnetDestinyStatDefinition def = statDefsMap.get(m_statIdentifier);
            if (def != null) {
                m_orderStatHash = def.statHash;
                m_title = def.statName;
            }
        } else {
            // Non-stat orders map to fixed string resources; MinimumRequiredLevel and
            // MaximumRequiredLevel share the same label. An ItemStatHash order without an
            // identifier leaves the title unset.
            switch (m_order) {
                case ItemStatHash:
                    // no stat identifier to look up
                    break;
                case None:
                    m_title = context.getString(R.string.browse_armory_sort_none);
                    break;
                case Name:
                    m_title = context.getString(R.string.browse_armory_sort_name);
                    break;
                case Rarity:
                    m_title = context.getString(R.string.browse_armory_sort_rarity);
                    break;
                case MinimumRequiredLevel:
                    m_title = context.getString(R.string.browse_armory_sort_level);
                    break;
                case MaximumRequiredLevel:
                    m_title = context.getString(R.string.browse_armory_sort_level);
                    break;
                case Unknown:
                    m_title = context.getString(R.string.browse_armory_sort_unknown);
                    break;
            }
        }
    }

    @Override
    public String toString() {
        // Null until populate has set a title.
        return m_title;
    }

}
