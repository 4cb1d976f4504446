/*
 * Downloads one file over HTTP into a folder under the cache directory that CacheUtilities picks,
 * as a WorkManager job, and reports the result to callbacks. On the calling side, downloadFile
 * builds a FileDownloadInfo and tells the receiver the download has started. It then either
 * reports a file already in the cache or hands off to startDownloadingFile, which packs the info
 * into input Data, enqueues the worker and observes its WorkInfo. On the worker side, doWork reads
 * the same keys, shows an ongoing notification, streams the response body to disk, and returns
 * either the saved path or the exception message as output Data. The key constants in the
 * companion are the only link between the two sides.
 */
package com.valdelor.core.assetmanager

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
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.core.R
import com.valdelor.core.services.bigfiledownload.BigFileDownloadBroadcastReceiver
import com.valdelor.core.services.bigfiledownload.BigFileDownloaderConnectionMutatorProvider
import com.valdelor.core.services.bigfiledownload.DatabaseDownloadWorker
import com.valdelor.core.utilities.CacheUtilities
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * A coroutine worker that keeps the Context so it can build notifications and resolve the cache
 * directory.
 */
class FileDownloader(private val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // A missing string key becomes an empty string, so the check below fails it just as it
        // fails a key stored with an empty value.
        val fileName = inputData.getString(KEY_FILE_NAME) ?: ""
        val fileType = inputData.getString(KEY_FILE_TYPE) ?: ""
        val fileUrl = inputData.getString(KEY_FILE_URL) ?: ""
        val databaseDirectoryPath = inputData.getString(KEY_DB_DIRECTORY_PATH) ?: ""
        // Notifications are on unless the caller stored false.
        val shouldNotify = inputData.getBoolean(KEY_SHOULD_NOTIFY, true)

        // Failing here returns no output data, so the observer's failure message contains "null"
        // where the exception text would be.
        if (fileName.isEmpty() || fileType.isEmpty() || fileUrl.isEmpty()) {
            return Result.failure()
        }

        var file: File? = null
        var thrownException: Exception? = null

        // NotificationChannel exists only from API 26, so older devices skip the channel and the
        // builder's channel id is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Torrino Download Channel"
            val descriptionText = "Database Download Worker"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(NOTIFICATION_WORKER_ID, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }

        // Passing (0, 0, true) to setProgress gives an indeterminate bar, and setOngoing stops the
        // user from swiping the notification away while the download runs.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, NOTIFICATION_WORKER_ID)
                .setSmallIcon(R.drawable.ic_stat_downloading)
                .setContentTitle(context.getString(R.string.FILEDOWNLOAD_notification))
                .setOngoing(true)
                .setProgress(0, 0, true)

        // The notification is posted only when the caller asked for it and the app holds the
        // notification permission; otherwise the download runs silently.
        if (shouldNotify &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())
        }

        // Any exception from opening the connection, reading, or writing is caught, so doWork
        // always returns a Result instead of throwing.
        try {
            file = downloadAndSaveFile(
                fileName,
                fileType,
                fileUrl,
                databaseDirectoryPath,
                context
            )
        } catch (e: Exception) {
            thrownException = e
        }

        // Cancelling runs on both the success and the failure path, and it does nothing if the
        // notification was never posted.
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)

        return when {
            file != null -> {
                return Result.success(Data.Builder().putString(KEY_FILE_PATH, file.absolutePath).build())
            }
            thrownException != null -> {
                // Removing the partly written file keeps checkForExistingFile from treating it as
                // a finished download on the next call.
                cleanupFileAndDelete(fileName, databaseDirectoryPath, context)
                // The exception message may be null, in which case the key holds no string and the
                // observer prints "null".
                return Result.failure(Data.Builder().putString(KEY_EXCEPTION, thrownException.message).build())
            }
            else -> {
                Result.failure()
            }
        }
    }

    private fun downloadAndSaveFile(
        fileName: String,
        fileType: String,
        fileUrl: String,
        databaseDirectoryPath: String,
        context: Context
    ): File {
        // mkdirs also creates any missing parent folders of the relative path.
        val fileDir = File(CacheUtilities.getBestCacheDir(context).absolutePath, databaseDirectoryPath)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        // An existing file with this name is overwritten, because outputStream truncates it.
        val myFile = File(fileDir, fileName)
        // The connection is wrapped for Firebase Performance monitoring. The optional mutator gets
        // it before inputStream is read, because reading opens the request.
        val fileStream = FirebasePerfUrlConnection.instrument((URL(fileUrl)).openConnection()) as HttpURLConnection
        BigFileDownloaderConnectionMutatorProvider.get()?.connectionMutator?.mutate(fileStream)

        // Both streams are closed by use even when copying throws. HttpURLConnection throws when
        // the server returns an error status, which sends the error to the catch in doWork.
        fileStream.inputStream.use { input ->
            myFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        return myFile
    }

    /**
     * Does nothing when the folder or the file is absent, and ignores the result of delete.
     */
    fun cleanupFileAndDelete(
        fileName: String,
        destinationFolder: String,
        context: Context
    ) {
        val fileDir =
            File(CacheUtilities.getBestCacheDir(context).absolutePath, destinationFolder)
        if (fileDir.exists()) {
            val myFile = File(fileDir, fileName)
            if (myFile.exists()) {
                myFile.delete()
            }
        }
    }

    companion object {
        private val TAG: String = FileDownloader::class.java.simpleName

        /**
         * The same id is used both to register the channel and to build the notification, so the
         * two must match.
         */
        private const val NOTIFICATION_WORKER_ID = "download_torrino_file_worker_1"
        private const val NOTIFICATION_ID = 1

        /**
         * startDownloadingFile writes these keys into the input Data, and doWork reads them back
         * from it.
         */
        private const val KEY_FILE_URL = "key_file_url"
        private const val KEY_FILE_NAME = "key_file_name"
        private const val KEY_FILE_TYPE = "key_file_type"
        private const val KEY_DB_DIRECTORY_PATH = "key_db_directory_path"
        private const val KEY_SHOULD_NOTIFY = "key_should_notify"
        private const val KEY_FILE_PATH = "key_file_path"
        private const val KEY_EXCEPTION = "key_exception"

        /**
         * Must be called on the main thread, because observeForever requires it. The callbacks are
         * therefore invoked on the main thread as well.
         */
        fun startDownloadingFile(
            workManager: WorkManager,
            fileDownloadInfo: DatabaseDownloadWorker.FileDownloadInfo,
            success: (String) -> Unit,
            failed: (String) -> Unit,
            progress: (progress: Int) -> Unit
        ) {
            val dataBuilder = Data.Builder()
                .putString(KEY_FILE_NAME, fileDownloadInfo.name)
                .putString(KEY_FILE_URL, fileDownloadInfo.url)
                .putString(KEY_FILE_TYPE, fileDownloadInfo.type)
                .putString(KEY_DB_DIRECTORY_PATH, fileDownloadInfo.copyToDirectory)
                .putBoolean(KEY_SHOULD_NOTIFY, fileDownloadInfo.shouldNotify)

            // Define execution constraints: require a network connection, but no battery or storage level.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(false)
                .setRequiresBatteryNotLow(false)
                .build()

            val downloadRequest =
                OneTimeWorkRequest.Builder(FileDownloader::class.java)
                    .setConstraints(constraints)
                    .setInputData(dataBuilder.build())
                    .build()

            // The millisecond suffix gives each call its own name. If two calls fall in the same
            // millisecond, KEEP leaves the first job in place and ignores the second request.
            val uniqueWorkName = "oneFileDownloadWork_${System.currentTimeMillis()}"
            workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, downloadRequest)

            val workInfoLiveData = workManager.getWorkInfoByIdLiveData(downloadRequest.id)
            // lateinit lets the lambda refer to itself so it can unregister once the work
            // finishes.
            lateinit var observer: Observer<WorkInfo?>
            observer = Observer { workInfo ->
                if (workInfo == null) {
                    return@Observer
                }
                // Finished states are SUCCEEDED, FAILED and CANCELLED. The observer is removed
                // first, but the when below still handles that final state on this call.
                if (workInfo.state.isFinished) {
                    workInfoLiveData.removeObserver(observer)
                }
                when (workInfo.state) {
                    WorkInfo.State.FAILED -> {
                        val errorMessage = workInfo.outputData.getString(KEY_EXCEPTION)
                        // For example, if the exception text is "timeout", the callback receives
                        // "Downloading failed: timeout".
                        val failureMessage = "Downloading failed: $errorMessage"
                        failed.invoke(failureMessage)
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        // Falls back to an empty path if the output has none.
                        val resultPath = workInfo.outputData.getString(KEY_FILE_PATH) ?: ""
                        success.invoke(resultPath)
                    }
                    WorkInfo.State.RUNNING -> {
                        // Progress is read under DatabaseDownloadWorker's key and is 0 when the
                        // worker has set no progress.
                        val currentProgress = workInfo.progress.getInt(DatabaseDownloadWorker.KEY_PROGRESS, 0)
                        progress.invoke(currentProgress)
                    }
                    else -> {
                        // ENQUEUED, BLOCKED and CANCELLED are only logged. A cancelled download
                        // therefore calls neither success nor failure.
                        Logger.w(TAG, "${workInfo.state.name}, output is empty? ${workInfo.outputData.keyValueMap.keys.isEmpty()}")
                    }
                }
            }
            workInfoLiveData.observeForever(observer)
        }

        fun downloadFile(
            context: Context,
            url: String,
            localPath: String,
            filename: String,
            type: String,
            receiver: BigFileDownloadBroadcastReceiver,
            shouldNotify: Boolean
        ) {
            // WorkManager is obtained from the application context so that it does not hold on to
            // the caller's context.
            val applicationContext = context.applicationContext
            // The timestamp is appended directly, so "assets.db" becomes "assets.db" followed by
            // the current millis, with no separator.
            val finalFileName: String = filename + System.currentTimeMillis()

            val fileInfo = DatabaseDownloadWorker.FileDownloadInfo(
                finalFileName,
                filename,
                type,
                TorrinoNetSettings.getFinalUrl(url, true, context),
                localPath,
                shouldNotify
            )

            // The receiver is told about the original url, not the final url passed to the worker.
            val successCallback: (String) -> Unit = { filePath: String ->
                receiver.onBigFileDownloadSuccess(
                    url,
                    File(filePath)
                )
            }
            val failureCallback: (String) -> Unit = { exceptionString ->
                Logger.e(TAG, "File Download failed - $exceptionString")
                receiver.onBigFileDownloadFailure(url)
            }
            // Progress updates are dropped.
            val progressCallback: (Int) -> Unit = {}

            // Started is reported before the cache check, so the receiver sees started even when
            // the file is found at once.
            receiver.onBigFileDownloadStarted(localPath)

            val foundFile = checkForExistingFile(
                fileInfo.name,
                fileInfo.copyToDirectory,
                context
            )

            // A file that already exists is reported as a success right away, without enqueuing
            // any work.
            if (foundFile != null) {
                successCallback.invoke(foundFile.absolutePath)
            } else {
                val workManager = WorkManager.getInstance(applicationContext)
                startDownloadingFile(
                    workManager,
                    fileInfo,
                    successCallback,
                    failureCallback,
                    progressCallback
                )
            }
        }

        /**
         * Looks in the same cache folder that doWork writes to, and returns null when either the
         * folder or the file is missing.
         */
        private fun checkForExistingFile(
            fileName: String?,
            databaseDirectoryPath: String,
            context: Context
        ): File? {
            val fileDir =
                File(CacheUtilities.getBestCacheDir(context).absolutePath, databaseDirectoryPath)
            if (fileDir.exists()) {
                val myFile = File(fileDir, fileName)
                if (myFile.exists()) {
                    return myFile
                }
            }

            return null
        }
    }
}
