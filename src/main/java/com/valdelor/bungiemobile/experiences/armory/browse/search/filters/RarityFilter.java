/*
 * Offers a rarity drop-down with one blank entry followed by one entry for every BnetTierType,
 * with title 0 and non-exclusive selection. Entry names need a Context, so they are filled in only
 * when the view is created.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTierTypeUtilities;

import java.util.ArrayList;
import java.util.List;

public class RarityFilter extends DropDownFilter<RarityFilter.Data> {

    public static class Data {

        public final BnetTierType m_tierType;
        /**
         * Starts empty, so toString yields an empty label until populate runs.
         */
        public String m_name = "";

        public Data(BnetTierType tierType) {
            m_tierType = tierType;
        }

        public Data(String title) {
            m_name = title;
            m_tierType = null;
        }

        @Override
        public String toString() {
            return m_name;
        }

        public void populate(Context context) {
            m_name = BnetTierTypeUtilities.getTitle(m_tierType, context);
        }
    }

    public RarityFilter() {
        super(0, false,getEntries());
    }

    @Override
    public void createView(ViewGroup parent, LayoutInflater inflater, AdapterView.OnItemSelectedListener listener) {
        Context context = parent.getContext();
        // Names must be set before super.createView builds the ArrayAdapter, which labels each row
        // with the entry's toString.
        for (Data data : m_entries) {
            data.populate(context);
        }

        super.createView(parent, inflater, listener);
    }

    private static Data[] getEntries() {
        List<Data> sources = new ArrayList<>();

        // This blank entry comes first, so with N tier types the array holds N+1 entries, with the
        // tiers in enum declaration order.
        sources.add(new Data(""));
        for (BnetTierType tierType : BnetTierType.values()) {
            sources.add(new Data(tierType));
        }

        return sources.toArray(new Data[sources.size()]);
    }
}
