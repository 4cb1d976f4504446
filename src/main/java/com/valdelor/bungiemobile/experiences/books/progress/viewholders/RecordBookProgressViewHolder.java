/*
 * Renders a progression as a bar plus labels for the current and next level. Callers pass a
 * non-null ProgressionModel, and populate reads the BnetDestinyProgression inside it.
 */
package com.valdelor.bungiemobile.experiences.books.progress.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.detail.model.ProgressionModel;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

public class RecordBookProgressViewHolder extends ItemViewHolder {

    @BindView(R.id.progress_low_text)
    public TextView m_lowRankTextView;

    @BindView(R.id.progress_high_text)
    public TextView m_highRankTextView;

    @BindView(R.id.progress_bar)
    public ProgressBarLayout m_progressBarLayout;

    public RecordBookProgressViewHolder(View view) {
        super(view);
    }

    public void populate(final ProgressionModel progressionModel) {
        BnetDestinyProgression progression = progressionModel.m_progression;

        // Each nullable Integer falls back to 0 before unboxing, which would otherwise throw.
        // Example: level 3, progressToNextLevel 1500 and nextLevelAt 2000 give setProgress(1500,
        // 2000) with labels "3" and "4". A null level gives "0" and "1".
        int progressInt = (progression.progressToNextLevel != null) ? progression.progressToNextLevel : 0;
        int nextLevelAtInt = (progression.nextLevelAt != null) ? progression.nextLevelAt : 0;
        int level = (progression.level != null) ? progression.level : 0;

        String lowRank = Integer.toString(level);
        String highRank = Integer.toString(level + 1);

        m_progressBarLayout.setProgress(progressInt, nextLevelAtInt);
        m_lowRankTextView.setText(lowRank);
        m_highRankTextView.setText(highRank);
    }
}
