/*
 * List item that shows one featured sale item. onBindView passes the stored DataMetaVendorSaleItem
 * and the image requester to the ViewHolder. Its populate first fills the identity panel through
 * an EververseItemIdentityViewHolder, then loads the thumb from the item's metadata into the
 * separate panel image. A missing sale item, or one without metadata, still reaches loadImage,
 * with a null path.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder.EververseItemIdentityViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;

public class VendorsEververseFeaturedListItem extends AdapterChildItem<DataMetaVendorSaleItem, VendorsEververseFeaturedListItem.ViewHolder> {
    private final ImageRequester m_imageRequester;

    public VendorsEververseFeaturedListItem(@Nullable DataMetaVendorSaleItem data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @LayoutRes
    @Override
    public int getLayoutId() { return ViewHolder.getDefaultLayoutResId(); }

    @Override
    public VendorsEververseFeaturedListItem.ViewHolder createViewHolder(View itemView) { return new VendorsEververseFeaturedListItem.ViewHolder(itemView); }

    @Override
    public void onBindView(VendorsEververseFeaturedListItem.ViewHolder holder) {
        final DataMetaVendorSaleItem featuredItem = getData();
        holder.populate(featuredItem, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.EV_featured_identity_panel)
        View m_identityView;

        @BindView(R.id.EV_layout_noused_mobile_gear_image)
        LoaderImageView m_panelImageView;

        /**
         * This initializer runs right after the ItemViewHolder constructor returns, so it wraps
         * whatever m_identityView holds at that moment. populate reaches the identity panel only
         * through this helper, never through m_identityView directly.
         */
        private EververseItemIdentityViewHolder m_identityViewHolder = new EververseItemIdentityViewHolder(m_identityView);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void populate(DataMetaVendorSaleItem featuredItem, ImageRequester imageRequester) {
            // The sale item is passed on unchecked, so when there is no featured item the identity
            // helper receives null as well.
            m_identityViewHolder.populate(featuredItem, false, imageRequester);

            // the panel image is shown separately from the identity view
            String imagePath = null;
            // Either a null sale item or null metadata leaves imagePath null.
            final BnetDestinyItemMetadata itemMetadata = featuredItem != null ? featuredItem.getMetadata() : null;
            if (itemMetadata != null) {
                imagePath = itemMetadata.thumb;
            }
            m_panelImageView.loadImage(imageRequester, imagePath);
        }

        /**
         * The item's getLayoutId returns this value, and the binding requires both panel ids to be
         * found in the view inflated from it.
         */
        public static int getDefaultLayoutResId() {
            return R.layout.layout_noused_mobile_gear;
        }
    }
}
