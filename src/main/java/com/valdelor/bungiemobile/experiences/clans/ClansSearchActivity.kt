/*
 * Hosts the clan search screen. It reads no extras, uses a ClansSearchFragment as its content,
 * needs no sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.clans

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity

class ClansSearchActivity : TorrinoActivity() {
    override fun parseExtras(extras: Bundle?) {}

    override fun createContentFragment(extras: Bundle?): Fragment {
        return ClansSearchFragment.newInstance()
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        /**
         * Launches with a bare intent, since parseExtras expects no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ClansSearchActivity::class.java))
        }
    }
}
