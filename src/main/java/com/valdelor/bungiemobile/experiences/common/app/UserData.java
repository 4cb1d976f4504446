package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

/**
 * The older screens' per-user data kept in the default shared preferences.
 */
public final class UserData {
    private static final String KEY_REGISTRATION_ID = "RegistrationId";
    private static final String KEY_GCM_SENT_TO_SERVER = "SentToServer";
    private static final String KEY_CURRENT_ACCOUNT_TYPE = "CurrentAccountType";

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
     * The membership type of the Destiny account the user last chose, or null.
     */
    public static BnetTorrinoMembershipType getCurrentAccountType(Context context) {
        SharedPreferences settings = getSettings(context);
        return settings.contains(KEY_CURRENT_ACCOUNT_TYPE) ? BnetTorrinoMembershipType.fromInt(settings.getInt(KEY_CURRENT_ACCOUNT_TYPE, 0)) : null;
    }

    public static void setCurrentAccountType(BnetTorrinoMembershipType membershipType, Context context) {
        getSettings(context).edit().putInt(KEY_CURRENT_ACCOUNT_TYPE, membershipType.getValue()).apply();
    }
}
