/*
 * Reacts to a change of the environment preference by resetting networking, wiping every local
 * cache, forcing an asset update and signing the user out. The activity is held weakly and used as
 * the context for each of those steps. The static helpers clear the app cache, the data cache, the
 * on-disk 3D geometry and the core settings, and can be called without a listener instance.
 * Geometry removal walks the cache directory recursively, deleting children before their parent.
 */
package com.valdelor.bungiemobile.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.platform.CoreSettings;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Resets networking, clears all cached data and settings, forces an asset update and signs the
 * user out when the Torrino.net environment preference changes.
 */
public class EnvironmentChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = EnvironmentChangeListener.class.getSimpleName();
    /**
     * Held weakly so a listener registered on shared preferences does not keep the activity alive;
     * once it is collected, changes are ignored.
     */
    private final WeakReference<Activity> m_activity;

    public EnvironmentChangeListener(Activity activity) {
        m_activity = new WeakReference<>(activity);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Activity activity = m_activity.get();
        // Only this one key matters, and nothing runs if the activity is gone, because each step
        // needs it as a context.
        if(key.equals("TorrinoNetEnvironment") && activity != null) {
            BnetApp.networking().resetNetworking(activity);

            nukeItFromOrbit(activity);
            BnetApp.assetManager().forceUpdate(activity);
            UserData.signOut(activity);
        }
    }

    private static void deleteFile(File f) {
        if (f.isDirectory()) {
            // Children are deleted first because File.delete fails on a directory that is not
            // empty.
            for (File c : f.listFiles()) {
                deleteFile(c);
            }
        }
        // A failed delete is only logged, so the walk continues with the remaining files.
        if (!f.delete()) {
            Log.d(TAG, "Failed to deleteFile file: " + f);
        }
    }

    public static void deleteGeometry(Context context) {
        // Deletes the geometry cache directory itself as well as everything inside it.
        File geometryCacheDir = GearViewFragment.get3dGeometryCacheDir(context);
        deleteFile(geometryCacheDir);
    }

    public static void nukeItFromOrbit(Context context) {
        /*
         * Clear everything that is cached:
         * - the app cache
         * - the data cache
         * - the cached 3D geometry
         * - the core settings
         */

        AppCache.clearCache(context);
        BnetApp.dataCache().clearCache(context);
        deleteGeometry(context);
        CoreSettings.reset(context);
    }
}
