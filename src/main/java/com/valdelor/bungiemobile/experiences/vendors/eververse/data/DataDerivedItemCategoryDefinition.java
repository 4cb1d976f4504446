/*
 * Pairs a category description with a list of derived item entries, and converts service-side
 * derived-item category definitions into such pairs. newInstances walks a list of category
 * definitions, builds each with newInstance and drops nulls; newInstance hands the category's
 * items to DataDerivedItemDefinition.newInstances together with the item definition cache that
 * resolves them. The type parameter lets a subclass hold a more specific item type in the same
 * structure.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class DataDerivedItemCategoryDefinition<T extends DataDerivedItemDefinition> {

    // Members
    private final String m_categoryDescription;
    private final List<T> m_derivedItemDefinitions;

    // Constructors

    public DataDerivedItemCategoryDefinition(
            final String categoryDescription,
            final List<T> derivedItemDefinitions) {

        m_categoryDescription = categoryDescription;
        // The list is stored by reference, so later changes the caller makes to it show through
        // getDerivedItemDefinitions.
        m_derivedItemDefinitions = derivedItemDefinitions;
    }

    // Accessors

    public String getCategoryDescription() {
        return m_categoryDescription;
    }

    public List<T> getDerivedItemDefinitions() {
        return m_derivedItemDefinitions;
    }

    // Factories

    public static List<DataDerivedItemCategoryDefinition> newInstances(
            final List<BnetDestinyDerivedItemCategoryDefinition> itemCategoryDefinitions,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        final List<DataDerivedItemCategoryDefinition> dataDerivedItemCategoryDefinitions = new ArrayList<>();
        // A null input list gives an empty list, never null, so callers can loop over the result
        // directly.
        if (itemCategoryDefinitions != null) {
            for (final BnetDestinyDerivedItemCategoryDefinition itemCategoryDefinition : itemCategoryDefinitions) {
                final DataDerivedItemCategoryDefinition dataDerivedItemCategoryDefinition = DataDerivedItemCategoryDefinition.newInstance(
                        itemCategoryDefinition,
                        itemDefinitionCache);
                // newInstance returns null only for a null entry, so null entries are dropped: an
                // input of three categories with one null gives two.
                if (dataDerivedItemCategoryDefinition != null) {
                    dataDerivedItemCategoryDefinitions.add(dataDerivedItemCategoryDefinition);
                }
            }
        }

        return dataDerivedItemCategoryDefinitions;
    }

    public static DataDerivedItemCategoryDefinition newInstance(
            final BnetDestinyDerivedItemCategoryDefinition itemCategoryDefinition,
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache) {

        // The item list is filled by the base DataDerivedItemDefinition.newInstances, so its
        // entries are plain DataDerivedItemDefinition objects whatever type is inferred here.
        return itemCategoryDefinition == null ? null : new DataDerivedItemCategoryDefinition<>(
                itemCategoryDefinition.categoryDescription,
                DataDerivedItemDefinition.newInstances(itemCategoryDefinition.items, itemDefinitionCache));
    }
}
