/*
 * Adapter child item that shows one vendor sale entry as an icon and a title. The adapter inflates
 * the layout from getLayoutId, wraps it with createViewHolder, and calls onBindView. onBindView
 * passes the item's data, and the image requester given at construction, to the holder's populate.
 * The holder builds an inventory icon helper around its bound icon view, then fills that helper
 * and the title text from the sale item data.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityVendorSaleItemData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public class AdvisorActivityVendorSaleItem extends AdapterChildItem<AdvisorActivityVendorSaleItemData, AdvisorActivityVendorSaleItem.SaleItemViewHolder> {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityVendorSaleItem(AdvisorActivityVendorSaleItemData saleItemData, ImageRequester imageRequester) {
        super(saleItemData);
        m_imageRequester = imageRequester;
    }

    //
    //
    // AdapterChildItem implementation
    //
    //

    //
    // getLayoutId()
    //

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_vendor_sale_item_layout;
    }

    //
    // createViewHolder()
    //

    @Override
    public SaleItemViewHolder createViewHolder(View view) {
        return new SaleItemViewHolder(view);
    }

    //
    // onBindView()
    //

    @Override
    public void onBindView(SaleItemViewHolder holder) {
        holder.populate(m_data, m_imageRequester);
    }

    //
    // colSpan
    //

    @Override
    public float colSpan() {
        return super.colSpan();
    }

    //
    //
    // SaleItemViewHolder class
    //
    //

    public class SaleItemViewHolder extends ItemViewHolder {
        public SaleItemViewHolder(View itemView) {
            super(itemView);
            // Reads m_itemIconView right after the superclass constructor, so the field must
            // already hold the bound view by then; otherwise the icon helper wraps null.
            m_itemIconViewHolder = new InventoryItemIconViewHolder(m_itemIconView);
        }

        //
        // populate()
        //

        public void populate(AdvisorActivityVendorSaleItemData vendorSaleItemData, ImageRequester imageRequester) {
            // The sale entry may be null, and the icon helper then gets a null inventory item
            // alongside the definition. The definition itself must be non-null, because its
            // itemName is read below.
            BnetDestinyInventoryItem inventoryItem = null;
            if (vendorSaleItemData.m_saleItem != null) {
                 inventoryItem = vendorSaleItemData.m_saleItem.item;
            }

            m_itemIconViewHolder.populate(inventoryItem, vendorSaleItemData.m_itemDefinition, imageRequester);
            m_titleTextView.setText(vendorSaleItemData.m_itemDefinition.itemName);
        }

        private InventoryItemIconViewHolder m_itemIconViewHolder;

        @BindView(R.id.item_icon_view)
        View m_itemIconView;

        @BindView(R.id.title_text_view)
        TextView m_titleTextView;
    }

    /**
     * Shared by every bind of this item and set once in the constructor.
     */
    final ImageRequester m_imageRequester;
}
