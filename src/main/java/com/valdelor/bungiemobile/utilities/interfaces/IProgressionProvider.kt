/*
 * Extension properties turn a progression's progress and maximum into a fill fraction and a
 * "progress/max" label, reading a null progress as 0.
 */
package com.valdelor.bungiemobile.utilities.interfaces

val IProgressionProvider.progressFraction: Float
    get() {
        // Local copy lets the null check smart-cast; progress 3 of max 4 gives 0.75.
        val progressMax = progressMax
        return if (progressMax != null) {
            val progress: Int = progress ?: 0
            (progress.toFloat() / progressMax)
        } else {
            0f
        }
    }

val IProgressionProvider.progressText: String
    get() {
        val progressMax = progressMax
        return if (progressMax != null) {
            val progress: Int = progress ?: 0
            "$progress/$progressMax"
        } else {
            "???"
        }
    }
