/*
 * Renders the coin slot of a faction card header. The Data holder carries an icon URL plus
 * optional token and reward text. createSlotViewHolder builds a ViewHolder over the layout that
 * getLayout names, and bindViews copies one Data onto the three views, hiding each text view whose
 * string is null.
 */
package com.valdelor.bungiemobile.experiences.progress.factions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.FactionProgressCardHeaderCoinBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class FactionProgressCardHeaderCoin extends CardHeaderCoin {

    private final Data m_data;

    public FactionProgressCardHeaderCoin(Data data) {
        m_data = data;
    }

    @Override public Data getData() {
        return m_data;
    }

    public static class ViewHolder extends CoinViewHolder<Data>{
        TextView m_tokenView;
        TextView m_rewardsView;
        LoaderImageView m_iconView;

        /**
         * Looks up all three views once through the generated binding, so the layout from
         * getLayout must contain these ids or bind fails.
         */
        public ViewHolder(View rootView) {
            super(rootView);

            FactionProgressCardHeaderCoinBinding binding = FactionProgressCardHeaderCoinBinding.bind(rootView);
            m_tokenView = binding.FACTIONPROGRESSHEADERCOINTokens;
            m_rewardsView = binding.FACTIONPROGRESSHEADERCOINRewards;
            m_iconView = binding.FACTIONPROGRESSHEADERCOINIcon;
        }

        /**
         * Left empty because the constructor already bound the views.
         */
        @Override public void findViews(View rootView) {

        }

        /**
         * Each text is cleared and set GONE when null rather than left untouched, so a holder
         * bound earlier with text shows nothing stale; GONE also removes the view's space.
         */
        public void bindViews(Data data) {
            if (data.m_tokenText != null) {
                m_tokenView.setText(data.m_tokenText);
                m_tokenView.setVisibility(View.VISIBLE);
            } else {
                m_tokenView.setText(null);
                m_tokenView.setVisibility(View.GONE);
            }

            if (data.m_rewardText != null) {
                m_rewardsView.setText(data.m_rewardText);
                m_rewardsView.setVisibility(View.VISIBLE);
            } else {
                m_rewardsView.setText(null);
                m_rewardsView.setVisibility(View.GONE);
            }

            m_iconView.loadImage(data.m_iconUrl);
        }

    }

    /**
     * Immutable values for one coin; a null token or reward text means that line is hidden.
     */
    public static class Data {

        private final String m_iconUrl;
        private final String m_tokenText;
        private final String m_rewardText;

        public Data(String iconUrl, String tokenText, String rewardText) {
            m_iconUrl = iconUrl;
            m_tokenText = tokenText;
            m_rewardText = rewardText;
        }

    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View rootView) {
        return new FactionProgressCardHeaderCoin.ViewHolder(rootView);
    }

    @LayoutRes
    @Override
    public int getLayout() {
        return R.layout.faction_progress_card_header_coin;
    }
}
