/*
 * Builds a sectioned-list child row showing one grimoire card's bonus: its name, description, the
 * rank that unlocks it, and progress toward that rank's threshold. The item holds the card
 * definition as its list data. The constructor also captures a rank definition, the player's
 * unlocked statistic and an unlocked rank. getView inflates the row layout and createViewHolder
 * wraps it. populateView then passes the card from getData together with the three stored values
 * to ViewHolder.populate, which writes them into the bound views.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireStatisticRankDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedRank;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedStatistic;

public class GrimoireCardStatsBonusListItem extends ListViewChildItem<BnetDestinyGrimoireCardDefinition, GrimoireCardStatsBonusListItem.ViewHolder> {

    /**
     * rankDefinition must be non-null because populate reads its rank without a check.
     * unlockedStat may be null, in which case the row shows no progress update.
     */
    public GrimoireCardStatsBonusListItem(BnetDestinyGrimoireCardDefinition data, BnetDestinyGrimoireStatisticRankDefinition rankDefinition, BnetGrimoireUnlockedStatistic unlockedStat, BnetGrimoireUnlockedRank unlockedRank) {
        super(data);
        m_rankDefinition = rankDefinition;
        m_unlockedStat = unlockedStat;
        m_unlockedRank = unlockedRank;
    }

    private BnetDestinyGrimoireStatisticRankDefinition m_rankDefinition;
    private BnetGrimoireUnlockedStatistic m_unlockedStat;
    private BnetGrimoireUnlockedRank m_unlockedRank;

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parentView) {
        return ViewHolder.inflateDefaultLayout(layoutInflater, parentView);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        BnetDestinyGrimoireCardDefinition data = getData();
        // Data flows one way, from the item's stored fields into the holder. The holder keeps no
        // reference to the definitions after populate returns.
        viewHolder.populate(data, m_rankDefinition, m_unlockedStat, m_unlockedRank);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {
        public ViewHolder(View view) { super(view); }

        @InjectView(R.id.GRIMOIRE_STATS_BONUS_ITEM_title) TextView m_titleTextView;
        @InjectView(R.id.GRIMOIRE_STATS_BONUS_ITEM_subtitle) TextView m_subtitleTextView;
        @InjectView(R.id.GRIMOIRE_STATS_BONUS_ITEM_progress_bar_max) TextView m_progressBarMaxTextView;
        @InjectView(R.id.GRIMOIRE_STATS_BONUS_ITEM_progress_bar) ProgressBarLayout m_progressBar;
        @InjectView(R.id.GRIMOIRE_STATS_BONUS_ITEM_description) TextView m_descriptionTextView;

        /**
         * Title and description always come from the card and the subtitle from the rank. The
         * progress bar is touched only when both the threshold and the statistic value can be
         * used; otherwise it keeps whatever state the layout or an earlier populate left it in.
         */
        public void populate(BnetDestinyGrimoireCardDefinition cardDef, BnetDestinyGrimoireStatisticRankDefinition rankDefinition, BnetGrimoireUnlockedStatistic unlockedStatistic, BnetGrimoireUnlockedRank unlockedRank) {
            m_titleTextView.setText(cardDef.bonusName);
            m_descriptionTextView.setText(cardDef.bonusDescription);

            int rank = rankDefinition.rank;
            // The subtitle is assembled in code rather than from a string resource; for example,
            // rank 3 gives "Unlocks at Rank 3".
            m_subtitleTextView.setText("Unlocks at Rank " + rank);

            // The null checks guard the unboxing on the next two lines, and the zero check keeps a
            // zero threshold from being passed as the bar's maximum. For example, a value of 41.6
            // with a threshold of 50 rounds to 42 and calls setProgress(42, 50).
            if (true
                    && rankDefinition.threshold != null
                    && rankDefinition.threshold != 0
                    && unlockedStatistic != null
                    && unlockedStatistic.value != null
                    ) {
                // Math.round on a double returns a long, so the cast narrows it to int. Values are
                // rounded to the nearest whole number, with .5 going up.
                int value = (int)Math.round(unlockedStatistic.value);
                m_progressBar.setProgress(value, rankDefinition.threshold);
            }
        }

        /**
         * attachToRoot is false, so the parent only supplies layout parameters and the list is
         * left to attach the returned row itself.
         */
        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parentView) {
            return layoutInflater.inflate(R.layout.grimoire_stats_card_bonus_item, parentView, false);
        }
    }
}
