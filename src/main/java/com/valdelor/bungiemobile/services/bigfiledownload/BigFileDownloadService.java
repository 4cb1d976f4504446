package com.valdelor.bungiemobile.services.bigfiledownload;

import com.valdelor.bungiemobile.R;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Foreground service that runs DownloadTasks on a thread pool. No download proceeds until the
 * janitor has finished once, because tasks wait on this service's monitor until stopTask or cancel
 * calls notifyAll.
 */
public class BigFileDownloadService extends Service {

    private static final String TAG = BigFileDownloadService.class.getSimpleName();

    public static final String ACTION_BIG_FILE_DOWNLOAD_STARTED = BigFileDownloadService.class.getName() + ".ACTION_BIG_FILE_GET_FILE";
    public static final String ACTION_BIG_FILE_DOWNLOADED = BigFileDownloadService.class.getName() + ".ACTION_BIG_FILE_DOWNLOADED";
    public static final String ACTION_BIG_FILE_CANCEL = BigFileDownloadService.class.getName() + ".ACTION_BIG_FILE_CANCEL";

    public static final String EXTRA_RELATIVE_PATH = BigFileDownloadService.class.getName() + ".EXTRA_RELATIVE_PATH";
    public static final String EXTRA_FILE_ABSOLUTE_PATH = BigFileDownloadService.class.getName() + ".EXTRA_FILE_ABSOLUTE_PATH";
    public static final String EXTRA_SAVE_TO_PATH = BigFileDownloadService.class.getName() + ".EXTRA_SAVE_TO_PATH";
    public static final String EXTRA_NOTIFICATION_MSG = BigFileDownloadService.class.getName() + ".EXTRA_NOTIFICATION_MSG";
    public static final String EXTRA_POST_DOWNLOAD_TASK = BigFileDownloadService.class.getName() + ".EXTRA_POST_DOWNLOAD_TASK";

    private static final Duration UPDATE_COOLDOWN = new Duration(500);  // Notification update can happen at most, once every 500ms

    public static final String MANAGED_DOWNLOAD_DIRECTORY_NAME = "downloads";
    public static final String TEMP_DOWNLOAD_DIRECTORY_NAME = "downloads_temp";

    /**
     * m_taskQueue is assigned inside this initializer. It has no initializer of its own, so that
     * value survives construction and is the queue the executor really uses; giving it one would
     * split them.
     */
    private ExecutorService m_executor = newSingleThreadExecutor();
    private List<Runnable> m_activeTasks;
    private boolean m_readyToDownload;

    private NotificationCompat.Builder m_builder;
    private String m_lastNotificationText;
    private String m_lastNotificationTitle;
    private DateTime m_notificationLastUpdated;

    private LinkedBlockingQueue<Runnable> m_taskQueue;

    // Relative path of each submitted download, keyed by the queued Future.
    private final Map<Future<?>, String> m_queuedPaths = new WeakHashMap<>();

    /**
     * Same as the overload below with wifiOnly false, so any connected network is accepted.
     */
    public static void getBigFile(final String relativePath, final String saveToPath, final BigFileDownloadBroadcastReceiver receiver, final String notificationMsg, final Class<? extends PostDownloadTask> postDownloadTask, final Context context) {
        BigFileDownloadService.getBigFile(relativePath, saveToPath, receiver, notificationMsg, false, postDownloadTask, context);
    }

    /**
     * Every call with a non-null context ends in one ACTION_BIG_FILE_DOWNLOADED for this path: at
     * once if the file exists or the network is not allowed, otherwise from the DownloadTask. A
     * null context does nothing, not even register the receiver.
     */
    public static void getBigFile(final String relativePath, final String saveToPath, final BigFileDownloadBroadcastReceiver receiver, final String notificationMsg, boolean wifiOnly, final Class<? extends PostDownloadTask> postDownloadTask, final Context context) {
        if (context != null) {

            // Register a broadcast receiver to listen for this file
            receiver.register(relativePath, context);

            // The receiver is registered above, before any dispatch here, so the immediate
            // broadcast for an existing file is not missed.
            File destinationFile = BigFileDownloadRunnable.constructDestinationFile(relativePath, saveToPath, context);

            // Check if this file exists already
            if (destinationFile.exists()) {

                // Mark that file as getting used
                BigFileBookKeeper.getInstance(context).accessFile(destinationFile, context);

                // Notify receivers of file existing
                dispatchIntentWithAction(context, ACTION_BIG_FILE_DOWNLOADED, relativePath, destinationFile);
            } else if (okToDownload(wifiOnly, context)) {
                // The path travels as the intent data. The service only accepts it back if the Uri
                // is relative; anything else gets no DownloadTask and only triggers
                // stopTask(null).
                Uri uri = Uri.parse(relativePath);
                Intent intent = new Intent(ACTION_BIG_FILE_DOWNLOAD_STARTED, uri, context, BigFileDownloadService.class);

                intent.putExtra(EXTRA_NOTIFICATION_MSG, notificationMsg);
                intent.putExtra(EXTRA_SAVE_TO_PATH, saveToPath);
                intent.putExtra(EXTRA_POST_DOWNLOAD_TASK, postDownloadTask);
                context.startService(intent);
            } else {
                // A null file means the broadcast carries no EXTRA_FILE_ABSOLUTE_PATH, which is
                // how a refused download is reported.
                dispatchIntentWithAction(context, ACTION_BIG_FILE_DOWNLOADED, relativePath, null);
            }
        }
    }

    /**
     * True only when an active network exists and is connected, and, if wifiOnly is set, is
     * TYPE_WIFI. No active network gives false.
     */
    public static boolean okToDownload(boolean wifiOnly, Context context)
    {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean okToDownload = false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            boolean isConnected = activeNetwork.isConnected();
            boolean isWiFi = (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);

            if (isConnected && (isWiFi || !wifiOnly)) {
                okToDownload = true;
            }
        }
        return okToDownload;
    }

    /**
     * Clear task queue.
     * Close connections to any in progress downloads.
     * Wake up any tasks waiting on this service.
     */
    private void cancel() {
        // Same monitor that DownloadTask.ensureServiceReady waits on. Waiting tasks were added to
        // m_activeTasks before waiting, so they are cancelled below and then woken. Queued tasks
        // are dropped without running; each gets a downloaded broadcast with no file.
        synchronized (this) {
            Log.i(TAG, "Canceling Big File Download");

            // Clear the task queue
            List<Runnable> dropped = new ArrayList<>();
            m_taskQueue.drainTo(dropped);
            for (Runnable queued : dropped) {
                String queuedPath = m_queuedPaths.remove(queued);
                if (queuedPath != null) {
                    dispatchIntentWithAction(this, ACTION_BIG_FILE_DOWNLOADED, queuedPath, null);
                }
            }

            // For each download task, signal cancel
            for (Runnable task : m_activeTasks) {

                // If it the task is a download task
                if (task instanceof DownloadTask) {
                    DownloadTask downloadTask = (DownloadTask) task;
                    downloadTask.cancel();
                }
            }

            // Remove all active tasks
            m_activeTasks.clear();

            // Wake up waiting threads
            notifyAll();

            // Remove notification
            stopForeground(true);
        }
    }

    /**
     * Only touches the builder when the title changes. The argument must not be null.
     */
    private void setNotificationTitle(String newTitle) {
        if (!newTitle.equals(m_lastNotificationTitle)) {
            m_lastNotificationTitle = newTitle;
            m_builder.setContentTitle(m_lastNotificationTitle);
        }
    }

    /**
     * Only touches the builder when the text changes. The argument must not be null.
     */
    private void setNotificationText(String newText) {
        if (!newText.equals(m_lastNotificationText)) {
            m_lastNotificationText = newText;
            m_builder.setContentText(m_lastNotificationText);
        }
    }

    /**
     * Builds the one notification that every startForeground(1, ...) call re-posts. The cancel
     * action sends an ACTION_BIG_FILE_CANCEL broadcast. Request code 0 with FLAG_UPDATE_CURRENT
     * keeps it to a single PendingIntent.
     */
    private void setupNotificationBuilder() {
        m_builder = new NotificationCompat.Builder(this);

        // Set up the notification
        setNotificationTitle(getString(R.string.BIGFILEDOWNLOAD_notification_title_idle));
        setNotificationText("");
        m_builder.setSmallIcon(R.drawable.ic_stat_downloading);
        m_builder.setOngoing(true);
        // Indeterminate, because progress is shown as a task count rather than bytes.
        m_builder.setProgress(0, 0, true);

        // We don't want to alert over and over again during an update cycle
        m_builder.setOnlyAlertOnce(true);

        // New Compat params
        m_builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
        m_builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        m_builder.setUsesChronometer(true);

        // Big picture
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_destiny);
        m_builder.setLargeIcon(largeIcon);

        // Status Bar Action Icons and Strings
        int cancelDownloadIconResourceId = R.drawable.ic_action_cancel;
        String cancelDownloadActionString = getString(R.string.BIGFILEDOWNLOAD_notification_action_cancel);

        // Create an intent action
        Intent cancelDownloadIntent = new Intent(ACTION_BIG_FILE_CANCEL);
        PendingIntent cancelDownloadPendingIntent = PendingIntent.getBroadcast(this, 0, cancelDownloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Cancel Download Action
        m_builder.addAction(cancelDownloadIconResourceId, cancelDownloadActionString, cancelDownloadPendingIntent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        m_activeTasks = new ArrayList<>();

        // The builder must exist before startForeground below.
        setupNotificationBuilder();

        // Official start, set ourselves as foreground.
        startForeground(1, m_builder.build());

        // Create a cache cleaning Runnable
        File baseDirectory = Utilities.getBestCacheDir(this);
        // Only the managed downloads directory is cleaned; TEMP_DOWNLOAD_DIRECTORY_NAME is not
        // under it.
        File directoryToClean = new File(baseDirectory.getAbsolutePath(), MANAGED_DOWNLOAD_DIRECTORY_NAME);
        BigFileJanitor janitor = new BigFileJanitor(directoryToClean, this);

        // Submit the janitor to run asynchronously. Downloads wait until it has finished.
        m_executor.submit(janitor);
    }

    /**
     * Despite the name, this builds a fixed pool of max(2, cores) threads with an unbounded queue,
     * so submits are never rejected. Core equals max, so the keep-alive does not apply.
     */
    public ExecutorService newSingleThreadExecutor() {

        // Download tasks are network bound, we should be able to work thru this faster with multiple threads
        int processorCount = Runtime.getRuntime().availableProcessors();
        // For example, 1 core gives 2 threads and 8 cores give 8. The janitor takes one thread
        // while it runs.
        int numberOfSimultaneousDownloads = Math.max(2, processorCount);

        // Unbounded task queue
        m_taskQueue = new LinkedBlockingQueue<>();

        // Create Executor
        return new ThreadPoolExecutor(numberOfSimultaneousDownloads, numberOfSimultaneousDownloads, 1000, TimeUnit.MILLISECONDS, m_taskQueue);
    }

    /**
     * START_STICKY restarts come back with a null intent, which only refreshes or clears the
     * notification through stopTask(null).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If we have an intent
        if (intent != null) {

            // Find the action in the intent
            String action = intent.getAction();

            // Determine if we are canceling
            if (ACTION_BIG_FILE_CANCEL.equals(action)) {
                cancel();
            } else {
                // Parse the Intent
                DownloadTask task = getWorkerTaskFromIntent(intent);

                if (task != null) {
                    synchronized (this) {
                        m_queuedPaths.put(m_executor.submit(task), getRelativePathFromIntent(intent));
                    }
                } else {
                    // An intent that yields no task still goes through stopTask, so the foreground
                    // notification is dropped when nothing else is pending.
                    stopTask(null);
                }
            }
        } else {
            stopTask(null);
        }

        // Still running...
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");

        m_notificationLastUpdated = null;

        // Remove notification no matter what
        stopForeground(true);
        m_executor.shutdown();
    }

    /**
     * Returns the path only for ACTION_BIG_FILE_DOWNLOAD_STARTED with a relative Uri, otherwise
     * null.
     */
    private static String getRelativePathFromIntent(Intent intent) {
        if ((intent != null) && (intent.getAction() != null) && (intent.getAction().equals(BigFileDownloadService.ACTION_BIG_FILE_DOWNLOAD_STARTED))) {
            Uri uri = intent.getData();

            if ((uri != null) && (uri.isRelative())) {
                return uri.getPath();
            }
        }
        return null;
    }

    private DownloadTask getWorkerTaskFromIntent(Intent intent) {
        DownloadTask task = null;

        String relativePath = getRelativePathFromIntent(intent);

        if (relativePath != null) {

            // Parse the notification String
            String notificationMsg = intent.getStringExtra(EXTRA_NOTIFICATION_MSG);

            // Parse the post download task class
            @SuppressWarnings("unchecked")
            Class<PostDownloadTask> postDownloadTask = (Class<PostDownloadTask>) intent.getSerializableExtra(EXTRA_POST_DOWNLOAD_TASK);

            String saveToPath = intent.getStringExtra(EXTRA_SAVE_TO_PATH);

            // Create the download task runnable
            task = new DownloadTask(relativePath, saveToPath, notificationMsg, postDownloadTask, this);
        }
        return task;
    }

    /**
     * EXTRA_FILE_ABSOLUTE_PATH is added only for a non-null, existing, absolute file. Its absence
     * is the only failure signal in the broadcast. Sent through LocalBroadcastManager, so only
     * in-process receivers get it.
     */
    public static void dispatchIntentWithAction(Context context, String intentAction, String relativePath, File file) {
        if (context != null) {
            Intent broadcastIntent = new Intent(intentAction);
            broadcastIntent.putExtra(EXTRA_RELATIVE_PATH, relativePath);
            if (file != null && file.exists() && file.isAbsolute()) {
                broadcastIntent.putExtra(EXTRA_FILE_ABSOLUTE_PATH, file.getAbsolutePath());
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Builder fields are updated on every call, but the notification is re-posted at most once per
     * UPDATE_COOLDOWN, so a skipped post shows the latest values on the next one.
     */
    private synchronized void notificationStartDownload() {
        // Update the title and message
        setNotificationTitle(getString(R.string.BIGFILEDOWNLOAD_notification_title));
        // Counts queued plus active tasks, including the janitor while it runs.
        int numRemaining = totalTasks();
        int stringId = (numRemaining == 1 ? R.string.BIGFILEDOWNLOAD_notification_download_message_singular : R.string.BIGFILEDOWNLOAD_notification_download_message_plural);
        String notificationMessage = getString(stringId, numRemaining);
        setNotificationText(notificationMessage);

        m_builder.setNumber(totalTasks());
        m_builder.setProgress(0, 0, true);

        // Re-issue notification
        if (m_notificationLastUpdated == null || m_notificationLastUpdated.plus(UPDATE_COOLDOWN).isBeforeNow()) {
            startForeground(1, m_builder.build());
            m_notificationLastUpdated = DateTime.now();
        }
    }

    public synchronized void startTask(Runnable runnable) {
        // Do bookkeeping and Display in notification panel
        m_activeTasks.add(runnable);

        notificationStartDownload();
    }

    /**
     * A null runnable only refreshes the notification state. The janitor's stop marks the service
     * ready even when it skipped cleaning during its cool-down, so downloads are never held back
     * by it.
     */
    public synchronized void stopTask(Runnable runnable) {

        // Bookkeeping
        if (runnable != null) {
            // Remove in all cases
            m_activeTasks.remove(runnable);

            // If it is a cache cleaning task
            if (runnable instanceof BigFileJanitor) {

                // Mark as ok to download
                m_readyToDownload = true;

                // Wake up waiting download tasks
                notifyAll();
            }
        }

        // If no more work to be done
        if (!hasRemainingTasks()) {
            // Clear notification
            m_notificationLastUpdated = null;
            // Clearing is not throttled. Resetting the timestamp lets the next start post at once.
            stopForeground(true);
            Log.d(TAG, "REMOVING notification update");
        } else if (m_notificationLastUpdated == null || m_notificationLastUpdated.plus(UPDATE_COOLDOWN).isBeforeNow()) {
            // Update the number of remaining tasks
            m_builder.setProgress(0, 0, true);
            m_builder.setNumber(totalTasks());
            startForeground(1, m_builder.build());
            m_notificationLastUpdated = DateTime.now();
        }
    }

    private boolean hasRemainingTasks() {
        return (totalTasks() > 0);
    }

    /**
     * Not synchronized itself; callers hold this service's monitor for m_activeTasks.
     */
    private int totalTasks() {
        int size = m_taskQueue.size();
        size += m_activeTasks.size();
        return size;
    }

    public synchronized boolean readyToDownload() {
        return m_readyToDownload;
    }

    public static File getCacheTempDir(Context context) {
        File baseDirectory = Utilities.getBestCacheDir(context);
        // Ends with a separator.
        return new File(baseDirectory.getAbsolutePath() + File.separator + TEMP_DOWNLOAD_DIRECTORY_NAME + File.separator);
    }
}
