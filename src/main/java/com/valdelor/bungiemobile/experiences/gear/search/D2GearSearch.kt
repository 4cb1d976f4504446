package com.valdelor.bungiemobile.experiences.gear.search

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition

abstract class D2GearSearch {

    companion object {


        /**
         * Compares the search filter against an inventory item. The inventory item's name and item type name will be compared against the filter string.
         * If the search string is contained within either description then the item is valid.
         */
        fun passesFilter(inventoryItemDefinition: BnetDestinyInventoryItemDefinition?, filter: String): Boolean {
            // Matching is a case-insensitive substring test. A null definition or null fields
            // never match, and an empty filter matches any item with a name or type name.
            if (inventoryItemDefinition?.displayProperties?.name?.contains(filter, true) == true) {
                return true
            }
            if (inventoryItemDefinition?.itemTypeDisplayName?.contains(filter, true) == true) {
                return true
            }
            return false
        }

    }


}
