/*
 * Represents one vendor row in a sectioned list. The item holds a DataVendor and an
 * ImageRequester, names the row layout and builds a ViewHolder for an inflated view. On bind it
 * hands its data to that holder. Butter Knife fills the holder's view fields from the layout ids,
 * and populate draws the vendor portrait and name from the vendor summary definition.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.listitems;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendor;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;

public class VendorListItem extends AdapterChildItem<DataVendor, VendorListItem.ViewHolder> {

    /**
     * The item owns this loader and passes it into each populate call, so the holder keeps no
     * image source of its own.
     */
    private final ImageRequester m_imageRequester;

    public VendorListItem(final DataVendor data, final ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // The item and its holder report the same layout resource, so the ids bound in the holder
        // come from the view this item inflates.
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final VendorListItem.ViewHolder holder) {
        final DataVendor data = getData();
        // Populating on every bind makes a recycled holder show this item's vendor and not the
        // vendor of the row that used it before.
        holder.populate(data, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(final View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.item_vendor_list_item;
        }

        @BindView(R.id.vendor_icon_view)
        /* package */ LoaderImageView m_imageView;

        @BindView(R.id.vendor_name_text_view)
        /* package */ TextView m_titleTextView;

        @BindView(R.id.vendor_subtitle_text_view)
        /* package */ TextView m_subtitleTextView;

        /**
         * Both the image and the title come from the one summary definition that
         * getVendorDefinitionSummary returns.
         */
        public void populate(@NonNull final DataVendor dataVendor, final ImageRequester imageRequester) {
            final BnetDestinyVendorSummaryDefinition vendor = dataVendor.getVendorDefinitionSummary();

            m_imageView.loadImage(imageRequester, vendor.vendorPortrait);
            m_titleTextView.setText(vendor.vendorName);
        }
    }
}
