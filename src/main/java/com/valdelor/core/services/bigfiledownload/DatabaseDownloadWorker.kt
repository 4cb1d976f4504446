/*
 * Downloads a zip archive over HTTP in a WorkManager background job, unpacks it into a target
 * directory, and reports the outcome to the caller through callbacks. startDownloadingFile packs a
 * FileDownloadInfo into input Data, enqueues a one-time request named after the URL, and observes
 * its WorkInfo until the work finishes. doWork reads the same keys, may post an ongoing
 * notification, downloads through getDownloadedFile, unzips, deletes the archive, cancels the
 * notification and returns either the extracted folder path or an exception message. The private
 * KEY_ constants are the only link between the enqueuing side and the worker side.
 */
package com.valdelor.core.services.bigfiledownload

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.core.R
import com.valdelor.core.assetmanager.runnables.UnzipTask
import com.valdelor.core.utilities.CacheUtilities
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class DatabaseDownloadWorker(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * Carries the values that startDownloadingFile copies into the input Data; copyToDirectory
     * becomes the extraction path and type must be "zip" or "ZIP" for any download to happen.
     */
    data class FileDownloadInfo(
        private val id: String,
        val name: String,
        val type: String,
        val url: String,
        val copyToDirectory: String,
        val shouldNotify: Boolean
    )

    override suspend fun doWork(): Result {
        /**
         * Missing keys become empty strings so the check below rejects them; the extraction path
         * is not checked, and shouldNotify defaults to true.
         */
        val fileUrl = inputData.getString(KEY_FILE_URL) ?: ""
        val fileName = inputData.getString(KEY_FILE_NAME) ?: ""
        val fileType = inputData.getString(KEY_FILE_TYPE) ?: ""
        val databaseExtractedPath = inputData.getString(KEY_DB_DIRECTORY_PATH) ?: ""
        val shouldNotify = inputData.getBoolean(KEY_SHOULD_NOTIFY, true)

        if (fileName.isEmpty() || fileType.isEmpty() || fileUrl.isEmpty()) {
            return Result.failure()
        }

        // Create the Notification channel if Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Torrino Download Channel"
            val description = "Database Download Worker"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Runs on every doWork call with the same CHANNEL_ID, so all downloads share one
            // channel.
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel)
            }
        }

        // Build notification
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_downloading)
            .setContentTitle(context.getString(R.string.BIGFILEDOWNLOAD_notification_long_title))
            .setOngoing(true)
            .setProgress(0, 0, true)

        /**
         * The notification is posted only when the caller asked for it and POST_NOTIFICATIONS is
         * granted; otherwise the download still runs, just without a visible indicator.
         */
        if (shouldNotify) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                with(NotificationManagerCompat.from(context)) {
                    // notificationId is a unique int for each notification that you must define
                    notify(NOTIFICATION_ID, notificationBuilder.build())
                }
            }
        }

        /**
         * Holds the latest failure; the unzip step can only overwrite it after a download has
         * produced a file.
         */
        var exception: Exception? = null
        var downloadedFile: File? = null
        try {
            // An unsupported file type returns null without throwing, which leaves both this and
            // exception null and leads to the bare failure at the end.
            downloadedFile = getDownloadedFile(fileName, fileType, fileUrl, context)
        } catch (e: Exception) {
            exception = e
        }

        /**
         * Progress is set to 1 after the download attempt, whether or not it succeeded; because
         * the observer forwards only values above 0, callers see 1 as the only progress value.
         */
        setProgressAsync(Data.Builder().putInt(KEY_PROGRESS, 1).build())
        var unZippedFolder: File? = null
        if (downloadedFile != null) {
            val zipTask = UnzipTask()
            try {
                // Only IOException is caught here, so any other exception from unzip escapes
                // doWork.
                unZippedFolder = zipTask.unzip(downloadedFile, databaseExtractedPath)
            } catch (e: IOException) {
                exception = e
            }
        }

        // Delete DB file
        try {
            // The archive is removed whether or not unzipping succeeded; a failed delete is only
            // logged.
            if (downloadedFile != null && !downloadedFile.delete()) {
                Logger.e(TAG, "Failed to Delete DB zip")
            }
        } catch (e: SecurityException) {
            Logger.e(TAG, "Failed to Delete DB zip", e)
        }

        /**
         * Cancelling is harmless when nothing was posted, so it runs unconditionally.
         */
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)

        /**
         * A produced folder wins over any recorded exception; the last branch covers the
         * unsupported-type case, which has no message.
         */
        return if (unZippedFolder != null) {
            Result.success(
                workDataOf(
                    KEY_FILE_PATH to unZippedFolder.absolutePath
                )
            )
        } else if (exception != null) {
            Result.failure(
                workDataOf(
                    KEY_EXCEPTION to exception.message
                )
            )
        } else {
            Result.failure()
        }
    }

    @Throws(IOException::class)
    private fun getDownloadedFile(fileName: String, fileType: String, fileUrl: String, context: Context): File? {
        // The match is exact, so "Zip" maps to "" and nothing is downloaded.
        val mimeType: String = when (fileType) {
            "ZIP", "zip" -> {
                "application/zip"
            }
            else -> ""
        }

        // Don't attempt to download files with "" for MIME
        if (mimeType.isEmpty()) {
            return null
        }

        // Get parent folder
        val appStorageFolder = CacheUtilities.getBestCacheDir(context).absolutePath
        val destDirectory = File(appStorageFolder)
        if (!destDirectory.exists()) {
            destDirectory.mkdir()
        }
        // Form name for downloaded file
        val destFile = File(appStorageFolder + File.separator + fileName + "." + fileType)
        if (destFile.exists() && !destFile.isDirectory) {
            destFile.delete()
        }

        // Create connection to file
        val url = URL(fileUrl)
        val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
        // A non-HTTP URL makes this cast throw, which doWork's catch turns into a failure message.
        val httpConnection = urlConnection as HttpURLConnection

        // The optional mutator must run before inputStream is read, because reading it sends the
        // request.
        BigFileDownloaderConnectionMutatorProvider.get()?.connectionMutator?.mutate(httpConnection)

        // Copy file
        val inputStream = httpConnection.inputStream
        // Both streams close even if copying throws, but then disconnect below is skipped and the
        // exception propagates to doWork.
        inputStream.use { input ->
            destFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        httpConnection.disconnect()

        return destFile
    }

    companion object {
        private val TAG = DatabaseDownloadWorker::class.java.simpleName

        private const val KEY_FILE_URL = "key_file_url"
        private const val KEY_FILE_NAME = "key_file_name"
        private const val KEY_FILE_TYPE = "key_file_type"

        private const val KEY_FILE_PATH = "key_file_path"
        /**
         * Public and not const, unlike the other keys, because callers read progress by this name.
         */
        val KEY_PROGRESS = "Progress"
        private const val KEY_EXCEPTION = "key_exception"

        private const val KEY_DB_DIRECTORY_PATH = "key_db_directory_path"
        private const val KEY_SHOULD_NOTIFY = "key_should_notify"

        /**
         * Shared by every run, so concurrent downloads update and cancel the same notification.
         */
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "download_torrino_file_worker_1"

        fun startDownloadingFile(
            workManager: WorkManager,
            fileDownloadInfo: FileDownloadInfo,
            success: (String) -> Unit,
            failed: (String) -> Unit,
            progress: (Int) -> Unit
        ) {

            val data = Data.Builder()
                .apply {
                    putString(KEY_FILE_NAME, fileDownloadInfo.name)
                    putString(KEY_FILE_URL, fileDownloadInfo.url)
                    putString(KEY_FILE_TYPE, fileDownloadInfo.type)
                    putString(KEY_DB_DIRECTORY_PATH, fileDownloadInfo.copyToDirectory)
                    putBoolean(KEY_SHOULD_NOTIFY, fileDownloadInfo.shouldNotify)
                }.build()

            // Only a connected network is required; low storage or battery do not hold the work
            // back.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(false)
                .setRequiresBatteryNotLow(false)
                .build()

            val fileDownloadWorker = OneTimeWorkRequest.Builder(DatabaseDownloadWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            // The unique name is derived from the URL, so REPLACE cancels a pending or running
            // download of the same URL; that older request's observer then sees CANCELLED, logs it
            // and removes itself.
            workManager
                .enqueueUniqueWork("singleFileDownloadWork_${fileDownloadInfo.url}", ExistingWorkPolicy.REPLACE, fileDownloadWorker)

            val workInfoLiveData = workManager
                .getWorkInfoByIdLiveData(fileDownloadWorker.id)
            // observeForever has no lifecycle owner, so the observer stays registered until a
            // finished state arrives; LiveData requires this call to come from the main thread.
            workInfoLiveData.observeForever(object : Observer<WorkInfo?> {
                override fun onChanged(workInfo: WorkInfo?) {
                    if (workInfo != null) {
                        if (workInfo.state.isFinished) {
                            // Removing the observer before dispatching still lets the final state
                            // reach the callbacks below.
                            workInfoLiveData.removeObserver(this)
                        }
                        // ENQUEUED, BLOCKED and CANCELLED fall through to the log branch and never
                        // invoke a callback.
                        when (workInfo.state) {
                            WorkInfo.State.RUNNING -> {
                                val progressData: Int = workInfo.progress.getInt(KEY_PROGRESS, 0)
                                if (progressData > 0) {
                                    progress(progressData)
                                }
                            }
                            WorkInfo.State.SUCCEEDED -> {
                                // A missing path key is passed on as an empty string.
                                success(workInfo.outputData.getString(KEY_FILE_PATH) ?: "")
                            }
                            WorkInfo.State.FAILED -> {
                                // When the worker failed without an exception message, the key is
                                // absent and the text ends with "null".
                                failed("Downloading failed: ${workInfo.outputData.getString(KEY_EXCEPTION)}")
                            }
                            else ->
                                Logger.w(TAG, "${workInfo.state.name}, output is empty? ${workInfo.outputData.keyValueMap.keys.isEmpty()}")
                        }
                    }
                }
            })
        }
    }
}
