/*
 * Loads the native tgx libraries and exposes the engine as static native methods that take a scene
 * name. The static block runs on first use of the class and needs TGXAppRef.initialize to have run
 * already. isDeviceSupportedCached combines the native support check with a model list once and
 * keeps the answer in default shared preferences. install copies bundled assets into a directory,
 * each through a temporary file, then hands that directory to the native side through
 * configureEnvironment.
 */
package com.torrino.tgx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Surface;

import com.torrino.tgx.data.TGXAssetRequest;
import com.torrino.tgx.data.TGXSceneObjectRequest;
import com.valdelor.tiger3dx.BuildConfig;
import com.getkeepsafe.relinker.ReLinker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class TGXJavaLib {
    public final static String KEY_TGX_DEVICE_SUPPORTED = "TgxDeviceSupported";

    /**
     * Only the first call, while the key is absent, runs the native check and the model list;
     * later calls return the stored answer, so neither is consulted again until the key is
     * removed.
     */
    public static boolean isDeviceSupportedCached(final Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (prefs.contains(KEY_TGX_DEVICE_SUPPORTED))
        {
            return prefs.getBoolean(KEY_TGX_DEVICE_SUPPORTED, Boolean.FALSE);
        }
        else
        {
            final boolean isSupported = TGXJavaLib.isDeviceSupported() && !TGXJavaLib.isDeviceOnBlacklist();
            // apply writes to disk asynchronously, but the in-memory preferences hold the value at
            // once, so a second call takes the cached branch.
            prefs.edit().putBoolean(KEY_TGX_DEVICE_SUPPORTED, isSupported).apply();
            return isSupported;
        }
    }

    /**
     * Matches Build.MODEL exactly, case included, against the list filled in the static block.
     */
    public static boolean isDeviceOnBlacklist()
    {
        String model = Build.MODEL;
        return BLACK_LISTED_DEVICES.contains(model);
    }

    private static final ArrayList<String> BLACK_LISTED_DEVICES = new ArrayList<>();
    static {
        BLACK_LISTED_DEVICES.add("MZ600");
        BLACK_LISTED_DEVICES.add("MZ602");
        BLACK_LISTED_DEVICES.add("MZ604");
        BLACK_LISTED_DEVICES.add("KFSOWI");

        // Native libraries need the application context, so TGXAppRef must be set up first.
        TGXAppRef.assertInitialized();
        // If initialize was not called, the exception above surfaces as
        // ExceptionInInitializerError on first use of this class, and later uses fail with
        // NoClassDefFoundError.
        ReLinker.loadLibrary(TGXAppRef.s_context, "c++_shared");
        ReLinker.loadLibrary(TGXAppRef.s_context, "tgx");
    }

    private static final String KEY_TGX_INSTALL_TOKEN = "TgxInstalled";
    private static final String TAG = "TGXJavaLib";
    /**
     * Stored under KEY_TGX_INSTALL_TOKEN after a successful forced copy; raising it makes the next
     * install overwrite every listed asset once.
     */
    private static final int ASSET_VERSION = 10;

    private static final String TGX_INSTALL_DIR = "tgx";

    /**
     * Calling any native method first initializes this class, so the static block has loaded the
     * libraries before the call reaches native code.
     */
    public static native void setCameraForScene(String scene_name, float yaw, float pitch, float zoom);
    public static native void setSurfaceHandle(String scene_name, Surface surface);
    public static native void clearSurfaceHandle(String scene_name);
    public static native void configureEnvironment(String asset_path, String package_path);
    public static native boolean isDeviceSupported();
    public static native void nativeProcess(String scene_name);
    public static native void performAction(String scene_name, String action_name, String mesh_node_name_desired);
    public static native void loadAssets(String scene_name, List<TGXAssetRequest> requests);
    public static native void createSceneObject(final String scene_name, final String name, final Tiger3DXListener listener, final TGXSceneObjectRequest request);
    public static native void removeSceneObject(String scene, String object);
    public static native void createFragmentNamed(String scene_name);
    public static native void destroyFragmentNamed(String scene_name);

    public static native void nativeOnPause(String scene_name);
    public static native void nativeOnResume(String scene_name);
    public static native void nativeOnStart(String scene_name);
    public static native void nativeOnStop(String scene_name);

    public static native void captureFullScreenToPath(String scene_name, Rect r, String path, ScreenShotListener listener);
    public static native boolean screenCaptureActorWithPose(final String scene_name, final Rect r, final String actor_name, final String pose_name, final String path, final ScreenShotListener listener);

    public static interface ScreenShotListener
    {
        public void onScreenShotCaptured(final String resultDestPath);
        public void onFullScreenWriteToDisk(final String resultDestPath);
        public void onScreenShotResult(final String resultDestPath, final boolean aborted, final boolean hasResultPath);
    }

    /**
     * Nests each later part as a File child of the previous result; at least one part is required,
     * since paths[0] is read unconditionally. For example ("/data/app/tgx", "hero.bin") yields
     * "/data/app/tgx/hero.bin".
     */
    public static String path_combine(String... paths)
    {
        File combined = new File(paths[0]);
        for (int i = 1; i < paths.length; i++)
        {
            combined = new File(combined, paths[i]);
        }
        TGXLog.d(TAG, combined.getPath());
        return combined.getPath();
    }

    /**
     * forceCopy is true when no token is stored (-1) or it is below ASSET_VERSION: with a stored 9
     * every asset is rewritten, with 10 only missing files are copied. The token is written only
     * after a forced copy fully succeeds, so a failed copy is retried in full next time.
     * configureEnvironment runs whatever the copy result.
     */
    public static void install(final Context context, final String[] asset_files, final AssetManager source_path, final String configuration_path) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean forceCopy = prefs.getInt(KEY_TGX_INSTALL_TOKEN, -1) < ASSET_VERSION;
        final boolean result = copyFilesFromAssetBundle(source_path, asset_files, configuration_path, forceCopy);
        if (forceCopy && result)
        {
            prefs.edit().putInt(KEY_TGX_INSTALL_TOKEN, ASSET_VERSION).apply();
        }

        configureEnvironment(configuration_path, configuration_path);
    }

    /**
     * Returns true for a null or empty list without touching the disk. Each asset path is cut to
     * its last segment, so "models/hero.bin" lands at destination_path/hero.bin and assets sharing
     * a file name target one file. A per-file failure makes the result false but the loop goes on;
     * an exception aborts and returns false.
     */
    private static boolean copyFilesFromAssetBundle(final AssetManager asset_manager, final String[] assetfiles, final String destination_path, final boolean force_copy) {

        if (assetfiles == null || assetfiles.length == 0) {
            return true;
        }

        boolean succeeded = true;
        try {
            final File asset_destination_directory = new File(destination_path);
            asset_destination_directory.mkdirs();

            byte buffer[] = null;
            for (final String asset_path : assetfiles) {
                final String asset_file = asset_path.substring(asset_path.lastIndexOf("/") + 1, asset_path.length());
                final String finalDestActorPath = path_combine(destination_path, asset_file);
                final File f = new File(finalDestActorPath);

                TGXLog.d(TAG, "fullDestinationPath: " + finalDestActorPath);

                if (!f.exists() || force_copy) {
                    // One buffer is allocated lazily and reused for every write, so nothing is
                    // allocated when all files exist and no copy is forced.
                    if (buffer == null) {
                        buffer = new byte[COPY_BUFFER_SIZE_BYTES];
                    }

                    final boolean asset_wrote = writeAsset(asset_manager, asset_path, finalDestActorPath, buffer);
                    succeeded = succeeded && asset_wrote;
                    TGXLog.d(TAG, "fullDestinationPath: " + succeeded);
                }
            }
        } catch (final Exception e) {
            TGXLog.e(e);
            return false;
        }

        return succeeded;
    }

    private static final int COPY_BUFFER_SIZE_BYTES = 4096; // 4k

    /**
     * Copies until read returns -1, writing only the bytes actually read so a short final chunk
     * carries no stale buffer contents.
     */
    private static void copyFile(final InputStream in, final OutputStream out, final byte[] buffer) throws IOException {
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    private static void copyFile(final InputStream in, final OutputStream out) throws IOException {
        copyFile(in, out, new byte[COPY_BUFFER_SIZE_BYTES]);
    }

    /**
     * Writes to out_path plus ".temp" and renames it to out_path, so an interrupted copy leaves no
     * partial file under the final name, and the next call deletes the leftover temp. Returns true
     * only when the rename succeeds; both streams are closed in finally either way.
     */
    private static boolean writeAsset(final AssetManager am, final String in_path, final String out_path, final byte[] buf)
    {
        TGXLog.d(TAG, "writeAsset from: " + in_path + " to: " + out_path);

        boolean success = false;

        InputStream in = null;
        FileOutputStream out = null;

        try {
            final File dest_file = new File(out_path);
            if (dest_file.exists())
            {
                // A failed delete is only logged; the copy still goes ahead.
                final boolean sucess = dest_file.delete();
                if (!sucess)
                {
                    TGXLog.e(TAG, "Error deleting file during Tiger3DX install: " + out_path);
                }
            }

            final File temp_file = new File(out_path + ".temp");
            if (temp_file.exists())
            {
                temp_file.delete();
            }

            in = am.open(in_path);
            if (!temp_file.createNewFile()) {
                TGXLog.e(TAG, "Error creating file during Tiger3DX install: " + out_path);
            } else {
                out = new FileOutputStream(temp_file);
                copyFile(in, out, buf);
                out.flush();
                success = temp_file.renameTo(dest_file);
            }
        } catch (final Exception e) {
            TGXLog.e(e);
        }
        finally
        {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    TGXLog.e(e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                    TGXLog.e(e);
                }
            }
        }
        return success;
    }

    // Logging helper; debug and error messages are only written in debug builds.
    private static abstract class TGXLog {

        static void d(String tag, String msg) {

            if (BuildConfig.DEBUG) {
                android.util.Log.d(tag, msg);
            }
        }

        static void e(String tag, String msg) {
            if (BuildConfig.DEBUG) {
                android.util.Log.e(tag, msg);
            }
        }

        /**
         * Unlike the other two, this logs in every build, with the stack trace, under TGXJavaLib's
         * tag.
         */
        static void e(final Exception e) {
            android.util.Log.e(TGXJavaLib.TAG, "TGXLog exception:", e);
        }
    }

}
