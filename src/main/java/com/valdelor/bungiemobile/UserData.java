/*
 * Keeps the signed-in user's credentials, push registration ID and badge counts in the app's
 * default SharedPreferences behind a single shared instance. initWithContext must run first. Until
 * then settings, editor and context are null, so getUserID and getUserApiKey return null and the
 * other accessors throw. The instance also listens to those preferences: turning the push setting
 * on or off registers or unregisters with GCM, and changes to the friends-online or unread-message
 * counts broadcast a widget refresh. GCM calls run in GcmRegistrationTask, whose result is passed
 * to C2DMReceiver as a C2DM registration intent.
 */
package com.valdelor.bungiemobile;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.Map;

public class UserData implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	private static final String TAG = "UserData";
	
	private static UserData instance;
	private SharedPreferences settings;
	/**
	 * One editor is reused for all writes; each setter commits it synchronously, which also fires
	 * onSharedPreferenceChanged for keys whose value changed.
	 */
	private SharedPreferences.Editor editor;
	private Context context;
	
	private UserData() {
		
	}
	
	public static synchronized UserData getInstance() {
		if (instance == null) {
			instance = new UserData();
		}
		
		return instance;
	}
	
	public void initWithContext(Context applicationContext) {
		// Only the first call takes effect; later calls, even with another context, are ignored.
		if (context == null) {
			TorrinoLog.debug(TAG, "initWithContext");
			context = applicationContext;
			
			// Passing true reapplies the defaults from R.xml.user_data; setDefaultValues does not
			// overwrite values that are already stored.
			PreferenceManager.setDefaultValues(context, R.xml.user_data, true);
			
			settings = PreferenceManager.getDefaultSharedPreferences(context);
			settings.registerOnSharedPreferenceChangeListener(this);
			editor = settings.edit();
			
			printSettings();
		}
	}
	
	protected void printSettings() {
		try {
			Map<String, ?> prefsMap = settings.getAll();
		
			for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
				// A stored null value would throw from toString; the catch logs it and ends the
				// dump early.
				TorrinoLog.debug(TAG, entry.getKey() + ": " + entry.getValue().toString());
			}
		}
		catch (Exception e) {
			TorrinoLog.exception(e);
		}
	}
	
	public void signIn(String userID, String userApiKey) {
		TorrinoLog.debug(TAG, "logIn");
		if (userID != null && userApiKey != null) {
			editor.putString("TorrinoNetUserID", userID);
			editor.putString("TorrinoNetUserApiKey", userApiKey);
			editor.putBoolean(context.getString(R.string.IsLoggedInKey), true);
			editor.commit();
			// Registration runs after the commit because registerC2DM checks isSignedIn, which
			// reads the flag just written.
			registerC2DM();
		}
	}
	
	public void signOut() {
		TorrinoLog.debug(TAG, "logOut");
		if(isSignedIn()) {
			// The cached profile is removed before the ID is cleared, because its key is built
			// from the current user ID.
			AppCache.getInstance().remove("profile:" + getUserID());
			
			// Putting null removes the key, so getUserID then returns the empty-string default.
			editor.putString("TorrinoNetUserID", null);
			editor.putString("TorrinoNetUserApiKey", null);
			editor.putBoolean(context.getString(R.string.IsLoggedInKey), false);
			editor.commit();
			// Zeroing the counts clears badge data for the next user; a changed friend or message
			// count also triggers a widget update through the listener.
			setFriendsOnlineCount(0);
			setUnreadMessagesCount(0);
			setLockedOffersCount(0);
			removeNotifications();
			unregisterC2DM();
		}
	}
	
	public boolean isSignedIn() {
		return settings.getBoolean(context.getString(R.string.IsLoggedInKey), false);
	}
	
	public String getUserID() {
		// Returns null only before initWithContext; after sign-out it returns an empty string.
		return settings != null ? settings.getString("TorrinoNetUserID", "") : null;
	}
	
	public String getUserApiKey() {
		return settings != null ? settings.getString("TorrinoNetUserApiKey", "") : null;
	}
	
	public void registerC2DM() {
		TorrinoLog.debug(TAG, "registerC2DM");
		if (isSignedIn() && AppSettings.getInstance().shouldReceivePushNotifications()) {
			// C2DM's REGISTER service is gone: GCM registers, and C2DMReceiver gets its answer as
			// the REGISTRATION intent C2DM sent.
			new GcmRegistrationTask(true).execute();
			TorrinoLog.debug(TAG, "C2DM Reg intent fired!");
		}
		else {
			TorrinoLog.debug(TAG, "C2DM Reg intent NOT fired!");
		}
	}
	
	public void unregisterC2DM() {
		TorrinoLog.debug(TAG, "unregisterC2DM");
		// The stored ID is read directly, so an UNREGISTER is sent even with push switched off,
		// and nothing is sent when no ID is stored.
		if (settings.getString("RegistrationId", null) != null) {
			setC2DMRegistrationId(null);
			// The stored ID is cleared before the background unregister, so it is gone even if the
			// GCM call later reports an error.
			new GcmRegistrationTask(false).execute();
		}
	}
	
	public void setC2DMRegistrationId(String registrationId) {
		TorrinoLog.debug(TAG, "New C2DM registration ID: " + registrationId);
		editor.putString("RegistrationId", registrationId);
		editor.commit();
		if (registrationId != null) {
			// A new ID starts a friends prefetch; clearing the ID does not.
			PrefetchLoader.getInstance().prefetchFriends();
		}
	}
	
	public String getC2DMRegistrationId() {
		String registrationId = null;
		if (AppSettings.getInstance().shouldReceivePushNotifications()) {
			registrationId = settings.getString("RegistrationId", null);
			// Registration is asynchronous, so a missing ID still returns null on this call; a
			// later call may find it stored.
			if (registrationId == null) {
				registerC2DM();
			}
		}
		else {
			TorrinoLog.debug(TAG, "Should not receive push :(");
		}
		TorrinoLog.debug(TAG, "C2DM: " + registrationId);
		return registrationId;
	}
	
	public void setFriendsOnlineCount(int friendsOnlineCount) {
		TorrinoLog.debug(TAG, "setFriendsOnlineCount: " + friendsOnlineCount);
		editor.putInt("XboxLiveFriendsOnlineCount", friendsOnlineCount);
		editor.commit();
	}
	
	public int getFriendsOnlineCount() {
		return settings.getInt("XboxLiveFriendsOnlineCount", 0);
	}
	
	public int getUnreadMessagesCount() {
		return settings.getInt("UnreadMessagesCount", 0);
	}
	
	public void setUnreadMessagesCount(int unreadMessagesCount) {
		TorrinoLog.debug(TAG, "setUnreadMessagesCount: " + unreadMessagesCount);
		editor.putInt("UnreadMessagesCount", unreadMessagesCount);
		editor.commit();
	}
	
	public int getLockedOffersCount() {
		return settings.getInt("LockedOffersCount", 0);
	}
	
	public void setLockedOffersCount(int lockedOffersCount) {
		editor.putInt("LockedOffersCount", lockedOffersCount);
		editor.commit();
	}
	
	public void disableC2DM() {
		// The listener sees this key change and calls unregisterC2DM.
		editor.putBoolean("ShouldReceivePushNotifications", false);
		editor.commit();
	}
	
	public void removeNotifications() {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(AppSettings.getInstance().getNotificationId());
	}
	
	public void updateAppWidgets() {
		TorrinoLog.debug(TAG, "updateAppWidgets");
		Intent update = new Intent();
		update.setAction("UPDATE_TORRINO_WIDGET");
		update.setPackage(context.getPackageName());
		// Setting the package limits the broadcast to this app's own receivers.
		context.sendBroadcast(update);
	}

	/* (non-Javadoc)
	 * @see android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged(android.content.SharedPreferences, java.lang.String)
	 */
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		TorrinoLog.debug(TAG, "onSharedPreferencesChanged: key = " + key);
		// Turning push on calls registerC2DM, which still does nothing unless the user is signed
		// in and AppSettings allows push.
		if (key.equals("ShouldReceivePushNotifications")) {
			if (sharedPreferences.getBoolean("ShouldReceivePushNotifications", false))
				registerC2DM();
			else
				unregisterC2DM();
		}
		else if(key.equals("XboxLiveFriendsOnlineCount") || key.equals("UnreadMessagesCount")) {
			TorrinoLog.debug(TAG, "Updating the widgets");
			updateAppWidgets();
		}
	}

	/**
	 * Registers with GCM (or unregisters) off the main thread, then hands the outcome to
	 * C2DMReceiver in the extras of a C2DM REGISTRATION intent.
	 */
	private class GcmRegistrationTask extends AsyncTask<Void, Void, Intent> {
		/**
		 * True registers and false unregisters; the choice is fixed per task because an AsyncTask
		 * can run only once.
		 */
		private final boolean register;

		GcmRegistrationTask(boolean register) {
			this.register = register;
		}

		@Override
		protected Intent doInBackground(Void... params) {
			Intent result = new Intent("com.google.android.c2dm.intent.REGISTRATION");
			try {
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
				if (register) {
					// gcm.register blocks on the network, which is why this runs in
					// doInBackground.
					result.putExtra("registration_id", gcm.register("push-sender@mail.example"));
				} else {
					gcm.unregister();
					result.putExtra("unregistered", context.getPackageName());
				}
			} catch (IOException e) {
				// A failure is reported through an error extra in place of registration_id or
				// unregistered; a null message becomes the text "null".
				result.putExtra("error", String.valueOf(e.getMessage()));
			}
			return result;
		}

		@Override
		protected void onPostExecute(Intent result) {
			// Runs on the main thread and calls the receiver directly, without sending a
			// broadcast.
			new C2DMReceiver().onReceive(context, result);
		}
	}
}
