package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.Date;

/**
 * The older screens' per-user data kept in the default shared preferences (the user's counts of
 * new messages and notifications in the app cache).
 */
public final class UserData {
    /**
     * Asks the advisor widgets to draw themselves anew (AdvisorWidgetProviderBase).
     */
    public static final String ACTION_UPDATE_ADVISORS_WIDGET = "com.valdelor.bungiemobile.widgets.UPDATE_ADVISORS_WIDGET";

    private static final String KEY_LAST_NEWS_ATTEMPT = "LastNewsAttempt";
    private static final String KEY_REGISTRATION_ID = "RegistrationId";
    private static final String KEY_GCM_SENT_TO_SERVER = "SentToServer";
    private static final String KEY_CURRENT_ACCOUNT_TYPE = "CurrentAccountType";
    private static final String KEY_PREFERRED_CHARACTER_ID = "PreferredDestinyCharacterId";

    private UserData() {
    }

    public static SharedPreferences getSettings(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Drops the sign-in cookies and the cached data of the signed-in user, and tells the app that
     * the user is no longer signed in.
     */
    public static void signOut(Context context) {
        boolean wasAuthenticated = GlobalConnectionManager.isAuthenticated();
        BnetApp.networking().clearAuthenticationCookies(context);
        BnetApp.dataCache().clearCache(context);
        BusProvider.get().post(new AuthStateChangedEvent(false, wasAuthenticated));
    }

    /**
     * An empty string when the device has no registration id yet.
     */
    public static String getGCMRegistrationId(Context context) {
        return getSettings(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setGCMRegistrationId(String registrationId, Context context) {
        getSettings(context).edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    public static void setGCMSentToServer(boolean sentToServer, Context context) {
        getSettings(context).edit().putBoolean(KEY_GCM_SENT_TO_SERVER, sentToServer).apply();
    }

    /**
     * Forgets the device's registration id and unregisters it from GCM off the main thread; a
     * later GCMRegistration.handleRegister registers anew.
     */
    public static void unregisterGCM(Context context) {
        setGCMRegistrationId("", context);
        setGCMSentToServer(false, context);
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                gcm.unregister();
            } catch (IOException e) {
                TorrinoLog.exception(e);
            }
        });
    }

    /**
     * The membership type of the Destiny account the user last chose, or null.
     */
    public static BnetTorrinoMembershipType getCurrentAccountType(Context context) {
        SharedPreferences settings = getSettings(context);
        return settings.contains(KEY_CURRENT_ACCOUNT_TYPE) ? BnetTorrinoMembershipType.fromInt(settings.getInt(KEY_CURRENT_ACCOUNT_TYPE, 0)) : null;
    }

    public static void setCurrentAccountType(BnetTorrinoMembershipType membershipType, Context context) {
        getSettings(context).edit().putInt(KEY_CURRENT_ACCOUNT_TYPE, membershipType.getValue()).apply();
    }

    /**
     * The character the user last chose, or null.
     */
    public static String getPreferredDestinyCharacterId(Context context) {
        return getSettings(context).getString(KEY_PREFERRED_CHARACTER_ID, null);
    }

    public static void setPreferredDestinyCharacterId(String characterId, Context context) {
        getSettings(context).edit().putString(KEY_PREFERRED_CHARACTER_ID, characterId).apply();
    }

    /**
     * The counts last reported for the signed-in user, or null when none are cached or they
     * have expired.
     */
    public static BnetUserCounts getUserCounts(Context context) {
        Object userCounts = AppCache.get(AppCache.KEY_USER_COUNTS, context);
        return userCounts instanceof BnetUserCounts ? (BnetUserCounts) userCounts : null;
    }

    /**
     * True when no counts are cached or they have outlived AppCache.BADGE_COUNT_LIFETIME.
     */
    public static boolean shouldUpdateUserCounts(Context context) {
        return AppCache.isExpired(AppCache.KEY_USER_COUNTS);
    }

    public static void setUserCounts(Context context, BnetUserCounts userCounts) {
        AppCache.add(AppCache.KEY_USER_COUNTS, userCounts, AppCache.BADGE_COUNT_LIFETIME, context);
    }

    /**
     * The notifications were seen: the cached count of new ones drops to zero.
     */
    public static void clearNotificationCount(Context context) {
        BnetUserCounts userCounts = getUserCounts(context);
        if (userCounts != null && userCounts.notificationCount != null) {
            userCounts.notificationCount = 0;
            setUserCounts(context, userCounts);
        }
    }

    /**
     * The advisor widgets redraw from the data now cached.
     */
    public static void updateAdvisorsWidget(Context context) {
        context.sendBroadcast(new Intent(ACTION_UPDATE_ADVISORS_WIDGET).setPackage(context.getPackageName()));
    }

    /**
     * When the news widgets last asked for news; the epoch before the first time.
     */
    public static Date getLastNewsAttempt(Context context) {
        return new Date(getSettings(context).getLong(KEY_LAST_NEWS_ATTEMPT, 0));
    }

    /**
     * Records now as the news widgets' last attempt, and answers it.
     */
    public static Date setLastNewsAttempt(Context context) {
        Date now = new Date();
        getSettings(context).edit().putLong(KEY_LAST_NEWS_ATTEMPT, now.getTime()).apply();
        return now;
    }
}
