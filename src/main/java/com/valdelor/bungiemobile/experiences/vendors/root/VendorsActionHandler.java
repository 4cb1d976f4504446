/*
 * Routes user selections from the vendor screens to navigation. A chosen vendor opens the
 * vendor-details activity for the stored character, and an item tapped in the details fragment
 * opens an item dialog through ViewInventoryItemUtilities. The fragment reaches this handler
 * through its AttachListener callbacks, which delegate to the two private show methods. The
 * character id given at construction is shared by every route and must not be null.
 */
package com.valdelor.bungiemobile.experiences.vendors.root;

import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.viewinventoryitem.ViewInventoryItemUtilities;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.vendors.VendorsActivity;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsActivity;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsFragment;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;

public class VendorsActionHandler extends RootActionHandler implements VendorDetailsFragment.AttachListener {
    private final TorrinoActivity m_torrinoActivity;
    private final DestinyCharacterId m_destinyCharacterId;
    private final int m_detailViewId;

    /**
     * Picks the detail container id from the hosting activity's type and throws
     * IllegalArgumentException for a null character id. Later calls can therefore pass
     * m_destinyCharacterId on without checking it.
     */
    public VendorsActionHandler(TorrinoActivity torrinoActivity, DestinyCharacterId destinyCharacterId) {
        super(torrinoActivity);
        m_torrinoActivity = torrinoActivity;
        m_destinyCharacterId = destinyCharacterId;

        if (m_torrinoActivity instanceof VendorsActivity) {
            m_detailViewId = R.id.vendor_vendor_details_detail_view;
        } else {
            m_detailViewId = R.id.vendor_vendor_details_details_fragment_container;
        }

        if (m_destinyCharacterId == null) {
            throw new IllegalArgumentException("DestinyCharacterId can not be null");
        }
    }

    /**
     * Nothing is shown in place; the work goes to VendorDetailsActivity.start, which starts
     * nothing when the vendor summary has no hash.
     */
    public void showVendorDetails(DataVendor dataVendor) {
        VendorDetailsActivity.start(m_activity, m_destinyCharacterId, dataVendor);
    }

    private void showVendorSaleItemDetail(DataVendorSaleItem dataInventoryItem, BnetDestinyVendorDefinition vendorDefinition) {
        final FragmentManager fm = m_activity.getSupportFragmentManager();
        final boolean isTablet = Utilities.isTablet();

        // Stays empty unless the sale item has failure indexes and the vendor definition has at
        // least one failure string. The dialog may receive an empty list but never null.
        ArrayList<String> failureIndexStrings = new ArrayList<>();

        // get the failure index string based on the failure index
        if (dataInventoryItem.getSaleItem().failureIndexes != null && vendorDefinition.failureStrings != null && vendorDefinition.failureStrings.size() > 0) {
            for (int failureIndex : dataInventoryItem.getSaleItem().failureIndexes) {
                // Indexes outside the failure-string list are skipped rather than thrown on. For
                // example, with three strings and indexes [0, 5, -1, 2], only entries 0 and 2 are
                // added, in that order.
                if (failureIndex > -1 && failureIndex < vendorDefinition.failureStrings.size()) {
                    failureIndexStrings.add(vendorDefinition.failureStrings.get(failureIndex));
                }
            }
        }

        // Sale items use the overload that takes the raw item and definition plus the resolved
        // failure texts. The three tag strings match those used for plain inventory items below.
        ViewInventoryItemUtilities.show(
                dataInventoryItem.m_item,
                dataInventoryItem.m_definition,
                m_destinyCharacterId,
                failureIndexStrings,
                m_activity,
                fm,
                "DIALOG_FRAGMENT_TAG_BOUNTY",
                "DIALOG_FRAGMENT_TAG_INVENTORY_ITEM",
                "DIALOG_FRAGMENT_TAG_ITEM_DETAILS",
                isTablet);
    }

    private void showInventoryItemDetail(InventoryItem dataInventoryItem) {
        final FragmentManager fm = m_activity.getSupportFragmentManager();
        final boolean isTablet = Utilities.isTablet();

        ViewInventoryItemUtilities.show(
                dataInventoryItem,
                m_destinyCharacterId,
                m_activity,
                fm,
                "DIALOG_FRAGMENT_TAG_BOUNTY",
                "DIALOG_FRAGMENT_TAG_INVENTORY_ITEM",
                "DIALOG_FRAGMENT_TAG_ITEM_DETAILS",
                isTablet
                );
    }

    @Override
    public void onVendorDetailsSaleItemSelected(DataVendorSaleItem saleItem, BnetDestinyVendorDefinition vendorDefinition) {
        showVendorSaleItemDetail(saleItem, vendorDefinition);
    }

    @Override
    public void onVendorDetailsInventoryItemSelected(InventoryItem dataInventoryItem) {
        showInventoryItemDetail(dataInventoryItem);
    }
}
