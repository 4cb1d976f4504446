package com.valdelor.bungiemobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user the server ended the sign-in, shown when a response forces a sign-out.
 */
public class SignOutDialog extends AlertDialog {

	public SignOutDialog(Context context) {
		super(context);
		setTitle(R.string.SignOutDialogTitle);
		setMessage(context.getString(R.string.SignOutDialogText));
		setCancelable(true);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
	}
}
