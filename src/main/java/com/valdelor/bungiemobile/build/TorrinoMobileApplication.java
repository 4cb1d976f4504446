/*
 * Application subclass that starts crash reporting when the process is created. The class
 * annotation configures the crash reporter to notify the user through a status-bar notification
 * built from app string and icon resources. onCreate logs, initialises the reporter with this
 * application, and only then runs the superclass setup.
 */
package com.valdelor.bungiemobile.build;

import android.app.Application;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.R;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * NOTIFICATION mode uses the notification title, text, ticker and icon resources, and the dialog
 * resources supply the screen opened from that notification.
 */
@ReportsCrashes(formKey = "", 
        formUri = "http://crash-reports.example/api/mobile/mobileapixml.svc/uploadcrash/",
        mode = ReportingInteractionMode.NOTIFICATION,
        resToastText = R.string.CrashToastText,
        resNotifTitle = R.string.CrashTitle,
        resNotifText = R.string.CrashTickerText,
        resNotifTickerText = R.string.CrashTickerText,
        resNotifIcon = R.drawable.icon,
        resDialogText = R.string.CrashDialogueText,
        resDialogTitle = R.string.CrashDialogueTitle,
        resDialogCommentPrompt = R.string.CrashDialogueCommentPrompt,
        resDialogIcon = R.drawable.icon,
        resDialogOkToast = R.string.CrashDialogueOkToast)
public class TorrinoMobileApplication extends Application {
    @SuppressWarnings("unused")
    private static final String TAG = "TorrinoMobileApplication";
    
    @Override
    public void onCreate() {
        TorrinoLog.debug(TAG, "onCreate");

        // Initialisation runs before super.onCreate(), so a crash during the rest of application
        // startup can already be reported.
        ACRA.init( this );

        super.onCreate();
    }
}
