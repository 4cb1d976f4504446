/*
 * Handles push broadcasts. Each onReceive first binds the three shared singletons to the incoming
 * context. It then sends registration replies to handleRegistration and incoming messages to
 * handleReceive. A message that carries the configured key raises a fixed private-message
 * notification and asks PrefetchLoader to fetch messages again, but only while the user is signed
 * in and push is enabled; otherwise the receiver unregisters. createMessageNotification builds the
 * notification, adds vibration according to a preference, and passes it to displayNotification,
 * which places it on a channel on Android 8 and later.
 */
package com.valdelor.bungiemobile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;

public class C2DMReceiver extends BroadcastReceiver {

	private static final String TAG = "C2DMReceiver";

	/**
	 * Assigned on every onReceive, and the handler methods read them, so those handlers must not
	 * run before onReceive.
	 */
	UserData userData;
	AppCache appCache;
	AppSettings appSettings;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		TorrinoLog.debug(TAG, "onReceive");
		TorrinoLog.intent(TAG, intent);
		
		userData        = UserData.getInstance();
		appCache        = AppCache.getInstance();
		appSettings     = AppSettings.getInstance();
		// Binding happens on every broadcast so that each singleton has a context before any
		// handler uses it.
		userData.initWithContext(context);
		appCache.initWithContext(context);
		appSettings.initWithContext(context);

		// Any action other than these two is ignored.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			handleReceive(context, intent);
		}
	}
	
	private void handleReceive(Context context, Intent intent) {
		// The check runs for each message, so signing out or turning push off takes effect at the
		// next message, which also triggers unregistration.
		if (!userData.isSignedIn() || !appSettings.shouldReceivePushNotifications()) {
			// The user revoked our push notification permission
			userData.unregisterC2DM();
			return;
		}
		
		TorrinoLog.intent(TAG, intent);
		// Only extras holding the key named by the TorrinoC2DMMessageKey resource produce a
		// notification; the payload value is logged but does not change the notification text.
		if ( intent.getExtras().containsKey(context.getString(R.string.TorrinoC2DMMessageKey)) ) {
			String payload = intent.getExtras().getString(context.getString(R.string.TorrinoC2DMMessageKey));
			TorrinoLog.debug(TAG, "Payload: " + payload);
			createMessageNotification(context);
			
			// Recheck message alert
			PrefetchLoader prefetchLoader = PrefetchLoader.getInstance();
			prefetchLoader.prefetchMessages();
		}
	}

	private void handleRegistration(Context context, Intent intent) {
		String registration = intent.getStringExtra("registration_id");
		// The error extra is checked before unregistered and registration_id. Any error disables
		// push through disableC2DM, and the two toasts differ only in whether the error text
		// mentions an account, ignoring case.
		if (intent.getStringExtra("error") != null) {
			// Registration failed, should try again later.
			if (intent.getStringExtra("error").toLowerCase().contains("account")) {
				TorrinoLog.toast(TAG, "Cannot register for notifications. Make sure you have a valid Google Account and Market app installed.");
			} else {
				TorrinoLog.toast(TAG, "Error registering for notifications. Make sure you have a valid Google Account and Market app installed.");
			}
			userData.disableC2DM();
			
		} else if (intent.getStringExtra("unregistered") != null) {
			// unregistration done, new messages from the authorized sender will be rejected
			
		} else if (registration != null) {
			// A new registration id is stored only for a signed-in user; otherwise it is dropped
			// and the user is told to sign in.
			if (userData.isSignedIn()) {
				userData.setC2DMRegistrationId(registration);
			} else {
				TorrinoLog.toast(TAG, "Cannot change notification settings. You must first sign in with your Torrino account.");
			}
		}
	}
	
	
	/**
	 * Only logs the system's notification vibrate settings and leaves the notification unchanged.
	 */
	protected void checkSystemNotificationSettings(Context context) {
		TorrinoLog.debug(TAG, "checkSystemNotificationSettings");
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		TorrinoLog.debug(TAG, "shouldVibrate(Notification) = " + audioManager.shouldVibrate(AudioManager.VIBRATE_TYPE_NOTIFICATION));
		TorrinoLog.debug(TAG, "getVibrateSetting(Notification) = " + audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
	}
	
	protected void createMessageNotification(Context context) {
		CharSequence notificationTitle = "Torrino";
		CharSequence notificationText = "You have a new private message";
		CharSequence notificationTickerText = "You have a new private message";
		int notificationIcon = R.drawable.notification_icon_tall;
		long notificationTime = System.currentTimeMillis();
		
		// What to do when the notification is clicked
		Intent notificationIntent = new Intent(context, HomeActivity.class);
		notificationIntent.setAction(Intent.ACTION_VIEW);
		notificationIntent.putExtra("notification", "Messages");
		// Tapping the notification opens HomeActivity with action VIEW and the extra
		// notification=Messages.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(notificationIcon)
				.setTicker(notificationTickerText)
				.setWhen(notificationTime)
				.setContentTitle(notificationTitle)
				.setContentText(notificationText)
				.setContentIntent(contentIntent)
				.build();
		
		// Configure the notification
		checkSystemNotificationSettings(context);
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
		// Vibration is opt-in and is off when the preference is unset, while sound and lights are
		// always added; FLAG_AUTO_CANCEL removes the notification once it is tapped.
		if ( prefs.getBoolean("ShouldVibrateOnNotification", false) ) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;		
		displayNotification(context, notification);
	}
	
	protected void displayNotification(Context context, Notification notification) {
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Since Android 8 a notification shows only on a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
			// recoverBuilder turns the finished notification back into a builder so that the
			// channel id can be set; creating a channel with an id that already exists does not
			// add a second one.
			notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("messages").build();
		}
		// The id comes from appSettings, so whether a new message replaces the earlier
		// notification depends on whether that id changes between calls.
		manager.notify(appSettings.getNotificationId(), notification);
	}
}
