/*
 * Routes an inventory item to one of four views based on its definition: an emblem dialog, a
 * bounty info dialog, a basic inventory dialog for non-equipment, or full item detail. Full item
 * detail is a dialog fragment on tablets and a separate activity otherwise. The two shorter
 * overloads feed the full one. One unwraps an InventoryItem's item and definition; the other looks
 * up the definition by item hash in the world database. Both pass null failure strings.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components.viewinventoryitem;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.itemdetail.fragments.ItemDetailFragment;
import com.valdelor.bungiemobile.experiences.legend.dialogs.InventoryItemDialog;
import com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.BountyInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.dialogs.emblem.EmblemDialog;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemType;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemDefinitionUtilities;

import java.util.ArrayList;

public class ViewInventoryItemUtilities {
    /**
     * The order of the checks decides the result: emblem first, then bounty, then non-equipment,
     * then detail. For example, an emblem flagged as equipment still opens the emblem dialog.
     * itemDefinition must not be null because its itemType is read first.
     */
    public static void show(
            BnetDestinyInventoryItem item,
            BnetDestinyInventoryItemDefinition itemDefinition,
            DestinyCharacterId id,
            ArrayList<String> failureStrings,
            Context context,
            FragmentManager manager,
            String dialogTagBountyItem,
            String dialogTagInventoryItem,
            String dialogTagItemDetail,
            boolean isTablet) {

        if (itemDefinition.itemType == BnetDestinyItemType.Emblem) {
            // Show the emblem dialog for an emblem
            EmblemDialog fragment = EmblemDialog.newInstance(id, item.itemHash != null ? item.itemHash.longValue() : 0L);
            // The emblem dialog is tagged with the item-detail tag, not a tag of its own.
            fragment.showAsDialog(manager, dialogTagItemDetail);
        } else if (BnetDestinyInventoryItemDefinitionUtilities.isBounty(itemDefinition)) {
            // Show the dialog info for the bounty
            BountyInfoDialog dialog = BountyInfoDialog.newInstance(new InventoryItem(item, itemDefinition), id, false);
            dialog.showAsDialog(manager, dialogTagBountyItem);
        } else if (!Boolean.TRUE.equals(item.isEquipment)) {
            // Not an equipment item, show the basic inventory item dialog
            InventoryItem dataItem = new InventoryItem(item, itemDefinition);
            InventoryItemDialog fragment = InventoryItemDialog.newInstance(dataItem);
            fragment.show(manager, dialogTagInventoryItem);
        } else {
            // Otherwise show the full item details
            if (isTablet) {
                ItemDetailFragment fragment = ItemDetailFragment.newInstance(item, id, failureStrings);
                fragment.showAsDialog(manager, dialogTagItemDetail);
            }
            else {
                ItemDetailActivity.start(context, item, id, failureStrings);
            }
        }
    }

    /**
     * Convenience overload for callers that already hold the item paired with its definition; no
     * failure strings are passed.
     */
    public static void show(
            InventoryItem dataItem,
            DestinyCharacterId id,
            Context context,
            FragmentManager manager,
            String dialogTagBountyItem,
            String dialogTagInventoryItem,
            String dialogTagItemDetail,
            boolean isTablet) {

        BnetDestinyInventoryItem item = dataItem.m_item;
        BnetDestinyInventoryItemDefinition itemDefinition = dataItem.m_definition;
        show(item, itemDefinition, id, null, context, manager, dialogTagBountyItem, dialogTagInventoryItem, dialogTagItemDetail, isTablet);
    }

    public static void show(
            BnetDestinyInventoryItem item,
            DestinyCharacterId id,
            Context context,
            FragmentManager manager,
            String dialogTagBountyItem,
            String dialogTagInventoryItem,
            String dialogTagItemDetail,
            boolean isTablet) {

        // An item without a hash has no definition to look up, so the call does nothing and shows
        // no view.
        if (item.itemHash != null) {
            // Unboxes the Long; this is done only after the null check above.
            long itemHash = item.itemHash;
            BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
            BnetDestinyInventoryItemDefinition itemDefinition = world.getBnetDestinyInventoryItemDefinition(itemHash);

            show(item, itemDefinition, id, null, context, manager, dialogTagBountyItem, dialogTagInventoryItem, dialogTagItemDetail, isTablet);
        }
    }
}
