/*
 * Keeps the device's pending one-off jobs in step with the broadcast notifications fetched from
 * the service. A daily periodic job with id 0, or a direct call to
 * updateScheduledBroadcastManually, fetches the list; updateScheduledBroadcastNotifications then
 * cancels every pending job whose extras carry the broadcast marker and schedules one job per
 * future broadcast, with ids counting up from 1. When a job fires, onStartJob first checks its
 * extras. A broadcast job posts its notification at once, while job 0 fetches on a low-priority
 * thread and calls jobFinished once the request succeeds or fails.
 */
package com.valdelor.bungiemobile.system.scheduledbroadcast;

import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetScheduledBroadcastNotification;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceCore;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScheduledBroadcastJobService extends JobService {
    private static final String TAG = ScheduledBroadcastJobService.class.getSimpleName();

    /**
     * Extras key prefixed with this class's name, so it cannot clash with the factory's keys in
     * the same bundle.
     */
    private static final String EXTRA_RETRY_COUNT = ScheduledBroadcastJobService.class.getName() + ".RETRY_COUNT";

    /**
     * Manually update scheduled broadcast information from the service.
     * @param context Available context
     */
    public static void updateScheduledBroadcastManually(@NonNull final Context context) {
        // Runs outside any job, so there are no JobParameters to finish; a result goes straight
        // into rescheduling.
        RxBnetServiceCore.GetBroadcastNotifications(context)
            .subscribe(
                new Action1<List<BnetScheduledBroadcastNotification>>() {
                    @Override
                    public void call(List<BnetScheduledBroadcastNotification> scheduledBroadcasts) {
                        updateScheduledBroadcastNotifications(context, scheduledBroadcasts);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure no cancellation takes place, because cancelling happens only
                        // in the success path, so broadcast jobs scheduled earlier stay pending.
                        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.BroadcastNotificationRequestFailure);
                    }
                });
    }

    /**
     * Create a JobInfo for fetching any pending messages.
     * @param context The available context
     * @return A JobInfo object for creating a job
     */
    @NonNull
    public static JobInfo createUpdateJob(@NonNull Context context) {
        // These extras lack the factory's marker key, so isScheduledBroadcast reads 0 and returns
        // false for this job. The cleanup loop therefore never cancels it, and onStartJob sends it
        // to the job-id switch.
        PersistableBundle extras = new PersistableBundle();
        extras.putInt(EXTRA_RETRY_COUNT, 0);

        final ComponentName component = new ComponentName(context, ScheduledBroadcastJobService.class);
        // Id 0 is the case onStartJob matches to start a fetch, and broadcast jobs start at id 1
        // so they never replace it. The job repeats daily but only runs on an unmetered network.
        return new JobInfo.Builder(0, component)
            .setExtras(extras)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)
            .setPeriodic(TimeUnit.DAYS.toMillis(1))
            .build()
        ;
    }

    /**
     * Returns true only for the fetch job, which tells the system the work goes on in another
     * thread until jobFinished is called; posting a broadcast is finished before returning, so
     * that path returns false.
     */
    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.d(TAG, "onStartJob");

        final PersistableBundle extras = jobParameters.getExtras();
        // Tested before the job id, so a broadcast job is recognised by its extras whatever id it
        // was given.
        if (ScheduledBroadcastNotificationFactory.isScheduledBroadcast(extras)) {
            final Context context = this.getBaseContext();
            final Notification notification = ScheduledBroadcastNotificationFactory.createNotification(context, extras);
            if (notification != null) {

                final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                // The tag and id are fixed, so each newly posted broadcast replaces the previous
                // one instead of stacking.
                notificationManager.notify("com.valdelor.bungiemobile.system.scheduledbroadcast", 0, notification);
            }
            return false;
        }
        else {
            switch (jobParameters.getJobId()) {
                case 0: {
                    // The network fetch is moved off the main thread, where JobService callbacks
                    // run; the thread then owns the call to jobFinished.
                    final Thread fetchThread = new Thread(() -> fetchScheduledBroadcasts(jobParameters));
                    fetchThread.setPriority(Thread.MIN_PRIORITY);
                    fetchThread.start();
                    return true;
                }
                default: {
                    // Any other id without the marker is ended at once.
                    return false;
                }
            }
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.d(TAG, "onStopJob");

        // Asks the system to reschedule the job when it is stopped before jobFinished has been
        // called.
        return true;
    }

    private void fetchScheduledBroadcasts(final JobParameters jobParameters) {
        final Context context = this.getBaseContext();

        RxBnetServiceCore.GetBroadcastNotifications(context)
            .subscribe(
                scheduledBroadcasts -> processFetchJobFinished(scheduledBroadcasts, jobParameters),
                throwable -> {
                    BnetApp.get(context).analytics().logEvent(AnalyticsEvent.BroadcastNotificationRequestFailure);
                    // Passing false means no retry for this run; the periodic schedule brings the
                    // next attempt.
                    jobFinished(jobParameters, false);
                });
    }

    private void processFetchJobFinished(final List<BnetScheduledBroadcastNotification> scheduledBroadcasts, JobParameters jobParameters) {
        updateScheduledBroadcastNotifications(this.getBaseContext(), scheduledBroadcasts);

        // Runs after the rescheduling, so the job counts as finished only once the new broadcast
        // jobs are registered.
        jobFinished(jobParameters, false);
    }

    private static void updateScheduledBroadcastNotifications(@NonNull final Context context, final List<BnetScheduledBroadcastNotification> scheduledBroadcasts) {
        // The instanceof test also rejects a null service, in which case nothing is cancelled,
        // logged or scheduled.
        final Object systemJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (systemJobScheduler instanceof JobScheduler) {
            final JobScheduler jobScheduler = (JobScheduler) systemJobScheduler;

            // Cancel all scheduled broadcast jobs
            List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
            // Clearing old broadcast jobs first means a broadcast that was removed or changed on
            // the server cannot fire from a stale job. Job 0 has no marker and survives.
            for (JobInfo job : pendingJobs) {
                if (ScheduledBroadcastNotificationFactory.isScheduledBroadcast(job)) {
                    jobScheduler.cancel(job.getId());
                }
            }

            // A null list is logged as a count of 0 and schedules nothing, so all earlier
            // broadcast jobs stay cancelled.
            final int scheduledBroadcastCount = scheduledBroadcasts != null ? scheduledBroadcasts.size() : 0;
            final TorrinoAnalytics analytics = BnetApp.get(context).analytics();
            analytics.logEventInt(AnalyticsEvent.BroadcastNotificationRequestSuccess, new Pair<>(AnalyticsParameter.Count, scheduledBroadcastCount));

            if (scheduledBroadcasts != null) {
                // Create all scheduled notifications
                int runId = 1;
                final ComponentName component = new ComponentName(context, ScheduledBroadcastJobService.class);
                for (BnetScheduledBroadcastNotification entry : scheduledBroadcasts) {
                    // runId goes up even when the factory returns null for a past or undated
                    // entry, so ids can have gaps. For example, entries that are past, future and
                    // future get ids 2 and 3.
                    final JobInfo jobInfo = ScheduledBroadcastNotificationFactory.createScheduledBroadcastJob(runId++, entry, component);
                    if (jobInfo != null) {
                        jobScheduler.schedule(jobInfo);

                        int notificationId;
                        try {
                            final String notificationIdString = entry.getId();
                            // A null id reports 0; a non-numeric id throws NumberFormatException,
                            // which is caught below and also reports 0.
                            notificationId = notificationIdString != null ? Integer.parseInt(notificationIdString) : 0;
                        }
                        catch (Exception e) {
                            TorrinoLog.exception(e);
                            notificationId = 0;
                        }
                        analytics.logEventInt(AnalyticsEvent.BroadcastNotificationScheduled, new Pair<>(AnalyticsParameter.ContentId, notificationId));
                    }
                }
            }
        }
    }
}
