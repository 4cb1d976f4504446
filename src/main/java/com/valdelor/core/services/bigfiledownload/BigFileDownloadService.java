/*
 * Runs big-file downloads as a foreground service and reports results through in-process
 * broadcasts keyed by relative path. Callers use getBigFile. It answers at once when the
 * destination already exists or the network is unsuitable. Otherwise it starts the service with an
 * intent whose data is the relative path and whose extras carry the save path, notification text
 * and post-download class. onStartCommand turns that intent into a DownloadTask submitted to a
 * fixed thread pool, while startTask and stopTask track active work and keep one ongoing
 * notification counting queued plus active tasks. A janitor submitted in onCreate sets the ready
 * flag when handed to stopTask, and cancel drops queued downloads and cancels active ones.
 */
package com.valdelor.core.services.bigfiledownload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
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

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.core.R;
import com.valdelor.core.utilities.CacheUtilities;
import com.valdelor.core.utilities.OsUtils;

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

public class BigFileDownloadService extends Service {
    private static final String TAG = "BigFileDownloadService";

    public static final String ACTION_BIG_FILE_DOWNLOAD_STARTED    = BigFileDownloadService.class.getSimpleName() + ".ACTION_BIG_FILE_GET_FILE";
    public static final String ACTION_BIG_FILE_DOWNLOADED           = BigFileDownloadService.class.getSimpleName() + ".ACTION_BIG_FILE_DOWNLOADED";
    public static final String ACTION_BIG_FILE_CANCEL               = BigFileDownloadService.class.getSimpleName() + ".ACTION_BIG_FILE_CANCEL";

    public static final String EXTRA_RELATIVE_PATH                    = BigFileDownloadService.class.getName() + ".EXTRA_RELATIVE_PATH";
    public static final String EXTRA_FILE_ABSOLUTE_PATH               = BigFileDownloadService.class.getName() + ".EXTRA_FILE_ABSOLUTE_PATH";
    public static final String EXTRA_SAVE_TO_PATH                     = BigFileDownloadService.class.getName() + ".EXTRA_SAVE_TO_PATH";
    public static final String EXTRA_NOTIFICATION_MSG                 = BigFileDownloadService.class.getName() + ".EXTRA_NOTIFICATION_MSG";
    public static final String EXTRA_POST_DOWNLOAD_TASK               = BigFileDownloadService.class.getName() + ".EXTRA_POST_DOWNLOAD_TASK";
    /**
     * Minimum gap between re-posts of the foreground notification; notificationStartDownload and
     * stopTask skip startForeground when the last post is under 500 ms old.
     */
    private static final Duration UPDATE_COOLDOWN = new Duration(500);

    private String m_lastNotificationTitle;
    private String m_lastNotificationText;

    /**
     * Set only by stopTask when it is handed the janitor; read through readyToDownload under the
     * same monitor.
     */
    private boolean m_readyToDownload;

    public static void getBigFile(String relativePath, String saveToPath, BigFileDownloadBroadcastReceiver receiver, String notificationMessage, Class<? extends PostDownloadTask> onDownloadComplete, Context context) {
        getBigFile(relativePath, saveToPath, receiver, notificationMessage, false /*anywhere*/, onDownloadComplete, context);
    }

    public static void getBigFile(String relativePath, String saveToPath, BigFileDownloadBroadcastReceiver receiver, String notificationMessage, boolean wifiOnly, Class<? extends PostDownloadTask> onDownloadComplete, Context context) {
        if (context == null) {
            return;
        }

        // Registered before any broadcast below is sent, so the immediate already-downloaded or
        // no-network replies also reach the receiver.
        receiver.register(relativePath, context);
        File pathToFile = BigFileDownloadRunnable.constructDestinationFile(relativePath, saveToPath, context);
        if (pathToFile.exists()) {
            // An existing file is reported straight away with its absolute path, and the service
            // is not started.
            BigFileBookKeeper.getInstance(context).accessFile(pathToFile, context);
            dispatchIntentWithAction(context, BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED, relativePath, pathToFile);
        } else {
            if (okToDownload(wifiOnly, context)) {
                Uri uri = Uri.parse(relativePath);
                Intent getBigFileIntent = new Intent(BigFileDownloadService.ACTION_BIG_FILE_DOWNLOAD_STARTED, uri, context, BigFileDownloadService.class);
                getBigFileIntent.putExtra(EXTRA_NOTIFICATION_MSG, notificationMessage);
                getBigFileIntent.putExtra(EXTRA_SAVE_TO_PATH, saveToPath);
                getBigFileIntent.putExtra(EXTRA_POST_DOWNLOAD_TASK, onDownloadComplete);
                // On API 26 and later the service is started with startForegroundService, and
                // onCreate calls startForeground as that start requires.
                if (OsUtils.has26O()) {
                    context.startForegroundService(getBigFileIntent);
                } else {
                    context.startService(getBigFileIntent);
                }
            } else {
                // With no suitable network, receivers get the downloaded action carrying only the
                // relative path, the same shape as a failed download.
                dispatchIntentWithAction(context, BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED, relativePath, null);
            }
        }
    }

    /**
     * With wifiOnly false any connected network passes; with it true only a connected WIFI network
     * does. A missing connectivity service or no active network returns false.
     */
    public static boolean okToDownload(boolean wifiOnly, Context context) {
        Object o = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (o instanceof ConnectivityManager) {
            NetworkInfo active = ((ConnectivityManager) o).getActiveNetworkInfo();
            if (active != null && active.isConnected()) {
                if (active.getType() == ConnectivityManager.TYPE_WIFI || !wifiOnly) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Synchronized with the submit in onStartCommand, so no task is submitted between the drain
     * and the lookup of queued paths.
     */
    private void cancel() {
        synchronized (this) {
            Logger.i(TAG, "Canceling Big File Download");
            // Downloads that have not started are dropped, each with a downloaded broadcast with no
            // file; only tasks already running are asked to cancel.
            List<Runnable> dropped = new ArrayList<>();
            m_taskQueue.drainTo(dropped);
            for (Runnable queued : dropped) {
                // The queue holds the same Future objects that submit returned, which are the keys
                // of m_queuedPaths.
                String queuedPath = m_queuedPaths.remove(queued);
                if (queuedPath != null) {
                    dispatchIntentWithAction(this, ACTION_BIG_FILE_DOWNLOADED, queuedPath, null);
                }
            }
            for (Runnable task : m_activeTasks) {
                if (task instanceof DownloadTask) {
                    ((DownloadTask) task).cancel();
                }
            }
            m_activeTasks.clear();
            // Wakes threads waiting on the service monitor, as stopTask does for the janitor.
            this.notifyAll();
            stopForeground(true);
        }
    }

    /**
     * Created during construction; onCreate replaces it through setupNotificationBuilder before
     * any notification is posted.
     */
    private NotificationCompat.Builder m_builder = new NotificationCompat.Builder(this, "big_file_download");

    private void setNotificationTitle(final String title) {
        // Only touch the builder when the title actually changes.
        if (!title.equals(m_lastNotificationTitle)) {
            m_lastNotificationTitle = title;
            m_builder.setContentTitle(title);
        }
    }

    private void setNotificationText(final String text) {
        // Only touch the builder when the text actually changes.
        if (!text.equals(m_lastNotificationText)) {
            m_lastNotificationText = text;
            m_builder.setContentText(text);
        }
    }

    private void setupNotificationBuilder() {
        // Uses the channel id that onCreate registers on API 26 and later; indeterminate progress
        // with only-alert-once keeps repeated re-posts quiet.
        m_builder = new NotificationCompat.Builder(this, "big_file_download");
        setNotificationTitle(getString(R.string.BIGFILEDOWNLOAD_notification_title_idle));
        setNotificationText("");
        m_builder.setSmallIcon(R.drawable.ic_stat_downloading);
        m_builder.setOngoing(true);
        m_builder.setProgress(0, 0, true);
        m_builder.setOnlyAlertOnce(true);
        m_builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
        m_builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        m_builder.setUsesChronometer(true);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_destiny);
        m_builder.setLargeIcon(icon);

        int icon_res = R.drawable.ic_action_cancel;
        String title = getString(R.string.BIGFILEDOWNLOAD_notification_action_cancel);
        // The cancel button broadcasts an intent carrying ACTION_BIG_FILE_CANCEL, the action
        // onStartCommand routes to cancel.
        Intent cancelIntent = new Intent(this, BigFileDownloadServiceReceiver.class);
        cancelIntent.setAction(ACTION_BIG_FILE_CANCEL);
        PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        m_builder.addAction(icon_res, title, pendingCancelIntent);
    }

    private DateTime m_notificationLastUpdated;

    private IConnectionMutator m_connectionMutator;

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before startForeground below posts to it; low importance makes
        // progress updates silent.
        if (OsUtils.has26O()) {
            Object o = getSystemService(Context.NOTIFICATION_SERVICE);
            if (o instanceof NotificationManager) {
                ((NotificationManager) o).createNotificationChannel(new NotificationChannel("big_file_download", getString(R.string.BIGFILEDOWNLOAD_notification_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
        }

        IBigFileDownloaderConnectionMutatorProvider connectionMutatorProvider = BigFileDownloaderConnectionMutatorProvider.get();
        if (connectionMutatorProvider != null) {
            m_connectionMutator = connectionMutatorProvider.getConnectionMutator();
        }

        setupNotificationBuilder();
        // Notification id 1 is reused by every later startForeground call, so each post replaces
        // this one.
        startForeground(1, m_builder.build());

        final File cacheDir = CacheUtilities.getBestCacheDir(this);
        File downloadsRoot = new File(cacheDir.getAbsolutePath(), "downloads");
        BigFileJanitor janitor = new BigFileJanitor(downloadsRoot, this);
        // The janitor shares the pool with the downloads.
        m_executor.submit(janitor);
    }

    /**
     * newSingleThreadExecutor reassigns this to the queue the pool actually uses. The declaration
     * must stay above m_executor's, or its initializer would run later and replace that queue with
     * an unused one.
     */
    private LinkedBlockingQueue<Runnable> m_taskQueue = new LinkedBlockingQueue<>();

    public ExecutorService newSingleThreadExecutor() {
        // A fixed pool of at least two threads, e.g. four on a four-core device. The unbounded
        // queue holds further tasks, and the keep-alive never applies because core threads do not
        // time out by default.
        int workers = Math.max(2, Runtime.getRuntime().availableProcessors());
        m_taskQueue = new LinkedBlockingQueue<>();
        return new ThreadPoolExecutor(workers, workers, 1000L, TimeUnit.MILLISECONDS, m_taskQueue);
    }

    /**
     * Guarded by the service monitor, which every method touching it holds.
     */
    private final List<Runnable> m_activeTasks = new ArrayList<>();

    // Relative path of each submitted download, keyed by the queued Future.
    private final Map<Future<?>, String> m_queuedPaths = new WeakHashMap<>();

    private final ExecutorService m_executor = newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_BIG_FILE_CANCEL.equals(action)) {
                cancel();
            } else {
                Runnable task = getWorkerTaskFromIntent(intent);
                if (task != null) {
                    synchronized (this) {
                        // Submitting and recording the path under one lock keeps cancel from
                        // draining the Future before its path is stored.
                        m_queuedPaths.put(m_executor.submit(task), getRelativePathFromIntent(intent));
                    }
                } else {
                    // An intent without a usable relative path starts nothing; stopTask(null) only
                    // removes the notification if no work remains.
                    stopTask(null);
                }
            }
        } else {
            stopTask(null);
        }

        // Sticky restarts can deliver a null intent, which the branch above handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy()");
        m_notificationLastUpdated = null;
        stopForeground(true);
        // shutdown lets queued and running tasks finish and does not interrupt them.
        m_executor.shutdown();
    }

    private static String getRelativePathFromIntent(Intent intent) {
        String relativePath = null;
        // Only start intents carry a path; e.g. data "maps/world.bin" returns "maps/world.bin",
        // while another action or an absolute Uri returns null.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(ACTION_BIG_FILE_DOWNLOAD_STARTED)) {
            Uri uri = intent.getData();
            if (uri != null && uri.isRelative()) {
                relativePath = uri.getPath();
            }
        }

        return relativePath;
    }

    @SuppressWarnings("unchecked")
    private DownloadTask getWorkerTaskFromIntent(Intent intent) {
        DownloadTask task = null;
        final String relativePath = getRelativePathFromIntent(intent);
        if (relativePath != null) {
            String notificationMsg = intent.getStringExtra(EXTRA_NOTIFICATION_MSG);
            // The post-download class arrives as a Serializable Class extra; a missing extra gives
            // null.
            Class<PostDownloadTask> postDownloadTask = (Class<PostDownloadTask>) intent.getSerializableExtra(EXTRA_POST_DOWNLOAD_TASK);
            String saveToPath = intent.getStringExtra(EXTRA_SAVE_TO_PATH);
            task = new DownloadTask(relativePath, saveToPath, notificationMsg, postDownloadTask, this, m_connectionMutator);
        }
        return task;
    }

    public static void dispatchIntentWithAction(Context context, String action, String relativePath, File pathToFile) {
        if (context != null) {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_RELATIVE_PATH, relativePath);
            // A null or missing file leaves the extra out, so such broadcasts carry only the
            // relative path.
            if (pathToFile != null && pathToFile.exists() && pathToFile.isAbsolute()) {
                intent.putExtra(EXTRA_FILE_ABSOLUTE_PATH, pathToFile.getAbsolutePath());
            } else {
                Logger.w(TAG, "cannot add the absolute path? " + relativePath);
            }
            // Local broadcasts stay inside the app process; the intent has no component and is
            // matched by action.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    private synchronized void notificationStartDownload() {
        setNotificationTitle(getString(R.string.BIGFILEDOWNLOAD_notification_title));
        // Counts queued plus active tasks; a count of 1 picks the singular string and any other
        // count, including 0, the plural, with the count as the format argument.
        int totalTasks = totalTasks();

        int messageId;
        if (totalTasks == 1) {
            messageId = R.string.BIGFILEDOWNLOAD_notification_download_message_singular;
        } else {
            messageId = R.string.BIGFILEDOWNLOAD_notification_download_message_plural;
        }
        setNotificationText(getString(messageId, totalTasks));
        m_builder.setNumber(totalTasks());
        m_builder.setProgress(0, 0, true);
        // The builder is always updated, but the notification is re-posted only after 500 ms; e.g.
        // a second start 200 ms after the last post changes the text without showing it until a
        // later post.
        if (m_notificationLastUpdated == null || m_notificationLastUpdated.plus(UPDATE_COOLDOWN).isBeforeNow()) {
            startForeground(1, m_builder.build());
            m_notificationLastUpdated = DateTime.now();
        }
    }

    synchronized public void startTask(Runnable task) {
        m_activeTasks.add(task);
        notificationStartDownload();
    }

    synchronized public void stopTask(Runnable task) {
        if (task != null) {
            m_activeTasks.remove(task);
            if (task instanceof BigFileJanitor) {
                m_readyToDownload = true;
                this.notifyAll();
            }
        }

        // With nothing queued or active the notification is removed and the cooldown reset, so the
        // next start posts at once; the service itself keeps running.
        if (!hasRemainingTasks()) {
            m_notificationLastUpdated = null;
            stopForeground(true);
            Logger.d(TAG, "REMOVING notification update");
        } else {
            if (m_notificationLastUpdated == null || m_notificationLastUpdated.plus(UPDATE_COOLDOWN).isBeforeNow()) {
                m_builder.setProgress(0, 0, true);
                m_builder.setNumber(totalTasks());
                startForeground(1, m_builder.build());
                m_notificationLastUpdated = DateTime.now();
            }
        }
    }

    private boolean hasRemainingTasks() {
        return totalTasks() > 0 ? true  : false;
    }

    private int totalTasks() {
        return m_taskQueue.size() + m_activeTasks.size() ;
    }

    public synchronized boolean readyToDownload() {
        return m_readyToDownload;
    }

    public static File getCacheTempDir(final Context context) {
        final File cacheDir = CacheUtilities.getBestCacheDir(context);
        // A sibling of the "downloads" directory under the same cache root; the runnable appends
        // each relative path to it.
        return new File(cacheDir.getAbsolutePath() + File.separator + "downloads_temp" + File.separator);
    }
}
