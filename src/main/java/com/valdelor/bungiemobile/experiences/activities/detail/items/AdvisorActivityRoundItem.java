/*
 * Renders one activity round as a list row: an icon, a numbered title, an optional subtitle and an
 * optional row of skull icons. The adapter inflates getLayoutId, wraps the view with
 * createViewHolder and then calls onBindView, which reads the round data passed to the constructor
 * and loads images through the shared image requester. AdvisorActivityRoundsItem also makes these
 * same three calls directly to build rows inside its flow layout.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRoundData;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer.AdvisorsArenaSkullsContainer;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

import java.util.List;

public class AdvisorActivityRoundItem extends AdapterChildItem<AdvisorActivityRoundData, AdvisorActivityRoundItem.RoundViewHolder> {
    // TYPES

    public static class RoundViewHolder extends ItemViewHolder {
        @BindView(R.id.iconImageView) LoaderImageView m_iconImageView;
        @BindView(R.id.titleTextView) TextView m_titleTextView;
        @BindView(R.id.subtitleTextView) TextView m_subtitleTextView;
        @BindView(R.id.skullsContainer) AdvisorsArenaSkullsContainer m_skullsContainer;

        public RoundViewHolder(View itemView) {
            super(itemView);
        }
    }

    // MEMBERS

    final ImageRequester m_imageRequester;

    // LIFECYCLE

    public AdvisorActivityRoundItem(AdvisorActivityRoundData data, ImageRequester imageRequester) {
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
        return R.layout.advisor_activity_round_item;
    }

    @Override
    public RoundViewHolder createViewHolder(View view) {
        return new RoundViewHolder(view);
    }

    @Override
    public void onBindView(RoundViewHolder holder) {
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.m_iconPath);
        // The title string resource receives the round number and then the title as format
        // arguments, so round 2 with title X is formatted with (2, X).
        holder.m_titleTextView.setText(holder.m_titleTextView.getContext().getString(R.string.ADVISOR_ACTIVITY_round_title, m_data.m_roundNumber, m_data.m_title));
        holder.m_subtitleTextView.setText(m_data.m_subtitle);
        // A null or empty subtitle hides the view with GONE, which frees its space, instead of
        // showing blank text.
        holder.m_subtitleTextView.setVisibility(m_data.m_subtitle != null && m_data.m_subtitle.length() > 0 ? View.VISIBLE : View.GONE);
        // Clearing first means a rebound holder never keeps skull views from the previous round's
        // data.
        holder.m_skullsContainer.removeAllViews();
        List<BnetDestinySkullDefinition> skulls = m_data.m_skulls;
        // The skull list must be non-null, and an empty list hides the container entirely.
        if (skulls.size() > 0) {
            holder.m_skullsContainer.setVisibility(View.VISIBLE);
            holder.m_skullsContainer.populateSkulls(skulls, m_imageRequester);
        } else {
            holder.m_skullsContainer.setVisibility(View.GONE);
        }
    }
}
