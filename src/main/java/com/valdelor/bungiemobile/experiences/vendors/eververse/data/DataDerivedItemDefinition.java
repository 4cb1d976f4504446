/*
 * Holds the name, detail text, icon path and hash of one derived item, and builds them from a
 * service-side derived item entry. The factory chooses the text source by the entry's itemHash:
 * with no usable hash it copies the entry's own fields, otherwise it reads the inventory item
 * definition from the cache. newInstances maps a whole list this way and drops nulls. The
 * constructor is protected, so instances come from the factories or from subclasses that add
 * fields.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class DataDerivedItemDefinition {

    // Members
    private final String m_itemName;
    private final String m_itemDetail;
    private final String m_iconPath;
    private final Long m_itemHash;

    // Constructors

    protected DataDerivedItemDefinition(
            final String itemName,
            final String itemDetail,
            final String iconPath,
            final Long itemHash
    ) {
        m_itemName = itemName;
        m_itemDetail = itemDetail;
        m_iconPath = iconPath;
        m_itemHash = itemHash;
    }

    // Accessors

    public String getItemName() {
        return m_itemName;
    }

    public String getItemDetail() {
        return m_itemDetail;
    }

    public String getIconPath() {
        return m_iconPath;
    }

    public Long getItemHash() {
        return m_itemHash;
    }

    // Factories

    public static List<DataDerivedItemDefinition> newInstances(
            final List<BnetDestinyDerivedItemDefinition> derivedItemDefinitions,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        // A null input list gives an empty list; the output keeps the input's order.
        final List<DataDerivedItemDefinition> dataDerivedItemDefinitions = new ArrayList<>();
        if (derivedItemDefinitions != null) {
            for (final BnetDestinyDerivedItemDefinition derivedItemDefinition : derivedItemDefinitions) {
                final DataDerivedItemDefinition dataDerivedItemDefinition = DataDerivedItemDefinition.newInstance(
                        derivedItemDefinition,
                        itemDefinitionCache);
                // Only null input entries produce null, so they are the only ones dropped.
                if (dataDerivedItemDefinition != null) {
                    dataDerivedItemDefinitions.add(dataDerivedItemDefinition);
                }
            }
        }

        return dataDerivedItemDefinitions;
    }

    public static DataDerivedItemDefinition newInstance(
            final BnetDestinyDerivedItemDefinition derivedItemDefinition,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        if (derivedItemDefinition == null) return null;

        final String itemName;
        final String itemDetail;
        final String iconPath;
        final Long itemHash = derivedItemDefinition.itemHash;
        // A hash of null or 0 selects the entry's own text; any other value is looked up, e.g.
        // itemHash 12345 takes its name from the cached definition for 12345 and ignores the
        // entry's itemName.
        if (itemHash == null || itemHash == 0) {
            itemName = derivedItemDefinition.itemName;
            itemDetail = derivedItemDefinition.itemDetail;
            iconPath = derivedItemDefinition.iconPath;
        } else {
            // Every non-zero hash goes through the cache, so the cache argument must be non-null
            // whenever the list has such entries.
            final BnetDestinyInventoryItemDefinition itemDefinition = itemDefinitionCache.get(itemHash);
            itemName = itemDefinition.itemName;
            // On this path the detail comes from the definition's itemDescription and the icon
            // path from its icon.
            itemDetail = itemDefinition.itemDescription;
            iconPath = itemDefinition.icon;
        }

        // The hash is stored even when it is null or 0, so getItemHash tells which path filled in
        // the text.
        return new DataDerivedItemDefinition(
                itemName,
                itemDetail,
                iconPath,
                itemHash
        );
    }
}
