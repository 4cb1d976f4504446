/*
 * Converts a batch of real-time event payloads into fireteam member updates, keeping input order.
 * Payloads for which DataFireteamMemberUpdate.newInstance returns null are dropped, so the list
 * may be empty. The component uses the result to invalidate cached fireteams and to feed
 * per-fireteam streams.
 */
package com.valdelor.bungiemobile.data.login.components

import com.valdelor.bungiemobile.data.login.data.DataFireteamMemberUpdate
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData

/**
 * Handles FireteamMember
 */
internal object FireteamMemberUpdateMapper : (List<BnetRealTimeEventData>) -> List<DataFireteamMemberUpdate> {

    override fun invoke(list: List<BnetRealTimeEventData>): List<DataFireteamMemberUpdate> {
        val outList = ArrayList<DataFireteamMemberUpdate>()
        list.forEach { data ->
            val update = DataFireteamMemberUpdate.newInstance(data)
            if (update != null) {
                outList.add(update)
            }
        }

        return outList
    }


}
