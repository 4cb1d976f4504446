/*
 * Turns an item tier into its localized display title, reading the string resources through the
 * given Context.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;

final public class BnetTierTypeUtilities {

    public static String getTitle(BnetTierType tierType, Context context) {
        String title;
        // A null tier and any enum value without a case below both get the tier_type_none string.
        // The null test comes first because switching on a null enum throws a
        // NullPointerException.
        if (tierType != null) {
            switch (tierType) {
                case Unknown: title = context.getString(R.string.tier_type_unknown); break;
                case Currency: title = context.getString(R.string.tier_type_currency); break;
                case Basic: title = context.getString(R.string.tier_type_basic); break;
                case Common: title = context.getString(R.string.tier_type_common); break;
                case Rare: title = context.getString(R.string.tier_type_rare); break;
                case Superior: title = context.getString(R.string.tier_type_superior); break;
                case Exotic: title = context.getString(R.string.tier_type_exotic); break;
                default: title = context.getString(R.string.tier_type_none); break;
            }
        } else {
            title = context.getString(R.string.tier_type_none);
        }
        return title;
    }
}
