/*
 * Hosts the bounty screen. It reads a character ID and an optional vendor hash from its launch
 * intent, then supplies a character-select fragment whose factory builds the bounty list fragment.
 * When that list's dependencies are not met, it supplies a disabled fragment instead. The
 * companion's start overloads put on the intent the extras that parseExtras reads back. The help
 * action opens a dialog that can link to a help article named in core settings, and it leads on to
 * a troubleshooting dialog.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.experiences.disabled.DisabledFragment
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceHelp
import com.valdelor.bungiemobile.pushmessaging.PushMessaging
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSystem
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.core.CoreApp
import com.valdelor.core.DestinyCharacterId

class D2VendorBountiesActivity : TorrinoActivity() {
    /**
     * Filled by parseExtras and read by createContentFragment; it is null when the extra is
     * missing or is not a DestinyCharacterId.
     */
    private var destinyCharacterId: DestinyCharacterId? = null
    /**
     * Null when the launcher used the start overload without a vendor hash, or passed a null one.
     */
    private var vendorHash: Long? = null

    override fun shouldShowHelp() = true

    override fun requiresAuth() = false

    override fun refreshAvailable() = false

    override fun showSearch() = false

    override fun parseExtras(extras: Bundle?) {
        destinyCharacterId = extras?.getSerializable("destinyCharacterId") as? DestinyCharacterId
        // Read from the activity's intent rather than from extras; an absent or null extra yields
        // null.
        vendorHash = intent.extras?.get("vendorHash") as? Long
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // Copied into locals so the factory lambda below captures these values instead of the
        // activity that owns the mutable properties.
        val dest = destinyCharacterId
        val vHash = vendorHash

        // The factory receives the selected character and a flag; the vendor-specific fragment is
        // built only when the flag is true and a vendor hash was supplied, otherwise the generic
        // one is used.
        val fragment = CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
            getString(R.string.ACQUIRE_BOUNTIES_title),
            false,
            { characterId, useVendorHash -> (if (useVendorHash && vHash != null) D2VendorBountiesFragment.newInstance(characterId, vHash) else D2VendorBountiesFragment.newInstance(characterId)) },
            preferredDestinyCharacterId = dest)

        // The character-select fragment is built either way, but it is returned only when the
        // bounty fragment's dependencies are met.
        return if (CoreApp.instance.dependency.areDependenciesMet(D2VendorBountiesFragment::class.java)) {
            fragment
        } else {
            DisabledFragment()
        }
    }

    override fun showHelp() = showHelpDialog()

    /**
     * Shows the bounty help dialog. When core settings provide a help content ID,
     * an additional button opens that help article.
     */
    private fun showHelpDialog() {
        val context = this
        AlertDialog.Builder(context).apply {
            setTitle(R.string.VENDORS_bounty_help_title)
            setMessage(R.string.VENDORS_bounty_help)
            // The empty listener just lets the button dismiss the dialog.
            setPositiveButton(R.string.ok) { _, _ -> }
            val contentId = getBountiesHelpContentId()
            if (null != contentId) {
                setNegativeButton(R.string.HELP_title) { _, _ -> showHelpContentId(context, contentId) }
            }
            // The troubleshooting button is always present, whether or not a help article exists.
            setNeutralButton(R.string.ACCOUNTSETTINGS_category_notifications) { _, _ -> showTroubleshootingDialog() }
        }.create().show()
    }

    private fun showAppNotificationSettings() {
        startActivity(getAppNotificationSettingsIntent(this))
    }

    /**
     * Offers three choices: open this app's notification settings, re-register for push messages,
     * or dismiss. Because the dialog is not cancelable, back presses and outside taps do not close
     * it.
     */
    fun showTroubleshootingDialog() {
        val context = this
        AlertDialog.Builder(context).apply {
            setTitle(getString(R.string.AWA_DIALOG_bounty_purchase_failure_troubleshooting_title))
            setMessage(getString(R.string.AWA_DIALOG_bounty_purchase_failure_troubleshooting_body))
            setPositiveButton(R.string.AWA_DIALOG_bounty_purchase_failure_troubleshooting_settings) { _, _ -> showAppNotificationSettings() }
            setNegativeButton(R.string.AWA_DIALOG_bounty_purchase_failure_troubleshooting_register) { _, _ -> PushMessaging.reregister(context) }
            // Dismiss stores the current epoch time in milliseconds under
            // VendorBountiesLastDialogDismissTime; apply writes it asynchronously.
            setNeutralButton(R.string.dismiss_snackbar) { _, _ -> PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("VendorBountiesLastDialogDismissTime", System.currentTimeMillis()).apply() }
            setCancelable(false)
        }.create().show()
    }

    companion object {
        /**
         * Omits the vendor hash, so parseExtras leaves vendorHash null and the generic bounty
         * fragment is shown.
         */
        fun start(context: Context, dest: DestinyCharacterId) {
            val intent = Intent(context, D2VendorBountiesActivity::class.java)
            intent.putExtra("destinyCharacterId", dest)
            context.startActivity(intent)
        }

        fun start(context: Context, dest: DestinyCharacterId, vendorHash: Long?) {
            val intent = Intent(context, D2VendorBountiesActivity::class.java).apply {
                putExtra("destinyCharacterId", dest)
                // A null hash reads back as null in parseExtras.
                putExtra("vendorHash", vendorHash)
            }
            context.startActivity(intent)
        }

        private fun getD2BuyItemSystem(): BnetCoreSystem? {
            // When this returns null, getBountiesHelpContentId returns null too.
            return CoreSettings.getCoreSystem("D2BuyItem")
        }

        /**
         * Returns the content ID of the help content page for bounties, if one is set on the current core
         * settings (nullable).
         */
        fun getBountiesHelpContentId(): String? {
            val buyItemSystem = getD2BuyItemSystem()
            if (buyItemSystem != null) {
                val params = buyItemSystem.parameters
                if (params != null) {
                    // A missing key returns null.
                    return params["D2BuyItemBountiesHelpArticleContentId"]
                }
            }
            return null
        }

        fun showHelpContentId(context: Context, contentId: String) {
            // The view is logged with its content ID before the help page is opened.
            BnetApp.get(context).analytics().logEvent(
                    AnalyticsEvent.ViewHelpContent,
                    Pair.create(AnalyticsParameter.ContentId, contentId))

            val targetUri = SearchSourceHelp.getHelpURL(context, contentId, false)
            ExternalWebUtil.showExternalWebPage(context, targetUri)
        }

        /**
         * Builds an intent that opens this app's notification settings.
         */
        fun getAppNotificationSettingsIntent(ctx: Context) = Intent().apply {
            // This is the action string of the platform's per-app notification settings screen.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Both the older app_package/app_uid extras and the provider EXTRA_APP_PACKAGE key are
            // set, so the screen finds this app whichever form it reads.
            putExtra("app_package", ctx.packageName)
            putExtra("app_uid", ctx.applicationInfo.uid)
            putExtra("android.provider.extra.APP_PACKAGE", ctx.packageName)
        }
    }
}
