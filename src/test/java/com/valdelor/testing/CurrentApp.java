package com.valdelor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.impl.WorkManagerImpl;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.login.oauth.TorrinoMobileOAuthClient;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.oauth.OAuthClientState;
import com.valdelor.bungienet.platform.oauth.OAuthToken;
import com.valdelor.core.broadcastmanager.OrderEnabledLocalBroadcastManager;

import org.joda.time.DateTime;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The current app started as Android starts its process: the manifest's application (ReleaseBnetApp ->
 * DestinyDaggerApplication -> DestinyApplication -> BnetApp) against the server stand-in.
 * <pre>
 *   StandIn standIn = CurrentApp.startSignedIn();   // in @Before: stand-in data folder, stored sign-in, app start
 *   standIn.put(...);                               // data the screen reads
 *   ActivityController&lt;X&gt; c = Robolectric.buildActivity(X.class, intent).setup();
 *   CurrentApp.waitFor(() -> ...);                  // loaders ask the stand-in on background threads
 * </pre>
 * Robolectric makes a new application for each test but keeps a test class's statics, where the app keeps what it
 * makes once per process (BnetApp, the connection manager with the stored sign-in, core settings, the local
 * broadcast manager, WorkManager); {@link #restart()} drops those, as a new process would, and runs the
 * application's onCreate again.
 */
public final class CurrentApp {
    /** The signed-in user of {@link #startSignedIn()}: its Torrino.net membership id. */
    public static final String MEMBERSHIP_ID = "4611";

    private CurrentApp() {
    }

    /** A fresh stand-in data folder, then the app's start, signed out. */
    public static StandIn start() {
        StandIn standIn = StandIn.start();
        restart();
        return standIn;
    }

    /**
     * A fresh stand-in data folder with the user ({@code User/GetTorrinoNetUser}, {@code
     * User/GetMembershipsForCurrentUser}), the OAuth state stored as a sign-in leaves it, then the app's start.
     */
    public static StandIn startSignedIn() {
        StandIn standIn = StandIn.start();
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"" + MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        standIn.put("/platform/User/GetMembershipsForCurrentUser/", "{\"destinyMemberships\": [], \"torrinoNetUser\": "
                + "{\"membershipId\": \"" + MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        // the user is no child (the sign-in asks; an unanswered question restricts the account, as messages for one)
        standIn.put("/platform/CompanionPermission/22/", "true");
        storeSignIn();
        restart();
        return standIn;
    }

    /** Stores the OAuth state of {@link #MEMBERSHIP_ID} where the login session keeps it. */
    public static void storeSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        DateTime now = DateTime.now();
        OAuthClientState state = new OAuthClientState(TorrinoMobileOAuthClient.Companion.oauthClientConfig(app),
                new OAuthToken("stand-in-access", 3600, now), new OAuthToken("stand-in-refresh", 7776000, now), MEMBERSHIP_ID);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("OAuthClientState", state.toJsonString(false)).commit();
    }

    /** The app's process start again: what the process held goes, then the application's onCreate runs. */
    public static void restart() {
        Application app = RuntimeEnvironment.getApplication();
        // the last start's requests end first: their answers would join or stand for a request of the same URL of this
        // start; what is left (a long poll) is dropped
        settle();
        Object connections = get(GlobalConnectionManager.class, "s_connectionHandler");
        set(GlobalConnectionManager.class, "s_initialized", false);
        set(GlobalConnectionManager.class, "s_oauthState", null);
        set(connections, "m_inFlightRequests", new HashMap<>());
        ((List<?>) get(connections, "m_pausedRequests")).clear();
        set(connections, "m_oauthTokenRefreshManager", null);
        set(CoreSettings.class, "s_coreSettings", null);
        set(CoreSettings.class, "m_lastUpdate", null);
        set(CoreSettings.class, "s_token", null);
        set(OrderEnabledLocalBroadcastManager.class, "mInstance", null);
        TorrinoNetSettings.reset();
        WorkManagerImpl.setDelegate(null);
        dropRequestsInFlight();
        online(app);
        // as Android fills it in (the package's name when the manifest names no process): WorkManager runs its work
        // only in the app's default process, the one of this name
        app.getApplicationInfo().processName = app.getPackageName();
        // the last start's background work may still ask for the app: dropped just before the new one is made, so that
        // no such call makes a second app in between (its fields unset while the new start reads them)
        set(BnetApp.class, "s_instance", null);
        app.onCreate();
        idle();
    }

    /**
     * Runs the main looper until the app's requests have ended (at most two seconds), so that no answer reaches the
     * main looper after a test, when the next test's application is being made.
     */
    public static void settle() {
        Map<?, ?> inFlight = (Map<?, ?>) get(get(GlobalConnectionManager.class, "s_connectionHandler"), "m_inFlightRequests");
        long end = System.currentTimeMillis() + 2_000;
        while (!inFlight.isEmpty() && System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
        idle();
    }

    /**
     * The device is online, as a phone is (Robolectric's default network is not connected, and WorkManager holds work
     * that needs a network, such as the content databases' download, until one is connected and validated).
     */
    private static void online(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds (at most a minute). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The connection manager's requests of the process before: a request to a URL that one of them still holds would
     * join it instead of going out (the manager keeps them in a static handler).
     */
    private static void dropRequestsInFlight() {
        try {
            Field handlerField = GlobalConnectionManager.class.getDeclaredField("s_connectionHandler");
            handlerField.setAccessible(true);
            Object handler = handlerField.get(null);
            ((java.util.Map<?, ?>) field(handler, "m_inFlightRequests").get(handler)).clear();
            ((java.util.List<?>) field(handler, "m_pausedRequests").get(handler)).clear();
            field(handler, "m_oauthTokenRefreshManager").set(handler, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object get(Object owner, String name) {
        try {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
