/*
 * Extends the derived item with the metadata recorded for its hash. The factory fills name, detail
 * and icon the same way as the base factory: from the entry's own fields when itemHash is null or
 * 0, otherwise from the cached inventory item definition. It then looks up metadata by that hash
 * in the given map, and only on the cached-definition path. newInstances maps a list of entries
 * this way, returning an empty list for null input and dropping null entries.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta;

import com.valdelor.bungiemobile.experiences.vendors.eververse.data.DataDerivedItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataMetaDerivedItemDefinition extends DataDerivedItemDefinition {

    /**
     * Null when the item has no usable hash, when no metadata map is given, or when the map has no
     * entry for the hash.
     */
    private final BnetDestinyItemMetadata m_metadata;

    // Constructors

    protected DataMetaDerivedItemDefinition(
            final String itemName,
            final String itemDetail,
            final String iconPath,
            final Long itemHash,
            final BnetDestinyItemMetadata metadata) {

        // The base class keeps the four shared fields; only the metadata is held here.
        super(itemName, itemDetail, iconPath, itemHash);

        m_metadata = metadata;
    }

    // Accessors

    public BnetDestinyItemMetadata getMetadata() {
        return m_metadata;
    }

    // Factories

    public static List<DataMetaDerivedItemDefinition> newInstances(
            final List<BnetDestinyDerivedItemDefinition> derivedItemDefinitions,
            final Map<Long, BnetDestinyItemMetadata> allItemMetadata,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        // Output order follows the input order, without the null entries.
        final List<DataMetaDerivedItemDefinition> dataMetaDerivedItemDefinitions = new ArrayList<>();
        if (derivedItemDefinitions != null) {
            for (final BnetDestinyDerivedItemDefinition derivedItemDefinition : derivedItemDefinitions) {
                final DataMetaDerivedItemDefinition dataMetaDerivedItemDefinition = DataMetaDerivedItemDefinition.newInstance(
                        derivedItemDefinition,
                        allItemMetadata,
                        itemDefinitionCache);
                if (dataMetaDerivedItemDefinition != null) {
                    dataMetaDerivedItemDefinitions.add(dataMetaDerivedItemDefinition);
                }
            }
        }

        return dataMetaDerivedItemDefinitions;
    }

    public static DataMetaDerivedItemDefinition newInstance(
            final BnetDestinyDerivedItemDefinition derivedItemDefinition,
            final Map<Long, BnetDestinyItemMetadata> allItemMetadata,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        if (derivedItemDefinition == null) return null;

        final String itemName;
        final String itemDetail;
        final String iconPath;
        final BnetDestinyItemMetadata metadata;
        final Long itemHash = derivedItemDefinition.itemHash;
        // A null or 0 hash also means no metadata, because there is no key to look it up by.
        if (itemHash == null || itemHash == 0) {
            itemName = derivedItemDefinition.itemName;
            itemDetail = derivedItemDefinition.itemDetail;
            iconPath = derivedItemDefinition.iconPath;
            metadata = null;
        } else {
            // Every non-zero hash uses the cache, so the cache must be non-null whenever the list
            // has such entries.
            final BnetDestinyInventoryItemDefinition itemDefinition = itemDefinitionCache.get(itemHash);
            itemName = itemDefinition.itemName;
            itemDetail = itemDefinition.itemDescription;
            iconPath = itemDefinition.icon;
            // A null map is allowed and simply gives no metadata, e.g. hash 12345 with a null map
            // yields a named item whose getMetadata returns null.
            metadata = allItemMetadata == null ? null : allItemMetadata.get(itemHash);
        }

        // The hash is kept even when it was null or 0, so callers can tell which source filled in
        // the text.
        return new DataMetaDerivedItemDefinition(
                itemName,
                itemDetail,
                iconPath,
                itemHash,
                metadata
        );
    }
}
