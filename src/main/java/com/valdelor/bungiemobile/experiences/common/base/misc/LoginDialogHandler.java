/*
 * Prompts for sign-in, or explains why sign-in is unavailable.
 */
package com.valdelor.bungiemobile.experiences.common.base.misc;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.experiences.login.dialogs.LoginDialog;
import com.valdelor.bungiemobile.platform.CoreSettings;

public class LoginDialogHandler {

    /**
     * A fixed tag, so the login dialog can be found in the fragment manager by that tag.
     */
    private static final String DIALOG_TAG = "LoginDialog";

    /**
     * When the authentication service is enabled, shows the login dialog with the given message
     * id. Otherwise it shows a cancelable alert whose single neutral button only dismisses it;
     * msgId and fragmentManager are not used in that case.
     */
    public static void showLoginDialog(int msgId, Context context, FragmentManager fragmentManager) {
        if (CoreSettings.isServiceEnabled(ExternalDependency.Authentication.getKey())) {
            LoginDialog dialog = LoginDialog.newInstance(msgId);
            dialog.show(fragmentManager, DIALOG_TAG);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.TOAST_auth_disabled);
            builder.setNeutralButton(R.string.OLDSHARED_okay, null);
            builder.setCancelable(true);
            builder.create().show();
        }
    }
}
