/*
 * Wraps the inherited queryWithLong for the "DestinyGearAssetsDefinition" table, handing it the id
 * and that type's deserializer.
 */
package com.valdelor.bungienet.platform.codegen.database

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGearAssetsDefinition
import com.valdelor.bungienet.platform.database.BnetDatabase

class BnetDatabaseAsset(defaultNullString: String, statusListener: BnetDatabase.StatusListener) : BnetDatabase(statusListener) {
    private val m_nullBnetDestinyGearAssetsDefinition: BnetDestinyGearAssetsDefinition

    init {
        m_nullBnetDestinyGearAssetsDefinition = BnetDestinyGearAssetsDefinition(
                ArrayList(), ArrayList())
    }
    fun getDestinyGearAssetsDefinition(id: Long): BnetDestinyGearAssetsDefinition? {
        val ret = queryWithLong(id, "DestinyGearAssetsDefinition", BnetDestinyGearAssetsDefinition.Companion.DESERIALIZER)
        // A null query result is swapped for the shared definition built from two empty lists, so
        // this method never returns null despite its nullable type.
        return if (ret != null) ret else m_nullBnetDestinyGearAssetsDefinition
    }
}
