package com.valdelor.bungiemobile.experiences.mycompanion

import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlertLevel
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlertType

/**
 * Any GlobalAlert at Red or Yellow wins over every StreamingAlert. Within a group the newest
 * alertTimestamp is picked, and null timestamps sort last. An empty list or no match gives null.
 */
fun List<BnetGlobalAlert>.findTopAlert(): BnetGlobalAlert? {
    // For a regular global alert, find the top Warning or Error level alert (If multiple, use top-most)
    val globalAlert = this
            .filter { alert -> alert.alertType == BnetGlobalAlertType.GlobalAlert }
            .filter { alert -> alert.alertLevel == BnetGlobalAlertLevel.Red || alert.alertLevel == BnetGlobalAlertLevel.Yellow }
            .sortedWith(Comparator { lhs, rhs -> compareValues(rhs.alertTimestamp, lhs.alertTimestamp) })
            .firstOrNull()

    if (globalAlert != null) {
        return globalAlert
    }

    // For a streaming alert, only Error level is handled (If multiple, use top-most)
    val streamingAlert = this
            .filter { alert -> alert.alertType == BnetGlobalAlertType.StreamingAlert }
            .filter { alert -> alert.alertLevel == BnetGlobalAlertLevel.Red }
            .sortedWith(Comparator { lhs, rhs -> compareValues(rhs.alertTimestamp, lhs.alertTimestamp) })
            .firstOrNull()

    if (streamingAlert != null) {
        return streamingAlert
    }

    return null
}
