package com.valdelor.bungiemobile.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class ToastUtils {
    /**
     * Seconds during which a repeat of the last message is suppressed.
     */
    private static final int COOL_DOWN_S = 2;

    private static String s_lastMessage;
    private static DateTime s_lastSeen;

    /**
     * Same as show with the given message id.
     */
    public static void show(Context context, int strId, int length) {
        show(context, context.getString(strId), length);
    }

    /**
     * Shows the toast if:
     * toast is not blank and
     * toast is not the same as the previous toast OR
     * enough time has passed since the previous toast with the same message was shown
     */
    public static void show(Context context, String message, int length) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // always show if message is different, don't show if the same as the last one seen, if enough time has passed to satisfy the cool down, show
        boolean shouldShow = !message.equals(s_lastMessage) || !s_lastSeen.plus(Seconds.seconds(COOL_DOWN_S)).isAfter(DateTime.now());

        if (shouldShow) {
            make(context, message, length).show();
        }

        // Updated even when the toast is suppressed, so a message repeated more often than every 2
        // seconds stays hidden until a 2-second gap occurs.
        s_lastSeen = DateTime.now();
        s_lastMessage = message;
    }

    /**
     * Factory for the toast.
     */
    public static Toast make(Context context, String message, int length) {
        return Toast.makeText(context, message, length);
    }
}
