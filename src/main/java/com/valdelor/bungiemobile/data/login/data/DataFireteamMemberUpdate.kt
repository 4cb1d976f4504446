/*
 * Turns a real-time event into a fireteam member update and returns null unless both the group id
 * and the fireteam id are present.
 */
package com.valdelor.bungiemobile.data.login.data

import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData

 /**
  * Fireteam update can contain multiple updates
  * remove or add target or specific subscribed member.
  */
data class DataFireteamMemberUpdate(val clanId: String,
                                    val fireteamId: String,
                                    val isRemoved: Boolean,
                                    val targetDestinyMembershipId: String?) {
    companion object {
        fun newInstance(data: BnetRealTimeEventData?): DataFireteamMemberUpdate? {
            val clanId = data?.groupId
            val fireteamId = data?.fireteamId

            if (clanId == null || fireteamId == null) {
                return null
            }

            // A missing removal flag is treated as false.
            val isRemoved = data.isRemoved ?: false
            // Left nullable, since an update need not name a target member.
            val targetMembershipId = data.targetMembershipId

            return DataFireteamMemberUpdate(clanId, fireteamId, isRemoved, targetMembershipId)
        }
    }
}
