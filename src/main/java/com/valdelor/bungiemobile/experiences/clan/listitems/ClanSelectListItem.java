/*
 * A list row for choosing a clan, which draws the clan's banner and shows a selection mark when
 * the public selected flag is set. The sectioned adapter calls createViewHolder and then the
 * generic onBindView, which hands the holder on to the typed overload.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanSelectListItemBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

public class ClanSelectListItem extends AdapterChildItem {
    /**
     * Read only while binding, so changing it shows on screen only after the row is bound again.
     */
    public boolean selected = false;
    private final ImageRequester m_imageRequester;

    public ClanSelectListItem(BnetGroupV2 clanInfo, ImageRequester imageRequester) {
        super(clanInfo);
        m_imageRequester = imageRequester;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void onBindView(ViewHolder holder) {
        // When the clan info or its banner data is missing, neither the banner nor the selection
        // indicator is changed.
        if (((BnetGroupV2) m_data).getClanInfo() != null && ((BnetGroupV2) m_data).getClanInfo().getClanBannerData() != null) {
            holder.m_bannerView.setBanner(((BnetGroupV2) m_data).getClanInfo().getClanBannerData(), m_imageRequester);
            holder.m_selectionIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_select_list_item;
    }

    @Override
    public void onBindView(ItemViewHolder holder) { onBindView((ViewHolder) holder); }

    static public class ViewHolder extends ItemViewHolder {
        ClanBannerView m_bannerView;
        View m_selectionIndicator;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looks up the banner and the selection indicator once, when the holder is made, so
            // binding needs no further view lookups.
            ClanSelectListItemBinding binding = ClanSelectListItemBinding.bind(itemView);
            m_bannerView = binding.CLANSELECTBanner;
            m_selectionIndicator = binding.CLANSELECTSelectionIndicator;
        }
    }
}
