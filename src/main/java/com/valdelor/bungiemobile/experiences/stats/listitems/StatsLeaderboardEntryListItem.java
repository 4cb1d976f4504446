/*
 * Defines one leaderboard row showing a rank, a player icon, a player name and a stat value,
 * together with the holder that draws it. The holder's populate is also called directly by
 * StatsLeaderboardListItem to fill its four embedded entry views, so a change to populate affects
 * both uses. Each shown value falls back to a default when any link in its data chain is null:
 * rank 1, a null icon path, an empty name, or the text "0".
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardEntry;

import java.util.Locale;

public class StatsLeaderboardEntryListItem extends AdapterChildItem<BnetDestinyLeaderboardEntry, StatsLeaderboardEntryListItem.ViewHolder> {
    private final static String TAG = StatsLeaderboardEntryListItem.class.getSimpleName();

    private ImageRequester m_imageRequester;

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public StatsLeaderboardEntryListItem.ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        if (holder != null) {
            holder.populate(m_data, m_imageRequester);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Log.d(TAG, "clicked");
    }

    /**
     * Protected, so only subclasses or same-package code can create it. The item starts with null
     * data.
     */
    protected StatsLeaderboardEntryListItem() {
        super(null);
    }

    public static class ViewHolder extends ItemViewHolder {
        /*package*/ @BindView(R.id.RankTextView)         TextView                        m_rankTextView;
        /*package*/ @BindView(R.id.IconImageView)        LoaderImageView                 m_iconImageView;

        /*package*/ @BindView(R.id.PlayerTextView)       TextView                        m_playerTextView;
        /*package*/ @BindView(R.id.ValueTextView)        TextView                        m_valueTextView;

        /**
         * Kept so that a parent holder can show or hide the whole row; StatsLeaderboardListItem
         * toggles its visibility.
         */
        final View m_view;

        public ViewHolder(View v) {
            super(v);

            // Save view reference
            m_view = v;

        }

        public static int getDefaultLayoutResId() {
            return R.layout.stats_leaderboard_entry_list_item;
        }


        /**
         * data must be non-null, because its fields are read without a check. For example, rank 7
         * gives "7." and a null rank gives "1."; the number is formatted with the default locale.
         */
        public void populate(final BnetDestinyLeaderboardEntry data, final ImageRequester imageRequester) {
            int rank = 1;
            if (data.rank != null) {
                rank = data.rank.intValue();
            }
            final String rankStr = String.format(Locale.getDefault(), "%d.", rank);

            m_rankTextView.setText(rankStr);

            // Without a requester, loadImage is never called and the icon view keeps whatever it
            // already showed. With a requester, loadImage is called even when iconPath stays null.
            if (imageRequester != null) {
            String iconPath = null;
            if (data.player != null && data.player.destinyUserInfo != null && data.player.destinyUserInfo.iconPath  != null) {
                    iconPath = data.player.destinyUserInfo.iconPath;
                }
                m_iconImageView.loadImage(imageRequester, iconPath);
            }

            String displayName = "";
            if (data.player != null && data.player.destinyUserInfo != null && data.player.destinyUserInfo.displayName  != null) {
                displayName = data.player.destinyUserInfo.displayName;
            }
            m_playerTextView.setText(displayName);

            // Shows the preformatted displayValue of the basic value instead of formatting a
            // number here.
            String valueString = "0";
            if (data.value != null && data.value.basic != null && data.value.basic.displayValue != null) {
                valueString = data.value.basic.displayValue;
            }
            m_valueTextView.setText(valueString);
        }

    }

}
