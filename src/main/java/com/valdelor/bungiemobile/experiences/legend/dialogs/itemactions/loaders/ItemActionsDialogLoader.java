/*
 * Loads the data for the item actions dialog from the local world database rather than over the
 * network. The constructor keeps the item, and the background load turns it into a display-ready
 * item and works out why it cannot be equipped, writing both onto the dialog model.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.ItemActionsDialogModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

public class ItemActionsDialogLoader extends TorrinoLoader<ItemActionsDialogModel> {
    private final BnetDestinyInventoryItem  m_inventoryItem;

    public ItemActionsDialogLoader(Context context, @NonNull BnetDestinyInventoryItem inventoryItem) {
        super(context);

        m_inventoryItem = inventoryItem;
    }

    @Override
    protected boolean onLoadInBackground(Context context, @NonNull ItemActionsDialogModel model) {
        // The world database is read once here and passed to both lookups below, so the two
        // results come from the same source.
        final BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;

        InventoryItem inventoryItem = InventoryItem.fromDatabase(m_inventoryItem, db, null);

        model.inventoryItem = inventoryItem;
        // Holds string resource ids rather than text, so the dialog resolves the wording itself.
        model.cantEquipReasons = BnetDestinyInventoryItemUtilities.getCantEquipReasonResIds(m_inventoryItem, true, context, db);

        return false;
    }
}
