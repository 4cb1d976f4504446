package com.valdelor.bungiemobile.system.scheduledbroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

/** Scheduled broadcasts: the daily job (scheduled at the app's start) fetches them; each one's job posts it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledBroadcastJobServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDailyJobSchedulesTheServersBroadcastWhoseJobPostsItsNotification() throws Exception {
        // The broadcast time is an hour from now, so it lies in the future when the daily job sees
        // it.
        StandIn.start().put("/platform/BroadcastNotifications/", "[{\"Id\": \"5\", \"BroadcastTitle\": \"Reset\", "
                + "\"BroadcastMessage\": \"The week starts over\", \"BroadcastTime\": \"" + DateTime.now().plusHours(1) + "\"}]");
        CurrentApp.restart();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        run(jobs.getPendingJob(0));
        // The broadcast's job is scheduled from the daily job's work, which may finish later, so
        // its id is polled until it appears.
        CurrentApp.waitFor(() -> jobs.getPendingJob(1) != null);
        run(jobs.getPendingJob(1));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Reset", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The week starts over", posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    /** Starts the job as JobScheduler would: a JobParameters with the job's id and extras. */
    private static void run(JobInfo job) throws ReflectiveOperationException {
        assertNotNull(job);
        // The JobParameters constructor is not public API, so it is found by reflection. The test
        // takes the constructor with the most parameters and fills those it knows by type.
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) widest = c;
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        // Only the first int parameter gets the job's id. For a constructor taking (…, int, …,
        // int) the arguments become (…, job.getId(), …, 0).
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : job.getId();
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = job.getExtras();
            }
        }
        // Needed because the chosen constructor is not public; without it newInstance throws
        // IllegalAccessException.
        widest.setAccessible(true);
        Robolectric.setupService(ScheduledBroadcastJobService.class).onStartJob((JobParameters) widest.newInstance(args));
    }
}
