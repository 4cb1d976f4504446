package com.valdelor.bungiemobile.system.scheduledbroadcast;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Receiver whose onCreate triggers an immediate fetch and sets up the daily refresh job. onReceive
 * does nothing.
 */
public class ScheduledBroadcastController extends BroadcastReceiver {
    /**
     * Fetches the scheduled broadcasts now and schedules the periodic update job.
     * @param context The system context that allows access to system resources
     */
    public void onCreate(@NonNull Context context) {
        // Fetches right away so broadcasts are in place before the first periodic run, which may
        // be up to a day later.
        ScheduledBroadcastJobService.updateScheduledBroadcastManually(context);
        scheduleJob(context);
    }

    private void scheduleJob(@NonNull Context context) {
        JobInfo updateJob = ScheduledBroadcastJobService.createUpdateJob(context);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling again under job id 0 replaces any existing periodic job, so repeated calls
        // never stack copies.
        jobScheduler.schedule(updateJob);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
