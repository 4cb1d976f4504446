/*
 * Renders one vendor sale item as a row in a sectioned list. The list item keeps the sale item
 * data and a shared image requester. On bind it passes both to its ViewHolder, whose populate
 * fills every view in the row. Each part of the row is set in both branches on every call,
 * including clearing its text or visibility. This keeps a recycled holder from showing values left
 * over from an earlier item. The row only accepts taps once a click listener has been set on the
 * item.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.layouts.interactive.InteractiveLinearLayout;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseCostsView;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;

import java.util.List;

/**
 * The data type is generic, so subclasses of DataVendorSaleItem can reuse this row; populate reads
 * only the DataVendorSaleItem members.
 */
public class VendorDetailsSaleItemListItem<T extends DataVendorSaleItem> extends AdapterChildItem<T, VendorDetailsSaleItemListItem.ViewHolder> {
    public VendorDetailsSaleItemListItem(T data, ImageRequester imageRequester) {
        super(data);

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
        T item = getData();

        viewHolder.populate(item, m_imageRequester);
    }
    @Override
    public boolean isEnabled() {
        // Rows without a click listener report themselves disabled, so a plain display row does
        // not act as a button.
        return getOnClickListener() != null;
    }



    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);

            // The root of the inflated layout must be an InteractiveLinearLayout, or this cast
            // throws.
            m_containerView = (InteractiveLinearLayout) view;

            // m_iconView is read here, so it has to be bound by the time super(view) returns.
            m_iconViewHolder = new InventoryItemIconViewHolder(m_iconView);
        }

        public static int getDefaultLayoutResId() { return R.layout.vendor_details_list_item;  }

        public void populate(DataVendorSaleItem data, ImageRequester imageRequester) {
            // Items that can't be bought are shown with a dimmed icon
            boolean isDimmed = !data.canPurchaseIgnoringAvailableSpaceAndOwnership();

            m_iconViewHolder.setDimmed(isDimmed);

            // Declares that the row has no overlapping content, so Android can apply alpha to it
            // without an offscreen buffer.
            m_containerView.setHasOverlappingRendering(false);

            BnetDestinyInventoryItemDefinition definition = data.m_definition;
            BnetDestinyInventoryItem item = data.m_item;

            m_titleTextView.setText(definition.itemName);
            m_descriptionTextView.setText(definition.itemTypeName);

            m_iconViewHolder.populate(item, definition, imageRequester);

            boolean isAlreadyOwned = data.isAlreadyOwned();
            m_iconViewHolder.setOwned(isAlreadyOwned);
            // GONE removes the owned label from the layout, so unowned rows take up no space for
            // it.
            m_acquiredView.setVisibility(isAlreadyOwned ? View.VISIBLE : View.GONE);

            BnetDestinyStat primaryStat = item.primaryStat;

            if (item.primaryStat != null) {
                m_primaryStatContainerView.setVisibility(View.VISIBLE);
                // The numeric stat is turned into text by string concatenation, for example a
                // value of 280 is shown as "280".
                m_primaryStatValueTextView.setText(""+primaryStat.value);
                // Clears any drawables around the value that an earlier item might have left on
                // this reused view.
                m_primaryStatValueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // INVISIBLE, unlike GONE, keeps the stat container's space, so titles line up
                // whether or not an item has a stat.
                m_primaryStatContainerView.setVisibility(View.INVISIBLE);
                // Clears the old value so a recycled row cannot show it.
                m_primaryStatValueTextView.setText("");
            }

            BnetDestinyStatDefinition statDefinition = data.m_primaryStatDefinition;
            // A missing stat definition sets a null title, which blanks any title left from a
            // previous item.
            m_primaryStatTitleTextView.setText(statDefinition == null? null : statDefinition.statName);

            List<DataPlayerCost> costs = data.getCost();

            // getCost must not return null here; an empty list hides the cost view completely.
            if (costs.size() > 0) {
                m_costsView.setVisibility(View.VISIBLE);
                m_costsView.populate(costs, imageRequester);
            } else {
                m_costsView.setVisibility(View.GONE);
            }
        }

        /**
         * Wraps m_iconView and handles its dimming, owned state and image; built once per holder.
         */
        private InventoryItemIconViewHolder m_iconViewHolder;

        @BindView(R.id.vendor_details_list_item_icon)                   View m_iconView;
        @BindView(R.id.vendor_details_list_item_title_text_view)        TextView m_titleTextView;
        @BindView(R.id.vendor_details_list_item_description_text_view)  TextView m_descriptionTextView;
        @BindView(R.id.vendor_details_list_item_primary_stat_container) View m_primaryStatContainerView;
        @BindView(R.id.vendor_details_list_item_primary_stat_value)     TextView m_primaryStatValueTextView;
        @BindView(R.id.vendor_details_list_item_primary_stat_title)     TextView m_primaryStatTitleTextView;
        @BindView(R.id.vendor_details_list_item_acquired_view)          TextView m_acquiredView;
        @BindView(R.id.vendor_details_list_item_cost_view)              VendorsEververseCostsView m_costsView;

        /**
         * Not bound by annotation; assigned in the constructor from the root view.
         */
        InteractiveLinearLayout m_containerView;
    }

    /**
     * Shared requester passed to each populate call, so every row loads images through it.
     */
    private final ImageRequester m_imageRequester;
}
