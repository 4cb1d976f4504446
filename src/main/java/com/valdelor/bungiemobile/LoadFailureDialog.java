/*
 * AlertDialog subclass that repeats the three AlertDialog constructors as protected, so only this
 * package or subclasses can create it.
 */
package com.valdelor.bungiemobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LoadFailureDialog extends AlertDialog {

	protected LoadFailureDialog(Context context) {
		super(context);
	}
	
	protected LoadFailureDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	protected LoadFailureDialog(Context context, int theme) {
		super(context, theme);
	}
}
