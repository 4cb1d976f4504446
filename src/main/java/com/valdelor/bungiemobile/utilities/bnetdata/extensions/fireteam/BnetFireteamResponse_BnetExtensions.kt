package com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteam

import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import kotlin.math.max

/**
 * @return Whether this fireteam response has slots available for new members
 */
val BnetFireteamResponse.hasAvailableSlots: Boolean
    get() {
        val maxCount = summary?.playerSlotCount ?: 0
        val memberCount = members?.count() ?: 0
        val alternateCount = alternates?.count() ?: 0
        // Alternates also take slots: 6 slots, 4 members and 2 alternates leave 0, so the result
        // is false. A missing summary counts as 0 slots.
        return max(0, maxCount - memberCount - alternateCount) > 0
    }
