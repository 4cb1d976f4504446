/*
 * Variant of GearViewComponent that shows a single inventory item instead of the whole character.
 * It builds the viewer from the item's definition in the local world database and replaces the
 * camera actions with item zoom actions. When the item is null, no viewer is created and
 * showGearViewFragment adds nothing.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.components;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.legend.ItemType;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class GearViewItemComponent<M extends TorrinoLoaderModel> extends GearViewComponent<M> {

    private final BnetDestinyInventoryItem m_inventoryItem;

    public GearViewItemComponent(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer, int containerId, int progressViewId, TorrinoFragment fragment, Listener listener, BnetDestinyInventoryItem inventoryItem) {
        super(destinyCharacterId, isCurrentPlayer, containerId, progressViewId, fragment, listener);

        m_inventoryItem = inventoryItem;
    }

    @Override
    protected GearViewFragment createGearViewFragment(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer) {
        // Item doesn't exist or we haven't loaded yet
        GearViewFragment gearViewFragment = null;
        if (m_inventoryItem != null) {
            // A missing item hash becomes 0 and is looked up the same way as any other hash.
            long itemHash = (m_inventoryItem.itemHash == null) ? (0L) : m_inventoryItem.itemHash;

            BnetDatabaseWorld database = BnetApp.assetManager().worldDatabase;
            BnetDestinyInventoryItemDefinition def = database.getBnetDestinyInventoryItemDefinition(itemHash);

            // The item's type comes from the bucket hash in its definition, with null mapped to 0.
            ItemType itemType = ItemType.fromBucket(
                (def.bucketTypeHash == null) ? (0L) : def.bucketTypeHash, database);

            // The destinyCharacterId argument is used here, together with the item and its type.
            gearViewFragment = GearViewFragment.newGearInstance(destinyCharacterId, m_inventoryItem, itemType, false);
        }

        return gearViewFragment;
    }

    @Override
    protected void performActionOnInteractionChange(GearViewFragment fragment, boolean interactive) {
        if (interactive) {
            // Turning interaction on moves the item to full screen, and turning it off zooms back
            // to the item.
            fragment.moveItemToFullScreen();
        } else {
            fragment.zoomToItem();
        }
    }
}
