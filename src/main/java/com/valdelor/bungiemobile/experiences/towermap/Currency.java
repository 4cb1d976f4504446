/*
 * Pairs an item quantity with its inventory item definition and maps the definition's item
 * identifier to a currency icon drawable.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;

public class Currency {

    public final BnetDestinyItemQuantity m_quantity;
    public final BnetDestinyInventoryItemDefinition m_definition;

    public Currency(BnetDestinyItemQuantity quantity, BnetDestinyInventoryItemDefinition definition) {
        m_quantity = quantity;
        m_definition = definition;
    }

    /**
     * Returns 0 when the definition or its identifier is null, or when the identifier is none of
     * the three listed. For example, "ITEM_VANGUARD_MARKS" yields R.drawable.ic_currency_vanguard.
     */
    public int getIconResId() {
        int resId = 0;
        // This null check is needed because switching on a null String throws
        // NullPointerException.
        if (m_definition != null && m_definition.itemIdentifier != null) {
            switch (m_definition.itemIdentifier) {
                case "ITEM_GLIMMER":            resId = R.drawable.ic_currency_glimmer;        break;
                case "ITEM_CRUCIBLE_MARKS":     resId = R.drawable.ic_currency_crucible;       break;
                case "ITEM_VANGUARD_MARKS":     resId = R.drawable.ic_currency_vanguard;       break;
            }
        }
        return resId;
    }
}
