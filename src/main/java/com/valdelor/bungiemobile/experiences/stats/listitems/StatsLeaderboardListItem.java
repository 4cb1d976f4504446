/*
 * Defines a list row for one leaderboard: a title followed by up to four entry rows. The outer
 * holder binds four container views and wraps each one in a
 * StatsLeaderboardEntryListItem.ViewHolder, once, at construction. populate walks those four slots
 * in order, filling each slot from the entry at the same index and hiding any slot past the entry
 * count. The item keeps the DataStatsLeaderboard and the image requester from its constructor and
 * forwards both on every bind.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.data.DataStatsLeaderboard;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardEntry;

import java.util.ArrayList;
import java.util.List;

public class StatsLeaderboardListItem extends AdapterChildItem<DataStatsLeaderboard, StatsLeaderboardListItem.ViewHolder> {
    private final static String TAG = StatsLeaderboardListItem.class.getSimpleName();

    private final ImageRequester m_imageRequester;

    public StatsLeaderboardListItem(final DataStatsLeaderboard data, final ImageRequester imageRequester) {
        super(data);
        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Log.d(TAG, "TAG");
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        final DataStatsLeaderboard data = getData();
        // When either value is null, binding is skipped and the holder's views keep their previous
        // content.
        if (holder != null && data != null) {
            holder.populate(data, m_imageRequester);
        }
    }


    public static class ViewHolder extends ItemViewHolder {
        /*package*/ @BindView(R.id.TitleTextView)         TextView                    m_titleTextView;
        /*package*/ @BindView(R.id.EntryView0)            View                        m_entryView0;
        /*package*/ @BindView(R.id.EntryView1)            View                        m_entryView1;
        /*package*/ @BindView(R.id.EntryView2)            View                        m_entryView2;
        /*package*/ @BindView(R.id.EntryView3)            View                        m_entryView3;



        final View                                              m_view;
        /**
         * Holds exactly EntryViewCount holders, in the order m_entryView0 to m_entryView3, and
         * populate indexes it by slot number.
         */
        final List<StatsLeaderboardEntryListItem.ViewHolder>    m_entryViewHolders;



        /**
         * Must match the number of holders added in the constructor; a larger value would make
         * m_entryViewHolders.get throw IndexOutOfBoundsException.
         */
        static final int EntryViewCount = 4;

        public ViewHolder(View v) {
            super(v);
            // Save view reference
            m_view = v;


            // Each container becomes the root view of an entry holder, so its layout must provide
            // the rank, icon, player and value views that the entry holder fills.
            final List<StatsLeaderboardEntryListItem.ViewHolder> holders = new ArrayList<>();
            holders.add(new StatsLeaderboardEntryListItem.ViewHolder(m_entryView0));
            holders.add(new StatsLeaderboardEntryListItem.ViewHolder(m_entryView1));
            holders.add(new StatsLeaderboardEntryListItem.ViewHolder(m_entryView2));
            holders.add(new StatsLeaderboardEntryListItem.ViewHolder(m_entryView3));

            m_entryViewHolders = holders;

        }

        public static int getDefaultLayoutResId() {
            return R.layout.stats_leaderboard_list_item;
        }


        public void populate(final DataStatsLeaderboard data, final ImageRequester imageRequester) {
            final String title = data.getTitle();
            this.m_titleTextView.setText(title);

            // entries can be null here, because this item accepts any DataStatsLeaderboard, not
            // only one that passed the two-entry filter.
            final List<BnetDestinyLeaderboardEntry> entries = data.m_leaderboard.entries;

            int leaderboardEntriesCount = 0;
            if (entries != null) {
                leaderboardEntriesCount = entries.size();
            }

            // Example: with 2 entries, slots 0 and 1 are shown and populated while slots 2 and 3
            // are set to GONE; with 6 entries, only the first four are shown. A null element in
            // the list also hides its slot.
            for (int i = 0; i < EntryViewCount; ++i) {
                BnetDestinyLeaderboardEntry leaderboardEntry = null;

                if (entries != null && i < leaderboardEntriesCount) {
                    leaderboardEntry = entries.get(i);
                }


                final StatsLeaderboardEntryListItem.ViewHolder holder = m_entryViewHolders.get(i);
                if (leaderboardEntry != null) {
                    // Visibility is set on every bind because holders are reused: a slot hidden
                    // for a short leaderboard must be shown again for a longer one.
                    holder.m_view.setVisibility(View.VISIBLE);
                    holder.populate(leaderboardEntry, imageRequester);
                } else {
                    holder.m_view.setVisibility(View.GONE);
                }
            }

        }


    }

}
