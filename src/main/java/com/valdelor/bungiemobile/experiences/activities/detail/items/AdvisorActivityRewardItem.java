/*
 * Single reward: an icon loaded from the reward's icon path plus its title. The ImageRequester
 * given to the constructor is used for the icon load. When the path names the missing-icon image,
 * the icon is hidden but keeps its space. AdvisorActivityRewardsItem also builds these items and
 * binds them into its own views.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRewardData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorActivityRewardItem extends AdapterChildItem<AdvisorActivityRewardData, AdvisorActivityRewardItem.RewardViewHolder> {
    private static final String TAG = AdvisorActivityRewardItem.class.getSimpleName();

    /**
     * Shared with every icon load this item makes; it is not created here.
     */
    public final ImageRequester m_imageRequester;

    /**
     * Static, so AdvisorActivityRewardsItem can build one from an inflated view without an
     * instance of this item.
     */
    public static class RewardViewHolder extends ItemViewHolder {

        @BindView(R.id.advisors_activity_reward_icon) LoaderImageView m_iconImageView;
        @BindView(R.id.advisors_activity_reward_title) TextView m_titleTextView;

        public RewardViewHolder(View itemView) {
            super(itemView);
        }
    }

    public AdvisorActivityRewardItem(AdvisorActivityRewardData data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_reward;
    }

    @Override
    public RewardViewHolder createViewHolder(View layout) {
        return new RewardViewHolder(layout);
    }

    @Override
    public float colSpan() {
        return 1.f;
    }

    @Override
    public void onBindView(RewardViewHolder holder) {
        // The load is started even for the missing-icon path; visibility is what hides it.
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.m_iconPath);

        holder.m_titleTextView.setText(m_data.m_title);

        // Null-safe test, e.g. a path ending in "missing_icon.png" gives true and a null path
        // gives false.
        final boolean isMissingReward = m_data.m_iconPath != null && m_data.m_iconPath.contains("missing_icon.png");
        // INVISIBLE rather than GONE keeps the icon's space so titles stay aligned.
        holder.m_iconImageView.setVisibility(isMissingReward ? View.INVISIBLE : View.VISIBLE);
    }
}
