/*
 * Renders one GrimoireCardStat as a row of the grimoire_stats_row layout that reports itself as
 * not enabled. The row shows the stat name, its unlocked display value, and up to three rank slots
 * taken in order from the stat's rank list. The nested ViewHolder holds the bound views plus one
 * StatRankViewHolder per slot. onBindView decides for each slot whether to populate it or hide it.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCardRankStat;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCardStat;
import com.valdelor.bungiemobile.experiences.grimoire.viewholder.StatRankViewHolder;

public class StatRanksListItem extends AdapterChildItem<GrimoireCardStat, StatRanksListItem.ViewHolder> {

    public StatRanksListItem(GrimoireCardStat grimoireCardStat) {
        super(grimoireCardStat);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_titleView.setText(m_data.m_statDefinition.statName);

        // Both branches set the text, so the value view never keeps text from an earlier bind of
        // the same holder.
        if (m_data.m_unlockStat != null) {
            viewHolder.m_valueView.setText(m_data.m_unlockStat.displayValue);
        } else {
            viewHolder.m_valueView.setText("-");
        }

        Context context = viewHolder.getContext();

        // An empty rank list hides the whole rank container with GONE so it takes no space;
        // otherwise the container is shown and each slot below sets its own visibility.
        if (m_data.m_rankStats.size() > 0) {
            viewHolder.m_rankContainer.setVisibility(View.VISIBLE);

            // Slot n is populated with entry n-1 and the matching rank drawable only when the list
            // has at least n entries and the earlier slots were filled. For example, a list of two
            // entries shows slots 1 and 2 and makes slot 3 INVISIBLE, which keeps its space.
            GrimoireCardRankStat rank1 = null;
            if (m_data.m_rankStats.size() > 0) {
                rank1 = m_data.m_rankStats.get(0);
                viewHolder.m_rank1Holder.populate(rank1, R.drawable.grimeye_rank_1, context);
                viewHolder.m_rank1View.setVisibility(View.VISIBLE);
            } else {
                viewHolder.m_rank1View.setVisibility(View.INVISIBLE);
            }

            GrimoireCardRankStat rank2 = null;
            if (m_data.m_rankStats.size() > 1 && rank1 != null) {
                rank2 = m_data.m_rankStats.get(1);
                viewHolder.m_rank2Holder.populate(rank2, R.drawable.grimeye_rank_2, context);
                viewHolder.m_rank2View.setVisibility(View.VISIBLE);
            } else {
                viewHolder.m_rank2View.setVisibility(View.INVISIBLE);
            }

            // Entries past the third are never shown.
            if (m_data.m_rankStats.size() > 2 && rank1 != null && rank2 != null) {
                GrimoireCardRankStat rank3 = m_data.m_rankStats.get(2);
                viewHolder.m_rank3Holder.populate(rank3, R.drawable.grimeye_rank_3, context);
                viewHolder.m_rank3View.setVisibility(View.VISIBLE);
            } else {
                viewHolder.m_rank3View.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.m_rankContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for every stat, so these rows are never reported as enabled to the adapter.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    public static class ViewHolder extends ItemViewHolder {
        public static int getDefaultLayoutResId() {
            return R.layout.grimoire_stats_row;
        }

        public @BindView(R.id.stat_name) TextView m_titleView;
        public @BindView(R.id.stat_value) TextView m_valueView;

        public @BindView(R.id.rank_1) ViewGroup m_rank1View;
        public @BindView(R.id.rank_2) ViewGroup m_rank2View;
        public @BindView(R.id.rank_3) ViewGroup m_rank3View;
        public @BindView(R.id.stat_rank_container) ViewGroup m_rankContainer;

        /**
         * These initializers run after super(view) returns, so each StatRankViewHolder receives
         * whatever the matching rank view field holds at that moment.
         */
        public StatRankViewHolder m_rank1Holder = new StatRankViewHolder(m_rank1View);
        public StatRankViewHolder m_rank2Holder = new StatRankViewHolder(m_rank2View);
        public StatRankViewHolder m_rank3Holder = new StatRankViewHolder(m_rank3View);

        private Context m_context;

        public ViewHolder(View view) {
            super(view);
            // The context is captured once from the row view and passed to each rank holder's
            // populate during binding.
            m_context = view.getContext();
        }

        public Context getContext() {
            return m_context;
        }
    }
}
