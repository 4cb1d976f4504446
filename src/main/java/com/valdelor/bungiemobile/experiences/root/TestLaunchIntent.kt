/*
 * Turns extras on a launch intent into preference changes and sign-in changes, so a test run can
 * start in a known state. The companion apply builds a one-off instance and runs its private
 * apply, where each helper acts only if its extra is present on the intent. Preference writes are
 * staged in two editors, one for default preferences and one for suppressed banners, and both are
 * committed before sign-out and then sign-in run. Because sign-out comes first, an intent that
 * carries both ends signed in as the given membership.
 */
package com.valdelor.bungiemobile.experiences.root

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.StrictMode

import androidx.preference.PreferenceManager

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.banner.BannerViewManager
import com.valdelor.bungiemobile.data.login.LoginSession
import com.valdelor.bungiemobile.experiences.login.oauth.TorrinoMobileOAuthClient
import com.valdelor.bungiemobile.misc.Preferences
import com.valdelor.bungiemobile.misc.tutorial.TorrinoTutorial
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.testauthentication.TestAuthentication

/**
 * Class for testing by our test team
 * <br></br>
 * Applies launch intent extras to preferences and sign-in state
 */
class TestLaunchIntent(
        private val intent: Intent,
        private val context: Context,
        private val resources: Resources,
        private val loginSession: LoginSession
) {

    /**
     * Both editors are opened when the object is built, and the helpers below only stage changes
     * until editor.apply() and bannerEditor.apply() run in apply().
     */
    private var editor: SharedPreferences.Editor = openEditor(context)
    private var bannerEditor: SharedPreferences.Editor =
            context.getSharedPreferences(BannerViewManager.SUPPRESSED_BANNER_PREFS, Context.MODE_PRIVATE).edit()

    private fun applyResetState() {
        // Only a true value removes the key, while a false value leaves the key untouched.
        intent.tryGetBooleanExtra("ResetState", false) { enabled ->
            if (enabled) {
                editor.remove("VendorBountiesExpandedVendorHashes")
            }
        }
    }

    private fun applyTermsPromptAccepted() {
        // The value is written as given, so passing false clears a previous acceptance.
        intent.tryGetBooleanExtra("AcceptTerms", false) { enabled ->
            editor.putBoolean("TermsAndConditionsAccepted", enabled)
        }
    }

    private fun applyCrossPlayToastSuppressed() {
        intent.tryGetBooleanExtra("SuppressCrossplayToast", false) { enabled ->
            // The preference key is flipped (ie. "not suppressed") so flip the logic
            editor.putBoolean("CrossPlayNudgeShown", !enabled)
        }
    }

    private fun applyEmailVerificationToastSuppressed() {
        // This goes to the banner preferences file, not to the default preferences.
        intent.tryGetBooleanExtra("SuppressEmailValidationToast", false) { enabled ->
            bannerEditor.putBoolean(resources.getString(R.string.KEY_SuppressEmailVerification), enabled)
        }
    }

    private fun applySeasonUpsellSuppressedForSeasonHash() {
        // Both extras must be present, so a season without an account changes nothing. For
        // example, season 5 with account 42 adds "5" to both dismissed-season sets for "42".
        intent.tryGetLongExtra("SuppressSeasonUpsellSeason", 0) { targetSeason ->
            intent.tryGetLongExtra("SuppressSeasonUpsellAccount", 0) { targetAccount ->
                for (key in arrayOf(
                        Preferences.getSeasonalUpsellsDismissedFromDirectorPreferenceKey(targetAccount.toString()),
                        Preferences.getSeasonalUpsellsDismissedFromSeasonPreferenceKey(targetAccount.toString())
                )) {
                    // This reads committed default preferences directly, so edits staged earlier
                    // in this run are not seen. The set returned by getStringSet must not be
                    // modified, so a new set is built.
                    val seasonsForKey = PreferenceManager.getDefaultSharedPreferences(context)
                            .getStringSet(key, null) ?: mutableSetOf()

                    val seasons = mutableSetOf<String>().apply {
                        addAll(seasonsForKey)
                        add(targetSeason.toString())
                    }

                    editor.putStringSet(key, seasons)
                }
            }
        }
    }

    private fun applyPushNotificationsRecommendedSuppressed() {
        // The key is stored inverted, so true writes false to GeneralPushWarning.
        intent.tryGetBooleanExtra("SuppressPushNotificationsRecommended", false) { enabled ->
            editor.putBoolean("GeneralPushWarning", !enabled)
        }
    }

    private fun applyPushNotificationWarningSuppressed() {
        intent.tryGetBooleanExtra("SuppressPushNotificationsWarning", false) { enabled ->
            editor.putBoolean("VendorBountiesShowPushWarning", !enabled)
        }
    }

    private fun applyFireteamFilterTutorialSuppressed() {
        // Unlike the push and cross-play keys, this value is stored as given.
        intent.tryGetBooleanExtra("SuppressFireteamFilterTutorial", false) { enabled ->
            editor.putBoolean(TorrinoTutorial.FireteamFilter().suppressDisplayKey, enabled)
        }
    }

    private fun applyBnetEnv() {
        // A missing Environment extra changes nothing.
        intent.getStringExtra("Environment")?.let {
            editor.putString("TorrinoNetEnvironment", it)
            editor.putString("TorrinoNetEnvironment", it)
            TorrinoNetSettings.reset()
        }
    }

    private fun applySignIn() {
        // Any present value triggers sign-in, including 0.
        intent.tryGetLongExtra("SignIn", 0L) { membershipId ->
            val threadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            val old = StrictMode.getThreadPolicy()
            StrictMode.setThreadPolicy(threadPolicy)
            GlobalConnectionManager.oauthSignIn(
                    TestAuthentication(TorrinoMobileOAuthClient.oauthClientConfig(context), context).getAuthenticatedClientState(membershipId)
            )
            loginSession.updateSignInState()
            StrictMode.setThreadPolicy(old)
        }
    }

    private fun applySignOut() {
        // Only a true value signs out.
        intent.tryGetBooleanExtra("SignOut", false) { signOut ->
            if (signOut) {
                GlobalConnectionManager.signOut()
                loginSession.updateSignInState()
            }
        }
    }

    private fun apply() {
        applyResetState()
        applyTermsPromptAccepted()
        applyPushNotificationsRecommendedSuppressed()
        applyPushNotificationWarningSuppressed()
        applyFireteamFilterTutorialSuppressed()
        applyCrossPlayToastSuppressed()
        applyEmailVerificationToastSuppressed()
        applyBnetEnv()
        applySeasonUpsellSuppressedForSeasonHash()

        editor.apply()
        bannerEditor.apply()

        // Sign-out runs before sign-in, so an intent that carries both still ends signed in.
        applySignOut()

        // Shared preference args are applied before sign-in
        applySignIn()
    }

    companion object {

        /**
         * This is a companion function so that the property initializers can call it before the
         * instance is fully built.
         */
        private fun openEditor(context: Context): SharedPreferences.Editor {
            return PreferenceManager.getDefaultSharedPreferences(context).edit()
        }

        /**
         * This is the entry point. The instance is used once and then discarded.
         */
        fun apply(intent: Intent, context: Context, resources: Resources, loginSession: LoginSession) {
            TestLaunchIntent(intent, context, resources, loginSession).apply()
        }
    }
}

/**
 * Runs the block with the extra's value only when the launch intent carries that extra.
 */
private inline fun Intent.tryGetBooleanExtra(name: String, defaultValue: Boolean, block: (Boolean) -> Unit) {
    if (hasExtra(name)) {
        block(getBooleanExtra(name, defaultValue))
    }
}

/**
 * This works like tryGetBooleanExtra. An extra stored under another type, such as an Int, makes
 * getLongExtra return the default, so the block runs with 0.
 */
private inline fun Intent.tryGetLongExtra(name: String, defaultValue: Long, block: (Long) -> Unit) {
    if (hasExtra(name)) {
        block(getLongExtra(name, defaultValue))
    }
}
