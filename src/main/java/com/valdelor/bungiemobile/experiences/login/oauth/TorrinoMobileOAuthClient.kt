/*
 * Builds an OAuth client configuration from a fixed client name, id, secret and API key plus the
 * host currently stored in TorrinoNetSettings. The public entry point resolves the host from a
 * Context and passes it to the private builder, which hands all five values to OAuthClientConfig.
 */
package com.valdelor.bungiemobile.experiences.login.oauth

import android.content.Context

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.oauth.OAuthClientConfig

abstract class TorrinoMobileOAuthClient {
    companion object {
        private val clientId = "YOUR_CLIENT_ID"

        private val clientSecret = "YOUR_CLIENT_SECRET"

        private val apiKey = "YOUR_API_KEY"

        private val clientName: String
            get() = "Destiny 2 Companion"

        /**
         * The host is read from TorrinoNetSettings on every call, so each config follows whatever
         * host is currently set for this context.
         */
        fun oauthClientConfig(context: Context): OAuthClientConfig {
            val host = getHost(context)
            return oauthClientConfig(host)
        }

        private fun oauthClientConfig(host: String): OAuthClientConfig {
            // The arguments are positional, so their order must match the OAuthClientConfig
            // constructor: name, id, secret, key, host.
            return OAuthClientConfig(
                clientName,
                clientId,
                clientSecret,
                apiKey,
                host
            )
        }

        private fun getHost(context: Context): String {
            return TorrinoNetSettings.getHost(context)
        }
    }
}
