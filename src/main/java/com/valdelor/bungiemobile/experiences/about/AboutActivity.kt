/*
 * Hosts the about screen in a TorrinoActivity that needs no sign-in, offers no refresh, reads no
 * extras and shows an AboutFragment as its content; start launches it from a Context.
 */
package com.valdelor.bungiemobile.experiences.about

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity

class AboutActivity : TorrinoActivity() {

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun parseExtras(extras: Bundle) {
        // Empty
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return AboutFragment.newInstance()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
