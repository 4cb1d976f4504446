/*
 * Data model for the item actions dialog: an InventoryItem and a list of cantEquipReasons strings,
 * extending TorrinoLoaderModel.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions;

import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.List;

public class ItemActionsDialogModel extends TorrinoLoaderModel {
    public InventoryItem inventoryItem;
    public List<String> cantEquipReasons;
}
