/*
 * A preference screen built from R.xml.user_settings that turns off and disables the push
 * notification option on devices at API level 7 or below.
 */
package com.valdelor.bungiemobile;

import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class UserSettingsActivity extends PreferenceActivity {

	private static final String TAG = "UserSettingsActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TorrinoLog.debug(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.user_settings);
		
		checkConditionalPreferences();
	}
	
	protected void checkConditionalPreferences() {
		if (Build.VERSION.SDK_INT <= 7) { // Disable for API level 7 and below
			// push notifications are turned off and greyed out on these devices
			Preference pushPreference = this.findPreference("ShouldReceivePushNotifications");
			// Only a checkbox preference is unchecked. setChecked stores false under the key
			// UserData watches, so a registered UserData listener then calls unregisterC2DM.
			if (pushPreference instanceof CheckBoxPreference) {
				((CheckBoxPreference)pushPreference).setChecked(false);
			}
			
			pushPreference.setEnabled(false);
		}
	}
}
