/*
 * Turns a reward source category into its localized title by looking up one string resource per
 * enum value through the given context.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;

public class BnetDestinyRewardSourceCategoryUtilities {
    /**
     * Each listed category returns its string. A value outside the switch throws
     * IllegalArgumentException, and a null category throws NullPointerException from the switch
     * itself. A new enum value therefore needs its own case and string resource.
     */
    public static String getTitle(BnetDestinyRewardSourceCategory sourceCategory, Context context) {
        String title = null;

        switch (sourceCategory) {
            case None:
                title = context.getString(R.string.BNETDestinyRewardSourceCategory_None);
                break;

            case Activity:
                title = context.getString(R.string.BNETDestinyRewardSourceCategory_Activity);
                break;

            case Vendor:
                title = context.getString(R.string.BNETDestinyRewardSourceCategory_Vendor);
                break;

            case Aggregate:
                title = context.getString(R.string.BNETDestinyRewardSourceCategory_Aggregate);
                break;

            case Unknown:
                title = context.getString(R.string.BNETDestinyRewardSourceCategory_Unknown);
                break;

            default:
                throw new IllegalArgumentException("Unknown enum value: " + sourceCategory);
        }

        return title;
    }
}
