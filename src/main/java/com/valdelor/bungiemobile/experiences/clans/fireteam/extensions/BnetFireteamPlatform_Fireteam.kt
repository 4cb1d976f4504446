/*
 * Finds the preferred fireteam platform from the login session's preferred Destiny 2 account
 * membership type and moves it to the front of platform lists; a null context yields null or the
 * list unchanged.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.extensions

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.utilities.bnetdata.fromMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform

fun BnetFireteamPlatform.Companion.preferredPlatform(context: Context?): BnetFireteamPlatform? {
    if (context != null) {
        return BnetApp.get(context).run {
            BnetFireteamPlatform.fromMembershipType(loginSession.destiny2Component.preferredAccountId?.m_membershipType)
        }
    }
    return null
}

fun List<BnetFireteamPlatform>.sortedByPreferred(context: Context?): List<BnetFireteamPlatform> {
    if (context != null) {
        val preferred = BnetFireteamPlatform.preferredPlatform(context)
        // Arguments are swapped so true (preferred) sorts before false; the sort is stable, so
        // other platforms keep their order.
        return sortedWith(Comparator { o1: BnetFireteamPlatform, o2: BnetFireteamPlatform -> compareValues(o2 == preferred, o1 == preferred) })
    }
    return this
}
