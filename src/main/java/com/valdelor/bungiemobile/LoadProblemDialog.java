package com.valdelor.bungiemobile;

import com.valdelor.bungiemobile.fragments.TorrinoFragment;

/**
 * Tells the user a load failed. "Try again" refreshes the current fragment, which handles the
 * buttons of a LoadFailureDialog.
 */
public class LoadProblemDialog extends LoadFailureDialog {

	public LoadProblemDialog(HomeActivity activity) {
		super(activity);
		TorrinoFragment fragment = activity.getCurrentFragment();
		setTitle(R.string.LoadProblemDialogTitle);
		setMessage(activity.getString(R.string.LoadProblemDialogText));
		setCancelable(true);
		setButton(BUTTON_POSITIVE, activity.getString(R.string.LoadProblemDialogRetry), fragment);
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.LoadProblemDialogClose), fragment);
	}
}
