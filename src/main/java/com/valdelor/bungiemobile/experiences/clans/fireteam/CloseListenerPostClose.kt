/*
 * Runs after a close completes and hands control to the fragment's processPostClose, whatever flag
 * value it receives.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

internal class CloseListenerPostClose(
    private val fragment: ClanFireteamFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(confirmed: Boolean?) {
        fragment.processPostClose()
    }
}
