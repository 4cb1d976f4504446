/*
 * Declares a sectioned-list item holder for an activity history snippet: an image, activity type,
 * destination, date, standing and stats text, whose views are filled by the matching ViewBinding
 * class.
 */
package com.valdelor.bungiemobile.experiences.stats.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

public class StatsActivityHistorySnippetViewHolder extends ItemViewHolder {
    /**
     * Score, KDa and Kills in this order, the same set and order as in
     * StatsActivityHistoryViewHolder.
     */
    private static final DestinyHistoricalStat[] HISTORICAL_STATS = { DestinyHistoricalStat.Score, DestinyHistoricalStat.KDa, DestinyHistoricalStat.Kills };
    private static final String STAT_ID_STANDING = DestinyHistoricalStat.Standing.getStatId();

    /**
     * Protected, so only subclasses or same-package code can create it. The superclass receives
     * null rather than an item view, so the fields below are set only through the binding class.
     */
    protected StatsActivityHistorySnippetViewHolder() {
        super(null);
    }


    /**
     * Each id must exist in the inflated layout; the binding class fails at bind time if one is
     * missing or has another view type.
     */
    @BindView(R.id.stats_activity_history_snippet_view_image_view)                           LoaderImageView   m_imageView;
    @BindView(R.id.stats_activity_history_snippet_view_activity_type_text_view)              TextView          m_activityTypeTextView;
    @BindView(R.id.stats_activity_history_snippet_view_destination_text_view)                TextView          m_destinationTextView;
    @BindView(R.id.stats_activity_history_snippet_view_date_text_view)                       TextView          m_dateTimeTextView;
    @BindView(R.id.stats_activity_history_snippet_view_standing_text_view)                   TextView          m_standingTextView;
    @BindView(R.id.stats_activity_history_snippet_view_stats_text_view)                      TextView          m_statsTextView;

    private View m_view;
}
