/*
 * Shows one quest objective either as a progress bar with a label and numeric text, or as a
 * checked text line. populate decides which view group is visible from the objective's total and
 * fills the visible group. The group that is hidden keeps whatever text it held before.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class ObjectiveViewHolder extends ItemViewHolder {
    @BindView(R.id.checked_text_checklist) public CheckedTextView m_checkedView;

    @BindView(R.id.progress) public ProgressBarLayout m_progressView;
    @BindView(R.id.progress_text) public TextView m_progressTextView;
    @BindView(R.id.progress_numeric) public TextView m_progressNumericView;

    public ObjectiveViewHolder(View v) {
        super(v);
    }

    public static int getDefaultLayoutId() {
        return R.layout.view_objective_item;
    }

    /**
     * When the description is null or empty, a stock complete or incomplete string is used
     * instead, chosen by isCompleted.
     */
    public void populate(String displayDescription, boolean isCompleted, int completionValue, int completionTotal) {
        Context context = m_checkedView.getContext();
        String objectiveText;

        if (!TextUtils.isEmpty(displayDescription)) {
            objectiveText = displayDescription;
        } else {
            if (isCompleted) {
                objectiveText = context.getString(R.string.objective_complete_text);
            } else {
                objectiveText = context.getString(R.string.objective_incomplete_text);
            }
        }

        // Any total above 1 counts as measurable progress. For example, value 3 and total 10 show
        // the bar at 3 of 10 and format both numbers into the numeric label, while a total of 1 or
        // 0 shows only the checkbox, ticked from isCompleted.
        if (completionTotal > 1) {
            m_progressView.setVisibility(View.VISIBLE);
            m_checkedView.setVisibility(View.GONE);

            // In the progress branch isCompleted is not read; completion shows only through the
            // bar and the numbers.
            m_progressView.setProgress(completionValue, completionTotal);
            m_progressTextView.setText(objectiveText);
            String valueText = context.getString(R.string.objective_progress_numerical_format, completionValue, completionTotal);
            m_progressNumericView.setText(valueText);
        } else {
            m_progressView.setVisibility(View.GONE);
            m_checkedView.setVisibility(View.VISIBLE);

            m_checkedView.setText(objectiveText);
            m_checkedView.setChecked(isCompleted);
        }
    }
}
