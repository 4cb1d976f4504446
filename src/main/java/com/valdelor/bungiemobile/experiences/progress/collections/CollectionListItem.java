/*
 * Shows one collectible as a grid cell: an icon loaded through an ImageRequester, plus a "not
 * acquired" overlay that is shown only when the item is flagged to fade out. The constructor packs
 * the flag and both item definitions into a Data object, which the adapter hands back to click
 * listeners. onBindView reads that Data and fills the views that ViewHolder looked up from the
 * collection_list_item layout binding.
 */
package com.valdelor.bungiemobile.experiences.progress.collections;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.CollectionListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class CollectionListItem extends AdapterChildItem<CollectionListItem.Data, CollectionListItem.ViewHolder> {
    /**
     * Shared loader passed in from the owning screen and used for every icon this item binds.
     */
    private final ImageRequester m_imageRequester;

    public CollectionListItem(boolean fadeOut, BnetDestinyInventoryItemDefinition itemDefinition, BnetDestinyVendorItemDefinition vendorItemDefinition, ImageRequester imageRequester) {
        super(new Data(fadeOut, itemDefinition, vendorItemDefinition));
        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // A definition without display properties gives a null path, and that null is passed to
        // loadImage as it is.
        String iconPath = m_data.m_itemDefinition.getDisplayProperties() != null
                ? m_data.m_itemDefinition.getDisplayProperties().getIcon() : null;

        viewHolder.m_iconView.loadImage(m_imageRequester, iconPath);
        // GONE instead of INVISIBLE, so an acquired item keeps no hidden overlay in the layout.
        viewHolder.m_notAcquiredView.setVisibility(m_data.m_fadeOut ? View.VISIBLE : View.GONE);
    }

    /**
     * Payload returned to click listeners; the vendor item definition is kept so a click can read
     * its item hash even though binding never uses it.
     */
    public static class Data {
        public Data(boolean fadeOut, BnetDestinyInventoryItemDefinition itemDefinition, BnetDestinyVendorItemDefinition vendorItemDefinition) {
            this.m_fadeOut = fadeOut;
            this.m_itemDefinition = itemDefinition;
            this.m_vendorItemDefinition = vendorItemDefinition;
        }

        public final BnetDestinyVendorItemDefinition m_vendorItemDefinition;
        public final BnetDestinyInventoryItemDefinition m_itemDefinition;
        /**
         * True means the item was not acquired, which makes onBindView show the not-acquired
         * overlay.
         */
        final boolean m_fadeOut;
    }

    public static class ViewHolder extends ItemViewHolder {
        View m_notAcquiredView;
        LoaderImageView m_iconView;

        public ViewHolder(View view) {
            super(view);
            // Both views come from the layout binding, so their ids must stay in
            // collection_list_item.
            CollectionListItemBinding binding = CollectionListItemBinding.bind(view);
            this.m_iconView = binding.INVENTORYITEMICONImageView;
            this.m_notAcquiredView = binding.INVENTORYITEMICONNotAcquired;
        }
    }
}
