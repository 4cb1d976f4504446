/*
 * An icon slot that draws a clan banner inside a list item. The coin keeps the banner data and the
 * image requester in a Data object and supplies the clan_banner_icon_coin layout. It also creates
 * a ViewHolder that finds the ClanBannerView in that layout and hands it the banner and requester
 * when bound.
 */
package com.valdelor.bungiemobile.experiences.clans.viewmodel;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanBannerIconCoinBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanBannerCoin extends IconCoin {
    private final Data m_data;

    public ClanBannerCoin(BnetClanBanner clanBannerData, ImageRequester imageRequester) {
        m_data = new Data(clanBannerData, imageRequester);
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.clan_banner_icon_coin;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View existingView) {
        return new ViewHolder(existingView);
    }

    static class ViewHolder extends CoinViewHolder {
        ClanBannerView m_clanBannerView;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View parentView) {
            ClanBannerIconCoinBinding bannerBinding = ClanBannerIconCoinBinding.bind(parentView);
            m_clanBannerView = bannerBinding.UISLOTIcon;
        }

        /**
         * Casts the untyped slot data to Data, so binding any other kind of object throws
         * ClassCastException.
         */
        @Override
        public void bindViews(Object data) {
            bindViews((Data) data);
        }

        public void bindViews(Data imageData) {
            // The banner is null when ClanViewModel found no clan info, and ClanBannerView
            // receives it unchanged.
            m_clanBannerView.setBanner(imageData.m_clanBannerData, imageData.m_imageRequester);
        }
    }

    /**
     * An immutable pair of banner and requester; ViewHolder reads the fields directly.
     */
    public static class Data{
        private final BnetClanBanner m_clanBannerData;
        private final ImageRequester m_imageRequester;

        public Data(BnetClanBanner clanBannerData, ImageRequester imageRequester) {
            m_imageRequester = imageRequester;
            m_clanBannerData = clanBannerData;
        }
    }
}
