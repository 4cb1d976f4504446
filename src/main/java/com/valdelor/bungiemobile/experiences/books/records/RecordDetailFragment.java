/*
 * Shows one record's icon, title, description and at most one reward, taking the record from the
 * fragment arguments rather than from a loader. newInstance stores the record under RECORD_MODEL,
 * and the Dart injector reads it back into m_recordModel. onCreateView wraps the bound container
 * views in view holders, and updateViews then fills those holders and the text views. The loader
 * count is zero and the local loader is null, so the record shown comes from the injected
 * argument.
 */
package com.valdelor.bungiemobile.experiences.books.records;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.ObjectiveViewHolder;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordDetailModel;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordModel;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordRewardModel;
import com.valdelor.bungiemobile.experiences.books.records.viewholders.RecordIconViewHolder;
import com.valdelor.bungiemobile.experiences.books.rewards.viewholders.RecordBookRecordRewardViewHolder;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class RecordDetailFragment extends ComponentFragment<RecordDetailModel> {
    static final String ARG_RECORD_MODEL = "RECORD_MODEL";
    private static final String TAG = RecordDetailFragment.class.getSimpleName();

    @InjectExtra(ARG_RECORD_MODEL) RecordModel         m_recordModel;
    @BindView(R.id.ACROSS_RECORD_FRAGMENT_icon_container)    View                m_iconContainerView;
    @BindView(R.id.ACROSS_RECORD_FRAGMENT_title)             TextView            m_titleTextView;
    @BindView(R.id.ACROSS_RECORD_FRAGMENT_description)       TextView            m_descriptionTextView;
    @BindView(R.id.ACROSS_RECORD_FRAGMENT_objective_container)               View      m_objectiveContainerView;
    @BindView(R.id.ACROSS_RECORD_FRAGMENT_rewards)           TextView            m_rewardsTextView;
    @BindView(R.id.ACROSS_RECORD_FRAGMENT_reward_container)  View                m_rewardContainerView;

    /**
     * These holders are built in onCreateView, so they stay null until the view exists, and
     * updateViews relies on them.
     */
    RecordIconViewHolder m_iconViewHolder;
    ObjectiveViewHolder  m_objectiveViewHolder;
    RecordBookRecordRewardViewHolder m_rewardViewHolder;

    /**
     * Create a new instance of this fragment
     * @param recordModel The record model to display
     * @return The created fragment
     */
    public static RecordDetailFragment newInstance(RecordModel recordModel) {
        final Bundle args = new Bundle();
        // putSerializable needs RecordModel to be Serializable, and the injector later reads the
        // record back under this same key.
        args.putSerializable(ARG_RECORD_MODEL, recordModel);

        final RecordDetailFragment fragment = new RecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The holders below wrap the bound container views, so they are built only after
        // super.onCreateView has returned the root.
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        m_iconViewHolder = new RecordIconViewHolder(m_iconContainerView);
        m_objectiveViewHolder = new ObjectiveViewHolder(m_objectiveContainerView);
        m_rewardViewHolder = new RecordBookRecordRewardViewHolder(m_rewardContainerView);

        return root;
    }

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 0;
    }

    @Override
    protected TorrinoLoader<RecordDetailModel> getLocalLoader(final Context context, final int id, final boolean isLoaderExplicitlyReset) {
        return null;
    }

    @Override
    public RecordDetailModel createModel() {
        return new RecordDetailModel();
    }

    @Override
    protected void updateViews(final Context context, final RecordDetailModel model, final int loaderId) {
        super.updateViews(context, model, loaderId);

        // When the record is null, every view keeps its inflated state.
        final RecordModel recordModel = m_recordModel;
        if (recordModel != null) {
            m_iconViewHolder.populate(recordModel, m_imageRequester);
            m_titleTextView.setText(recordModel.m_recordDefinition.displayName);
            m_descriptionTextView.setText(recordModel.m_recordDefinition.description);

            // Objectives are never shown here
            m_objectiveContainerView.setVisibility(View.GONE);

            // Only the first reward is shown, and only if it has an item definition. For example,
            // rewards [A with a definition, B] shows A. An empty list, or a first reward with no
            // definition, hides both the label and the container.
            boolean hasRewards = false;
            final List<RecordRewardModel> rewards = recordModel.m_rewards;
            if (rewards.size() > 0) {
                final RecordRewardModel rewardModel = rewards.get(0);
                if (rewardModel.m_rewardItemDefinition != null) {
                    m_rewardViewHolder.populate(rewardModel.m_rewardItemDefinition, m_imageRequester);
                    hasRewards = true;
                }
            }
            // The label and the container share one flag, so they are always shown or hidden
            // together.
            m_rewardsTextView.setVisibility(hasRewards ? View.VISIBLE : View.GONE);
            m_rewardContainerView.setVisibility(hasRewards ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.results_record_detail_fragment;
    }
}
