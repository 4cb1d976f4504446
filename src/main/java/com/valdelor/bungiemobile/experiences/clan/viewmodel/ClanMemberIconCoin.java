/*
 * Icon slot for a clan member. The coin holds a Data bundle with an image requester, an icon path
 * and two online flags, and returns that Data unchanged. Its ViewHolder loads the icon through the
 * requester and shows or hides an online indicator. The layout comes from the
 * clan_member_icon_coin resource.
 */
package com.valdelor.bungiemobile.experiences.clan.viewmodel;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ClanMemberIconCoin extends IconCoin<ClanMemberIconCoin.Data> {

    private Data m_data;

    public ClanMemberIconCoin(Data data) {
        m_data = data;
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public ICoinViewHolder<Data> createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends CoinViewHolder<Data> {
        @BindView(R.id.CLAN_MEMBER_ICON_SLOT_image_view)
        LoaderImageView m_loaderImageView;

        @BindView(R.id.CLAN_MEMBER_ICON_SLOT_online_indicator)
        ImageView m_onlineIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(Data data) {
            ImageRequester imageRequester = data.m_imageRequester;
            String imagePath = data.m_iconPath;
            // The requester and path are passed on as-is, without null checks here.
            m_loaderImageView.loadImage(imageRequester, imagePath);

            // The indicator shows only when both flags are true. For example, showOnlineState true
            // with isOnline false hides it, and showOnlineState false hides it even for an online
            // member.
            boolean showOnlineIndicator = data.m_showOnlineState && data.m_isOnline;
            // GONE is used rather than INVISIBLE, so the hidden indicator takes up no space.
            m_onlineIndicator.setVisibility(showOnlineIndicator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All fields are private and set only in the constructor, so a Data never changes once built.
     * As a nested class, the ViewHolder can read those fields directly.
     */
    public static class Data {
        private ImageRequester m_imageRequester;
        private String m_iconPath;
        private boolean m_showOnlineState;
        private boolean m_isOnline;

        public Data(ImageRequester imageRequester, String iconPath, boolean showOnlineState, boolean isOnline) {
            m_imageRequester = imageRequester;
            m_iconPath = iconPath;
            m_showOnlineState = showOnlineState;
            m_isOnline = isOnline;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.clan_member_icon_coin;
    }
}
