/*
 * Callback through which a listener receives the general user to mute.
 */
package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public interface MuteUserListener {
    void onMuteUser(BnetGeneralUser user);
}
