/*
 * Turns a clan membership option into its localized display text, read through the supplied
 * Context.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetMembershipOption;

public abstract class BnetMembershipOptionUtilities {

    public static String textForMembershipOption(BnetMembershipOption option, Context context) {
        String sReturn = null;

        // Unknown throws IllegalArgumentException, and a null option throws NullPointerException
        // at the switch.
        switch (option) {
            case Unknown:
                throw new IllegalArgumentException("Unhandled");
            case Closed:
                sReturn = context.getString(R.string.CLAN_admin_membership_option_closed);
                break;
            case Open:
                sReturn = context.getString(R.string.CLAN_admin_membership_option_open);
                break;
            case Reviewed:
                sReturn = context.getString(R.string.CLAN_admin_membership_option_reviewed);
                break;
        }

        return sReturn;
    }
}
