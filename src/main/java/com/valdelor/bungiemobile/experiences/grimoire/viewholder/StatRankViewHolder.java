/*
 * Shows one rank statistic of a grimoire card: a circular progress indicator, the stat title, a
 * capped value over its threshold, the points it awards and a bonus label. The constructor binds
 * the widgets from the given view, and populate then fills them from a GrimoireCardRankStat.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholder;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.CircleProgressBar;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCardRankStat;

public class StatRankViewHolder {

    @BindView(R.id.card_rank_circle_progress)
    public CircleProgressBar m_progressView;
    @BindView(R.id.card_rank_title)
    public TextView m_titleView;
    @BindView(R.id.card_rank_value)
    public TextView m_valueView;
    @BindView(R.id.card_rank_score)
    public TextView m_pointsView;
    @BindView(R.id.card_rank_bonus)
    public TextView m_bonusView;

    public StatRankViewHolder(View statView) {
        super();

        ButterKnife.bind(this, statView);
    }

    public void populate(GrimoireCardRankStat grimoireCardRankStat, @StringRes int statNameResId, Context context) {
        // The same fraction drives the circle and also decides the completed colour below.
        final float progressFraction = grimoireCardRankStat.getProgressFraction();
        m_progressView.setPercent(progressFraction);

        m_titleView.setText(statNameResId);

        // The value is cast to int and then capped at the threshold. For example, a value of 150
        // with threshold 100 displays as 100 against 100.
        final int rankValue = Math.min((int) grimoireCardRankStat.m_rankValue, grimoireCardRankStat.m_rankStatDefinition.threshold);
        final String valueText = context.getString(R.string.grimoire_card_rank_progress, rankValue, grimoireCardRankStat.m_rankStatDefinition.threshold);
        m_valueView.setText(valueText);

        // Half-transparent white (alpha 0x80 of 0xFF) for unfinished stats, switching to green
        // once the fraction reaches 1.
        int progressColor = 0x80FFFFFF;
        if (progressFraction >= 1.0f) {
            progressColor = context.getResources().getColor(R.color.green_0);
        }
        m_progressView.setStrokeColor(progressColor);

        // The points label appears only for a non-null, positive points value; null or 0 hides it.
        if (grimoireCardRankStat.m_rankStatDefinition.points != null && grimoireCardRankStat.m_rankStatDefinition.points > 0) {
            m_pointsView.setText(grimoireCardRankStat.m_rankStatDefinition.points.toString());
            m_pointsView.setVisibility(View.VISIBLE);
        } else {
            m_pointsView.setVisibility(View.GONE);
        }

        m_bonusView.setVisibility(grimoireCardRankStat.m_isBonus ? View.VISIBLE : View.GONE);
    }
}
