/*
 * Keeps AWA authorizations per platform and per AWA type in memory, mirrors them to the app's data
 * cache, and drops any that run out of uses or expire. Sign-in reloads the cached map, and
 * sign-out clears both the memory and the cached copy. Each lookup checks the token first and
 * removes it if it is no longer valid. Each change to the map rewrites the whole map to the cache.
 */
package com.valdelor.bungiemobile.data.login.components

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaAuthorizationResult
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.core.datacache.cacheitems.CacheItem

import java.io.Serializable

import org.joda.time.Duration

/**
 * The AWA Token information
 */
class LoginSessionComponentAwa : LoginSessionComponent() {
    /**
     * Only these six membership types have a map. Puts and removes for any other type change
     * nothing in memory, but the cache is still rewritten.
     */
    private val m_awaTokens: Map<BnetTorrinoMembershipType, MutableMap<BnetAwaType, AwaTokenData>> = mapOf(
        BnetTorrinoMembershipType.TigerXbox to mutableMapOf(),
        BnetTorrinoMembershipType.TigerPsn to mutableMapOf(),
        BnetTorrinoMembershipType.TigerBlizzard to mutableMapOf(),
        BnetTorrinoMembershipType.TigerSteam to mutableMapOf(),
        BnetTorrinoMembershipType.TigerStadia to mutableMapOf(),
        BnetTorrinoMembershipType.TigerDemon to mutableMapOf()
    )

    data class AwaTokenData(
        val authorization: BnetAwaAuthorizationResult,
        var timesUsed: Int = 0
    ) : Serializable {
        // A missing expiry or a missing use limit counts as no limit, so a token with neither
        // stays valid until it is replaced or removed.
        val isValid: Boolean
            get() = hasRemainingUses() && !isExpired()

        private fun isExpired(): Boolean {
            return authorization.validUntil?.isBeforeNow ?: false
        }

        private fun hasRemainingUses(): Boolean {
            // With maximumNumberOfUses 3, the token stays valid while timesUsed is 0, 1 or 2, and
            // becomes invalid after the third recorded use.
            return authorization.maximumNumberOfUses?.let { maxUses -> timesUsed < maxUses } ?: true
        }
    }

    override fun onLowMemory() {}

    override fun onSignIn(context: Context) {
        // Clearing first stops tokens held from an earlier session from mixing with the cached
        // ones.
        clearAllTokens()
        val tokens = BnetApp.get(context).dataCache().getObject(TOKENS_CACHE_KEY)

        @Suppress("UNCHECKED_CAST")
        (tokens?.`object` as Map<BnetTorrinoMembershipType, Map<BnetAwaType, AwaTokenData>>?)?.forEach { (platform, awaCacheItems) ->
            m_awaTokens[platform]?.putAll(awaCacheItems)
        }
    }

    /**
     * Increments the amount of times a given token has been used successfully.
     */
    fun recordTokenUse(type: BnetAwaType, membershipType: BnetTorrinoMembershipType, context: Context) {
        // The lookup has already removed a token that was invalid, so such a token is not counted.
        // The check after the increment removes a token that has just reached its limit. That
        // removal already writes to disk, so the explicit write runs only when the token stays
        // valid.
        findAwaTokenData(type, membershipType, context)?.also { data ->
            ++data.timesUsed
            if (validateToken(data, type, membershipType, context)) {
                writeTokensToDisk(context)
            }
        }
    }

    private fun validateToken(data: AwaTokenData, type: BnetAwaType, membershipType: BnetTorrinoMembershipType, context: Context): Boolean {
        // Drop the token if it is used up or expired
        if (!data.isValid) {
            removeToken(type, membershipType, context)
            return false
        }
        return true
    }

    /**
     * Returns the action token of the stored valid authorization for the given type / membership type, or null.
     */
    fun findActionToken(type: BnetAwaType, membershipType: BnetTorrinoMembershipType, context: Context): String? {
        return findAwaTokenData(type, membershipType, context)?.authorization?.actionToken
    }

    private fun findAwaTokenData(type: BnetAwaType, membershipType: BnetTorrinoMembershipType, context: Context): AwaTokenData? {
        val data = m_awaTokens[membershipType]?.get(type)
        // Finding an invalid token deletes it and rewrites the cache as a side effect.
        return if (data != null && validateToken(data, type, membershipType, context)) {
            data
        } else null
    }

    fun putNewAuthorization(authorizationResult: BnetAwaAuthorizationResult, awaType: BnetAwaType, membershipType: BnetTorrinoMembershipType, context: Context): AwaTokenData {
        val tokenData = AwaTokenData(authorization = authorizationResult)
        // This replaces any earlier token for the same type and restarts timesUsed at 0.
        m_awaTokens[membershipType]?.set(awaType, tokenData)
        writeTokensToDisk(context)
        return tokenData
    }

    private fun writeTokensToDisk(context: Context) {
        // Each write stores the whole map and keeps it for 365 days.
        val tokens = CacheItem(TOKENS_CACHE_KEY, m_awaTokens, Duration.standardDays(365))
        BnetApp.get(context).dataCache().putObject(tokens)
    }

    fun removeToken(type: BnetAwaType, membershipType: BnetTorrinoMembershipType, context: Context) {
        m_awaTokens[membershipType]?.remove(type)
        writeTokensToDisk(context)
    }

    private fun clearAllTokens() {
        m_awaTokens.values.forEach { it.clear() }
    }

    override fun onSignOut(context: Context) {
        clearAllTokens()
        // Removing the cache entry leaves nothing for the next sign-in to reload.
        BnetApp.get(context).dataCache().removeObject(TOKENS_CACHE_KEY)
    }

    companion object {
        // The disk cache key for the tokens
        private const val TOKENS_CACHE_KEY = "awa_tokens"
    }
}
