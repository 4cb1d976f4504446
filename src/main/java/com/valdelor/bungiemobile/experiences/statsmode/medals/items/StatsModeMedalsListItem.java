/*
 * Shows one medal from StatsModeMedalsModel as a list row with an icon, a name and a
 * count-times-weight line. The list item holds the medal and an ImageRequester. getView inflates
 * the row layout and createViewHolder wraps it. populateView then passes the medal and the
 * requester to ViewHolder.populate, which fills all three views.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.statsmode.medals.StatsModeMedalsModel;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;

public class StatsModeMedalsListItem extends ListViewChildItem<StatsModeMedalsModel.Medal, StatsModeMedalsListItem.ViewHolder> {
    /**
     * The requester is kept for populateView, which passes it on each time the row is bound so the
     * medal icon can be loaded.
     */
    public StatsModeMedalsListItem(StatsModeMedalsModel.Medal data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }
    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated but not attached to the parent; the list attaches it when it shows
        // the row.
        return ViewHolder.inflateDefaultValue(inflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        StatsModeMedalsModel.Medal medal = getData();
        viewHolder.populate(medal, m_imageRequester);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    private ImageRequester m_imageRequester;

    /**
     * populate dereferences all three view fields, so the matching view injector must have bound
     * them before a row is populated.
     */
    public static class ViewHolder extends ListViewItem.ViewHolder {
        public ViewHolder(final View view) {
            super(view);
        }

        @InjectView(R.id.STATSMODE_MEDALS_ITEM_loader_image_view)
        LoaderImageView m_loaderImageView;

        @InjectView(R.id.STATSMODE_MEDALS_ITEM_name_text_view)
        TextView m_nameTextView;

        @InjectView(R.id.STATSMODE_MEDALS_ITEM_value_text_view)
        TextView m_valueTextView;

        public void populate(final StatsModeMedalsModel.Medal medal, final ImageRequester imageRequester) {
            // Every piece starts as null, so a missing stat definition or stat value only leaves
            // that piece empty and does not throw.
            String name = null;
            String iconPath = null;
            String value = null;
            String weighted = null;
            String basic = null;
            Integer weight = null;

            final BnetDestinyHistoricalStatsDefinition statDefinition = medal.getStatDefinition();
            if (statDefinition != null) {
                name = statDefinition.statName;
                iconPath = statDefinition.iconImage;
                weight = statDefinition.weight;
            }

            final BnetDestinyHistoricalStatsValue statValue = medal.getStatValue();
            if (statValue != null) {
                if (statValue.weighted != null) {
                    weighted = statValue.weighted.displayValue;
                }
                if (statValue.basic != null) {
                    basic = statValue.basic.displayValue;
                }
            }
            // Shown as "count x weight (weighted total)"
            if (basic != null && weight != null && weighted != null) {
                // For example, a basic value of "12", a weight of 5 and a weighted value of "60"
                // give "12 x 5 (60)". If any of the three is missing, value stays null.
                value = basic + " x " + weight + " (" + weighted + ")";
            }

            // Both texts are set on every bind, even to null, so a reused row does not keep the
            // previous medal's name or value.
            m_nameTextView.setText(name);
            m_loaderImageView.loadImage(imageRequester, iconPath);
            m_valueTextView.setText(value);
        }

        public static View inflateDefaultValue(LayoutInflater inflater, ViewGroup parent) {
            // Passing the parent with attachToRoot false lets the parent supply layout params
            // while the list view still adds the row itself.
            return inflater.inflate(R.layout.stats_mode_medals_medal_item, parent, false);
        }
    }
}
