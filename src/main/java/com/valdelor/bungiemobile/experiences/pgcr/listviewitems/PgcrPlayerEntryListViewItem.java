/*
 * Renders one player row of a post-game report list. getView inflates the row layout,
 * createViewHolder wraps it, and populateView hands the stored player, the stat id and the image
 * requester to the holder. The holder then fills in the player's name, the display value of the
 * chosen stat as the subtitle, and the player's icon.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listviewitems;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrProcessedData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValuePair;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;

import org.apache.commons.lang3.StringUtils;

public class PgcrPlayerEntryListViewItem extends ListViewChildItem<PgcrProcessedData.Player, PgcrPlayerEntryListViewItem.ViewHolder> {
    /**
     * statId may be null or empty, and then the row shows no subtitle; imageRequester is only
     * passed through to the icon loader.
     */
    public PgcrPlayerEntryListViewItem(PgcrProcessedData.Player data, String statId, ImageRequester imageRequester) {
        super(data);

        m_statId = statId;
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        return ViewHolder.inflateDefaultView(inflater, container);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        viewHolder.populate(m_data, m_statId, m_imageRequester);
    }

    @Override
    public ViewHolder createViewHolder(View inflatedView) {
        return new ViewHolder(inflatedView);
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {
        public ViewHolder(View inflatedView) {
            super(inflatedView);
        }

        /**
         * Needs player.destinyPlayer to be non-null and at least one of its two user-info cards to
         * be non-null, because displayName and iconPath are read without checks. basicValues must
         * be non-null whenever statId is non-empty.
         */
        public void populate(PgcrProcessedData.Player player, String statId, ImageRequester imageRequester) {
            BnetDestinyPlayer destinyPlayer = player.destinyPlayer;
            BnetUserInfoCard userInfo;
            if (destinyPlayer.destinyUserInfo != null) {
                userInfo = destinyPlayer.destinyUserInfo;
            } else {
                userInfo = destinyPlayer.torrinoNetUserInfo; // if no destiny info, use torrino.net info
            }

            m_titleTextView.setText(userInfo.displayName);

            BnetDestinyHistoricalStatsValuePair statValue = null;
            if (!TextUtils.isEmpty(statId)) {
                // A stat that was not copied into this player's basicValues gives null here, and
                // the row falls through to the cleared subtitle below.
                statValue = player.basicValues.get(statId);
            }

            // If there is no stat to show, the subtitle is cleared so a recycled row shows no
            // stale text.
            if (statValue != null && !StringUtils.isEmpty(statValue.displayValue)) {
                m_subtitleTextView.setText(statValue.displayValue);
            } else {
                m_subtitleTextView.setText(null);
            }

            // The icon comes from the same user-info card that supplied the name, so the name and
            // the picture always belong to the same card.
            m_imageView.loadImage(imageRequester, userInfo.iconPath);
        }

        public static View inflateDefaultView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(R.layout.pgcr_fragment_player_entry, container, false);
        }

        @InjectView(R.id.PGCR_fragment_player_entry_image_view)
        LoaderImageView m_imageView;
        @InjectView(R.id.PGCR_fragment_player_entry_title_text_view)
        TextView m_titleTextView;
        @InjectView(R.id.PGCR_fragment_player_entry_subtitle_text_view)
        TextView m_subtitleTextView;
    }

    /**
     * Fixed for the item's lifetime; it picks which entry of the player's basicValues becomes the
     * subtitle.
     */
    private final String m_statId;
    private final ImageRequester m_imageRequester;
}
