/*
 * Offers flexible in-app updates through Play Core, so that each store version prompts the user at
 * most once. startListening registers an install-state listener and then runs startAppUpdateCheck,
 * which only proceeds once CoreSettings is ready and its remote switch is on. checkForAppUpdates
 * queries the store asynchronously, saves the offered version code to user settings and starts the
 * flexible flow. When a download finishes, finishUpdate unregisters the listener and shows a
 * restart snackbar, and checkActivityResult logs how the user answered the prompt.
 */
package com.valdelor.bungiemobile.experiences.root

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The no-argument constructor leaves m_appUpdateManager null, so every check, register and
 * complete call silently does nothing, and only the Context constructor below creates a manager.
 */
class AppUpdateHelper() {
    private val LOG_TAG = "AppUpdate"
    /**
     * checkActivityResult matches on this value, which is the request code given to
     * startUpdateFlowForResult.
     */
    private val APP_UPDATE_REQUEST_CODE = 777

    private var m_appUpdateManager: AppUpdateManager? = null
    /**
     * This holds the highest version code already offered to the user, and it is reloaded from
     * user settings on each check, so the limit carries across launches.
     */
    private var lastUpdateVersion: Int = 0
    private var updateListener: InstallStateUpdatedListener? = null

    private fun checkForAppUpdates(activity: Activity) {
        val mgr = m_appUpdateManager ?: return
        lastUpdateVersion =
                UserData.getSettings(activity).getInt("app_update_ignored_version", 0)
        val appUpdateInfoTask = mgr.appUpdateInfo
        // The callback runs later, on task success only, and a failed query is not handled here.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                finishUpdate()
                return@addOnSuccessListener
            }

            // For example, if version 120 is stored, a store offer of 120 returns here, while 121
            // goes on.
            if (appUpdateInfo.availableVersionCode() <= lastUpdateVersion) {
                return@addOnSuccessListener
            }

            // From here on, the prompt attaches to whichever activity is current when the callback
            // runs, not to the activity passed in, and if there is none, no prompt appears.
            val activity = BnetApp[null].currentActivity ?: return@addOnSuccessListener

            if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE).not()
            ) {
                return@addOnSuccessListener
            }

            BnetApp[activity].analytics.logEvent(AnalyticsEvent.AppUpdatePromptImpression)
            // The version is saved before the flow starts, so cancelling still marks it as seen,
            // and only a higher version code prompts again.
            lastUpdateVersion = appUpdateInfo.availableVersionCode()
            UserData.getSettings(activity).edit()
                    .putInt("app_update_ignored_version", lastUpdateVersion).apply()
            // The user's answer comes back through the activity's onActivityResult with
            // APP_UPDATE_REQUEST_CODE, which should be passed on to checkActivityResult.
            mgr.startUpdateFlowForResult(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                    APP_UPDATE_REQUEST_CODE
            )
        }
    }

    /**
     * Each call replaces the stored listener, so pair it with stopListening, because only the most
     * recent listener can be unregistered.
     */
    fun startListening(activity: Activity) {
        // Kept as a listener instance so the same object can be unregistered later
        updateListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                finishUpdate()
            }
        }

        // Without a manager, the listener is built but never registered.
        m_appUpdateManager?.registerListener(updateListener!!)

        startAppUpdateCheck(activity)
    }

    fun startAppUpdateCheck(activity: Activity) {
        // If settings are not loaded yet, nothing is checked and nothing is retried, so the caller
        // must call again later.
        if (!CoreSettings.isReady()) {
            return
        }

        // A missing settings object, systems map or entry all count as disabled.
        val enabled = CoreSettings.settings()
                ?.systems?.get("MobileAppUpdatePromptAndroid")?.enabled ?: false
        if (enabled) {
            checkForAppUpdates(activity)
        }
    }

    fun checkActivityResult(requestCode: Int, resultCode: Int, context: Context) {
        // Other request codes are ignored, so this can be called from any onActivityResult.
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    BnetApp[context].analytics.logEvent(AnalyticsEvent.AppUpdatePromptIgnored)
                }
                Activity.RESULT_OK -> {
                    BnetApp[context].analytics.logEvent(AnalyticsEvent.AppUpdatePromptAccepted)
                }
                else -> {
                    // Any code other than cancel or OK, such as an in-app update failure result,
                    // is treated as a failed download.
                    Logger.e(LOG_TAG, "App Update failed - resultcode $resultCode")
                    Toast.makeText(context, R.string.app_update_download_failed, Toast.LENGTH_LONG)
                            .show()
                }
            }
        }
    }

    fun stopListening() {
        updateListener?.let {
            m_appUpdateManager?.unregisterListener(it)
        }
    }

    /**
     * This can be reached both from the install listener and from a check that finds an already
     * downloaded update.
     */
    private fun finishUpdate() {
        stopListening()

        // With no current activity, no snackbar is shown, and the next check sees the DOWNLOADED
        // status and tries again.
        val activity = BnetApp[null].currentActivity ?: return
        BnetApp[activity].analytics.logEvent(AnalyticsEvent.AppUpdateDownloadComplete)

        val layout = activity.globalCoordinatorLayout ?: return
        Snackbar.make(
                layout,
                R.string.update_downloaded,
                Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.restart) {
                // completeUpdate installs the downloaded update, which restarts the app.
                m_appUpdateManager?.completeUpdate()
            }
            setActionTextColor(
                    ContextCompat.getColor(
                            context, R.color.gear_power_cap_gold
                    )
            )
            show()
        }
    }

    constructor(context: Context) : this() {
        m_appUpdateManager = AppUpdateManagerFactory.create(context)
    }
}
