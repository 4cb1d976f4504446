/*
 * Shows the recruitment screen inside the app's shared activity shell, and it may only be opened
 * by a signed-in user. It overrides the base activity's hooks to supply a RecruitmentFragment,
 * read no extras, turn refresh off and build a root action handler for the Recruitment navigation
 * item only.
 */
package com.valdelor.bungiemobile.experiences.recruitment

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem
import com.valdelor.bungiemobile.experiences.root.RootActionHandler
import com.valdelor.bungiemobile.experiences.root.RootActionProvider

/**
 * Activity shows Recruitment Fragment
 */
class RecruitmentActivity : TorrinoActivity(), RootActionProvider {

    /**
     * The extras are ignored, and the fragment is built with no arguments each time.
     */
    override fun createContentFragment(extras: Bundle?): Fragment {
        return RecruitmentFragment.newInstance()
    }

    /**
     * Nothing is read, which matches start(), since it puts no extras on the intent.
     */
    override fun parseExtras(extras: Bundle?) = Unit

    override fun requiresAuth(): Boolean = true

    override fun refreshAvailable(): Boolean = false

    /**
     * This throws IllegalArgumentException for null or for any navigation item other than
     * Recruitment, so callers must pass NavigationItem.Recruitment.
     */
    override fun getRootActionHandler(navigationItem: NavigationItem?): RootActionHandler {
        if (navigationItem != NavigationItem.Recruitment) {
            // RecruitmentActivity doesn't handle other types of handlers
            throw IllegalArgumentException("RecruitmentActivity does not handle non recruitment type handlers")
        }

        return RecruitmentHandler(this)
    }

    companion object {
        /**
         * Starts [RecruitmentActivity]
         */
        @JvmStatic
        fun start(context: Context) {
            // This is a plain explicit intent, with no extras and no flags set.
            val startIntent = Intent(context, RecruitmentActivity::class.java)
            context.startActivity(startIntent)
        }
    }
}
