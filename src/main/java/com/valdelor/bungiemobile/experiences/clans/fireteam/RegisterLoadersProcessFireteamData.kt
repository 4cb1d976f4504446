/*
 * Forwards processed fireteam data to the fragment's onProcessFireteamData. A null value is passed
 * through unchanged.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungiemobile.experiences.clans.fireteam.model.ClanFireteamFragmentData

internal class RegisterLoadersProcessFireteamData(
    private val receiver: ClanFireteamFragment
) : Function1<ClanFireteamFragmentData?, Unit> {
    override fun invoke(data: ClanFireteamFragmentData?) {
        receiver.onProcessFireteamData(data)
    }
}
