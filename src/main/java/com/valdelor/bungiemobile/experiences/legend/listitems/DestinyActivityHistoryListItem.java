/*
 * Renders one row of a player's activity history: the mode banner, the activity name and
 * destination, the date, two images and four stat cells. Data holds the stats payload and the
 * definitions, plus stat names and display values pulled out when Data is built. The view holder
 * attaches a stat-cell holder to each stat view as its tag, and populateView reads those tags back
 * to fill the cells. Clicks go to an optional listener along with the row's Data.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.StatInfo;
import com.valdelor.bungiemobile.experiences.stats.overview.viewholders.ActivityHistoryItemStatViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.imageloader.views.TopCropLoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.utilities.StatsUtil;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DestinyActivityHistoryListItem extends ListViewChildItem<DestinyActivityHistoryListItem.Data, DestinyActivityHistoryListItem.ActivityHistoryItemViewHolder> {

    /**
     * May be null, in which case onClick does nothing.
     */
    private final ActivityHistoryItemClickListener m_listener;
    /**
     * Loads both the mode icon and the activity image.
     */
    private final ImageRequester m_imageRequester;

    /** View model to populate a item in the list */
    public static class Data {
        /**
         * Stats payload for one activity. populateView reads its mode and period from here.
         */
        public final BnetDestinyHistoricalStatsPeriodGroup m_activity;
        public final BnetDestinyActivityDefinition m_activityDef;
        public final BnetDestinyActivityTypeDefinition m_activityTypeDef;
        public final BnetDestinyDestinationDefinition m_destinationDefinition;

        public final String m_killsName;
        public final String m_killsValue;

        public final String m_deathsName;
        public final String m_deathsValue;

        public final String m_assistsName;
        public final String m_assistsValue;

        /**
         * Filled from the fourth StatInfo, the kdaInfo argument, and shown in the kda cell.
         */
        public final String m_lastStatName;
        public final String m_lastStatValue;

        /**
         * All four StatInfo arguments are read right away, so each needs a non-null m_statsDef and
         * m_statsValue.basic or construction throws NullPointerException. The three definitions
         * are only stored here and are read later in populateView.
         */
        public Data(BnetDestinyHistoricalStatsPeriodGroup activity, BnetDestinyActivityDefinition activityDef, BnetDestinyActivityTypeDefinition activityTypeDef, BnetDestinyDestinationDefinition destinationDefinition, StatInfo killInfo, StatInfo deathInfo, StatInfo assistInfo, StatInfo kdaInfo) {
            m_activity = activity;
            m_activityDef = activityDef;
            m_activityTypeDef = activityTypeDef;
            m_destinationDefinition = destinationDefinition;

            m_killsName = killInfo.m_statsDef.statName;
            m_killsValue = killInfo.m_statsValue.basic.displayValue;

            m_deathsName = deathInfo.m_statsDef.statName;
            m_deathsValue = deathInfo.m_statsValue.basic.displayValue;

            m_assistsName = assistInfo.m_statsDef.statName;
            m_assistsValue = assistInfo.m_statsValue.basic.displayValue;

            m_lastStatName = kdaInfo.m_statsDef.statName;
            m_lastStatValue = kdaInfo.m_statsValue.basic.displayValue;
        }
    }

    /** Interface callback when user clicks on item */
    public interface ActivityHistoryItemClickListener {
        void onActivityHistoryItemClicked(Data data);
    }

    /** Create a new DestinyActivityHistoryListItem. */
    public DestinyActivityHistoryListItem(DestinyActivityHistoryListItem.Data data, ImageRequester imageRequester, ActivityHistoryItemClickListener listener) {
        // The superclass keeps data as m_data, which populateView and onClick read.
        super(data);
        m_listener = listener;
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(final LayoutInflater inflater, final ViewGroup parentView) {
        // attachToRoot is false, so the list adds the row itself, while the layout still uses
        // parentView for its layout params.
        return inflater.inflate(R.layout.destiny_activity_history_list_item, parentView, false);
    }

    @Override
    public void populateView(final View view, final ActivityHistoryItemViewHolder viewHolder) {
        // activityDetails must be present. The mode sets the banner color and the mode title.
        final BnetDestinyActivityModeType modeType = m_data.m_activity.activityDetails.mode;

        viewHolder.m_banerContainer.setBackgroundResource(BnetDestinyActivityModeTypeUtilities.getModeBannerColorId(modeType));

        viewHolder.m_activityTitleView.setText(StatsUtil.getModeDisplayString(modeType));

        DateTime date = m_data.m_activity.period;
        // The period is shown in the device's default time zone, so an activity near midnight UTC
        // can fall on a different local day.
        DateTime endDate = date.withZone(DateTimeZone.getDefault());
        // The parts are joined without zero padding, so month 3 and day 7 come out as "-3-7"
        // rather than "-03-07".
        String endDateStr = String.valueOf(endDate.getYear()) + '-' + String.valueOf(endDate.getMonthOfYear()) + '-' + String.valueOf(endDate.getDayOfMonth());

        viewHolder.m_activityDateView.setText(endDateStr);

        viewHolder.m_modeIconView.loadImage(m_imageRequester, m_data.m_activityTypeDef.icon);
        viewHolder.m_activityTitleView.setText(m_data.m_activityDef.activityName);
        viewHolder.m_activityLocationView.setText(m_data.m_destinationDefinition.destinationName);

        viewHolder.m_activityImage.loadImage(m_imageRequester, m_data.m_activityDef.pgcrImage);

        // Each stat view carries its ActivityHistoryItemStatViewHolder as a tag, set in the view
        // holder's constructor. The cast fails if that tag has been replaced.
        final ActivityHistoryItemStatViewHolder statKillsHolder = (ActivityHistoryItemStatViewHolder) viewHolder.m_statKillsView.getTag();
        statKillsHolder.m_titleView.setText(m_data.m_killsName);
        statKillsHolder.m_valueView.setText(m_data.m_killsValue);

        final ActivityHistoryItemStatViewHolder statDeathsHolder = (ActivityHistoryItemStatViewHolder) viewHolder.m_statDeathsView.getTag();
        statDeathsHolder.m_titleView.setText(m_data.m_deathsName);
        statDeathsHolder.m_valueView.setText(m_data.m_deathsValue);

        final ActivityHistoryItemStatViewHolder statAssistsHolder = (ActivityHistoryItemStatViewHolder) viewHolder.m_statAssistsView.getTag();
        statAssistsHolder.m_titleView.setText(m_data.m_assistsName);
        statAssistsHolder.m_valueView.setText(m_data.m_assistsValue);

        final ActivityHistoryItemStatViewHolder statKdaHolder = (ActivityHistoryItemStatViewHolder) viewHolder.m_statKdaView.getTag();
        statKdaHolder.m_titleView.setText(m_data.m_lastStatName);
        statKdaHolder.m_valueView.setText(m_data.m_lastStatValue);
    }

    /** View holder to drop views into when they are populated */
    public static class ActivityHistoryItemViewHolder extends ListViewItem.ViewHolder {

        /**
         * The four stat views are plain Views because their text lives in the holders stored as
         * their tags.
         */
        @InjectView(R.id.ACTIVITYHISTORY_banner_container) View m_banerContainer;
        @InjectView(R.id.ACTIVITYHISTORY_mode_icon) LoaderImageView m_modeIconView;
        @InjectView(R.id.ACTIVITYHISTORY_activity_title) TextView m_activityTitleView;
        @InjectView(R.id.ACTIVITYHISTORY_activity_location) TextView m_activityLocationView;
        @InjectView(R.id.ACTIVITYHISTORY_activity_date) TextView m_activityDateView;

        @InjectView(R.id.ACTIVITYHISTORY_activity_image) TopCropLoaderImageView m_activityImage;

        @InjectView(R.id.ACTIVITYHISTORY_stat_kills) View m_statKillsView;
        @InjectView(R.id.ACTIVITYHISTORY_stat_deaths) View m_statDeathsView;
        @InjectView(R.id.ACTIVITYHISTORY_stat_assists) View m_statAssistsView;
        @InjectView(R.id.ACTIVITYHISTORY_stat_kda) View m_statKdaView;

        public ActivityHistoryItemViewHolder(View view) {
            super(view);

            // The stat fields are used right after super(view), so they must already be bound when
            // the superclass constructor returns, otherwise this throws NullPointerException.
            ActivityHistoryItemStatViewHolder holder = new ActivityHistoryItemStatViewHolder(m_statKillsView);
            m_statKillsView.setTag(holder);

            holder = new ActivityHistoryItemStatViewHolder(m_statDeathsView);
            m_statDeathsView.setTag(holder);

            holder = new ActivityHistoryItemStatViewHolder(m_statAssistsView);
            m_statAssistsView.setTag(holder);

            holder = new ActivityHistoryItemStatViewHolder(m_statKdaView);
            m_statKdaView.setTag(holder);
        }
    }

    @Override
    public ActivityHistoryItemViewHolder createViewHolder(final View view) {
        // Each call builds a new row holder and, with it, four new stat-cell holders.
        return new ActivityHistoryItemViewHolder(view);
    }

    @Override
    public void onClick() {
        // With no listener set, clicks are ignored.
        if ( m_listener != null ) {
            m_listener.onActivityHistoryItemClicked(m_data);
        }
    }
}
