/*
 * Shows one info box in the character summary list, either as gear rarity with the defense value
 * or as recent kill statistics with a graph. The constructor keeps the root view as a
 * BlockingView. The annotated fields must be filled by the matching view injector before either
 * populate method runs. Each populate method sets the title and stat texts, then toggles
 * visibility so that only the equipment view, or only the graph and arrow, is shown. The progress
 * bar is hidden in both modes.
 */
package com.valdelor.bungiemobile.experiences.legend.summary.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.BlockingView;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryInfoBoxGraph;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryModel;
import com.valdelor.bungiemobile.experiences.legend.views.CharacterEquipmentRarityView;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

public class LegendSummaryInfoBoxViewHolder extends ListViewItem.ViewHolder {

    /**
     * Inflates without attaching to root (third argument false), so the caller adds the view; root
     * still supplies the layout parameters.
     */
    public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.legend_summary_info_box, root, false);
    }

    BlockingView m_container;

    public LegendSummaryInfoBoxViewHolder(View view) {
        super(view);
        // The layout's root must be a BlockingView; any other root fails this cast.
        m_container = (BlockingView) view;
    }

    @InjectView(R.id.LEGEND_SUMMARY_equipment_rarity_box)
    CharacterEquipmentRarityView m_characterEquipmentView;

    @InjectView(R.id.LEGEND_SUMMARY_info_box_title)
    TextView m_title;

    @InjectView(R.id.LEGEND_SUMMARY_info_box_stats_top)
    TextView m_statsTop;

    @InjectView(R.id.LEGEND_SUMMARY_info_box_stats_bottom)
    TextView m_statsBottom;

    @InjectView(R.id.LEGEND_SUMMARY_info_box_progress_bar)
    ProgressBar m_progressBar;

    @InjectView(R.id.LEGEND_SUMMARY_info_box_graph)
    CharacterSummaryInfoBoxGraph m_graph;

    @InjectView(R.id.LEGEND_SUMMARY_info_box_arrow)
    ImageView m_arrowView;

    public void populate(GearRarity gearRarity) {
        m_characterEquipmentView.populate(gearRarity);

        m_title.setText(R.string.LEGEND_SUMMARY_info_box_gear_title);
        // Needs a defense stat with a non-null value; the text is that value's toString form.
        m_statsTop.setText(gearRarity.m_defenseStat.value.toString());
        m_statsBottom.setText(R.string.LEGEND_SUMMARY_info_box_gear_rarity_defense);

        m_progressBar.setVisibility(View.GONE);
        m_characterEquipmentView.setVisibility(View.VISIBLE);
        m_graph.setVisibility(View.GONE);
        m_arrowView.setVisibility(View.GONE);
    }

    public void populate(CharacterSummaryModel.RecentStats recentStats, final Context context) {
        m_title.setText(R.string.LEGEND_SUMMARY_info_box_stats_title);
        final boolean isKills = recentStats.destinyHistoricalStat == DestinyHistoricalStat.Kills;
        if (isKills) {
            String text = context.getString(R.string.LEGEND_SUMMARY_info_box_kills);
            // Kills are rounded to the nearest whole number before the label is appended, e.g.
            // 14.6 shows as "15" followed by the localized kills text.
            m_statsTop.setText((int) Math.round(recentStats.totalKills) + " " + text);
        } else {
            // The ratio falls back to 0.00 when there are no deaths instead of dividing by zero;
            // e.g. 12 kills and 5 deaths show "2.40".
            double kd = 0.0;
            if (recentStats.totalDeaths != 0.0) {
                kd = recentStats.totalKills / recentStats.totalDeaths;
            }
            m_statsTop.setText(String.format("%.2f", kd));
        }
        m_progressBar.setVisibility(View.GONE);
        m_statsBottom.setText(R.string.LEGEND_SUMMARY_info_box_last_5_games);
        m_graph.populateValues(recentStats.values);

        m_characterEquipmentView.setVisibility(View.GONE);
        m_graph.setVisibility(View.VISIBLE);
        m_arrowView.setVisibility(View.VISIBLE);
        // Touches pass through the container in stats mode; the gear mode leaves the blocking
        // state as it was.
        m_container.setBlockTouch(false);
    }
}
