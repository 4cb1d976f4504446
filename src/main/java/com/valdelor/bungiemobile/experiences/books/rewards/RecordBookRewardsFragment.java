/*
 * Shows a list of rank rewards in a sectioned RecyclerView and opens an armory item screen when a
 * row is tapped. newInstance stores the list in the arguments under "REWARD_MODELS", the key the
 * extra injector reads into m_rewardModels. onCreate builds the adapter before onCreateView
 * attaches it to the recycler view, and updateViews refills it from m_rewardModels. No loaders
 * run, so the model stays an empty TorrinoLoaderModel.
 */
package com.valdelor.bungiemobile.experiences.books.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.armory.view.ViewArmoryItemActivity;
import com.valdelor.bungiemobile.experiences.books.progress.model.ProgressionRewardModel;
import com.valdelor.bungiemobile.experiences.books.rewards.items.RecordBookRankRewardItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.ArrayList;

public class RecordBookRewardsFragment extends ComponentFragment<TorrinoLoaderModel> {
    private static final String ARG_REWARD_MODELS = "REWARD_MODELS";
    private HeterogeneousAdapter m_adapter;
    /**
     * One listener instance is shared by every reward row the adapter holds.
     */
    private final RankRewardListener m_rankRewardListener = new RankRewardListener();

    @BindView(R.id.recycler_view)
    ConfigRecyclerView m_recyclerView;

    /**
     * Package-private so the extra injector can assign it; updateViews treats a null value as
     * nothing to show.
     */
    ArrayList<ProgressionRewardModel> m_rewardModels;

    public static RecordBookRewardsFragment newInstance(ArrayList<ProgressionRewardModel> rewardModels) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_REWARD_MODELS, rewardModels);
        RecordBookRewardsFragment rewardsFragment = new RecordBookRewardsFragment();
        rewardsFragment.setArguments(args);
        return rewardsFragment;
    }

    @Override
    public int getDialogTitle() {
        return R.string.recordbook_textview_rewards;
    }

    @Override
    protected TorrinoLoader<TorrinoLoaderModel> getLocalLoader(Context context, int id, boolean coldLoad) {
        // A null local loader together with zero automatic loaders means nothing is fetched; the
        // rows come only from m_rewardModels.
        return null;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 0;
    }

    @Override
    public TorrinoLoaderModel createModel() {
        return new TorrinoLoaderModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_component;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, before any view exists, so
        // updateViews and later onCreateView calls all reuse the same adapter.
        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is attached only after the superclass has built the view, so m_recyclerView
        // is read once the layout exists.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        m_recyclerView.setAdapter(m_adapter);
        return ret;
    }



    @Override
    protected void updateViews(Context context, TorrinoLoaderModel data, int id) {
        super.updateViews(context, data, id);

        // Clearing first makes repeated calls rebuild the list instead of appending duplicates.
        // With m_rewardModels null the list stays empty; with an empty list only the header
        // section is added; with three models there is one header section holding three children.
        m_adapter.clear();
        if (m_rewardModels != null) {
            int emptyHeaderSection = m_adapter.addSection(new EmptySectionHeaderItem());
            // Add the rewards into our list
            if (m_rewardModels.size() > 0) {
                for (ProgressionRewardModel model : m_rewardModels) {
                    // Passing false marks none of these rows as the next reward, so each title
                    // carries only the rank text.
                    RecordBookRankRewardItem rewardItem = new RecordBookRankRewardItem(model, false, m_imageRequester);
                    rewardItem.setOnClickListener(m_rankRewardListener);
                    m_adapter.addChild(emptyHeaderSection, rewardItem);
                }
            }
        }
    }

    public class RankRewardListener implements AdapterChildItem.Listener<ProgressionRewardModel> {
        @Override
        public void onListViewItemClick(ProgressionRewardModel data) {
            // The reward's item definition hash selects which armory item screen opens.
            Intent i = ViewArmoryItemActivity.getIntent(data.m_rewardItemDefinition.itemHash, getContext());
            startActivity(i);
        }

        @Override
        public boolean onListViewItemLongClick(ProgressionRewardModel data) { return false; }
    }
}
