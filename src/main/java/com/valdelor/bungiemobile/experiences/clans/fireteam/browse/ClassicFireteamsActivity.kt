/*
 * Hosts the public fireteams landing screen for signed-in users, with search and refresh turned
 * off and extras ignored. The content depends only on whether the login session's Destiny 2
 * component has a preferred character id.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.landing.PublicFireteamsLandingFragment

class ClassicFireteamsActivity : TorrinoActivity() {

    override fun showSearch(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    /**
     * Nothing is read from extras, so this screen looks the same however it was started.
     */
    override fun parseExtras(extras: Bundle) {
        // noop
    }

    override fun createContentFragment(extras: Bundle): Fragment {
        return getFragment()
    }

    private fun getFragment(): Fragment {
        // The id is read once, when the content fragment is created, so a character chosen later
        // does not change an already built screen.
        val characterId = BnetApp.get(this).loginSession.destiny2Component.preferredCharacterId

        // If character Id is not null, show the public fireteams landing fragment
        characterId?.let {
            return PublicFireteamsLandingFragment.newInstance()
        }

        // If character Id is null, return the empty fragment
        return Fragment()

    }

    companion object

}
