/*
 * Runs after leaving completes and hands control to the fragment's processPostLeave, whatever flag
 * value it receives.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

internal class LeaveListenerPostLeave(
    private val fragment: ClanFireteamFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(confirmed: Boolean?) {
        fragment.processPostLeave()
    }
}
