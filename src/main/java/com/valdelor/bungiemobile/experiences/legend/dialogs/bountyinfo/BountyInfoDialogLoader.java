/*
 * Runs in the background for BountyInfoDialog's loader 0. It resolves each reward in the
 * definition's values map through the world database into list models. It then builds model.m_item
 * from the inventory item, so the dialog can read objectives and completeness. The item and
 * definition are fixed at construction and only read here.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo;

import android.content.Context;
import android.text.TextUtils;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.listitems.BountyInfoDialogRewardListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gets the individual item definitions for each reward item by grabbing item definitions from the DB
 */
class BountyInfoDialogLoader extends TorrinoLoader<BountyInfoDialogModel> {
    public BountyInfoDialogLoader(Context context, BnetDestinyInventoryItem inventoryItem, BnetDestinyInventoryItemDefinition inventoryItemDefinition) {
        super(context);

        m_inventoryItem = inventoryItem;
        m_inventoryItemDefinition = inventoryItemDefinition;
    }

    @Override
    protected boolean onLoadInBackground(Context context, BountyInfoDialogModel dataModel) {

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // values maps reward item hashes to quantities; a null or empty map stores a null reward
        // list, which updateViews skips.
        final Map<Long, Integer> itemHashMap = m_inventoryItemDefinition.values;
        if (itemHashMap == null || itemHashMap.size() == 0) {
            dataModel.populateRewardsModel(null);
        } else {
            List<BountyInfoDialogRewardListItem.Model> itemList = new ArrayList<>();
            // Reward order follows the map's key iteration order.
            for (Long hash : itemHashMap.keySet()) {
                BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(hash);
                // Definitions with a null or empty name are dropped, so the list can be shorter
                // than the map.
                if (!TextUtils.isEmpty(itemDefinition.itemName)) {
                    Integer qualtity = itemHashMap.get(hash);
                    BountyInfoDialogRewardListItem.Model model = new BountyInfoDialogRewardListItem.Model(itemDefinition, qualtity);
                    itemList.add(model);
                }
            }
            dataModel.populateRewardsModel(itemList);
        }

        // model.m_item feeds both the completeness check and the objectives fallback in
        // updateViews.
        dataModel.m_item = InventoryItem.fromDatabase(m_inventoryItem, worldDatabase, null);

        // Returns true whether or not any rewards were found.
        return true;
    }

    // Data
    private final BnetDestinyInventoryItem m_inventoryItem;
    private final BnetDestinyInventoryItemDefinition m_inventoryItemDefinition;
}
