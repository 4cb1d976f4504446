/*
 * Serializable settings for one OAuth client that build the authorize and token URLs on its host.
 * authUrlString appends to the locale's authorize path a query of client id, response type code,
 * state and optional flags. Equality and hashing cover all five constructor fields.
 */
package com.valdelor.bungienet.platform.oauth

import kotlinx.serialization.Serializable

@Serializable
class OAuthClientConfig(
    val clientName: String,
    val clientId: String,
    val clientSecret: String?,
    val apiKey: String,
    val host: String,
) {
    fun authPathUrlString(locale: String): String {
        return "https://$host/$locale/oauth/authorize"
    }

    fun authUrlString(
        locale: String,
        state: String,
        installId: String?,
        reauth: Boolean,
        signOut: Boolean,
    ): String {
        // The three required parameters always come first and the optional ones follow in a fixed
        // order; installId "abc", reauth true and signOut false give
        // "client_id=…&response_type=code&state=…&torrino_installid=abc&reauth=true".
        val params = mutableListOf("client_id=$clientId", "response_type=code", "state=$state")
        if (installId != null) {
            params.add("torrino_installid=$installId")
        }
        if (reauth) {
            params.add("reauth=true")
        }
        if (signOut) {
            params.add("signout=true")
        }
        val paramsStr = params.joinToString("&")
        return "${authPathUrlString(locale)}?$paramsStr"
    }

    /**
     * Built once at construction from host, unlike the authorize URL, which is rebuilt on each
     * call because it depends on the locale.
     */
    val tokenUrlString: String = "https://$host/platform/app/oauth/token/"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OAuthClientConfig) return false

        if (clientName != other.clientName) return false
        if (clientId != other.clientId) return false
        if (clientSecret != other.clientSecret) return false
        if (apiKey != other.apiKey) return false
        if (host != other.host) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clientName.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + (clientSecret?.hashCode() ?: 0)
        result = 31 * result + apiKey.hashCode()
        result = 31 * result + host.hashCode()
        return result
    }

    override fun toString(): String {
        return "OAuthClientConfig(clientName=$clientName, clientId=$clientId, clientSecret=$clientSecret, apiKey=$apiKey, host=$host)"
    }
}
