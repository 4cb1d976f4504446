/*
 * Shows a Trials summary row. The item keeps the trials data and an image requester, and
 * onBindView passes both to its ViewHolder. The holder picks a title, subtitle and title style
 * from the trials state. It then draws wins and losses as two progress views that share one scale.
 * The layout from getLayoutId is built into a holder by createViewHolder before onBindView runs,
 * and populate dereferences the bound view fields, so they must be bound before then.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsTrials;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.AdvisorsTrialsWinLossProgressView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class AdvisorsTrialsPrimaryListItem extends AdapterChildItem<DataAdvisorsTrials, AdvisorsTrialsPrimaryListItem.ViewHolder> {

    private final ImageRequester m_imageRequester;

    public AdvisorsTrialsPrimaryListItem(DataAdvisorsTrials data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        final DataAdvisorsTrials data = getData();
        viewHolder.populate(data, m_imageRequester);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.advisorsTrialsItem_title) TextView m_titleTextView;
        @BindView(R.id.advisorsTrialsItem_subtitle) TextView m_subtitleTextView;
        @BindView(R.id.advisorsTrialsItem_winsProgressView) AdvisorsTrialsWinLossProgressView m_winsProgressView;
        @BindView(R.id.advisorsTrialsItem_lossesProgressView) AdvisorsTrialsWinLossProgressView m_lossesProgressView;

        public ViewHolder(View view) { super(view); }

        public static int getDefaultLayoutResId() {
            return R.layout.view_advisors_trials_primarymission;
        }

        /**
         * Titles are set first, and then both progress views are filled from the same data
         * snapshot.
         */
        public void populate(final DataAdvisorsTrials data, ImageRequester imageRequester) {
            updateTitleText(data);

            final int wins = data.getWins();
            final int losses = data.getLosses();
            final int maxWins = data.getMaxWins();
            final int maxLosses = data.getMaxLosses();
            // Both views get the same maxProgress, the larger of the two maxima. For example,
            // maxWins 7 and maxLosses 3 give 7 to both populate calls, while each still receives
            // its own maximum.
            final int maxProgress = Math.max(maxWins, maxLosses);
            m_winsProgressView.populate(wins, maxWins, maxProgress, R.color.advisors_trials_wins, R.color.advisors_trials_border_wins);
            m_lossesProgressView.populate(losses, maxLosses, maxProgress, R.color.advisors_trials_losses, R.color.advisors_trials_border_losses);
        }

        private void updateTitleText(final DataAdvisorsTrials trials) {
            // Starts from the default style, and only a win replaces it. Because setTextAppearance
            // runs on every populate, a holder that last showed a win is reset when it shows any
            // other state.
            int textStyleId = android.support.design.R.style.TextAppearance_AppCompat_Medium;
            int titleTextId;
            int subtitleTextId;

            boolean isWin = trials.isSuccess();
            // A finished run is either a success or a failure, and success is checked first, so
            // the win flag alone decides the colour.
            boolean isComplete = (isWin || trials.isFailure());
            // The order of the checks sets the priority. Finished results win even if the run is
            // inactive or has no ticket. Next, inactive beats a missing ticket, and only an active
            // run with a ticket reaches the active text. For example, isFailure true and isActive
            // false give the results strings in the default style.
            if (isComplete) {
                if (isWin) {
                    textStyleId = R.style.TextAppearance_AppCompat_Medium_AfWinColor;
                }
                titleTextId = R.string.str_advisors_trials_primary_title_results_first;
                subtitleTextId = R.string.str_advisors_trials_primary_subtitle_results_first;
            } else if (!trials.isActive()) {
                titleTextId = R.string.str_advisors_trials_primary_title_going_dark;
                subtitleTextId = R.string.str_advisors_trials_primary_subtitle_going_dark;
            } else if (!trials.hasTicket()) {
                titleTextId = R.string.str_advisors_trials_primary_title_not_for_you;
                subtitleTextId = R.string.str_advisors_trials_primary_subtitle_not_for_you;
            } else {
                titleTextId = R.string.str_advisors_trials_primary_title_active_first;
                subtitleTextId = R.string.str_advisors_trials_primary_subtitle_active_first;
            }
            m_titleTextView.setText(titleTextId);
            m_subtitleTextView.setText(subtitleTextId);

            final Context ctx = m_titleTextView.getContext();
            // The style is skipped when no context comes back, but the text has already been set
            // by this point.
            if (ctx != null) {
                m_titleTextView.setTextAppearance(ctx, textStyleId);
            }
        }

    }
}
