/*
 * Gives the string resource id for each moderator-requested punishment, and the list of
 * punishments a user may select.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetModeratorRequestedPunishment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BnetModeratorRequestedPunishmentUtilities {
    public static int stringRes(final BnetModeratorRequestedPunishment punishment) {
        int iRet = 0;

        // Any constant other than the four listed falls to default and throws with the punishment
        // in the message. This includes Unknown.
        switch (punishment) {
            case Warning:
                iRet = R.string.FORUMS_report_punishment_warning;
                break;
            case SevenDayBan:
                iRet = R.string.FORUMS_report_punishment_ban_seven_day;
                break;
            case ThirtyDayBan:
                iRet = R.string.FORUMS_report_punishment_ban_thirty_day;
                break;
            case PermanentBan:
                iRet = R.string.FORUMS_report_punishment_ban_permanent;
                break;
            default:
                throw new IllegalArgumentException("Unhandled punishment: " + punishment);
        }

        return iRet;
    }

    /**
     * @return A list of punishments that can be selected.
     */
    public static List<BnetModeratorRequestedPunishment> validValues() {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // removal. Each call returns a new list in enum declaration order.
        final List<BnetModeratorRequestedPunishment> ret = new ArrayList<>(Arrays.asList(BnetModeratorRequestedPunishment.values()));
        ret.remove(BnetModeratorRequestedPunishment.Unknown);
        return ret;
    }
}
