/*
 * Maps a chat security setting to the string resource for its title, and falls back to the
 * empty-string resource for any other value.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting;

public abstract class BnetChatSecuritySettingUtilities {

    public static int getTitleResId(BnetChatSecuritySetting setting) {
        switch (setting) {

            case Admins:
                return R.string.CHAT_SECURITY_admin;
            case Group:
                return R.string.CHAT_SECURITY_group;
        }
        // Reached for enum values other than Admins and Group; a null setting throws
        // NullPointerException at the switch before getting here.
        return R.string.empty_string;
    }
}
