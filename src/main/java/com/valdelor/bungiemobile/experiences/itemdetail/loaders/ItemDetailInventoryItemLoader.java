/*
 * Places an item that is already in hand into the item detail fragment model during the
 * TorrinoLoader background step, with no service call.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragmentModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public class ItemDetailInventoryItemLoader extends TorrinoLoader<ItemDetailFragmentModel> {
    private BnetDestinyInventoryItem m_inventoryItem;

    public ItemDetailInventoryItemLoader(Context context, BnetDestinyInventoryItem inventoryItem) {
        super(context);

        m_inventoryItem = inventoryItem;
    }

    @Override
    protected boolean onLoadInBackground(Context context, ItemDetailFragmentModel model) {
        model.setInventoryItem(context, m_inventoryItem);
        return true;
    }
}
