/*
 * Builds a sectioned-list child row for one grimoire statistic. The row shows the statistic's
 * name, up to three rank thresholds, and progress toward the highest of those thresholds, plus a
 * colored frame and icon that mark the statistic as locked or unlocked. The item stores the
 * statistic definition as its data and keeps the player's unlocked statistic alongside it.
 * populateView passes both to ViewHolder.populate, which fills the rank labels first, then works
 * out progress from the highest-threshold rank, and finally hands the resulting unlocked flag to
 * updateLockedState.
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
import com.valdelor.bungiemobile.experiences.common.views.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticRankDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedStatistic;

import java.util.List;

public class GrimoireCardStatsListItem extends ListViewChildItem<BnetDestinyGrimoireStatisticDefinition, GrimoireCardStatsListItem.ViewHolder> {

    /**
     * unlockedStatistic may be null for a statistic the player has no value for; the row then
     * shows 0/0 progress and the locked state.
     */
    public GrimoireCardStatsListItem(BnetDestinyGrimoireStatisticDefinition data, BnetGrimoireUnlockedStatistic unlockedStatistic) {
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
        BnetDestinyGrimoireStatisticDefinition statisticDefinition = getData();
        viewHolder.populate(statisticDefinition, m_unlockedStatistic);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {
         public ViewHolder(View view) { super(view);}

        @InjectView(R.id.GRIMOIRE_STATS_ITEM_progress_bar_max) TextView m_progressBarMax;
        @InjectView(R.id.GRIMOIRE_STATS_ITEM_progress_bar) ProgressBarLayout m_progressBar;
        @InjectView(R.id.GRIMOIRE_STATS_ITEM_rank_0) TextView m_rank0TextView;
        @InjectView(R.id.GRIMOIRE_STATS_ITEM_rank_1) TextView m_rank1TextView;
        @InjectView(R.id.GRIMOIRE_STATS_ITEM_rank_2) TextView m_rank2TextView;
        @InjectView(R.id.GRIMOIRE_STATS_ITEM_title) TextView m_title;
        @InjectView(R.id.GRIMOIRE_STATS_ITEM_right_image) ImageView m_rightImageView;
        @InjectView(R.id.GRIMOIRE_STATS_ITEM_right_frame) View m_rightView;

        /**
         * The three rank label slots and their string resources are paired by index. Ranks beyond
         * the third in rankCollection are ignored, and slots with no matching rank are hidden.
         */
        public void populate(BnetDestinyGrimoireStatisticDefinition statisticDefinition, BnetGrimoireUnlockedStatistic unlockedStatistic) {
            String statName = statisticDefinition.statName;
            m_title.setText(statName);

            List<BnetDestinyGrimoireStatisticRankDefinition> rankCollection = statisticDefinition.rankCollection;
            // The two arrays must stay the same length and in the same order, since index i
            // selects both the label view and its prefix string.
            TextView[] texts = new TextView[]{m_rank0TextView, m_rank1TextView, m_rank2TextView};
            int[] textResources = new int[] {R.string.GRIMOIRE_STATS_ITEM_rank_0, R.string.GRIMOIRE_STATS_ITEM_rank_1, R.string.GRIMOIRE_STATS_ITEM_rank_2};
            BnetDestinyGrimoireStatisticRankDefinition highestRank = null;
            // Runs a fixed three times, matching the label count, and does not depend on how many
            // ranks the definition has.
            for (int i = 0; i < texts.length; i++) {
                TextView textView = texts[i];

                // A null or short rankCollection hides the remaining labels. For example, with two
                // ranks, the label at index 2 becomes GONE.
                if ( rankCollection != null && i < rankCollection.size() ) {
                    Context context = textView.getContext();
                    String str = context.getString(textResources[i]);

                    // Add threshold text
                    BnetDestinyGrimoireStatisticRankDefinition rank = rankCollection.get(i);
                    // The label is the resource prefix, a space, and the threshold number. For
                    // example, a threshold of 25 gives the prefix followed by " 25".
                    textView.setText(str + " " + rank.threshold);

                    // Track the rank with the highest threshold
                    if (highestRank == null || rank.threshold > highestRank.threshold) {
                        // The rank with the largest threshold among the first three becomes the
                        // progress target, whatever order the ranks arrive in. On equal thresholds
                        // the earlier rank is kept.
                        highestRank = rank;
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
            }

            // Show progress toward the highest rank
            boolean isUnlocked = false;
            // highestRank stays null only when no rank was shown, which is the case that hides the
            // progress bar.
            if (highestRank != null) {
                // These defaults are what an absent unlocked statistic displays: setProgress(0, 0)
                // and the text "0/0", with the row left locked.
                int value = 0;
                int max = 0;

                // If we have an unlocked statistic, use the values for the progress bars
                if (unlockedStatistic != null) {
                    // Rounds to the nearest whole number. For example, 12.5 becomes 13, and with
                    // thresholds 10, 25 and 50 the label reads "13/50".
                    value = (int)Math.round(unlockedStatistic.value);
                    max = highestRank.threshold;

                    // Reaching the top threshold exactly counts as unlocked: a value of 50 against
                    // a maximum of 50 sets isUnlocked.
                    if (value >= max) {
                        isUnlocked = true;
                    }
                }

                // The bar and the "value/max" text use the same two numbers, so they always agree.
                m_progressBar.setProgress(value, max);

                // Update the max text for the progress bar
                m_progressBarMax.setText(value + "/" + max);
            } else {
                // We don't have any rank data, so hide the progress bar
                m_progressBar.setVisibility(View.GONE);
                // Both the bar and its label are hidden together. isUnlocked stays false, so a
                // statistic with no ranks is drawn as locked.
                m_progressBarMax.setVisibility(View.GONE);
            }

            // Update UI with lock state
            updateLockedState(isUnlocked);
        }

        // Updates the color and icon based on the unlocked state
        private void updateLockedState(boolean isUnlocked) {
            // The frame color is applied only when a context is available, but the icon below is
            // set either way.
            Context context = m_rightView.getContext();
            if (context != null) {
                int colorResource;
                if (isUnlocked) { colorResource = R.color.GRIMOIRE_STATS_ITEM_right_color_unlocked; }
                else { colorResource = R.color.GRIMOIRE_STATS_ITEM_right_color_locked; }

                // The color resource is resolved to an actual color value before it is applied as
                // the frame's background.
                int backgroundColor = context.getResources().getColor(colorResource);
                m_rightView.setBackgroundColor(backgroundColor);
            }

            // Set the icon
            {
                // The check icon is paired with the unlocked color and the lock icon with the
                // locked color, so the frame and icon always show the same state.
                int imageResource;
                if (isUnlocked) { imageResource = R.drawable.grimoire_temptationsicon_check; }
                else { imageResource = R.drawable.grimoire_temptationsicon_lock; }
                m_rightImageView.setImageResource(imageResource);
            }
        }

        /**
         * The layout is inflated without attaching it to the parent; the list adds the row itself.
         */
        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parentView) {
            return layoutInflater.inflate(R.layout.grimoire_stats_card_item, parentView, false);
        }
    }
}
