/*
 * Maps an item tier to the color resource used to show it: each listed tier has its own color, and
 * any other tier gets a light alternate background color.
 */
package com.valdelor.bungiemobile.utilities.destiny;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;

public final class InventoryUtil {
    public static int getTierColorRes(BnetTierType tier) {
        final int tierColorRes;
        // A null tier throws NullPointerException here, since switching on an enum calls
        // ordinal().
        switch (tier) {
            case Currency:
                tierColorRes = R.color.legend_inventory_item_tier_color_currency;
                break;
            case Basic:
                tierColorRes = R.color.legend_inventory_item_tier_color_basic;
                break;
            case Common:
                tierColorRes = R.color.legend_inventory_item_tier_color_common;
                break;
            case Superior:
                tierColorRes = R.color.legend_inventory_item_tier_color_superior;
                break;
            case Exotic:
                tierColorRes = R.color.legend_inventory_item_tier_color_exotic;
                break;
            case Rare:
                tierColorRes = R.color.legend_inventory_item_tier_color_rare;
                break;
            // Tiers not listed above fall back to this color instead of failing.
            default:
                tierColorRes = R.color.background_light_alt;
                break;
        }
        return tierColorRes;
    }
}
