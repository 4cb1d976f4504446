/*
 * Narrows the derived-item category type so that its entries are DataMetaDerivedItemDefinition
 * objects, which also carry item metadata. The factories work like the base ones: a list of
 * category definitions is mapped one by one, nulls are dropped, and each category's items go to
 * DataMetaDerivedItemDefinition.newInstances with the same metadata map and item definition cache.
 * Because the factories take an extra metadata argument, they overload the base factories instead
 * of replacing them, and calling the two-argument form through this class still yields base
 * objects.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta;

import com.valdelor.bungiemobile.experiences.vendors.eververse.data.DataDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataMetaDerivedItemCategoryDefinition
        extends DataDerivedItemCategoryDefinition<DataMetaDerivedItemDefinition> {

    // Constructors

    protected DataMetaDerivedItemCategoryDefinition(
            final String categoryDescription,
            final List<DataMetaDerivedItemDefinition> derivedItemDefinitions) {

        // The list is passed through unchanged and is not copied.
        super(categoryDescription, derivedItemDefinitions);
    }

    // Factories

    public static List<DataMetaDerivedItemCategoryDefinition> newInstances(
            final List<BnetDestinyDerivedItemCategoryDefinition> itemCategoryDefinitions,
            final Map<Long, BnetDestinyItemMetadata> allItemMetadata,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        // A null input list gives an empty list, never null.
        final List<DataMetaDerivedItemCategoryDefinition> dataDerivedItemCategoryDefinitions = new ArrayList<>();
        if (itemCategoryDefinitions != null) {
            for (final BnetDestinyDerivedItemCategoryDefinition itemCategoryDefinition : itemCategoryDefinitions) {
                final DataMetaDerivedItemCategoryDefinition dataDerivedItemCategoryDefinition =
                        DataMetaDerivedItemCategoryDefinition.newInstance(
                                itemCategoryDefinition,
                                allItemMetadata,
                                itemDefinitionCache);
                // Only null input entries come back as null, so the result can be shorter than the
                // input but keeps its order.
                if (dataDerivedItemCategoryDefinition != null) {
                    dataDerivedItemCategoryDefinitions.add(dataDerivedItemCategoryDefinition);
                }
            }
        }

        return dataDerivedItemCategoryDefinitions;
    }

    public static DataMetaDerivedItemCategoryDefinition newInstance(
            final BnetDestinyDerivedItemCategoryDefinition itemCategoryDefinition,
            final Map<Long, BnetDestinyItemMetadata> allItemMetadata,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        // One metadata map and one cache serve every category, so an item hash found in two
        // categories gets the same metadata both times.
        return itemCategoryDefinition == null ? null : new DataMetaDerivedItemCategoryDefinition(
                itemCategoryDefinition.categoryDescription,
                DataMetaDerivedItemDefinition.newInstances(
                        itemCategoryDefinition.items,
                        allItemMetadata,
                        itemDefinitionCache));
    }
}
