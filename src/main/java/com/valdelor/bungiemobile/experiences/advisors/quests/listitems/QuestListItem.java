/*
 * Shows one quest as a row in a sectioned list. The item wraps a QuestStatusItem and supplies the
 * quest_list_item layout and a ViewHolder for it. onBindView then copies the quest's name, icon,
 * current step and objective progress into the holder's views. Those view fields are filled by the
 * binding for the same ids, so binding must happen before onBindView runs.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.QuestStatusItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;

public class QuestListItem extends AdapterChildItem<QuestStatusItem, QuestListItem.ViewHolder> {
    public QuestListItem(QuestStatusItem data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.quest_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The step's position comes from a linear search of the quest definition's setItemHashes
        // for the status's stepHash. indexOf gives -1 when the hash is absent.
        final int stepIndex = m_data.m_questDefinition.setItemHashes.indexOf(m_data.m_questStatus.stepHash);
        // Converts to a one-based label: index 2 shows as 3, and a missing step (-1) shows as 0.
        final int stepNumber = stepIndex + 1;

        holder.m_titleView.setText(m_data.m_questDefinition.itemName);
        // Appending an empty string turns the int into text. Passing the bare int to setText would
        // be read as a string resource id.
        holder.m_stepNumberView.setText(stepNumber + "");
        holder.m_bannerView.loadImage(BnetApp.imageRequester(), m_data.m_questDefinition.icon);
        holder.m_stepTitleView.setText(m_data.m_currentStepDefinition.itemName);
        // pinned icon when tracked, options icon otherwise
        holder.m_trackedView.setImageResource(m_data.m_questStatus.tracked ? R.drawable.quest_tracked : R.drawable.quest_untracked);

        // Counts the current step's finished objectives. Three objectives with two complete give
        // setProgress(2, 3), and an empty list gives 0 of 0.
        int completedObjectives = 0;
        for (BnetDestinyObjectiveProgress objectiveProgress : m_data.m_questStatus.stepObjectives) {
            if (objectiveProgress.isComplete) {
                ++completedObjectives;
            }
        }
        holder.m_progressBar.setProgress(completedObjectives, m_data.m_questStatus.stepObjectives.size());
    }

    /**
     * Holds the row's views. The annotations name the ids the binding class looks up, and the
     * binding writes these package-private fields directly.
     */
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.banner)
        LoaderImageView m_bannerView;
        @BindView(R.id.tracked)
        ImageView m_trackedView;
        @BindView(R.id.title)
        TextView m_titleView;
        @BindView(R.id.step_number)
        TextView m_stepNumberView;
        @BindView(R.id.step_title)
        TextView m_stepTitleView;
        @BindView(R.id.progress_bar)
        ProgressBarLayout m_progressBar;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
