/*
 * Turns a fetched broadcast into a one-off JobInfo whose extras hold its title, message, link and
 * fire time, plus a nonzero marker stored under the TAG key. Later it turns those extras back into
 * a Notification. isScheduledBroadcast tests for the marker, which is how the job service tells
 * broadcast jobs apart from its periodic fetch job, both when cancelling and when a job starts.
 * All extra keys are prefixed with the class name.
 */
package com.valdelor.bungiemobile.system.scheduledbroadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.NotificationCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetScheduledBroadcastNotification;
import com.valdelor.core.utilities.OsUtils;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public abstract class ScheduledBroadcastNotificationFactory {
    /**
     * Used as the extras key for the broadcast marker; the job service posts notifications under
     * the same string as their tag.
     */
    private static final String TAG = "com.valdelor.bungiemobile.system.scheduledbroadcast";

    private static final String EXTRA_LINK = ScheduledBroadcastNotificationFactory.class.getName() + ".LINK";
    private static final String EXTRA_TITLE = ScheduledBroadcastNotificationFactory.class.getName() + ".TITLE";
    private static final String EXTRA_MESSAGE = ScheduledBroadcastNotificationFactory.class.getName() + ".MESSAGE";
    private static final String EXTRA_FIRE_DATE = ScheduledBroadcastNotificationFactory.class.getName() + ".FIRE_DATE";

    /**
     * Returns null when the broadcast has no time or its time is not in the future; the caller
     * then schedules nothing and logs nothing for that entry.
     */
    @SuppressWarnings("SameParameterValue")
    @Nullable
    @VisibleForTesting
    static JobInfo createScheduledBroadcastJob(
            final int jobId,
            final BnetScheduledBroadcastNotification scheduledBroadcast,
            final ComponentName component) {

        final BaseDateTime broadcastTime = scheduledBroadcast.getBroadcastTime();
        if (broadcastTime == null) {
            return null;
        }

        final DateTime currentTime = DateTime.now();
        final long currentTimeMillis = currentTime.getMillis();
        final long broadcastTimeMillis = broadcastTime.getMillis();
        // A time equal to now counts as past, so any job that is built has a delay of at least 1
        // ms.
        if (broadcastTimeMillis <= currentTimeMillis) {
            return null;
        }

        final PersistableBundle extras = new PersistableBundle();
        extras.putLong(EXTRA_FIRE_DATE, broadcastTimeMillis);
        // The marker value only needs to be nonzero, because isScheduledBroadcast treats a missing
        // key as 0.
        extras.putInt(TAG, 1);

        final String title = scheduledBroadcast.getBroadcastTitle();
        final String message = scheduledBroadcast.getBroadcastMessage();
        final String notificationLink = scheduledBroadcast.getBroadcastLink();

        // Null fields are left out of the bundle; createNotification reads them back as null and
        // shows empty text in their place.
        if (title != null) {
            extras.putString(EXTRA_TITLE, title);
        }
        if (message != null) {
            extras.putString(EXTRA_MESSAGE, message);
        }
        if (notificationLink != null) {
            extras.putString(EXTRA_LINK, notificationLink);
        }

        // The minimum latency and the deadline are the same delay. For a broadcast at now plus
        // 3,600,000 ms, both are 3,600,000, so the job runs once that delay has passed, and no
        // network constraint is set.
        final long millisUntilBroadcast = broadcastTimeMillis - currentTimeMillis;
        return new JobInfo.Builder(jobId, component)
                .setExtras(extras)
                .setMinimumLatency(millisUntilBroadcast)
                .setOverrideDeadline(millisUntilBroadcast)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .build();
    }

    @VisibleForTesting
    static boolean isScheduledBroadcast(@NonNull JobInfo jobInfo) {
        final PersistableBundle extras = jobInfo.getExtras();
        return isScheduledBroadcast(extras);
    }

    @VisibleForTesting
    static boolean isScheduledBroadcast(@Nullable PersistableBundle bundle) {
        // PersistableBundle.getInt returns 0 for a missing key, so a bundle without the marker,
        // such as the periodic job's extras, gives false.
        return (bundle != null && bundle.getInt(TAG) != 0);
    }

    /**
     * Create a scheduled broadcast notification from the values of a PersistableBundle
     * @param context       Available context
     * @param bundle        The PersistableBundle from a received JobInfo
     * @return              A notification that can be displayed with NotificationManager
     */
    @SuppressWarnings("JavadocReference")
    @Nullable
    public static Notification createNotification(final Context context, final PersistableBundle bundle) {
        if (bundle == null) {
            return null;
        }

        final String title = bundle.getString(EXTRA_TITLE);
        final String message = bundle.getString(EXTRA_MESSAGE);
        final String notificationLink = bundle.getString(EXTRA_LINK);
        // A missing fire date reads as 0, and that value is what setWhen receives below.
        final long fireDate = bundle.getLong(EXTRA_FIRE_DATE);

        final String nonNullTitle = title != null ? title : "";
        final String nonNullMessage = message != null ? message : "";
        PendingIntent intent = null;
        // Without a link the content intent stays null, so the notification gets no tap action.
        if (notificationLink != null) {
            Intent destination = new Intent(context, WebviewActivity.class);
            destination.setAction(Intent.ACTION_VIEW);
            destination.putExtra(
                    WebviewActivity.EXTRA_INITIAL_URL,
                    Uri.parse(notificationLink).toString()
                );
            // The event name is passed to the web view screen as a string extra, not as the enum
            // value.
            destination.putExtra(
                    WebviewActivity.EXTRA_ANALYTICS_EVENT_ON_OPEN,
                    AnalyticsEvent.BroadcastNotificationOpened.name()
                );
            // With request code 0 and FLAG_UPDATE_CURRENT, all broadcast notifications share one
            // PendingIntent, and the latest one's URL replaces any earlier one's.
            intent = PendingIntent.getActivity(
                    context, 0, destination, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
        }

        String channelId = "scheduled_broadcasts";
        // Channels exist only from Android 8.0; creating a channel with an existing id registers
        // the same channel again instead of adding a new one.
        if (OsUtils.has26O()) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    context.getString(R.string.NOTIFICATION_CHANNEL_server_push_messages),
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // setWhen shows the scheduled fire time rather than the time of posting, and since
        // auto-cancel is off, the notification stays after it is tapped.
        builder = builder
                .setContentTitle(nonNullTitle)
                .setOnlyAlertOnce(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nonNullMessage))
                .setWhen(fireDate)
                .setShowWhen(true)
                .setAutoCancel(false)
                .setContentIntent(intent);
        // The large icon is decoded from resources each time a notification is built.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_destiny));
        builder.setSmallIcon(R.drawable.ic_notification_tricorn);

        return builder.build();
    }
}
