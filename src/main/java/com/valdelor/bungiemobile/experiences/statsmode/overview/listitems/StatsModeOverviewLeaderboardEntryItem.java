/*
 * Builds one leaderboard row showing a player's rank, avatar, name and stat value. The item keeps
 * the leaderboard entry as its data and an image requester supplied by the caller. populateView
 * passes both to the holder. The holder's populate writes the rank, then the value if the nested
 * value fields are present, then the name and avatar if player info is present. Parts whose data
 * is missing are not written, so those views keep their current content.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardEntry;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;

/**
 * A list item showing a single leaderboard entry.
 */
public class StatsModeOverviewLeaderboardEntryItem extends ListViewChildItem<BnetDestinyLeaderboardEntry, StatsModeOverviewLeaderboardEntryItem.ViewHolder> {

    //******************************************************************************************************************
    // Member variables
    //******************************************************************************************************************
    private ImageRequester m_imageRequester;

    //******************************************************************************************************************
    // Methods
    //******************************************************************************************************************
    public StatsModeOverviewLeaderboardEntryItem(BnetDestinyLeaderboardEntry data, ImageRequester imageRequester) {
        super(data);

        // Kept only to be handed to the image view when the avatar is loaded during each fill.
        m_imageRequester = imageRequester;
    }

    //******************************************************************************************************************
    // Setup
    //******************************************************************************************************************
    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultLayout(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        BnetDestinyLeaderboardEntry leaderboardEntry = getData();
        // Each fill uses the entry from getData and the requester stored at construction.
        viewHolder.populate(leaderboardEntry, m_imageRequester);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    //******************************************************************************************************************
    // ViewHolder
    //******************************************************************************************************************
    public static class ViewHolder extends ListViewItem.ViewHolder {

        /**
         * These fields have no access modifier, so only classes in this package, such as the
         * injector, can set them.
         */
        @InjectView(R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_image_view)
        LoaderImageView m_imageView;

        @InjectView(R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_player_text_view)
        TextView m_playerTextView;

        @InjectView(R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_rank_textView)
        TextView m_rankTextView;

        @InjectView(R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_value_textView)
        TextView m_valueTextView;

        public ViewHolder(View view) {
            super(view);
        }

        public void populate(BnetDestinyLeaderboardEntry leaderboardEntry, ImageRequester imageRequester) {
            int rank = leaderboardEntry.rank;
            // The rank is always written, prefixed with a hash sign: a rank of 3 shows as "#3".
            m_rankTextView.setText("#" + rank);

            BnetDestinyHistoricalStatsValue value = leaderboardEntry.value;
            // Each level of value, basic and displayValue is checked for null before use; if any
            // is null, the value text view is not updated.
            if (value != null) {
                if (value.basic != null) {
                    if (value.basic.displayValue != null) {
                        m_valueTextView.setText(value.basic.displayValue);
                    }
                }
            }

            BnetDestinyPlayer player = leaderboardEntry.player;
            // Name and avatar are set together, and only when both player and its destinyUserInfo
            // are present.
            if (player != null) {
                if (player.destinyUserInfo != null) {
                    BnetUserInfoCard destinyUserInfoCard = player.destinyUserInfo;
                    // displayName itself is not checked, so a null name sets empty text.
                    m_playerTextView.setText(destinyUserInfoCard.displayName);
                    // The icon path is passed as it is; how the image view fetches it through the
                    // requester is up to LoaderImageView.
                    m_imageView.loadImage(imageRequester, destinyUserInfoCard.iconPath);
                }
            }
        }

        /**
         * Inflates the default layout for this view holder.
         * @param layoutInflater
         * @param parent
         *            The parent ViewGroup to inflate the View in
         * @return The View holding views for this viewholder
         */
        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parent) {
            // Inflates without attaching to parent, using the parent only for layout parameters.
            return layoutInflater.inflate(R.layout.stats_mode_overview_leaderboard_entry_item, parent, false);
        }
    }

}
