/*
 * Extends the inventory icon with an owned overlay: a purchased-indicator image and a
 * half-transparent black dim layer stacked over the icon. Both populate overloads unpack their
 * vendor item data, draw the icon through the inherited populate, then show both overlays only
 * when the item is already owned. Measuring and layout are extended so that the overlays cover the
 * whole view, including the right and bottom padding.
 */
package com.valdelor.bungiemobile.experiences.vendors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.data.DataMetaVendorInventoryItemDetail;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public class VendorsInventoryIconView extends InventoryIconView {

    private final ImageView m_ownedImageView;
    private final View m_dimView;

    public VendorsInventoryIconView(final Context context) {
        this(context, null, 0);
    }

    public VendorsInventoryIconView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VendorsInventoryIconView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing attrs and defStyleAttr applies this view's XML attributes to the overlay too,
        // and FIT_CENTER keeps the indicator's aspect ratio inside the full-size child.
        final ImageView imageView = new ImageView(context, attrs, defStyleAttr);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.vendor_purchased_indicator);
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_ownedImageView = imageView;

        final View view = new View(context, attrs, defStyleAttr);
        // 0x80000000 is ARGB black at alpha 0x80, about half of 0xFF, so it darkens the icon
        // beneath it when shown.
        view.setBackgroundColor(0x80000000);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The dim layer starts hidden while the indicator starts visible; the first populate call
        // sets both to the same state.
        view.setVisibility(GONE);
        m_dimView = view;
    }

    public void populate(final DataVendorSaleItem dataVendorSaleItem, final ImageRequester imageRequester) {
        // Populate the icon and update based on our owned state
        BnetDestinyInventoryItem inventoryItem = null;
        BnetDestinyInventoryItemDefinition itemDefinition = null;
        boolean isOwned = false;
        // For a null item, null item and definition go to the inherited populate and both overlays
        // are hidden.
        if (dataVendorSaleItem != null) {
            inventoryItem = dataVendorSaleItem.m_item;
            itemDefinition = dataVendorSaleItem.m_definition;
            isOwned = dataVendorSaleItem.isAlreadyOwned();
        }

        populate(inventoryItem, itemDefinition, imageRequester);
        updateOwnedState(isOwned);
    }

    public void populate(final DataMetaVendorInventoryItemDetail vendorItemDetail, final ImageRequester imageRequester) {
        // Populate the icon and update based on our owned state
        BnetDestinyInventoryItem inventoryItem = null;
        BnetDestinyInventoryItemDefinition itemDefinition = null;
        boolean isOwned = false;
        if (vendorItemDetail != null) {
            inventoryItem = vendorItemDetail.getInventoryItem();
            itemDefinition = vendorItemDetail.getItemDefinition();
            isOwned = vendorItemDetail.isAlreadyOwned();
        }

        populate(inventoryItem, itemDefinition, imageRequester);
        updateOwnedState(isOwned);
    }

    private void updateOwnedState(boolean isOwned) {
        // The indicator and the dim layer always share one visibility, so an owned item is both
        // marked and darkened.
        final int visibility = isOwned ? VISIBLE : GONE;
        m_ownedImageView.setVisibility(visibility);
        m_dimView.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The indicator is measured with this view's own specs, on top of whatever measuring the
        // inherited method does.
        measureChild(m_ownedImageView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        // The size is the span of the bounds plus the right or bottom padding: l=0, r=100 and
        // paddingRight=8 give width 108, so the overlays are laid out from 0,0 across that
        // padding.
        final int width = (r - l) + getPaddingRight();
        final int height = (b - t) + getPaddingBottom();
        m_ownedImageView.layout(0, 0, width, height);
        m_dimView.layout(0, 0, width, height);
    }
}
