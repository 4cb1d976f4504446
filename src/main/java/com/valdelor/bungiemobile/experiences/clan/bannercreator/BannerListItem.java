/*
 * Wraps one banner image definition and a ready-made drawable as a row in the sectioned adapter:
 * the adapter inflates the banner_list_item layout, builds a ViewHolder around it, and onBindView
 * copies the stored drawable into the holder's image view.
 */
package com.valdelor.bungiemobile.experiences.clan.bannercreator;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.BannerListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyImageDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class BannerListItem extends AdapterChildItem<BannerListItem.Data, BannerListItem.ViewHolder> {

    /**
     * Immutable payload; m_banner is kept alongside the drawable, but binding reads only
     * m_bannerDrawable.
     */
    public static class Data {
        public final BnetDestinyImageDefinition m_banner;
        public final Drawable                   m_bannerDrawable;

        public Data(BnetDestinyImageDefinition banner, Drawable drawable) {
            m_banner = banner;
            m_bannerDrawable = drawable;
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        ImageView m_bannerView;

        public ViewHolder(View view) {
            super(view);

            // View binding looks up the image view once here, so each rebind only has to set a
            // drawable.
            m_bannerView = BannerListItemBinding.bind(view).BANNERLISTITEMBanner;
        }
    }


    public BannerListItem(Data data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_list_item;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_bannerView.setImageDrawable(m_data.m_bannerDrawable);
    }
}
