/*
 * Shows one recent game in a stats list, or an empty "no games" state when there is no history.
 * populate picks between the two states and always loads the background from the activity's pgcr
 * image. populateActivityDetails fills the title and subtitle, the activity type icon, a localized
 * short date, the standing and a one-line summary of up to three stats. The Model wrapper lets
 * callers pass a holder model instead of the history object. View fields are assigned by
 * StatsActivityHistoryViewHolder_ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.stats.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class StatsActivityHistoryViewHolder extends ItemViewHolder {

    /**
     * The order here is the order the stats appear in the summary line.
     */
    private static final DestinyHistoricalStat[] HISTORICAL_STATS = { DestinyHistoricalStat.Score, DestinyHistoricalStat.KDa, DestinyHistoricalStat.Kills };
    /**
     * Standing is read separately from the summary stats and shown in its own text view.
     */
    private static final String STAT_ID_STANDING = DestinyHistoricalStat.Standing.getStatId();

    public StatsActivityHistoryViewHolder(View itemView) {
        super(itemView);
    }

    public static int getDefaultLayoutResId() {
        return R.layout.stats_view_stubs_recent_games_stub_recent_game;
    }

    /**
     * With null history, pgcrImage stays null and is still passed to the background loader, while
     * the info and stats views are hidden and the no-games view shown. Otherwise the stats view's
     * visibility is left to populateActivityDetails.
     */
    public void populate(DataActivityHistory activityHistory, ImageRequester imageLoader) {
        String pgcrImage = null;
        if (activityHistory != null) {
            BnetDestinyActivityDefinition activityDefinition = activityHistory.getActivityDefinition();
            pgcrImage = activityDefinition.pgcrImage;

            populateActivityDetails(activityHistory, imageLoader);

            m_activityInfoView.setVisibility(View.VISIBLE);
            m_noGamesView.setVisibility(View.GONE);
        } else {
            m_activityInfoView.setVisibility(View.GONE);
            m_statsTextView.setVisibility(View.GONE);
            m_noGamesView.setVisibility(View.VISIBLE);
        }
        // Background image
        m_backgroundImageView.loadImage(imageLoader, pgcrImage);
    }

    /**
     * Delegates to the history overload, so a Model whose activityHistory is null yields the
     * no-games state.
     */
    public void populate(Model model, ImageRequester imageLoader) {
        populate(model.activityHistory, imageLoader);
    }

    private void populateActivityDetails(DataActivityHistory data, ImageRequester imageLoader) {

        BnetDestinyActivityTypeDefinition activityType = data.getActivityTypeDefinition();
        BnetDestinyActivityDefinition activity = data.getActivityDefinition();
        BnetDestinyDestinationDefinition destination = data.getDestinationDefinition();
        // The mode decides the wording. A PvP game shows the activity type name as title and the
        // activity name below it; any other game shows the activity name over the destination
        // name.
        boolean isPvpActivity = BnetDestinyActivityModeTypeUtilities.isPvp(data.getActivityModeType());

        String titleText;
        String subTitleText;
        if (isPvpActivity) {
            titleText = activityType.activityTypeName;
            subTitleText = activity.activityName;
        } else {
            titleText = activity.activityName;
            subTitleText = destination.destinationName;
        }
        m_activityNameTextView.setText(titleText);
        m_destinationTextView.setText(subTitleText);

        // Activity image
        m_imageView.loadImage(imageLoader, activityType.icon);

        // Date time
        DateTime dateTime = data.getDateTime();
        // The short date-time pattern follows the device's default locale, and the date view is
        // cleared and hidden when the history has no time.
        if (dateTime != null) {
            DateTimeFormatter formatter = DateTimeFormat.shortDateTime().withLocale(Locale.getDefault());
            m_dateTimeTextView.setText(dateTime.toString(formatter));
            m_dateTimeTextView.setVisibility(View.VISIBLE);
        } else {
            m_dateTimeTextView.setText(null);
            m_dateTimeTextView.setVisibility(View.GONE);
        }

        // Standing text
        String standingText = null;
        Map<String, DataHistoricalStat> historicalStats = data.getHistoricalStats();
        // The standing text stays null, and so shows empty, when the stat or its basic value is
        // missing.
        DataHistoricalStat standingStat = historicalStats.get(STAT_ID_STANDING);
        if (standingStat != null && standingStat.getStatsBasicValue() != null)
            standingText = standingStat.getStatsBasicValue().displayValue;
        m_standingTextView.setText(standingText);

        StringBuilder statTextBuilder = new StringBuilder();

        // Each shown stat adds "value name" plus three spaces. With Score "1,250" and Kills "12",
        // and KDa left out, the text is "1,250 Score   12 Kills   ".
        for (DestinyHistoricalStat historicalStatNameStatic : HISTORICAL_STATS) {
            String statId = historicalStatNameStatic.getStatId();
            DataHistoricalStat stat = data.getHistoricalStat(statId);
            boolean shouldDisplay = true;

            // The && chain stops at the first false term, so a missing stat or basic value is
            // never dereferenced further down.
            shouldDisplay = shouldDisplay && stat != null;
            shouldDisplay = shouldDisplay && stat.getStatsBasicValue() != null;
            shouldDisplay = shouldDisplay && stat.getStatsBasicValue().displayValue != null;
            shouldDisplay = shouldDisplay && stat.getStatsBasicValue().value != null;
            // A stat whose value is zero is skipped, so a game with no kills shows no Kills entry.
            shouldDisplay = shouldDisplay && stat.getStatsBasicValue().value != 0;
            shouldDisplay = shouldDisplay && stat.getStatsDefinition().statName != null;

            if (shouldDisplay) {
                String statValue = stat.getStatsBasicValue().displayValue;
                String statName = stat.getStatsDefinition().statName;
                statTextBuilder
                        .append(statValue)
                        .append(" ")
                        .append(statName)
                        .append("   ");
            }
        }

        // stats text
        String statsText = statTextBuilder.toString();
        m_statsTextView.setText(statsText);
        // When every stat was skipped the builder is empty and the stats view is hidden rather
        // than shown blank.
        int statsTextVisibility = statsText.length() > 0 ? View.VISIBLE : View.GONE;
        m_statsTextView.setVisibility(statsTextVisibility);
    }

    /**
     * Holder-level model carrying only the history to display.
     */
    public static class Model {
        public DataActivityHistory activityHistory;
    }

    /**
     * Each of these must exist in the layout returned by getDefaultLayoutResId for binding to
     * succeed.
     */
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_background_image_view) LoaderImageView   m_backgroundImageView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_destination_text_view) TextView          m_destinationTextView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_date_text_view)        TextView          m_dateTimeTextView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_image_view)            LoaderImageView   m_imageView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_standing_text_view)    TextView          m_standingTextView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_stats_text_view)       TextView          m_statsTextView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_activity_name_text_view) TextView          m_activityNameTextView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_activity_info_linear_layout) View m_activityInfoView;
    @BindView(R.id.stats_view_stubs_activity_recent_game_view_no_games_linear_layout) View m_noGamesView;
}
