/*
 * Builds the bounties page state from two loads: advisor data, whose vendor entries yield the
 * bounties vendors offer, and the inventory items the character holds. populateAdvisorData walks
 * every vendor advisor, and addVendorBounty turns each pending sale item that has an item hash
 * into a DataAdvisorsBounty paired with its world database definition. Held bounties are copied
 * into a list the model owns, which the fragment reads back when its loaders finish.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBounty;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorVendorSales;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyVendorAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

class AdvisorsBountiesPageModel extends AdvisorsBasePageModel {
    // Advisor data bounties
    private List<DataAdvisorsBounty> m_bounties;
    // Current bounties
    private List<InventoryItem> m_currentBounties = new ArrayList<>();


    @Override
    public void populateAdvisorData(BnetDestinyAdvisorData advisorData, Context context) {
        super.populateAdvisorData(advisorData, context);

        List<DataAdvisorsBounty> bounties = new ArrayList<>();

        // Without vendor advisors, m_bounties is not reassigned, so bounties from an earlier load
        // remain.
        if (advisorData.vendorAdvisors != null) {
            BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;

            Map<Long, BnetDestinyVendorAdvisorData> vendorAdvisors = advisorData.vendorAdvisors;

            Collection<BnetDestinyVendorAdvisorData> allVendorAdvisorData = vendorAdvisors.values();
            // Bounties are appended vendor by vendor, in the map's value iteration order.
            for (BnetDestinyVendorAdvisorData vendorAdvisorData : allVendorAdvisorData) {
                addVendorBounty(bounties, vendorAdvisorData, worldDb);
            }

            m_bounties = bounties;
        }
    }

    public List<DataAdvisorsBounty> getBounties() {
        // A fresh empty list is returned when no bounties were loaded, so callers need no null
        // check.
        return m_bounties == null ? new ArrayList<DataAdvisorsBounty>() : m_bounties;
    }

    private void addVendorBounty(List<DataAdvisorsBounty> bounties, BnetDestinyVendorAdvisorData vendorAdvisorData, BnetDatabaseWorld worldDb) {
        if (vendorAdvisorData.pendingBounties != null) {
            BnetDestinyAdvisorVendorSales pendingBounties = vendorAdvisorData.pendingBounties;

            List<BnetDestinyVendorSaleItem> saleItems = pendingBounties.saleItems;
            if (saleItems != null) {
                for (BnetDestinyVendorSaleItem saleItem : saleItems) {
                    // get a reference to the bounty item definition
                    BnetDestinyInventoryItem bountyItem = saleItem.item;
                    // Sale items with no item or no hash are skipped, since the definition lookup
                    // needs the hash.
                    if (bountyItem != null && bountyItem.itemHash != null) {
                        long itemHash = bountyItem.itemHash;
                        BnetDestinyInventoryItemDefinition itemDefinition = worldDb.getBnetDestinyInventoryItemDefinition(itemHash);

                        DataAdvisorsBounty dataModel = new DataAdvisorsBounty(saleItem, itemDefinition);
                        bounties.add(dataModel);
                    }
                }
            }
        }
    }

    public void setCurrentBounties(List<InventoryItem> currentBounties) {
        // Clearing first means a null argument leaves the list empty instead of keeping earlier
        // bounties. The items are copied in, so later changes to the caller's list do not reach
        // the model.
        m_currentBounties.clear();
        if (currentBounties != null) {
            m_currentBounties.addAll(currentBounties);
        }

    }

    public List<InventoryItem> getCurrentBounties() {
        // Returns the model's own list, not a copy.
        return m_currentBounties;
    }
}
