/*
 * Fills one row with an objective's description, a "progress / completion" label and a progress
 * bar. A caller inflates the row with newInstance, which keeps the root in m_view so a container
 * can add it, then calls populate with a data object whose progress and definition parts are both
 * read. The three annotated view fields are set by the matching binding class and must be bound
 * before populate runs.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallengeObjective;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;

public class AdvisorsElderChallengeObjectiveViewHolder extends ItemViewHolder {
    public final View m_view;
    @BindView(R.id.TitleTextView)       TextView               m_titleTextView;
    @BindView(R.id.ProgressTextView)    TextView               m_progressTextView;
    @BindView(R.id.ProgressBarView)     ProgressBarLayout      m_progressBarView;

    public static AdvisorsElderChallengeObjectiveViewHolder newInstance(LayoutInflater layoutInflater) {
        final int layoutId = getDefaultLayoutResId();
        // Inflating with a null parent drops layout params from the XML root, so the container
        // that adds this view supplies its own.
        final View itemView = layoutInflater.inflate(layoutId, null);
        return new AdvisorsElderChallengeObjectiveViewHolder(itemView);
    }

    private AdvisorsElderChallengeObjectiveViewHolder(View itemView) {
        super(itemView);

        m_view = itemView;
    }

    public static int getDefaultLayoutResId() { return R.layout.view_advisors_elder_challenge_objective; }

    public void populate(DataAdvisorsElderChallengeObjective data) {
        final BnetDestinyObjectiveProgress objectiveProgressData = data.m_objectiveProgress;
        final BnetDestinyObjectiveDefinition objectiveDefinitionData = data.m_objectiveDefinition;

        final Integer progress = objectiveProgressData.progress;
        final Integer completionValue = objectiveDefinitionData.completionValue;

        final String title = objectiveDefinitionData.displayDescription;
        m_titleTextView.setText(title);

        // Missing values print as zero, so progress 3 of 4 reads "3 / 4" and a missing progress
        // reads "0 / 4"; negative values are printed unchanged.
        final String progressString = progress != null ? progress.toString() : "0";
        final String completionValueString = completionValue != null ? completionValue.toString() : "0";
        final String progressText = String.format("%s / %s", progressString, completionValueString);
        m_progressTextView.setText(progressText);

        // For the bar, nulls and negatives become 0, and a completion value of 0 gives a fraction
        // of 0 instead of dividing by zero; 3 of 4 gives 0.75, and with no upper clamp here 5 of 4
        // gives 1.25.
        final float progressFloat = Math.max(progress != null ? progress : 0, 0);
        final float completionValueFloat = Math.max(completionValue != null ? completionValue : 0, 0);
        final float fraction = (completionValueFloat > 0.0f) ? (progressFloat / completionValueFloat) : 0.0f;
        m_progressBarView.setFillColorResId(R.color.mobile_primary);
        m_progressBarView.setFraction(fraction);
    }
}
