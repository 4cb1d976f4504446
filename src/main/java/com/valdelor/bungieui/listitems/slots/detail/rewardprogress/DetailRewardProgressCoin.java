/*
 * Provides a list slot that shows a progress bar with a title and status, plus an optional reward
 * row, all drawn from one DetailProgressModel. The coin returns that model and its layout id and
 * creates a ViewHolder for the inflated view. The holder resolves its views through view binding
 * in findViews, and bindViews then fills them. bindViews reads the fields that findViews assigns,
 * so findViews must have run on the view before any bind.
 */
package com.valdelor.bungieui.listitems.slots.detail.rewardprogress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.DetailSlotRewardProgressBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressModel;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class DetailRewardProgressCoin extends DetailCoin {
    private final DetailProgressModel m_model;
    public DetailRewardProgressCoin(DetailProgressModel model) { m_model = model; }

    @Override
    public DetailProgressModel getData() {
        return m_model;
    }

    @Override
    public int getLayout() {
        return R.layout.detail_slot_reward_progress;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends CoinViewHolder {

        ProgressBarLayout m_progressBarLayout;
        TextView m_titleTextView;
        TextView m_statusTextView;
        LinearLayout m_rewardLayout;
        LoaderImageView m_rewardIconImageView;
        TextView m_rewardNameTextView;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            final DetailSlotRewardProgressBinding viewBinding = DetailSlotRewardProgressBinding.bind(view);
            m_progressBarLayout = viewBinding.UISLOTDetailProgressBarLayout;
            m_titleTextView = viewBinding.UISLOTDetailProgressTitle;
            m_statusTextView = viewBinding.UISLOTDetailProgressStatus;
            m_rewardLayout = viewBinding.UISLOTDetailRewardLayout;
            m_rewardIconImageView = viewBinding.UISLOTDetailRewardIconImageView;
            m_rewardNameTextView = viewBinding.UISLOTDetailRewardNameTextView;
        }


        @Override
        public void bindViews(Object dataObj) {
            // The untyped data must be the DetailProgressModel returned by getData; any other type
            // throws ClassCastException here.
            DetailProgressModel data = (DetailProgressModel)dataObj;
            bindViews(data);
        }

        public void bindViews(DetailProgressModel data) {
            // The fraction is applied before the visibility check, so the bar holds the value even
            // when the section below ends up hidden.
            m_progressBarLayout.setFraction(data.m_progress);
            // The progress section shows when either the title or the status is non-empty. Both
            // branches write both texts, so a title of "" with a status of "2/5" shows the bar
            // with a blank title line.
            if(data.m_title != null && data.m_title.length() > 0) {
                m_progressBarLayout.setVisibility(View.VISIBLE);
                m_titleTextView.setText(data.m_title);
                m_statusTextView.setText(data.m_status);
            } else if(data.m_status != null && data.m_status.length() > 0) {
                m_progressBarLayout.setVisibility(View.VISIBLE);
                m_titleTextView.setText(data.m_title);
                m_statusTextView.setText(data.m_status);
            } else {
                // Hiding the section leaves the text set by an earlier bind in the views; it just
                // stops being visible.
                m_progressBarLayout.setVisibility(View.GONE);
            }

            // Only a non-empty reward name shows the reward row; the icon path is passed to
            // loadImage without its own check.
            if(data.m_rewardName != null && data.m_rewardName.length() > 0) {
                m_rewardLayout.setVisibility(View.VISIBLE);
                m_rewardIconImageView.loadImage(data.m_rewardIconPath);
                m_rewardNameTextView.setText(data.m_rewardName);
            } else {
                m_rewardLayout.setVisibility(View.GONE);
            }
        }
    }
}
