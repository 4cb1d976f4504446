/*
 * Shows a Trials rewards cell that asks for half a column span. On bind, the item passes its
 * trials data and image requester to the ViewHolder. The holder writes a formatted win count,
 * hands the whole data to the reward progress view, and gives the rewards container the unredeemed
 * rewards of the first win detail with a pending reward. The image column is shown or hidden only
 * once, in the holder's constructor, based on a resource integer.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsTrials;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsTrialsWinDetail;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.AdvisorsTrialsRewardProgressView;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.rewardscontainer.AdvisorsTrialsRewardsContainer;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

public class AdvisorsTrialsSecondaryListItem extends AdapterChildItem<DataAdvisorsTrials, AdvisorsTrialsSecondaryListItem.ViewHolder> {

    private final ImageRequester m_imageRequester;

    public AdvisorsTrialsSecondaryListItem(DataAdvisorsTrials data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        final DataAdvisorsTrials data = getData();
        viewHolder.populate(data, m_imageRequester);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public float colSpan() {
        // Returns a span of 0.5 to the sectioned adapter, whereas the primary item does not
        // override colSpan.
        return 0.5f;
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.advisorsTrialsItem_imageViewContainer) View m_imageViewContainer;
        @BindView(R.id.advisorsTrialsItem_title) TextView m_titleTextView;
        @BindView(R.id.advisorsTrialsItem_winProgress) TextView m_winProgressTextView;
        @BindView(R.id.advisorsTrialsItem_rewardProgress) AdvisorsTrialsRewardProgressView m_rewardProgressView;
        @BindView(R.id.advisorsTrialsItem_rewardsContainer) AdvisorsTrialsRewardsContainer m_rewardsContainer;

        public ViewHolder(View view) {
            super(view);
            final Context ctx = view.getContext();
            // m_imageViewContainer is dereferenced right after super(view), so binding must
            // already have happened there, or this throws NullPointerException. A
            // grid_mission_layout value of 1 gives GONE, and any other value gives VISIBLE. The
            // resource is read only at construction, so existing holders keep their setting.
            final int vis = ctx.getResources().getInteger(R.integer.grid_mission_layout) == 1 ? View.GONE : View.VISIBLE;
            m_imageViewContainer.setVisibility(vis);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.view_advisors_trials_rewardcontainer;
        }

        public void populate(final DataAdvisorsTrials data, ImageRequester imageRequester) {
            final Context ctx = m_winProgressTextView.getContext();
            // With no context, the win count text is left as it was, but reward progress and
            // rewards are still updated.
            if (ctx != null) {
                final String formatString = ctx.getString(R.string.str_wins_count_fmt);
                final int wins = data.getWins();
                // The format string must accept one integer argument. For example, wins 3 is
                // passed as that argument.
                final String winProgress = String.format(formatString, wins);
                m_winProgressTextView.setText(winProgress);
            }

            m_rewardProgressView.populate(data);
            updateNextReward(data, imageRequester);
        }

        private void updateNextReward(DataAdvisorsTrials data, ImageRequester imageRequester) {
            // Stays null when the list is empty or no detail qualifies, and the rewards container
            // is then given null.
            List<DataVendorSaleItem> unredeemedRewards = null;

            // Show the rewards of the first win detail that still has an unredeemed reward
            final List<DataAdvisorsTrialsWinDetail> winDetails = data.getWinDetails();
            // getWinDetails must return a list, because a null here throws NullPointerException in
            // the loop.
            for (final DataAdvisorsTrialsWinDetail winDetail : winDetails) {
                if (winDetail.hasReward() && !winDetail.isRedeemed()) {
                    unredeemedRewards = winDetail.getUnredeemedRewards();
                    // Stopping at the first match keeps list order. For example, details
                    // [redeemed, pending, pending] yield the second detail's rewards.
                    break;
                }
            }

            m_rewardsContainer.populate(unredeemedRewards, imageRequester);
        }
    }
}
