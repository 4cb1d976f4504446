/*
 * Shows a message through a context that implements UserNotifier, or else as a toast that defaults
 * to long duration, and skips a message identical to the last one shown within two seconds. Every
 * overload ends in the CharSequence-and-duration method, which keeps the last message and time in
 * static fields.
 */
package com.valdelor.core.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public abstract class ToastUtils {

	private static CharSequence s_lastMessage;
	/**
	 * Set together with s_lastMessage, so it is non-null whenever a message can match that field.
	 */
	private static DateTime s_lastSeen;



	public static void show(Context ctxt, CharSequence message) {
		ToastUtils.show(ctxt, message, Toast.LENGTH_LONG);
	}

	public static void show(Context ctxt, String message) {
		ToastUtils.show(ctxt, message, Toast.LENGTH_LONG);
	}

	public static void show(Context ctxt, int resId) {
		ToastUtils.show(ctxt, ctxt.getString(resId), Toast.LENGTH_LONG);
	}

	public static void show(Context ctxt, int resId, int duration) {
		ToastUtils.show(ctxt, ctxt.getString(resId), duration);
	}

	public static void show(Context ctxt, CharSequence message, int duration) {
		if(TextUtils.isEmpty(message)) {
			return;
		}
		// Suppress the same message if it was shown within the last two seconds
		if(!message.equals(s_lastMessage) || !s_lastSeen.plus(Seconds.seconds(2)).isAfter(DateTime.now())) {

			if (ctxt instanceof UserNotifier) {
				UserNotifier notifier = (UserNotifier)ctxt;
				notifier.postToUser(message.toString());
			} else {
				ToastUtils.make(ctxt, message, duration).show();
			}
		}

		// Updated even when the message was suppressed, so a repeat sent every second stays hidden
		// until a two-second gap.
		s_lastSeen = DateTime.now();
		s_lastMessage = message;
	}

	public static Toast make(Context ctxt, CharSequence message, int duration) {
		return Toast.makeText(ctxt, message, duration);
	}
}
