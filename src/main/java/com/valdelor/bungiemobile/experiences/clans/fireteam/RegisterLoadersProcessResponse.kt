package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungienet.platform.StatefulData

internal class RegisterLoadersProcessResponse(
    private val receiver: ClanFireteamFragment
) : Function1<StatefulData<*>?, Unit> {
    override fun invoke(data: StatefulData<*>?) {
        // Null data is passed to the fragment unchanged.
        receiver.onProcessFireteamResponseData(data)
    }
}
