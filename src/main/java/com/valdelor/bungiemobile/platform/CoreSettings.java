/*
 * Holds a process-wide copy of the platform's core settings configuration, answers feature-flag
 * and parameter lookups from it, and refreshes it from the network while caching the last response
 * in a private app file. request() first loads the cached file if nothing is in memory, queues the
 * caller's listener, and starts a network fetch only when none is in flight, which the static
 * token tracks. The response handler replaces the in-memory settings, writes them back to the
 * file, records the update time that shouldUpdate() reads, and then notifies and clears every
 * queued listener. Lookups return defaults while no settings are loaded.
 */
package com.valdelor.bungiemobile.platform;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valdelor.bungiemobile.platform.codegen.BnetServiceCore;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSystem;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import org.joda.time.DateTime;

/**
 * Helper class to keep around the core settings configuration and cache it to a file.
 */
public class CoreSettings {
    private static final String TAG = CoreSettings.class.getSimpleName();

    public static final String PARAM_CHARACTER_LIMIT = "CharacterLimit";
    public static final String SYSTEM_ANALYTICS_SAMPLE_RATE = "MobileAnalyticsSampleRate";
    public static final String SYSTEM_FACEBOOK_AUTH = "FacebookAuth";
    public static final String SYSTEM_FACEBOOK_FRIENDS = "FriendsFacebook";
    public static final String SYSTEM_FORCE_HTTPS = "ForceHttps";
    public static final String SYSTEM_GOOGLE_AUTH = "GoogleAuth";
    public static final String SYSTEM_PARAM_ANDROID_RATE = "androidRate";
    public static final String SYSTEM_PSN_AUTH = "PSNAuth";
    public static final String SYSTEM_SET_QUEST_TRACKED_STATE = "DestinySetQuestTrackedState";
    public static final String SYSTEM_STATIC_HOST = "StaticHostEnabled";
    public static final String SYSTEM_STATIC_HOST_PARAM = "StaticHost";
    public static final String SYSTEM_USER_STATUS = "UserStatus";
    public static final String SYSTEM_WLID_AUTH = "WLIDAuth";
    public static final String SYSTEM_XUID_AUTH = "XuidAuth";

    /**
     * Null until request() loads the cache file or a successful response arrives; every lookup
     * checks for null and falls back to a default.
     */
    private static BnetCoreSettingsConfiguration s_coreSettings;
    /**
     * Token of the fetch in flight. While it is non-null, request() starts no new fetch, and
     * responses whose token does not match it are ignored. It is cleared once a matching result is
     * handled.
     */
    private static ConnectionDataToken s_token;
    /**
     * Listeners waiting on the current fetch. Each is notified once and the list is then cleared,
     * so callers must register again for later updates.
     */
    private static Vector<CoreSettingsListener> s_listeners = new Vector<CoreSettingsListener>();
    private static final String FILE_NAME = "core_settings";
    private static final int OUT_BUF_SIZE = 1024;
    private static final int UPDATE_COOLDOWN_MIN = 1; // The number of minutes to wait after a successful update before updating again
    private static boolean s_debugOverride = false; // Can be used for debugging - if debugOverride == true - we will never actually request core settings.

    /**
     * Set on every matching load completion, even one with null data, and cleared on failure so
     * that shouldUpdate() returns true at once.
     */
    private static DateTime m_lastUpdate;


    public interface CoreSettingsListener {
        void commonConfigUpdated(BnetCoreSettingsConfiguration commonConfig);
        void commonConfigUpdateFailed();
    }

    /** Determines if the core local singleton has been initialized. */
    public static boolean isReady() {
        return s_coreSettings != null;
    }

    /** Returns a reference to the current core settings singleton. */
    public static BnetCoreSettingsConfiguration settings() {
        return s_coreSettings;
    }

    /**
     * Get the status character limit, or -1 if none is configured.
     */
    public static int getStatusCharacterLimit() {
        // Stays -1 when settings are not loaded, the system or parameter is absent, or the value
        // is empty.
        int length = -1;
        String lengthStr = getParam(SYSTEM_USER_STATUS, PARAM_CHARACTER_LIMIT);   // Pulled dynamically from Platform
        if (!TextUtils.isEmpty(lengthStr)) {
            length = Integer.parseInt(lengthStr);
        }
        return length;
    }

    public static boolean isPlayStationAuthEnabled(){
        return isServiceEnabled(SYSTEM_PSN_AUTH);
    }

    public static boolean isWlidAuthEnabled(){
        return isServiceEnabled(SYSTEM_WLID_AUTH);
    }

    public static boolean isXuidAuthEnabled(){
        return isServiceEnabled(SYSTEM_XUID_AUTH);
    }

    /**
     * Facebook and Google checks default to disabled when the system is absent, while the other
     * checks default to enabled.
     */
    public static boolean isFacebookAuthEnabled(){
        return isServiceEnabled(SYSTEM_FACEBOOK_AUTH, false);
    }

    public static boolean isFacebookFriendsEnabled(){
        return isServiceEnabled(SYSTEM_FACEBOOK_FRIENDS, false);
    }

    public static boolean isGoogleAuthEnabled(){
        return isServiceEnabled(SYSTEM_GOOGLE_AUTH, false);
    }

    public static boolean isStaticHostEnabled() {
        return isServiceEnabled(SYSTEM_STATIC_HOST);
    }

    public static String getStaticHost() {
        return getParam(SYSTEM_STATIC_HOST, SYSTEM_STATIC_HOST_PARAM);
    }

    public static boolean isAnalyticsSampleRateEnabled() {
        return isServiceEnabled(SYSTEM_ANALYTICS_SAMPLE_RATE);
    }

    /**
     * Helper to look up the analytics sample rate as a double, clamped to 0..100 (100 if not configured).
     */
    public static double getAnalyticsSampleRate() {
        // getEnabledParam yields text only when the system's enabled flag is explicitly TRUE. For
        // example, "250" parses to 250 and is clamped to 100, "-5" becomes 0, and missing or
        // unparseable text gives the full 100.
        String sampleRateText = getEnabledParam(getCoreSystem(SYSTEM_ANALYTICS_SAMPLE_RATE), SYSTEM_PARAM_ANDROID_RATE);
        Double sampleRateObject = null;
        if (isAnalyticsSampleRateEnabled() && sampleRateText != null) {
            try {
                sampleRateObject = Double.parseDouble(sampleRateText);
            } catch (NumberFormatException e) {
            }
        }
        double sampleRate = sampleRateObject != null ? sampleRateObject : 100;
        return Math.max(0, Math.min(sampleRate, 100));
    }

    public static boolean isForceHTTPSEnabled() {
        return isServiceEnabled(SYSTEM_FORCE_HTTPS);
    }

    /**
     * Get a core system.
     */
    public static BnetCoreSystem getCoreSystem(final String systemName) {
        BnetCoreSystem coreSystem = null;
        // Returns null when settings are not loaded or the name is not among the systems.
        if (s_coreSettings != null && s_coreSettings.systems != null) {
            coreSystem = s_coreSettings.systems.get(systemName);
        }
        return coreSystem;
    }

    public static boolean isServiceEnabled(String service){
        return isServiceEnabled(service, true);
    }

    /**
     * Get a Service Status (Platform-Level)
     */
    public static boolean isServiceEnabled(String systemName, boolean defaultState) {
        // Example: a system that is present but has a null enabled flag keeps defaultState, as do
        // a null or empty name and unloaded settings.
        boolean isEnabled = defaultState;
        if (systemName != null && systemName.length() > 0) {
            if (s_coreSettings != null && s_coreSettings.systems != null) {
                BnetCoreSystem coreSystem = s_coreSettings.systems.get(systemName);
                if (coreSystem != null) {
                    // If it's null, fall back to the default state
                    isEnabled = coreSystem.enabled != null ? coreSystem.enabled : defaultState;
                }
            }
        }
        return isEnabled;
    }

    /**
     * Get a configuration parameter for a particular system.
     */
    public static String getParam(final String systemName, String paramName) {
        String param = null;
        if (s_coreSettings != null && s_coreSettings.systems != null) {
            BnetCoreSystem coreSystem = s_coreSettings.systems.get(systemName);
            param = getParam(coreSystem, paramName);
        }
        return param;
    }

    /**
     * A missing system, a missing parameters map or an absent key all yield null.
     */
    private static String getParam(BnetCoreSystem coreSystem, final String paramName) {
        String param = null;
        if (coreSystem != null) {
            if (coreSystem.parameters != null) {
                if (coreSystem.parameters.containsKey(paramName)) {
                    param = coreSystem.parameters.get(paramName);
                }
            }
        }
        return param;
    }

    private static String getEnabledParam(BnetCoreSystem coreSystem, final String paramName) {
        String param = null;
        // Boolean.TRUE.equals treats a null enabled flag as disabled, unlike isServiceEnabled,
        // which falls back to a caller-supplied default.
        if (coreSystem != null && Boolean.TRUE.equals(coreSystem.enabled)) {
            param = getParam(coreSystem, paramName);
        }
        return param;
    }

    /**
     * Return true if the common settings should be updated. This might be needed if an earlier attempt failed.
     */
    public static boolean shouldUpdate() {
        // True when no update is recorded. Otherwise it is true once more than UPDATE_COOLDOWN_MIN
        // minutes have passed, so after an update at 10:00 the next one is allowed after 10:01.
        boolean update = true;
        if (m_lastUpdate != null){
            update = m_lastUpdate.plusMinutes(UPDATE_COOLDOWN_MIN).isBeforeNow();
        }
        return update;
    }

    /**
     * Request the core settings configuration.
     */
    public static synchronized void request(CoreSettingsListener listener, Context context) {
        // Seeds the settings from the cache file so that lookups have values before the network
        // answers; get() returns null when the file does not exist.
        if (s_coreSettings == null) {
            s_coreSettings = get(context);
        }
        // The listener is added even when a fetch is already running, so that fetch's result
        // notifies it.
        if (listener != null) {
            s_listeners.add(listener);
        }
        // With s_debugOverride set, no fetch starts and queued listeners receive no callback from
        // this class.
        if (s_token == null && !s_debugOverride) {
            Log.i(TAG, "Requesting Common Config");
            // The handler keeps the context so that it can write the cache file when the response
            // arrives.
            s_token = BnetServiceCore.GetCommonSettings(new CommonSettingsHandler(context), context, ConnectionConfig.MANAGED);
        }
    }

    private static synchronized BnetCoreSettingsConfiguration get(Context context) {
        Log.i(TAG, "Retrieving Common Config");
        BnetCoreSettingsConfiguration result = null;
        try {
            // openFileInput throws FileNotFoundException before anything has been cached; that is
            // caught here and null is returned.
            FileInputStream fis = context.openFileInput(FILE_NAME);
            result = readCoreSettings(fis);
        } catch (FileNotFoundException e){
            e.printStackTrace();
        }
        return result;
    }

    private static BnetCoreSettingsConfiguration readCoreSettings(final InputStream instr) {
        BnetCoreSettingsConfiguration result = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(instr));
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, which drops line breaks; the single-line text
            // written by cacheToFile reads back unchanged apart from its trailing newline.
            String line = reader.readLine();

            while (line != null){
                sb.append(line);
                line = reader.readLine();
            }

            result = BnetCoreSettingsConfiguration.parseFromJson(sb.toString());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static void cacheToFile(Context context, final String netTraceJson) {
        if (context != null) {
            try {
                // MODE_PRIVATE replaces any earlier file and keeps it private to the app.
                BufferedOutputStream bufOut = new BufferedOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE), OUT_BUF_SIZE);
                BufferedWriter bw = new BufferedWriter(new PrintWriter(bufOut), OUT_BUF_SIZE);
                bw.write(netTraceJson + "\n");
                // Closing the writer flushes the buffered layers through to the file.
                bw.close();
                Log.i(TAG, "NetConfig saved to file");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static synchronized void notifyListenersOfSuccess(BnetCoreSettingsConfiguration data) {
        Log.i(TAG, "Received common config.");
        // Listeners are notified in the order they registered. The method is synchronized on the
        // class, the same lock request() holds, so no listener can be added during the loop.
        for (CoreSettingsListener listener : s_listeners) {
            listener.commonConfigUpdated(data);
        }
        // Clearing after notifying means each listener hears exactly one result.
        s_listeners.clear();
    }

    private static synchronized void notifyListenersOfFailure() {
        Log.i(TAG, "Common config retrieval failed.");
        for (CoreSettingsListener listener : s_listeners) {
            listener.commonConfigUpdateFailed();
        }
        s_listeners.clear();
    }

    // keep a private helper class to handle responses from the server
    private static class CommonSettingsHandler implements ConnectionDataListener {
        private final Context m_context;

        public CommonSettingsHandler(Context context) {
            m_context = context;
        }

        @Override
        public void onLoadComplete(final ConnectionDataToken token, Object oData) {
            // Responses carrying any other token are ignored, so only the fetch that request()
            // started changes state.
            if (token.equals(s_token)) {

                // The time is recorded before the data is checked, so a null payload still starts
                // the cooldown.
                m_lastUpdate = DateTime.now();

                final BnetCoreSettingsConfiguration data = (BnetCoreSettingsConfiguration) oData;
                if (data != null) {
                    s_coreSettings = data;
                    // This string is what get() later reads back through parseFromJson.
                    cacheToFile(m_context, data.toString());
                    notifyListenersOfSuccess(data);
                } else {
                    notifyListenersOfFailure();
                }
                // Clearing the token lets the next request() start a new fetch.
                s_token = null;
            }
        }

        @Override
        public void onLoadFail(final ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String message) {
            if (token.equals(s_token)) {

                // Clearing the time makes shouldUpdate() true at once, so a retry is not held back
                // by the cooldown.
                m_lastUpdate = null;

                notifyListenersOfFailure();
                s_token = null;
            }
        }
    }


}
