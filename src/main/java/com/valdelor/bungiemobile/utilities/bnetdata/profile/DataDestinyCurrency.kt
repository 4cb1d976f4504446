/*
 * Pairs a currency quantity with its item definition, looked up in the world database from an
 * inventory item component.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.profile

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld

import java.io.Serializable

class DataDestinyCurrency(var quantity: Int, val currencyDefinition: BnetDestinyInventoryItemDefinition): Serializable {
    companion object {
        /**
         * Returns null when the component, its item hash or its quantity is null; the definition
         * is fetched only once both values are present.
         */
        fun newInstance(component: BnetDestinyItemComponent?, worldDatabase: BnetDatabaseWorld): DataDestinyCurrency? {
            return component?.itemHash?.let { itemHash ->
                component.quantity?.let { quantity ->
                    DataDestinyCurrency(quantity, worldDatabase.getDestinyInventoryItemDefinition(itemHash))
                }
            }
        }
    }
}
