package com.valdelor.bungienet.platform.oauth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * A signed-in OAuth client: the config it signed in with, its tokens and the signed-in membership.
 * It is stored as JSON (toJsonString / fromJsonString) so a sign-in survives a restart.
 */
@Serializable
class OAuthClientState(
    val config: OAuthClientConfig,
    val accessToken: OAuthToken,
    val refreshToken: OAuthToken?,
    val membershipId: String?
) {
    /**
     * Gives null when the state cannot be written.
     */
    fun toJsonString(prettyPrint: Boolean): String? {
        return try {
            Json { this.prettyPrint = prettyPrint }.encodeToString(serializer(), this)
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String {
        return "OAuthClientState(config=$config, membershipId=$membershipId)"
    }

    companion object {
        /**
         * Reads a state written by toJsonString; gives null for text that is not one.
         */
        fun fromJsonString(json: String?): OAuthClientState? {
            if (json == null) {
                return null
            }
            return try {
                Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Reads the token endpoint's answer (access_token, expires_in, refresh_token,
         * refresh_expires_in, membership_id). The tokens count from retrievalDate. Gives null when
         * the answer holds no access token.
         */
        fun fromJsonResponse(config: OAuthClientConfig, json: JSONObject, retrievalDate: DateTime): OAuthClientState? {
            val accessTokenValue = json.optString("access_token")
            if (accessTokenValue.isEmpty()) {
                return null
            }
            val accessToken = OAuthToken(accessTokenValue, json.optLong("expires_in"), retrievalDate)
            val refreshTokenValue = json.optString("refresh_token")
            val refreshToken = if (refreshTokenValue.isEmpty()) null else OAuthToken(refreshTokenValue, json.optLong("refresh_expires_in"), retrievalDate)
            val membershipId = json.optString("membership_id").ifEmpty { null }
            return OAuthClientState(config, accessToken, refreshToken, membershipId)
        }
    }
}
