/*
 * Builds a sectioned-list child row showing a grimoire statistic's name and its value as
 * preformatted display text. The item keeps the statistic definition as its data and the player's
 * unlocked statistic, which may be null. populateView passes both to ViewHolder.populate. When no
 * display value exists, populate switches the right-hand frame to the locked color and the lock
 * icon; when a value exists, it leaves that frame alone.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedStatistic;

import org.jetbrains.annotations.NotNull;

public class GrimoireCardStatsNumberListItem extends ListViewChildItem<BnetDestinyGrimoireStatisticDefinition, GrimoireCardStatsNumberListItem.ViewHolder> {

    /**
     * The definition is annotated as not null and its statName is read without a check. The
     * unlocked statistic is allowed to be null.
     */
    public GrimoireCardStatsNumberListItem(@NotNull BnetDestinyGrimoireStatisticDefinition data, BnetGrimoireUnlockedStatistic unlockedStatistic) {
        super(data);
        m_unlockedStatistic = unlockedStatistic;
    }

    private BnetGrimoireUnlockedStatistic m_unlockedStatistic;

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parentView) {
        return ViewHolder.inflateDefaultLayout(layoutInflater, parentView);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        BnetDestinyGrimoireStatisticDefinition data = getData();
        viewHolder.populate(data, m_unlockedStatistic);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {
         public ViewHolder(View view) {super(view);}

        @InjectView(R.id.GRIMOIRE_STATS_NUMBER_ITEM_stat_name) TextView m_nameTextView;
        @InjectView(R.id.GRIMOIRE_STATS_NUMBER_ITEM_stat_value) TextView m_valueTextView;
        @InjectView(R.id.GRIMOIRE_STATS_NUMBER_ITEM_right_view) View m_rightView;
        @InjectView(R.id.GRIMOIRE_STATS_NUMBER_ITEM_right_icon) ImageView m_iconImageView;

        /**
         * The row shows the already-formatted displayValue text and does no rounding or numeric
         * formatting of its own.
         */
        public void populate(@NotNull BnetDestinyGrimoireStatisticDefinition statisticDefinition, BnetGrimoireUnlockedStatistic unlockedStatistic) {
            String statName = statisticDefinition.statName;
            m_nameTextView.setText(statName);

            // A null value here is what triggers the locked styling below, whether the statistic
            // is missing or its displayValue is null.
            String valueString = null;

            // Grab the value of our unlocked statistic
            if ( unlockedStatistic != null ) {
                valueString = unlockedStatistic.displayValue;
            }

            // if the value is null, we need to populate locked state
            if ( valueString == null ) {
                // The locked color is applied only when the frame has a context, while the lock
                // icon is set unconditionally.
                Context context = m_rightView.getContext();
                if ( context != null ) {
                    int lockedColor = context.getResources().getColor(R.color.GRIMOIRE_STATS_ITEM_right_color_locked);
                    m_rightView.setBackgroundColor(lockedColor);
                }

                // In the unlocked case nothing in this method changes the frame color or icon, so
                // the layout's own drawing is what shows.
                m_iconImageView.setImageResource(R.drawable.grimoire_temptationsicon_lock);
            }

            // Set the value
            m_valueTextView.setText(valueString);
        }

        /**
         * Inflates the row layout without attaching it to the parent, leaving the list to add the
         * row itself.
         */
        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parentView) {
            return layoutInflater.inflate(R.layout.grimoire_stats_card_number_item, parentView, false);
        }
    }
}
