/*
 * Renders a list of activity rounds as a single row whose flow layout holds one child view per
 * round. On each bind it empties the flow layout, then for every round builds an
 * AdvisorActivityRoundItem and runs that item's inflate, create-holder and bind steps itself,
 * outside the adapter. The image requester given to the constructor is handed to every child item.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRoundData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class AdvisorActivityRoundsItem extends AdapterChildItem<List<AdvisorActivityRoundData>, AdvisorActivityRoundsItem.RoundsViewHolder> {
    // TYPES

    public class RoundsViewHolder extends ItemViewHolder {
        @BindView(R.id.titleTextView) TextView m_titleTextView;
        @BindView(R.id.roundsFlowLayout) FlowLayout m_roundsFlowLayout;

        public RoundsViewHolder(View itemView) {
            super(itemView);
        }
    }

    // MEMBERS

    final ImageRequester m_imageRequester;

    // LIFECYCLE

    public AdvisorActivityRoundsItem(List<AdvisorActivityRoundData> data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    // OVERRIDES

    @Override
    public float colSpan() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_rounds_item;
    }

    @Override
    public RoundsViewHolder createViewHolder(View view) {
        return new RoundsViewHolder(view);
    }

    @Override
    public void onBindView(RoundsViewHolder holder) {
        final List<AdvisorActivityRoundData> rounds = m_data;

        final FlowLayout roundsFlowLayout = holder.m_roundsFlowLayout;
        // Emptying first stops a rebind from appending a second copy of every round.
        roundsFlowLayout.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(roundsFlowLayout.getContext());
        for (AdvisorActivityRoundData roundData : rounds) {
            AdvisorActivityRoundItem item = new AdvisorActivityRoundItem(roundData, m_imageRequester);

            // The flow layout is given as parent so the inflated view gets matching layout
            // parameters, but attachToRoot is false because addView below attaches it.
            final View itemView = layoutInflater.inflate(item.getLayoutId(), roundsFlowLayout, false);
            AdvisorActivityRoundItem.RoundViewHolder itemViewHolder = item.createViewHolder(itemView);
            // Each child view is filled before it is added, so three rounds produce three fully
            // bound views in list order.
            item.onBindView(itemViewHolder);

            roundsFlowLayout.addView(itemView);
        }
    }
}
