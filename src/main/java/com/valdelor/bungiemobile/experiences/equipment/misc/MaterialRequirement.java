/*
 * Holds the inventory item definition of a material, looked up by its item hash in the world
 * database.
 */
package com.valdelor.bungiemobile.experiences.equipment.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class MaterialRequirement {
    private BnetDestinyInventoryItemDefinition m_materialItemDefinition;

    /**
     * The only code shown that sets the definition. Whatever the database returns for the hash is
     * stored unchanged and handed back by getDefinition.
     */
    public static MaterialRequirement fromDatabase(long materialItemHash, BnetDatabaseWorld worldDatabase) {
        MaterialRequirement materialRequirement = new MaterialRequirement();
        materialRequirement.m_materialItemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(materialItemHash);
        return materialRequirement;
    }

    public BnetDestinyInventoryItemDefinition getDefinition() {
        return m_materialItemDefinition;
    }
}
