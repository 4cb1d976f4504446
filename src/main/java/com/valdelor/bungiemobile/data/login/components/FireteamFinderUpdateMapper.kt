/*
 * Converts a batch of real-time event payloads into fireteam finder updates, keeping input order.
 * Each payload goes through DataFireteamFinderUpdate.newInstance, and payloads for which it
 * returns null are dropped, so the result can be shorter than the input or empty.
 */
package com.valdelor.bungiemobile.data.login.components

import com.valdelor.bungiemobile.data.login.data.DataFireteamFinderUpdate
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData

internal object FireteamFinderUpdateMapper : (List<BnetRealTimeEventData>) -> List<DataFireteamFinderUpdate> {

    override fun invoke(list: List<BnetRealTimeEventData>): List<DataFireteamFinderUpdate> {
        val outList = ArrayList<DataFireteamFinderUpdate>()
        list.forEach { data ->
            val update = DataFireteamFinderUpdate.newInstance(data)
            if (update != null) {
                outList.add(update)
            }
        }

        return outList
    }


}
