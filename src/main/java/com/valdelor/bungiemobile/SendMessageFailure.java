/*
 * An AlertDialog subclass whose three constructors only forward to the matching AlertDialog ones;
 * being protected, they can be called only from this package or a subclass.
 */
package com.valdelor.bungiemobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SendMessageFailure extends AlertDialog {
	protected SendMessageFailure(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected SendMessageFailure(Context context, int theme) {
		super(context, theme);
	}

	protected SendMessageFailure(Context context) {
		super(context);
	}

}
