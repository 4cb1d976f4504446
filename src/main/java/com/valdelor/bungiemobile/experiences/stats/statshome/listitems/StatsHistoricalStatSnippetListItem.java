/*
 * Shows one calculated historical stat, such as a medal, as a list row. The row uses the stat
 * definition's name, description and icon, and the stat's integer value. The item holds the stat
 * as its data and an image requester. onBindView gives both to ViewHolder.populate, which writes
 * the text and starts the icon load.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

/**
 * The data type is the calculated stat itself, so one item class serves any stat list that holds
 * DataCalculatedHistoricalStat values.
 */
public class StatsHistoricalStatSnippetListItem extends AdapterChildItem<DataCalculatedHistoricalStat, StatsHistoricalStatSnippetListItem.ViewHolder> {

    private final ImageRequester m_imageRequester;

    public StatsHistoricalStatSnippetListItem(DataCalculatedHistoricalStat data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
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
    public void onBindView(@NonNull ViewHolder holder) {
        // The item's data from getData() is passed straight through; populate expects it to be
        // non-null.
        final DataCalculatedHistoricalStat medal = getData();
        holder.populate(medal, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {

        public static int getDefaultLayoutResId() { return R.layout.stats_historical_stat_snippet_list_item; }

        @BindView(R.id.STATS_lastTextView) TextView m_textView;
        @BindView(R.id.STATS_subtitleTextView) TextView m_subtitleTextView;
        @BindView(R.id.STATS_valueTextView) TextView m_valueTextView;
        @BindView(R.id.STATS_loaderImageView) LoaderImageView m_loaderImageView;

        public ViewHolder(@NonNull View view) {
            super(view);
        }

        public void populate(@NonNull DataCalculatedHistoricalStat medal, @NonNull ImageRequester imageRequester) {
            // The stat is expected to carry its definition, because name, description and icon are
            // all read from it without a null check.
            final BnetDestinyHistoricalStatsDefinition statDefinition = medal.getStatsDefinition();

            m_textView.setText(statDefinition.statName);
            m_subtitleTextView.setText(statDefinition.statDescription);

            // The value is shown as a whole number with no formatting, so 12 appears as "12".
            int medalsCount = medal.getIntValue();
            String numberOfMedalsText = String.valueOf(medalsCount);

            m_valueTextView.setText(numberOfMedalsText);

            // The icon path comes from the definition, not from the calculated stat.
            m_loaderImageView.loadImage(imageRequester, statDefinition.iconImage);
        }
    }
}
