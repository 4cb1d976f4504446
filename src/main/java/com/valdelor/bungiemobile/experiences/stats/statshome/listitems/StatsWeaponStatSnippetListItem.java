/*
 * Renders one stat as a non-clickable row with an icon, the stat's name and its integer value. The
 * item keeps the stat as its adapter data and the DestinyStatWeapon in a final field. onBindView
 * passes both to the ViewHolder. The holder writes the name from the stat definition, shows the
 * integer value as text and sets the icon resource that the weapon object supplies.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.R2;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyStatWeapon;

/**
 * Lists a user's weapon medals
 */
public class StatsWeaponStatSnippetListItem extends AdapterChildItem<DataCalculatedHistoricalStat, StatsWeaponStatSnippetListItem.ViewHolder> {

    //region Inner Classes

    public static class ViewHolder extends ItemViewHolder {

        //region Static Helpers

        public static int getDefaultLayoutResId() {
            return R.layout.row_list_item_stats_weapon_stat;
        }

        //endregion

        public ViewHolder(View row) {
            super(row);
        }

        //region Views

        @BindView(R2.id.row_list_item_stats_weapon_stat_image)
        ImageView m_imageView;
        @BindView(R2.id.row_list_item_stats_weapon_stat_stat_name)
        TextView m_textView;
        @BindView(R2.id.row_list_item_stats_weapon_stat_stat_value)
        TextView m_valueTextView;

        //endregion

        /**
         * Populate the view with data
         */
        public void populate(DataCalculatedHistoricalStat medal, DestinyStatWeapon statWeapon) {

            // medal, its stats definition and statWeapon must all be non-null here; each is
            // dereferenced without a check and would throw NullPointerException.
            BnetDestinyHistoricalStatsDefinition statDefinition = medal.getStatsDefinition();
            m_textView.setText(statDefinition.statName);

            int medalsCount = medal.getIntValue();

            // A value of 7, for example, is shown as the text "7".
            String numberOfMedalsText = String.valueOf(medalsCount);
            m_valueTextView.setText(numberOfMedalsText);

            int iconImageResId = statWeapon.getIconResId();

            m_imageView.setImageResource(iconImageResId);
        }
    }

    //endregion

    public StatsWeaponStatSnippetListItem(DataCalculatedHistoricalStat stat, DestinyStatWeapon statWeapon) {
        super(stat);

        // The weapon is kept separately because the base item holds only the stat; onBindView
        // reads it back on every bind.
        m_statWeapon = statWeapon;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder vh) {
        DataCalculatedHistoricalStat medal = getData();
        vh.populate(medal, m_statWeapon);
    }

    //region Weapon Stat

    private final DestinyStatWeapon m_statWeapon;

    //endregion

    @Override
    public boolean isEnabled() {
        // Returns false for every instance, and the holder sets up no click handling.
        return false;
    }
}
