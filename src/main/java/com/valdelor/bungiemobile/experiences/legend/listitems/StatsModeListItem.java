/*
 * Describes one row of an activity-mode stats list. The constructor takes an AllTimeStat plus the
 * largest kills, games-entered and time-played values. onBindView shows the mode's icon,
 * background and name, then one stat chosen by the stats category. The adapter base class uses
 * getLayoutId to inflate stats_mode_list_item and createViewHolder to wrap it in a ModeViewHolder,
 * whose annotated fields the binding classes fill. The passed maxima become the progress bar's
 * upper limit, so rows built with the same maxima share one scale.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType;
import com.valdelor.bungiemobile.utilities.StatsUtil;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

public class StatsModeListItem extends AdapterChildItem<AllTimeStat, StatsModeListItem.ModeViewHolder> {
    /**
     * All three maxima are stored as given, but onBindView reads only the one that matches
     * m_statsCategoryType.
     */
    public StatsModeListItem(AllTimeStat data, double maxKills, double maxGamesEntered, double maxTimePlayed, BnetDestinyStatsCategoryType statsCategoryType, ImageRequester imageRequester) {
        super(data);
        this.m_statsCategoryType = statsCategoryType;

        this.m_maxKills = maxKills;
        this.m_maxGamesEntered = maxGamesEntered;
        this.m_maxTimePlayed = maxTimePlayed;

        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.stats_mode_list_item;
    }

    @Override
    public ModeViewHolder createViewHolder(View view) {
        return new ModeViewHolder(view);
    }

    @Override
    public void onBindView(ModeViewHolder viewHolder) {
        // The mode type picks the title's string resource, while the activity type definition
        // supplies both image paths, which are loaded through the shared ImageRequester.
        final BnetDestinyActivityModeType activityModeType = this.m_data.getModeType();
        final int activityModeTypeNameResId = StatsUtil.getModeDisplayString(activityModeType);
        final BnetDestinyActivityTypeDefinition activityTypeDefinition = this.m_data.getActivityTypeDefinition();
        viewHolder.m_modeIconView.loadImage(this.m_imageRequester, activityTypeDefinition.icon);
        viewHolder.m_modeBackgroundView.loadImage(this.m_imageRequester, activityTypeDefinition.enlargedActiveBackgroundVirtualPath);
        viewHolder.m_titleView.setText(activityModeTypeNameResId);

        // Only Entered, Kills and TimePlayed are handled; for any other category this method
        // leaves the value text and progress bar as they were.
        switch (this.m_statsCategoryType) {
        case Entered:
            final String gamesEnteredText = this.m_data.getStatDisplayValue(DestinyHistoricalStat.ActivitiesEntered);
            viewHolder.m_valueView.setText(gamesEnteredText);
            // The casts cut both the maximum and the stat to int and drop any fraction. A maximum
            // of 250.9 becomes 250, so a stat of 120.0 then fills 120 of 250 steps.
            viewHolder.m_progressBar.setMax((int) this.m_maxGamesEntered);
            viewHolder.m_progressBar.setProgress((int) this.m_data.getStatValue(DestinyHistoricalStat.ActivitiesEntered));
            break;
        case Kills:
            final String KillsText = this.m_data.getStatDisplayValue(DestinyHistoricalStat.Kills);
            viewHolder.m_valueView.setText(KillsText);
            viewHolder.m_progressBar.setMax((int) this.m_maxKills);
            viewHolder.m_progressBar.setProgress((int) this.m_data.getStatValue(DestinyHistoricalStat.Kills));
            break;
        case TimePlayed:
            // The text comes already formatted from the stat, while the bar uses the raw numeric
            // value of the same TimePlayed stat.
            final String timePlayedText = this.m_data.getStatDisplayValue(DestinyHistoricalStat.TimePlayed);
            viewHolder.m_valueView.setText(timePlayedText);
            viewHolder.m_progressBar.setMax((int) this.m_maxTimePlayed);
            viewHolder.m_progressBar.setProgress((int) this.m_data.getStatValue(DestinyHistoricalStat.TimePlayed));
            break;
        }

    }

    /**
     * Loader passed in by the caller and used for both images on each bind.
     */
    private final ImageRequester m_imageRequester;
    /**
     * Chooses which of the three stats the row shows; it is set once in the constructor.
     */
    private BnetDestinyStatsCategoryType m_statsCategoryType;
    public final double m_maxKills;
    public final double m_maxGamesEntered;
    public final double m_maxTimePlayed;

    /**
     * Holds the five views of one row. The fields are public and non-final so that the binding
     * class can assign them by layout id and null them on unbind.
     */
    public static class ModeViewHolder extends ItemViewHolder {
        public ModeViewHolder(View itemView) {
            super(itemView);
        }
        @BindView(R.id.adapter_child_item_mode_mode_icon_image_view) public LoaderImageView m_modeIconView;
        @BindView(R.id.adapter_child_item_mode_mode_background_image_view) public LoaderImageView m_modeBackgroundView;
        @BindView(R.id.adapter_child_item_mode_mode_mode_text_view) public TextView m_titleView;
        @BindView(R.id.adapter_child_item_mode_mode_value_text_view) public TextView m_valueView;
        @BindView(R.id.adapter_child_item_mode_value_progress_bar) public ProgressBar m_progressBar;
    }
}
