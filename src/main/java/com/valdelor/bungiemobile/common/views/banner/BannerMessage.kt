/*
 * Describes one banner, with defaults for icon, duration, priority, type, position, handler and
 * drop-down flag. It orders banners so that higher priority comes first and, at equal priority,
 * the earlier-built message comes first. compareTo never returns 0, even for a message compared
 * with itself. Because the sequence number is declared in the class body, data-class equality
 * ignores it.
 */
package com.valdelor.bungiemobile.common.views.banner

import androidx.annotation.DrawableRes
import com.valdelor.bungiemobile.R
import java.util.concurrent.atomic.AtomicLong

data class BannerMessage(val suppressionKey: String,
                         val title: String,
                         val message: String?,
                         @DrawableRes val icon: Int = R.drawable.ic_destiny,
                         val duration: BannerDuration = BannerDuration.LONG,
                         private val priority: BannerPriority = BannerPriority.LOW,
                         val type: BannerType = BannerType.STANDARD,
                         val position: BannerPosition = BannerPosition.BOTTOM,
                         val handler: () -> Unit = {},
                         val showAsDropDown: Boolean = false
) : Comparable<BannerMessage> {


    private var startTime: Long = 0

    // Used to break ties in compareTo when the priority is equal
    private var m_sequenceNumber: Long = sequence.getAndIncrement()

    // Lets callers give every setting except the handler and drop-down flag, which fall back to a
    // no-op and false.
    constructor(suppressionKey: String, title: String, message: String?, @DrawableRes icon: Int, duration: BannerDuration, priority: BannerPriority, type: BannerType, position: BannerPosition) : this(suppressionKey, title, message, icon, duration, priority, type, position, {}, false)

    // Priority values of 3 and 1 give -1, so the 3 sorts first; equal priorities fall through to
    // sequence numbers.
    override fun compareTo(other: BannerMessage): Int {
        var result = when {
            this.priority.value > other.priority.value -> -1
            this.priority.value < other.priority.value -> 1
            else -> 0
        }

        if (result == 0) {
            result = if (m_sequenceNumber < other.m_sequenceNumber) {
                -1
            } else {
                1
            }
        }

        return result
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    companion object {
        /**
         * Shared by all instances and atomic, so messages built on different threads still get
         * distinct numbers.
         */
        private var sequence = AtomicLong(0)
    }
}
