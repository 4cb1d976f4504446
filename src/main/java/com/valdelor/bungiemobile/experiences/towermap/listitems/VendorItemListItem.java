/*
 * Shows an item a vendor offers, reusing the inventory item identity holder and its default layout
 * from the equipment screens. Binding passes the item and the stored ImageRequester to that
 * holder's updateViews.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class VendorItemListItem extends AdapterChildItem<VendorItem, InventoryItemIdentityViewHolder> {
    /**
     * Final and set once at construction, then reused by every bind of this item.
     */
    private final ImageRequester m_imageRequester;


    public VendorItemListItem(VendorItem vendorItem, ImageRequester imageRequester) {
        super(vendorItem);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return InventoryItemIdentityViewHolder.getDefaultLayoutResId();
    }

    @Override
    public InventoryItemIdentityViewHolder createViewHolder(View view) {
        return new InventoryItemIdentityViewHolder(view);
    }

    @Override
    public void onBindView(InventoryItemIdentityViewHolder viewHolder) {
        final VendorItem vendorItem = getData();
        // The third argument to updateViews is always null from this item.
        viewHolder.updateViews(vendorItem, m_imageRequester, null);
    }
}
