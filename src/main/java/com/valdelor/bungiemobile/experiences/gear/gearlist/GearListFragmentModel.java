/*
 * Holds the gear list screen's state: which character or vault is shown, the character, its
 * inventory, the shared profile inventory and its equipment, plus derived groupings the screen
 * fills in. updateCharacter takes one Data bundle, swaps in the three inventory results and the
 * character, pre-loads each item's socket plug definitions from the world database, and reloads
 * the loadout constants. Callers fill the bucket maps through clearChildren, then addItemToBucket
 * per item, then setBucketCounts and setBucketMaxCounts, which replace contents in place because
 * those maps are final. Each StatefulData starts NotReady with null data until the first update.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketState;
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutConstantsDefinition;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.ZipData3;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.InventoryBucketType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GearListFragmentModel extends RxFragmentAutoModel {

    DestinyCharacterId                          m_characterId;
    DestinyCharacterId                          m_anyCharacterId;
    /**
     * isViewingVault depends only on this being non-null; the character ids play no part in it.
     */
    DestinyMembershipId                         m_vaultAccountId;

    Map<Long, String>                           activePerks;
    private StatefulData<BnetDestinyCharacterComponentDefined> m_character  = new StatefulData<>(DataState.NotReady, null);
    private StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> m_characterInventory = new StatefulData<>(DataState.NotReady, null);
    private StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> m_profileInventory = new StatefulData<>(DataState.NotReady, null);
    private StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> m_characterEquipment = new StatefulData<>(DataState.NotReady, null);

    final List<BnetDestinyConsolidatedItemResponseDefined> m_inventorySorted = new ArrayList<>();
    /**
     * Keyed by bucket integer; each list is created when the first item is added to that bucket
     * and keeps insertion order.
     */
    final HashMap<Integer, ArrayList<BnetDestinyConsolidatedItemResponseDefined>> itemsByBucket = new HashMap<>();
    /**
     * Keyed by item hash, not instance, so items sharing a hash share one flag and the last
     * addItemToBucket call sets it.
     */
    final HashMap<Long, Boolean>                equippedItems = new HashMap<>();
    final HashMap<InventoryBucketType, Integer> bucketCounts = new HashMap<>();
    final HashMap<InventoryBucketType, Integer> bucketMaxCounts = new HashMap<>();

    /**
     * Null until the first updateCharacter loads it.
     */
    BnetDestinyLoadoutConstantsDefinition       loadoutConstantsDefinition = null;

    final Map<InventoryBucketType, CharSequence> m_bucketNames = new HashMap<>();

    public static class Data {
        /**
         * Holds, in order, the character inventory, the profile inventory and the character
         * equipment, as unpacked by updateCharacter.
         */
        final ZipData3<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> m_inventory;
        final StatefulData<BnetDestinyCharacterComponentDefined> m_character;

        Data(ZipData3<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> inventory, StatefulData<BnetDestinyCharacterComponentDefined> character) {
            m_inventory = inventory;
            m_character = character;
        }
    }

    /**
     * Clears only the grouping maps; the bucket counts, the sorted list and the loaded
     * StatefulData stay as they were.
     */
    void clearChildren() {
        itemsByBucket.clear();
        equippedItems.clear();
    }

    void addItemToBucket(Integer bucket, BnetDestinyConsolidatedItemResponseDefined item, boolean equipped) {
        if (!itemsByBucket.containsKey(bucket)) {
            itemsByBucket.put(bucket, new ArrayList<>());
        }

        itemsByBucket.get(bucket).add(item);

        equippedItems.put(item.m_itemHash, equipped);
    }

    void setBucketCounts(Map<InventoryBucketType, Integer> counts) {
        bucketCounts.clear();
        bucketCounts.putAll(counts);
    }

    void setBucketMaxCounts(Map<InventoryBucketType, Integer> maxrCounts) {
        bucketMaxCounts.clear();
        bucketMaxCounts.putAll(maxrCounts);
    }

    StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> getCharacterInventory() {
        return m_characterInventory;
    }

    StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> getProfileInventory() {
        return m_profileInventory;
    }

    StatefulData<BnetDestinyCharacterComponentDefined> getCharacter() {
        return m_character;
    }

    void updateProfileInventory(StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> profileInventory) {
        m_profileInventory = profileInventory;
    }

    void updateCharacter(Data data) {
        m_character = data.m_character;
        // Looked up once and reused for every plug lookup and for the loadout constants below.
        BnetDatabaseWorld worldDatabase = BnetApp.get(null).assetManager().worldDatabase();
        // With no inventory bundle, the three inventory fields keep their earlier values, while
        // the character is still replaced and the loadout constants reloaded.
        if (data.m_inventory != null) {
            m_characterInventory = data.m_inventory.getData1();
            m_profileInventory = data.m_inventory.getData2();
            m_characterEquipment = data.m_inventory.getData3();
            // pre-populate the plug item definitions of every item
            populatePlugItemDefinitions(m_characterInventory, worldDatabase);
            populatePlugItemDefinitions(m_profileInventory, worldDatabase);
            populatePlugItemDefinitions(m_characterEquipment, worldDatabase);
        }

        loadoutConstantsDefinition = worldDatabase.getDestinyLoadoutConstantsDefinition(1L);
    }

    /**
     * Walks every socket of every item and, for each non-null plug hash, caches that plug's
     * inventory item definition in the item's own plug map. Hashes already present are skipped, so
     * running this again on the same items on a later update queries only new plugs. Data that is
     * still null, as in the initial NotReady state, is skipped entirely.
     */
    private void populatePlugItemDefinitions(StatefulData inventory, BnetDatabaseWorld worldDatabase) {
        List<BnetDestinyConsolidatedItemResponseDefined> statefulInventory = (List<BnetDestinyConsolidatedItemResponseDefined>) inventory.data;
        if (statefulInventory != null) {
            for (BnetDestinyConsolidatedItemResponseDefined itemResponse : statefulInventory) {
                if (itemResponse.m_data.getSockets() != null && itemResponse.m_data.getSockets().getSockets() != null) {
                    for (BnetDestinyItemSocketState socketState : itemResponse.m_data.getSockets().getSockets()) {
                        if (socketState != null && socketState.getPlugHash() != null) {
                            // The plug hash is unboxed here, and the null check above is what
                            // keeps this from throwing NullPointerException.
                            long plugHash = socketState.getPlugHash();
                            if (!itemResponse.m_plugItemDefinitions.containsKey(plugHash)) {
                                itemResponse.m_plugItemDefinitions.append(plugHash, worldDatabase.getDestinyInventoryItemDefinition(plugHash));
                            }
                        }
                    }
                }
            }
        }
    }

    StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> getCharacterEquipment() {
        return m_characterEquipment;
    }

    /**
     * Resets to the same NotReady, null-data state the field starts with, so the plug pass and
     * readers see no equipment until the next updateCharacter.
     */
    void clearCharacterEquipment() {
        m_characterEquipment = new StatefulData<>(DataState.NotReady, null);
    }

    boolean isViewingVault() {
        return m_vaultAccountId != null;
    }
}
