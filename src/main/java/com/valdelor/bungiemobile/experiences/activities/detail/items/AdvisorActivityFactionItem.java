/*
 * Shows a faction row: icon, name and description from the faction definition, plus rank and
 * progress toward the next level when progression data exists. It extends AdapterChildItem
 * directly with its own FactionViewHolder because it needs a progress bar and rank views that the
 * common row lacks. onBindView first fills the text and image views. It then shows or hides the
 * rank, progress text and progress bar together, depending on whether a positive next-level target
 * was found.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityFactionData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

public class AdvisorActivityFactionItem extends AdapterChildItem<AdvisorActivityFactionData, AdvisorActivityFactionItem.FactionViewHolder> {
    /**
     * Passed to LoaderImageView.loadImage for the faction icon.
     */
    public final ImageRequester m_imageRequester;

    public AdvisorActivityFactionItem(AdvisorActivityFactionData data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every ID that FactionViewHolder binds.
        return R.layout.advisor_activity_faction_item;
    }

    @Override
    public float colSpan() {
        return 1f;
    }

    @Override
    public FactionViewHolder createViewHolder(View root) {
        return new FactionViewHolder(root);
    }

    @Override
    public void onBindView(FactionViewHolder holder) {
        // m_factionDefinition is dereferenced without a check, so the data must always carry a
        // faction definition.
        final BnetDestinyFactionDefinition factionDefinition = m_data.m_factionDefinition;
        holder.m_iconImageView.loadImage(m_imageRequester, factionDefinition.factionIcon);
        holder.m_titleTextView.setText(factionDefinition.factionName);
        holder.m_descriptionTextView.setText(factionDefinition.factionDescription);

        // Progression
        boolean hasProgression = false;
        final BnetDestinyProgression progression = m_data.m_progression;
        final BnetDestinyProgressionDefinition progressionDefinition = m_data.m_progressionDefinition;
        // Both objects must be present, though only progression's values are read below; the
        // definition works purely as a gate.
        if (progression != null &&
                progressionDefinition != null) {

            // Null progress values count as 0. For example, progressToNextLevel 150 and
            // nextLevelAt 500 give current 150 and total 500.
            final int currentProgress = progression.progressToNextLevel != null ? progression.progressToNextLevel : 0;
            final int totalProgress = progression.nextLevelAt != null ? progression.nextLevelAt : 0;
            // A total of 0, including a null nextLevelAt, would make an empty progress bar, so the
            // progress views stay hidden in that case.
            if (totalProgress > 0) {
                hasProgression = true;

                TextView progressTextView = holder.m_progressTextView;
                final Context context = progressTextView.getContext();
                String progressText = context.getString(R.string.ADVISOR_ACTIVITY_faction_progress,
                        currentProgress, totalProgress);
                holder.m_progressTextView.setText(progressText);

                // Continuing the example, the bar is set to 150 out of 500.
                holder.m_progressBarLayout.setProgress(currentProgress, totalProgress);
            }

            // The rank text is set whenever progression exists, but it is only shown if
            // hasProgression became true; a level with no positive total stays hidden.
            TextView rankTextView = holder.m_rankTextView;
            final Context context = rankTextView.getContext();
            String rankText = context.getString(R.string.ADVISOR_ACTIVITY_faction_rank,
                    progression.level != null ? progression.level : 0);
            holder.m_rankTextView.setText(rankText);
        }

        // The three progression views share one visibility, so rank and progress always appear or
        // disappear together.
        if (hasProgression) {
            holder.m_progressTextView.setVisibility(View.VISIBLE);
            holder.m_progressBarLayout.setVisibility(View.VISIBLE);
            holder.m_rankTextView.setVisibility(View.VISIBLE);
        } else {
            holder.m_progressTextView.setVisibility(View.GONE);
            holder.m_progressBarLayout.setVisibility(View.GONE);
            holder.m_rankTextView.setVisibility(View.GONE);
        }
    }

    public class FactionViewHolder extends ItemViewHolder {
        @BindView(R.id.AdvisorActivityFactionItem_iconImageView) public LoaderImageView m_iconImageView;
        @BindView(R.id.AdvisorActivityFactionItem_titleTextView) public TextView m_titleTextView;
        @BindView(R.id.rankTextView) public TextView m_rankTextView;
        @BindView(R.id.progressTextView) public TextView m_progressTextView;
        @BindView(R.id.progressBarLayout) public ProgressBarLayout m_progressBarLayout;
        @BindView(R.id.descriptionTextView) public TextView m_descriptionTextView;

        public FactionViewHolder(View root) {
            super(root);
        }
    }
}
