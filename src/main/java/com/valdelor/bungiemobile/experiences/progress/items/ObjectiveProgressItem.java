/*
 * Shows one objective's progress as a list row: a title, a status line, a progress bar and a
 * filled or empty checkbox that can be hidden. The nested view model collects these values in one
 * of three ways: directly, from an objective progress plus its definition, or from a D2Objective.
 * onBindView fills any string variables into the title and status, then hands plain values to the
 * view holder's bind. The adapter inflates the row from getLayoutId and wraps it with
 * createViewHolder. The holder looks up its four views once through the view binding and reuses
 * them on every bind.
 */
package com.valdelor.bungiemobile.experiences.progress.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ObjectiveProgressItemBinding;
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective;
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objectives;
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

import java.util.Map;

@SuppressWarnings({"unused", "FieldCanBeLocal", "WeakerAccess"})
public class ObjectiveProgressItem extends AdapterChildItem<ObjectiveProgressItem.ObjectiveProgressViewModel, ObjectiveProgressItem.ViewHolder> {

    // All fields but title are final; stringVariables is null unless a map-taking constructor was
    // used, and in that case onBindView skips placeholder substitution.
    public static class ObjectiveProgressViewModel {
        public final boolean showCheckBox;
        public final boolean showProgressBar;
        public final Map stringVariables;
        public String title;
        public final String status;
        /**
         * Handed unchanged to ProgressBarLayout.setFraction; no clamping or scaling happens in
         * this class.
         */
        final float completionPercent;
        public final boolean isComplete;

        public ObjectiveProgressViewModel(String title, String status, float completionPercent, boolean isComplete, boolean showProgressBar, boolean showCheckBox) {
            this.title = title;
            this.status = status;
            this.completionPercent = completionPercent;
            this.isComplete = isComplete;
            this.showProgressBar = showProgressBar;
            this.showCheckBox = showCheckBox;
            this.stringVariables = null;
        }

        public ObjectiveProgressViewModel(String title, String status, float completionPercent, boolean isComplete, boolean showProgressBar, boolean showCheckBox, Map stringVariables) {
            this.title = title;
            this.status = status;
            this.completionPercent = completionPercent;
            this.isComplete = isComplete;
            this.showProgressBar = showProgressBar;
            this.showCheckBox = showCheckBox;
            this.stringVariables = stringVariables;
        }

        /**
         * The definition's progress description becomes the title, and D2Objectives supplies the
         * status text, percent and bar visibility. A null complete flag counts as not complete,
         * because Boolean.TRUE.equals returns false for null.
         */
        public ObjectiveProgressViewModel(BnetDestinyObjectiveProgress objectiveProgress, BnetDestinyObjectiveDefinition objectiveDefinition, boolean showCheckBox) {
            this(
                    objectiveDefinition.getProgressDescription(),
                    D2Objectives.progressText(objectiveProgress, objectiveDefinition),
                    D2Objectives.progressPercent(objectiveProgress, objectiveDefinition),
                    Boolean.TRUE.equals(objectiveProgress.getComplete()),
                    D2Objectives.shouldShowProgressBar(objectiveProgress, objectiveDefinition),
                    showCheckBox
            );
        }

        /**
         * Both D2Objective constructors always show the checkbox; only the second keeps string
         * variables for later substitution.
         */
        public ObjectiveProgressViewModel(D2Objective objective) {
            this(objective.getProgressDescription(), objective.getProgressStatus(), objective.getProgressPercent(), objective.isComplete(), objective.getShowProgressBar(), true);
        }

        public ObjectiveProgressViewModel(D2Objective objective, Map stringVariables) {
            this(objective.getProgressDescription(), objective.getProgressStatus(), objective.getProgressPercent(), objective.isComplete(), objective.getShowProgressBar(), true, stringVariables);
        }
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Substitution goes into locals, so the shared view model keeps its raw text and a later
        // rebind starts again from the unreplaced placeholders.
        String title = m_data.title;
        String status = m_data.status;

        // Each string is substituted only when a map exists and that string is non-null, so a
        // missing title or status reaches its TextView as null.
        if (m_data.stringVariables != null) {
            if (title != null) {
                title = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(title, m_data.stringVariables);
            }
            if (status != null) {
                status = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(status, m_data.stringVariables);
            }
        }

        holder.bind(
                title,
                status,
                m_data.completionPercent,
                m_data.isComplete,
                m_data.showProgressBar,
                m_data.showCheckBox
        );
    }

    //region ViewHolder

    public static class ViewHolder extends ItemViewHolder {
        @SuppressWarnings("WeakerAccess")
        ProgressBarLayout m_progressBarLayout;
        @SuppressWarnings("WeakerAccess")
        TextView m_titleTextView;
        @SuppressWarnings("WeakerAccess")
        TextView m_statusTextView;
        @SuppressWarnings("WeakerAccess")
        ImageView m_completedView;

        public ViewHolder(View view) {
            super(view);
            ObjectiveProgressItemBinding binding = ObjectiveProgressItemBinding.bind(view);
            m_progressBarLayout = binding.OBJECTIVEPROGRESSBarLayout;
            m_titleTextView = binding.OBJECTIVEPROGRESSTitleTextView;
            m_statusTextView = binding.OBJECTIVEPROGRESSStatusTextView;
            m_completedView = binding.OBJECTIVEPROGRESSCompletedView;
        }

        /**
         * Binds a view model directly with no string-variable substitution. A null model resets
         * the row to null text, a zero fraction, a hidden bar and a gone checkbox.
         */
        public void bind(ObjectiveProgressViewModel vm) {
            if (vm != null) {
                bind(vm.title,
                        vm.status,
                        vm.completionPercent,
                        vm.isComplete,
                        vm.showProgressBar,
                        vm.showCheckBox);
            } else {
                bind(null, null, 0, false, false, false);
            }
        }

        public void bind(String title, String status, float completionPercent, boolean isComplete, boolean showProgressBar, boolean showCheckBox) {
            // Every view is set on every call, which keeps recycled holders from showing a
            // previous objective's text, image or visibility.
            m_progressBarLayout.setFraction(completionPercent);
            m_progressBarLayout.setShowBar(showProgressBar);

            m_titleTextView.setText(title);
            m_statusTextView.setText(status);
            // The image follows isComplete even when showCheckBox hides the view.
            if (isComplete) {
                m_completedView.setImageResource(R.drawable.checkbox_filled);
            } else {
                m_completedView.setImageResource(R.drawable.checkbox_empty);
            }
            if (showCheckBox) {
                m_completedView.setVisibility(View.VISIBLE);
            } else {
                m_completedView.setVisibility(View.GONE);
            }
        }

        /**
         * Static, so the item can report its layout before any holder exists; the adapter inflates
         * this layout and passes the view to createViewHolder.
         */
        public static int getLayoutId() {
            return R.layout.objective_progress_item;
        }
    }

    //endregion

    public ObjectiveProgressItem(ObjectiveProgressViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getLayoutId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

}
