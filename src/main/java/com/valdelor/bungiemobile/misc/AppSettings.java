/*
 * Reads app preferences and builds sign-in values for the TorrinoNet service. Push and vibrate
 * flags come from the default shared preferences, alongside a fixed app type and an installation
 * id. Login and reauth URLs are formatted from string resources with the base URL, the locale and
 * a provider name.
 */
package com.valdelor.bungiemobile.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.misc.Installation;

public abstract class AppSettings
{
	private static SharedPreferences getSettings(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean shouldReceivePushNotifications(Context context) {
		// Both notification flags read false until the user saves a value.
		return getSettings(context).getBoolean("ShouldReceivePushNotifications", false);
	}
	
	public static boolean shouldVibrateOnNotification(Context context) {
		return getSettings(context).getBoolean("ShouldVibrateOnNotification", false);
	}
	
	public static String getAppType() {
		return "BnetMobile";
	}
	
	public static String getUniqueID(Context context) {
		return Installation.id(context);
	}

	/**
	 * @return The sign-in provider path for the credential type (Wlid is mapped to Xuid)
	 */
	private static String getSignInProviderPath(final BnetTorrinoCredentialType credentialType) {
		final String strAuthType;
		switch(credentialType) {
		case Wlid:
			// Example: Wlid yields "Xuid", while Psnid yields "Psnid" through the default branch.
			strAuthType = BnetTorrinoCredentialType.Xuid.name();
			break;
		default:
			strAuthType = credentialType.name();
		}
		return strAuthType;
	}

	/**
	 * @return The current locale (sent for language targeting on TorrinoNet)
	 */
	public static String getSignInLocale(Context context) {
		// The Internal environment always uses English; otherwise the device locale is used.
		return (TorrinoNetSettings.getEnvironment(context) != TorrinoNetSettings.TorrinoNetEnvironment.Internal) ? TorrinoNetSettings.getLocaleString() : "en";
	}

	public static String getSignInUrl(Context context, BnetTorrinoCredentialType credentialType) {
		// Uses the raw credential name, so Wlid stays "Wlid" here. getReauthUrl instead goes
		// through getSignInProviderPath. The format arguments are, in order: base URL, locale,
		// provider.
		return context.getString(R.string.LoginUrlPath, TorrinoNetSettings.getBaseURLString(context), getSignInLocale(context), credentialType.name());
	}

	public static String getReauthUrl(Context context, BnetTorrinoCredentialType credentialType) {
		return context.getString(R.string.ReauthUrlPath, TorrinoNetSettings.getBaseURLString(context), getSignInLocale(context), getSignInProviderPath(credentialType));
	}
}
