/*
 * Hosts the advanced write action authorization flow. getIntentForAwa puts an AwaNotification into
 * the intent as a serializable extra, parseExtras reads it back, and createContentFragment hands
 * it to the approve/deny fragment. Hosted fragments then navigate through requestAction. It
 * replaces the content frame with a result or error page, stacks a revoke page over the current
 * one, or opens help. The Up button pops that back stack when it has entries; otherwise the
 * activity reports it as unhandled.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungiemobile.experiences.advancedwriteactions.error.AwaAuthErrorFragment
import com.valdelor.bungiemobile.experiences.advancedwriteactions.result.AwaAuthResultFragment
import com.valdelor.bungiemobile.experiences.advancedwriteactions.revoke.AwaAuthRevokeFragment
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection

class AdvancedWriteActionsActivity : TorrinoActivity(), AwaActivityActionHandler {

    private var m_awaNotification: AwaNotification? = null

    override fun parseExtras(extras: Bundle?) {
        // The cast is to a non-null type, so a missing or mismatched extra throws a cast exception
        // here instead of leaving the field null.
        m_awaNotification = extras?.getSerializable(AWA_DATA_EXTRA) as AwaNotification
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // Throws IllegalStateException with "No Data" when no notification was parsed, so the
        // fragment is never built without one.
        val awaNotification = m_awaNotification ?: error("No Data")
        return AdvancedWriteActionsFragment.newInstance(awaNotification)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Returning false when nothing is stacked lets the framework offer the Up event to the
            // fragments, where AdvancedWriteActionsFragment sends a rejection and closes.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                true
            } else {
                false
            }
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun requestResultPage(awaNotification: AwaNotification, userSelection: BnetAwaUserSelection) {
        // Result and error pages go through the base class's setContentFragment with a tag. The
        // revoke page instead is added directly onto the back stack.
        setContentFragment(R.id.content_frame, "AuthResultFragment", AwaAuthResultFragment.newInstance(awaNotification, userSelection))
    }

    private fun requestErrorPage() {
        setContentFragment(R.id.content_frame, "AuthErrorFragment", AwaAuthErrorFragment.newInstance())
    }

    private fun requestRevokeApplication(awaNotification: AwaNotification) {
        val fragment = AwaAuthRevokeFragment.newInstance(awaNotification)
        // The revoke page is added on top of the current fragment rather than replacing it, and
        // its back stack entry lets Up or Back pop it to reveal the page beneath.
        supportFragmentManager.beginTransaction()
            .add(R.id.content_frame, fragment)
            .addToBackStack("Revoke Application")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    private fun requestApplicationHistory() {

    }

    private fun requestHelp() {
        ExternalWebUtil.showHelpWebPage(this)
    }

    /**
     * Each AwaActivityAction variant maps to one helper, passing the notification and user
     * selection only to the pages that need them.
     */
    override fun requestAction(action: AwaActivityAction) {
        when (action) {
            is AwaActivityAction.RequestResult -> {
                requestResultPage(action.awaNotification, action.userSelection)
            }
            is AwaActivityAction.RequestError -> {
                requestErrorPage()
            }
            is AwaActivityAction.RequestApplicationHistory -> {
                requestApplicationHistory()
            }
            is AwaActivityAction.RequestHelp -> {
                requestHelp()
            }
            is AwaActivityAction.RequestRevokeApplication -> {
                requestRevokeApplication(action.awaNotification)
            }
        }
    }

    /**
     * Tells the base class this screen offers no refresh.
     */
    override fun refreshAvailable(): Boolean {
        return false
    }

    /**
     * Tells the base class this screen needs an authenticated user.
     */
    override fun requiresAuth(): Boolean {
        return true
    }

    companion object {
        private const val AWA_DATA_EXTRA = "awa_data"

        @JvmStatic
        fun getIntentForAwa(context: Context, data: AwaNotification): Intent {
            return Intent(context, AdvancedWriteActionsActivity::class.java).also { intent ->
                intent.putExtra(AWA_DATA_EXTRA, data)
            }
        }
    }
}
