/*
 * Shows a vendor's portrait and name in a list row. onBindView passes the wrapped vendor and the
 * stored ImageRequester to the holder's populate method. populate reads both values from the
 * summary of the vendor definition and loads the portrait as a remote image.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;

public class VendorIdentityListItem extends AdapterChildItem<TowerMapModel.Vendor, VendorIdentityListItem.ViewHolder> {
    /**
     * Kept from construction so that every bind can pass it on to populate.
     */
    private ImageRequester m_imageRequester;

    public VendorIdentityListItem(TowerMapModel.Vendor vendor, ImageRequester imageRequester) {
        super(vendor);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        TowerMapModel.Vendor vendor = getData();
        viewHolder.populate(vendor, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        @InjectView(R.id.VENDOR_IDENTITY_ITEM_image_view)
        LoaderImageView m_loaderImageView;
        @InjectView(R.id.VENDOR_IDENTITY_ITEM_text_view)
        TextView        m_textView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Dereferences the definition and its summary without checks, so a vendor missing either
         * fails here. The portrait string is passed to loadImage unchanged, and the name becomes
         * the row text.
         */
        public void populate(TowerMapModel.Vendor vendor, ImageRequester imageRequester) {
            final BnetDestinyVendorDefinition vendorDefinition = vendor.getDefinition();
            final BnetDestinyVendorSummaryDefinition summaryDefinition = vendorDefinition.summary;

            final String vendorIcon = summaryDefinition.vendorPortrait;
            m_loaderImageView.loadImage(imageRequester, vendorIcon);

            final String vendorName = summaryDefinition.vendorName;
            m_textView.setText(vendorName);
        }

        /**
         * getLayoutId returns this, so the inflated layout is the one that contains the injected
         * ids above.
         */
        public static int getDefaultLayoutResId() {
            return R.layout.vendor_identity_list_item;
        }
    }
}
