/*
 * Holds the data for the bounties page: pending bounties offered by vendors, the character's
 * current bounty items and an inventory reference. populateAdvisorData rebuilds the pending list
 * from advisor data each time it is called. The loader fills the current list through
 * setCurrentBounties. Both lists are created in the constructor and only have their contents
 * replaced afterwards.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorVendorSales;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyVendorAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AdvisorsBountiesPageModel extends AdvisorsBasePageModel {

    private List<AdvisorsBounty> m_bounties;
    /**
     * Null until setInventory is first called.
     */
    private BnetDestinyInventory m_inventory;
    private List<InventoryItem> m_currentBounties;

    public AdvisorsBountiesPageModel() {
        m_bounties = new ArrayList<>();
        m_currentBounties = new ArrayList<>();
    }

    /**
     * Compares by reference, not equals. The first call with a non-null inventory returns false
     * because the field starts null. A second call with the same object returns true.
     */
    public boolean setInventory(BnetDestinyInventory inventory) {
        final boolean isSameInventory = m_inventory == inventory;

        m_inventory = inventory;

        return isSameInventory;
    }

    public BnetDestinyInventory getInventory() {
        return m_inventory;
    }

    @Override
    public void populateAdvisorData(@NotNull BnetDestinyAdvisorData advisorData) {
        super.populateAdvisorData(advisorData);

        // Cleared first so repeated calls replace the list rather than add duplicates.
        m_bounties.clear();

        if (advisorData != null && advisorData.vendorAdvisors != null) {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            // Add each vendor's pending bounties to the list.
            final Map<Long, BnetDestinyVendorAdvisorData> vendorAdvisors = advisorData.vendorAdvisors;
            // Bounties are added in the iteration order of the map's values.
            final Collection<BnetDestinyVendorAdvisorData> allVendorAdvisorData = vendorAdvisors.values();
            for (final BnetDestinyVendorAdvisorData vendorAdvisorData : allVendorAdvisorData) {
                addVendorBounty(vendorAdvisorData, worldDatabase);
            }
        }
    }

    /**
     * Returns the model's own list, so changes made by a caller show up in the model.
     */
    public List<AdvisorsBounty> getBounties() {
        return m_bounties;
    }

    /**
     * Adds one AdvisorsBounty per pending sale item that has an item hash, pairing it with the
     * definition found for that hash; sale items without a hash are skipped.
     */
    private void addVendorBounty(final BnetDestinyVendorAdvisorData vendorAdvisorData,
                                 BnetDatabaseWorld worldDatabase) {
        if (vendorAdvisorData.pendingBounties != null) {
            final BnetDestinyAdvisorVendorSales pendingBounties = vendorAdvisorData.pendingBounties;

            for (final BnetDestinyVendorSaleItem saleItem : pendingBounties.saleItems) {
                final BnetDestinyInventoryItem bountyItem = saleItem.item;
                if (bountyItem.itemHash != null) {
                    // Unboxed only after the null check above.
                    final long itemHash = bountyItem.itemHash;
                    final BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(itemHash);

                    final AdvisorsBounty bounty = new AdvisorsBounty(saleItem, itemDefinition);
                    m_bounties.add(bounty);
                }
            }
        }
    }

    /**
     * Copies the elements into the model's own list, so later changes to the caller's list do not
     * reach the model. A null argument leaves the list empty.
     */
    public void setCurrentBounties(List<InventoryItem> currentBounties) {
        m_currentBounties.clear();

        if (currentBounties != null) {
            m_currentBounties.addAll(currentBounties);
        }
    }

    public List<InventoryItem> getCurrentBounties() {
        return m_currentBounties;
    }
}
