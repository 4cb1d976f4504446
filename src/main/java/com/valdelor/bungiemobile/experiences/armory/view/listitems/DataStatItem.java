/*
 * Groups the four definitions needed to show one item stat, read by both the stat row and the
 * callout stat row. Each field is public and final, and is set once in the constructor.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition;

public class DataStatItem {
    public DataStatItem(
            BnetDestinyInventoryItemStatDefinition inventoryItemStatDefinition,
            BnetDestinyStatDefinition statDefinition,
            BnetDestinyStatDisplayDefinition displayDefinition,
            BnetDestinyDamageTypeDefinition damageTypeDefinition
    ) {
        m_inventoryItemStatDefinition = inventoryItemStatDefinition;
        m_statDefinition = statDefinition;
        m_displayDefinition = displayDefinition;
        m_damageTypeDefinition = damageTypeDefinition;
    }

    /**
     * Both rows read value from it, so it must be non-null.
     */
    public final BnetDestinyInventoryItemStatDefinition m_inventoryItemStatDefinition;
    /**
     * Supplies statName to both rows; the callout also reads statIdentifier and icon.
     */
    public final BnetDestinyStatDefinition              m_statDefinition;
    /**
     * May be null, in which case the stat row shows the value as a number.
     */
    public final BnetDestinyStatDisplayDefinition       m_displayDefinition;
    /**
     * May be null, in which case the callout uses the stat's own icon even for Damage.
     */
    public final BnetDestinyDamageTypeDefinition        m_damageTypeDefinition;
}
