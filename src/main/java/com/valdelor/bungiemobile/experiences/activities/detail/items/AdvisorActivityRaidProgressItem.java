/*
 * Full-width list item that shows the progress of one raid tier. The tier object is kept as
 * m_data, the holder exposes one AdvisorsRaidProgressView, and onBindView() passes the whole tier
 * to that view's populate(), leaving all formatting to the view.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsRaidProgressView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;

public class AdvisorActivityRaidProgressItem extends AdapterChildItem<BnetDestinyAdvisorRaidTier, AdvisorActivityRaidProgressItem.RaidProgressViewHolder> {

    public class RaidProgressViewHolder extends ItemViewHolder {

        /**
         * Public, unlike the other holders' fields, but still set by the binding class.
         */
        @BindView(R.id.advisor_activity_raid_progress) public AdvisorsRaidProgressView m_raidProgressView;

        /**
         * Constructor.
         * @param itemView
         */
        public RaidProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * The tier given here is what onBindView() later passes on unchanged.
     */
    public AdvisorActivityRaidProgressItem(BnetDestinyAdvisorRaidTier raidTier) {
        super(raidTier);
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_raid_progress;
    }

    @Override
    public RaidProgressViewHolder createViewHolder(View layout) {
        return new RaidProgressViewHolder(layout);
    }

    @Override
    public float colSpan() {
        // Full span, so the raid progress takes a whole row.
        return 1.f;
    }

    @Override
    public void onBindView(RaidProgressViewHolder holder) {
        // The tier must be non-null by the time the holder is bound; its handling is up to the
        // view.
        holder.m_raidProgressView.populate(m_data);
    }
}
