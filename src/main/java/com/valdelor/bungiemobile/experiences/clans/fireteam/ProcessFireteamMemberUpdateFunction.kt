/*
 * Wraps ClanFireteamFragment's onProcessFireteamMemberUpdate as a one-argument function tied to
 * the fragment given to the constructor. Each DataFireteamMemberUpdate passed to invoke is
 * forwarded to that same fragment.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import com.valdelor.bungiemobile.data.login.data.DataFireteamMemberUpdate
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProcessFireteamMemberUpdateFunction(boundReceiver: ClanFireteamFragment) : FunctionReferenceImpl(1, boundReceiver, ClanFireteamFragment::class.java, "onProcessFireteamMemberUpdate", "onProcessFireteamMemberUpdate(Lcom/valdelor/bungiemobile/data/login/data/DataFireteamMemberUpdate;)V", 0), Function1<DataFireteamMemberUpdate, Any?> {
    /**
     * The cast works because the constructor always stores a ClanFireteamFragment as the receiver,
     * and the handler's result is passed back as Any?.
     */
    override fun invoke(message: DataFireteamMemberUpdate): Any? =
        (this.receiver as ClanFireteamFragment).onProcessFireteamMemberUpdate(message)
}
