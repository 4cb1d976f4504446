/*
 * List item that shows one activity objective: its description as a title, a "progress of
 * completion" text and a progress bar. The sectioned adapter inflates the layout from
 * getLayoutId(), wraps it with createViewHolder() and then calls onBindView(), which reads the
 * objective definition and progress held in m_data. Null progress or completion counts are shown
 * as 0, so the text and the bar always get the same two ints.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityObjectiveData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class AdvisorActivityObjectiveItem extends AdapterChildItem<AdvisorActivityObjectiveData, AdvisorActivityObjectiveItem.ObjectiveViewHolder> {

    public AdvisorActivityObjectiveItem(AdvisorActivityObjectiveData activityObjectiveData) {
        super(activityObjectiveData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_objective_item;
    }

    @Override
    public ObjectiveViewHolder createViewHolder(View layout) {
        return new ObjectiveViewHolder(layout);
    }

    @Override
    public void onBindView(ObjectiveViewHolder holder) {
        // m_data, its definition and its progress must be non-null; only the two Integer counts
        // are null-checked.
        holder.m_titleTextView.setText(m_data.m_objectiveDefinition.displayDescription);

        final Integer progress = m_data.m_objectiveProgress.progress;
        // Unboxing a null Integer would throw, so a missing count falls back to 0.
        final int progressValue = progress != null ? progress : 0;
        final Integer completion = m_data.m_objectiveDefinition.completionValue;
        final int completionValue = completion != null ? completion : 0;

        final Context context = holder.m_progressTextView.getContext();
        // Both counts are passed as format arguments, e.g. progress 3 and completion 5 fill the
        // string resource with 3 and 5.
        final String progressText = context.getString(R.string.activity_objective_progress, progressValue, completionValue);
        holder.m_progressTextView.setText(progressText);

        // Same pair as the text, so bar and label stay in step; with no data this is (0, 0).
        holder.m_progressBarView.setProgress(progressValue, completionValue);
    }

    /**
     * ViewHolder for Advisor objective view.
     */
    public class ObjectiveViewHolder extends ItemViewHolder {

        /**
         * Package-private so the binding class in this package can assign it.
         */
        @BindView(R.id.advisors_activity_objective_title) TextView m_titleTextView;
        @BindView(R.id.advisors_activity_objective_progress_value) TextView m_progressTextView;
        @BindView(R.id.advisors_activity_objective_progress_bar) ProgressBarLayout m_progressBarView;

        /**
         * Constructor.
         * @param itemView
         */
        public ObjectiveViewHolder(View itemView) {
            super(itemView);
        }
    }
}
