/*
 * Passes each stateful response, which may be null, to the fragment as a fireteam response
 * wrapper.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse

internal class RegisterLoadersProcessResponse(
    private val receiver: ClanFireteamFragment
) : Function1<StatefulData<*>?, Unit> {
    override fun invoke(data: StatefulData<*>?) {
        // Because of type erasure this cast is never checked here. A payload of the wrong type
        // fails only when the fragment reads it.
        @Suppress("UNCHECKED_CAST")
        receiver.onProcessFireteamResponseData(data as StatefulData<BnetFireteamResponse>?)
    }
}
