/*
 * Pairs a currency quantity from the character inventory with its item definition, and maps the
 * definition's item identifier to a drawable for display.
 */
package com.valdelor.bungiemobile.experiences.towermap.model;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;

@SuppressWarnings("WeakerAccess")
public class Currency {
    public final BnetDestinyItemQuantity m_quantity;
    public final BnetDestinyInventoryItemDefinition m_definition;

    public Currency(BnetDestinyItemQuantity quantity, BnetDestinyInventoryItemDefinition definition) {
        m_quantity = quantity;
        m_definition = definition;
    }

    @SuppressWarnings("unused")
    public int getIconResId() {
        // Stays 0 when the definition or its identifier is null or the identifier matches none of
        // the three cases, so callers must treat 0 as "no icon".
        int res = 0;
        if (m_definition != null && m_definition.itemIdentifier != null) {
            switch (m_definition.itemIdentifier) {
                case "ITEM_GLIMMER":              res = R.drawable.ic_currency_glimmer; break;
                case "ITEM_CRUCIBLE_MARKS":       res = R.drawable.ic_currency_crucible; break;
                case "ITEM_VANGUARD_MARKS":       res = R.drawable.ic_currency_vanguard; break;
            }
        }
        return res;
    }
}
