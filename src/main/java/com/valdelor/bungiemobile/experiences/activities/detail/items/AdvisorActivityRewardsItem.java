/*
 * Full-width item that shows a list of rewards. onBindView() fills two containers from the same
 * reward list: a FlowLayout gets one inflated AdvisorActivityRewardItem view per reward, and a
 * HeterogeneousAdapter behind a LinearAdapterLayout gets one section holding one
 * AdvisorActivityRewardItem per reward. Both are cleared first, so rebinding a reused holder
 * replaces the entries instead of adding to them. The title and the adapter layout are set to GONE
 * on each bind, leaving only the flow layout visible.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRewardData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

/**
 * m_data is the whole reward list; it must be non-null, as onBindView() iterates it directly.
 */
public class AdvisorActivityRewardsItem extends AdapterChildItem<List<AdvisorActivityRewardData>, AdvisorActivityRewardsItem.ViewHolder> {

    /**
     * Inner, not static, like the adapter's other item holders; it owns one adapter for its whole
     * life.
     */
    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.advisors_activity_reward_title) TextView m_titleTextView;
        @BindView(R.id.advisors_activity_reward_list) FlowLayout m_rewardsFlowLayout;

        @BindView(R.id.advisors_activity_reward_list_linear_adapter) LinearAdapterLayout m_rewardsAdapterLayout;

        /**
         * Created once per holder and reused on every bind, so it must be cleared before it is
         * refilled.
         */
        final HeterogeneousAdapter m_adapter;

        public ViewHolder(View view) {
            super(view);

            // Runs after super(view), so it relies on the @BindView fields already being set at
            // that point.
            m_adapter = new HeterogeneousAdapter(view.getContext(), 0);
            m_rewardsAdapterLayout.setAdapter(m_adapter);
        }

    }

    /**
     * Handed to each reward item so their icon loads go through it.
     */
    private final ImageRequester m_imageRequester;


    public AdvisorActivityRewardsItem(List<AdvisorActivityRewardData> rewards, ImageRequester imageRequester) {
        super(rewards);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_reward_list;
    }

    @Override
    public ViewHolder createViewHolder(View layout) {
        return new ViewHolder(layout);
    }

    @Override
    public float colSpan() {
        return 1.f;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Iterated twice below, once per container.
        final List<AdvisorActivityRewardData> rewards = m_data;

        // Hidden on every bind.
        holder.m_titleTextView.setVisibility(View.GONE);

        final FlowLayout flow = holder.m_rewardsFlowLayout;
        // A recycled holder still has the last bind's views, e.g. three old rewards followed by
        // two new ones would show five without this.
        flow.removeAllViews();
        for (AdvisorActivityRewardData reward : rewards) {
            final AdvisorActivityRewardItem rewardItem = new AdvisorActivityRewardItem(reward, m_imageRequester);

            // Inflated with flow as the parent for layout params but not attached, so the addView
            // below attaches it exactly once.
            final View view = LayoutInflater.from(flow.getContext()).inflate(rewardItem.getLayoutId(), flow, false);
            // Built directly because RewardViewHolder is static; binding runs by hand instead of
            // through an adapter.
            final AdvisorActivityRewardItem.RewardViewHolder subHolder = new AdvisorActivityRewardItem.RewardViewHolder(view);
            rewardItem.onBindView(subHolder);
            flow.addView(view);
        }

        // Linear adapter
        holder.m_rewardsAdapterLayout.setVisibility(View.GONE);

        // The same list now feeds the adapter, e.g. two rewards give one section with two
        // children.
        final HeterogeneousAdapter adapter = holder.m_adapter;
        // Drops the last bind's sections, mirroring removeAllViews() above.
        adapter.clear();

        // An empty list still leaves this one section, with no children.
        final int sectionIndex = adapter.addSection(new EmptySectionHeaderItem());
        for (AdvisorActivityRewardData reward : rewards) {
            final AdvisorActivityRewardItem rewardItem = new AdvisorActivityRewardItem(reward, m_imageRequester);
            // Each child gets its own item; none are shared with the flow layout.
            adapter.addChild(sectionIndex, rewardItem);
        }
    }
}
