/*
 * Reads app settings from the default shared preferences and builds service URLs from them and
 * from string resources. initWithContext must run first: it seeds preference defaults and obtains
 * the preferences. Until then context and settings are null, so any getter that uses them throws.
 * Endpoint URLs are built by choosing a plain or secure base URL, swapping its first "www" for the
 * configured API domain, and appending a resource path. Numeric settings are stored as strings and
 * parsed with a fixed fallback.
 */
package com.valdelor.bungiemobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.platform.misc.Installation;

public class AppSettings {

	private static AppSettings instance;
	private Context context;
    private SharedPreferences settings;
	private final static String TAG = "AppSettings";
	
	public static AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings();
		}
		
		return instance;
	}
	
	private AppSettings() {
	}
	
	/**
	 * Only the first call takes effect. The release defaults are applied before the user defaults,
	 * and setDefaultValues leaves keys that already have a value untouched.
	 */
	public void initWithContext(Context context) {
		if (this.context == null)
		{
			this.context = context;
			PreferenceManager.setDefaultValues(this.context, R.xml.release_settings, true);
			PreferenceManager.setDefaultValues(this.context, R.xml.user_settings, true);
	        settings = PreferenceManager.getDefaultSharedPreferences(this.context);
		}
	}
	
	/**
	 * apiUrlId is a string resource holding the path. The secure base is used only when the caller
	 * asks for it and the UseSecureUrlKey preference is on. Otherwise the plain base is used, so
	 * secure = true can still yield the plain base.
	 */
	public String getTorrinoApiUrlFromId(int apiUrlId, boolean secure)
	{
		String url = null;
		if (secure && settings.getBoolean(context.getString(R.string.UseSecureUrlKey), false))
		{
			url = getEndpointBaseUrlSecure() + context.getString(apiUrlId);
		}
		else
		{
			url = getEndpointBaseUrl() + context.getString(apiUrlId);
		}
		return url;
	}
	
	public String getEndpointBaseUrl() {
		String base_url = settings.getString("TorrinoBaseUrl", "");
		return base_url.replaceFirst("\\Qwww\\E", settings.getString("TorrinoApiDomain", "www"));
	}
	
	public String getEndpointBaseUrlSecure() {
		String base_url = settings.getString("TorrinoBaseUrlSecure", "");
		return base_url.replaceFirst("\\Qwww\\E", settings.getString("TorrinoApiDomain", "www"));
	}
	
	/**
	 * Both sign-in paths use the plain base, never the secure one.
	 */
	public String getSignInUrl() {
		String url = null;
		if (settings.getBoolean("UseAndroidSignInPath", false))
		{
			url= getTorrinoApiUrlFromId(R.string.LoginUrlPathAndroid, false);
		}
		else
		{
			url= getTorrinoApiUrlFromId(R.string.LoginUrlPath, false);
		}
		return url;
	}
	
	/**
	 * Applies the same first-"www" domain swap to the feed URL resource.
	 */
	public String getTorrinoNewsUrl() {
		return context.getString(R.string.TorrinoFeedUrl).replaceFirst("\\Qwww\\E", settings.getString("TorrinoApiDomain", "www"));
	}
	
	public String getYouTubeNewsUrl() {
		return context.getString(R.string.YouTubeFeedUrl);
	}
	
	public String getTwitterNewsUrl() {
		return context.getString(R.string.TwitterFeedUrl);
	}
	
	public String getProfileUrl() {
		return getTorrinoApiUrlFromId(R.string.ProfileEndpointPath, true);
	}
	
	public String getOffersUrl() {
		return getTorrinoApiUrlFromId(R.string.GetOffersEndpointPath, true);
	}
	
	public String getUnlockOfferUrl() {
		return getTorrinoApiUrlFromId(R.string.UnlockOfferEndpointPath, true);
	}
	
	public String getConsumeOfferTokenUrl() {
		return getTorrinoApiUrlFromId(R.string.ConsumeOfferTokenEndpointPath, true);
	}
	
	public String getFriendsUrl() {
		return getTorrinoApiUrlFromId(R.string.FriendsEndpointPath, true);
	}
	
	public String getPrivacyPolicyUrl() {
		return getTorrinoApiUrlFromId(R.string.PrivacyUrlPath, false);
	}
	
	public String getTermsOfUseUrl() {
		return getTorrinoApiUrlFromId(R.string.TermsOfUseUrlPath, false);
	}
	
	public String getForumsUrl() {
		return context.getString(R.string.TorrinoForumsUrl);
	}
	
	public String getServiceKey() {
		return context.getString(R.string.ServiceKey);
	}
	
	public Context getContext() {
		return context;
	}
	
	public String getUniqueID() {
		return Installation.id(context);
	}
	
	/**
	 * Null for a null gamertag. The gamertag is URL-encoded before it is appended.
	 */
	public String getMobileReachStatsUrl(String gamertag) {
		if (gamertag != null) {
			return getTorrinoApiUrlFromId(R.string.MobileReachStatsEndpointUrl, false) + Uri.encode(gamertag);
		}
		return null;
	}
	
	public String getAPIVersion() {
		return context.getString(R.string.APIVersion);
	}
	
	public String getTorrinoNetMobileUrl() {
		return getTorrinoApiUrlFromId(R.string.MobileWebsiteUrl, false);
	}
	
	/**
	 * The encoded gamertag is passed as the format argument of the GamercardUrl resource, whereas
	 * getMobileReachStatsUrl appends it.
	 */
	public String getGamercardUrl(String gamertag) {
		return context.getString(R.string.GamercardUrl, Uri.encode(gamertag));
	}
	
	public String getMessagesPagedUrl() {
		return getTorrinoApiUrlFromId(R.string.GetMessagesPagedEndpointPath, true);
	}
	
	public String getMessageThreadUrl() {
		return getTorrinoApiUrlFromId(R.string.GetMessageThreadEndpointPath, true);
	}
	
	public String getSendMessageUrl() {
		return getTorrinoApiUrlFromId(R.string.SendPrivateMessageEndpointPath, true);
	}
	
	public String getBlockUserUrl() {
		return getTorrinoApiUrlFromId(R.string.BlockUserEndpointPath, true);
	}

	public String getC2DMRegistrationUrl() {
		return getTorrinoApiUrlFromId(R.string.TorrinoC2DMRegistrationEndpointPath, true);
	}
	
	public String getProxyAddress() {
		return settings.getString("ProxyAddress", "");
	}
	
	/**
	 * Returns 0 when the stored text is not an integer, for example an empty string or "abc".
	 */
	public int getProxyPort() {
		int proxy_port = 0;
		
		String proxy_port_str = settings.getString("ProxyPort", "0");
		try {
			proxy_port = Integer.valueOf(proxy_port_str);
		} catch (Exception ex) {
			TorrinoLog.debug(TAG, "Unable to convert ProxyPort value from String to int");
		}
		
		return proxy_port;
	}
	
	/**
	 * AppCache uses this value both as the default item lifetime and as the cap on requested
	 * lifetimes. It falls back to 9001 seconds when the key is missing or its text does not parse.
	 * Negative values parse and are returned as they are.
	 */
	public int getDefaultCacheItemLifetime() {
		int default_cache_item_lifetime = 9001;
		
		String default_cache_item_lifetime_str = settings.getString("DefaultCacheItemLifetime", "9001");
		try {
			default_cache_item_lifetime = Integer.valueOf(default_cache_item_lifetime_str);
		} catch (Exception ex) {
			TorrinoLog.debug(TAG, "Unable to convert DefaultCacheItemLifetime value from String to int");
		}
		
		return default_cache_item_lifetime;
	}
	
	public int getNotificationId() {
		return 777;
	}
	
	public boolean ShouldUseMetroUI() {
		return settings.getBoolean("ShouldUseMetroUI", false);
	}
	
	public boolean shouldUseGoogleAnalytics() {
		return settings.getBoolean("ShouldUseGoogleAnalytics", false);
	}
	
	public boolean shouldLaunchInternalWebViews() {
		return settings.getBoolean("ShouldLaunchInternalWebViews", false);
	}
	
	public boolean shouldToast() {
		return settings.getBoolean("TorrinoLogToast", false);
	}
	
	/**
	 * Build.VERSION.SDK is the API level as a string. Below FROYO this returns false, whatever the
	 * preference says.
	 */
	public boolean shouldReceivePushNotifications() {
		boolean pushNotificationCapable = false;
		
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= android.os.Build.VERSION_CODES.FROYO) {
			pushNotificationCapable = settings.getBoolean("ShouldReceivePushNotifications", false);
		}
		
		return pushNotificationCapable;
	}
	
	/**
	 * Wi-Fi is checked before mobile data. A network that is still connecting counts as access,
	 * and a network type the device does not report counts as no access.
	 */
	protected boolean canAccessInternet() {
		boolean canAccess = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) {
			TorrinoLog.debug(TAG, "Wifi connected to the internet");
			canAccess = true;
		} else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnectedOrConnecting()) {
			TorrinoLog.debug(TAG, "Mobile connected to the internet");
			canAccess = true;
		}
		else {
			TorrinoLog.debug(TAG, "Not connected to the internet");
		}
		
		return canAccess;
	}
}
