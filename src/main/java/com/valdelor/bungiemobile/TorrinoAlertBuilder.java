/*
 * AlertDialog builder that adds nothing to the platform builder; both constructors and create pass
 * straight through to it.
 */
package com.valdelor.bungiemobile;

import android.app.AlertDialog;
import android.content.Context;

public class TorrinoAlertBuilder extends AlertDialog.Builder {

	public TorrinoAlertBuilder(Context context) {
		super(context);
	}
	
	public TorrinoAlertBuilder(Context context, int themeResID) {
		super(context, themeResID);
	}
	
	@Override
    public AlertDialog create() {
		return super.create();
	}

}
