package com.valdelor.bungiemobile;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/** Test support: the oldest version's singletons outlive a test, so each test starts them afresh. */
final class OldestApp {

    private OldestApp() {
    }

    /** Drops the singletons, runs AsyncTasks on the calling thread and sets up the app's settings. */
    static Context start() throws Exception {
        for (Class<?> c : new Class<?>[] {AppCache.class, AppSettings.class, UserData.class, RemoteData.class, PrefetchLoader.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        TorrinoLog.context = null;
        TorrinoLog.tracker = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        AppCache.getInstance().initWithContext(context);
        AppSettings.getInstance().initWithContext(context);
        UserData.getInstance().initWithContext(context);
        TorrinoLog.initWithContext(context);
        // the app's own settings: its API on the stand-in's host over plain http, and no push unless a test turns it on
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("TorrinoBaseUrl", "http://www.torrino.net").putString("TorrinoBaseUrlSecure", "http://www.torrino.net")
                .putString("TorrinoApiDomain", "standin").putBoolean("ShouldReceivePushNotifications", false).commit();
        return context;
    }

    static void signIn(String userId) {
        UserData.getInstance().signIn(userId, "key-" + userId);
    }

    /** Runs what the main looper has queued, including the results of finished loads. */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
