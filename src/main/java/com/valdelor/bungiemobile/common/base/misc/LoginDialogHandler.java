/*
 * Opens the login selection dialog when the authentication service is enabled in core settings.
 * Otherwise it shows a cancelable alert with a single OK button saying authentication is
 * unavailable.
 */
package com.valdelor.bungiemobile.common.base.misc;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.login.dialogs.LoginSelectFragment;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.dependency.ExternalDependency;

public abstract class LoginDialogHandler {
    /**
     * Show a login dialog.
     */
    public static void showLoginDialog(final int showReason, final Context context, final FragmentManager fragmentManager) {
        // The show reason is passed unchanged to the login fragment, which is shown with a fixed
        // tag on the given fragment manager.
        if (CoreSettings.isServiceEnabled(ExternalDependency.Authentication.getKey())) {
            LoginSelectFragment.newInstance(showReason).show(fragmentManager, "LoginSelectFragment");
        } else {
            // If authentication is disabled, show a simple "not available..." message.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.TOAST_auth_disabled)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(true);
            builder.create().show();
        }
    }
}
