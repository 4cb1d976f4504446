/*
 * Chooses the string resource ID that describes an item's transfer status, leaving the caller to
 * resolve the text through a Context.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTransferStatuses;

public class BnetTransferStatusesUtilities {

    public static int getTransferStatusTextResId(BnetTransferStatuses transferStatuses) {
        final int textResId;
        switch (transferStatuses) {
            case CanTransfer:
                textResId = R.string.vault_info_can_transfer;
                break;

            case ItemIsEquipped:
                textResId = R.string.vault_info_is_equipped;
                break;

            case NoRoomInDestination:
                textResId = R.string.vault_info_no_room;
                break;

            // Any status other than the three named ones maps to the not-transferrable text.
            default:
                textResId = R.string.vault_info_not_transferrable;
                break;
        }
        return textResId;
    }
}
