/*
 * Holds a token's value, the moment it was granted and its lifetime in seconds, and derives from
 * these when it expires so callers can check whether it is about to lapse.
 */
package com.valdelor.bungienet.platform.oauth

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import org.joda.time.DateTime
import org.joda.time.Seconds

/**
 * Represents an OAuth auth or refresh token.
 */
@Serializable
class OAuthToken(
        val value: String,
        private val durationSeconds: Long,
        @Serializable(with = DateTimeSerializer::class)
        private val grantDate: DateTime
) {
    /**
     * Not serialized; it is rebuilt from grantDate plus durationSeconds in milliseconds, so 3600
     * seconds granted at 12:00 gives 13:00.
     */
    @Transient
    private val expirationDate: DateTime = grantDate.withDurationAdded(durationSeconds * 1000L, 1)

    /**
     * In that example this is true once the clock passes 12:59:00, so a token counts as expired a
     * minute early.
     */
    fun isExpiredIn60Seconds(): Boolean {
        val later = DateTime.now().plus(Seconds.seconds(60))
        return expirationDate.isBefore(later)
    }

    /**
     * Dates are compared as instants via isEqual.
     */
    override fun equals(other: Any?): Boolean {
        return other is OAuthToken
        && this.value == other.value
        && this.durationSeconds == other.durationSeconds
        && this.grantDate.isEqual(other.grantDate)
        && this.expirationDate.isEqual(other.expirationDate)
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + durationSeconds.hashCode()
        result = 31 * result + grantDate.hashCode()
        result = 31 * result + expirationDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "OAuthToken(value=$value, durationSeconds=$durationSeconds, grantDate=$grantDate)"
    }
}
