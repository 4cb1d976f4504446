/*
 * Builds a cancelable dialog that shows a user's display name with mute and view-profile buttons.
 * Both buttons report to one caller-supplied listener, which can tell them apart by the button
 * argument and read the user back through getUser.
 */
package com.valdelor.bungiemobile.experiences.messages.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class MuteOrViewProfileDialog extends AlertDialog {

    private final BnetGeneralUser m_user;

    public MuteOrViewProfileDialog(Context context, BnetGeneralUser user, DialogInterface.OnClickListener listener) {
        super(context);

        m_user = user;

        setMessage(user.displayName);
        setCancelable(true);

        setButton(BUTTON_POSITIVE, context.getString(R.string.MSGDETAIL_mute_user), listener);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.MSGDETAIL_view_profile), listener);
    }

    public BnetGeneralUser getUser() { return m_user; }

}
