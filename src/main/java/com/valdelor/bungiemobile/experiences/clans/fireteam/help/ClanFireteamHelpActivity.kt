/*
 * Hosts the fireteam help screen by supplying a ClanFireteamHelpFragment as its content. It reads
 * no intent extras, offers no refresh and needs no sign-in, so start only has to build a plain
 * explicit intent for this class from any Context.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.help

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity

class ClanFireteamHelpActivity : TorrinoActivity() {

    override fun parseExtras(extras: Bundle) {
        // no-op
    }

    override fun createContentFragment(extras: Bundle?): Fragment = ClanFireteamHelpFragment.newInstance()

    override fun refreshAvailable(): Boolean = false

    override fun requiresAuth(): Boolean = false

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ClanFireteamHelpActivity::class.java)
            context.startActivity(intent)
        }
    }
}
