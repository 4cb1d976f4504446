package com.valdelor.bungienet.platform.testauthentication

import android.content.Context
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.oauth.OAuthClientConfig
import com.valdelor.bungienet.platform.oauth.OAuthClientState
import com.valdelor.bungienet.platform.oauth.OAuthToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.joda.time.DateTime
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Signs a test account in without the browser: the platform hands out a test authorization code
 * for the membership (TestAccountByIdRequest -> TestAccountAuthorization), and the code is traded
 * for the account's tokens (TestApplicationCredentials). Blocking; callers run it off the main
 * thread or permit it.
 */
class TestAuthentication(private val config: OAuthClientConfig, private val context: Context) {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Gives null when either request fails or the platform answers with an error.
     */
    fun getAuthenticatedClientState(membershipId: Long): OAuthClientState? {
        val authorizationRequest = TestAccountByIdRequest(membershipId, ALL_SCOPES, config.apiKey.toIntOrNull() ?: 0)
        val authorization = post("App/TestAccount/Authorization/",
            json.encodeToString(TestAccountByIdRequest.serializer(), authorizationRequest),
            TestAccountAuthorization.serializer()) ?: return null

        val credentials = post("App/TestAccount/Credentials/" + authorization.authorizationCode + "/",
            "", TestApplicationCredentials.serializer()) ?: return null

        val now = DateTime.now()
        return OAuthClientState(
            config,
            OAuthToken(credentials.accessToken.value, credentials.accessToken.expires.toLong(), now),
            OAuthToken(credentials.refreshToken.value, credentials.refreshToken.expires.toLong(), now),
            membershipId.toString()
        )
    }

    private fun <T> post(path: String, body: String, responseSerializer: KSerializer<T>): T? {
        return try {
            val url = URL(TorrinoNetSettings.getPlatformURLSecure(context) + "/" + path)
            val connection = url.openConnection() as HttpsURLConnection
            connection.sslSocketFactory = TestAuthenticationTrustManager.getSocketFactory()
            connection.hostnameVerifier = TestAuthenticationHostnameVerifier()
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("X-API-Key", config.apiKey)
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            val container = json.decodeFromString(TestResponseContainer.serializer(responseSerializer), text)
            // ErrorCode 1 is the platform's Success.
            if (container.ErrorCode == 1) container.Response else null
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /** Every scope bit, so the test account can do all that a signed-in user can. */
        private const val ALL_SCOPES = -1L
    }
}
