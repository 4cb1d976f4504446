/*
 * Exchanges a stored refresh token for a new access token by POSTing a form-encoded refresh_token
 * grant to the configured token URL, then reports the result to a listener on the main thread. The
 * public entry point first checks that a client secret and a refresh token exist. It then builds
 * the request and enqueues it through the Firebase performance wrapper around OkHttp. The
 * asynchronous response or network failure comes back into the parsing and error paths. Responses
 * that signal an invalid grant or a dead authorization record sign the user out globally. Other
 * responses are parsed into a new OAuthClientState. The listenerCalled flag, together with
 * clearing the listener, means each instance calls back at most once.
 */
package com.valdelor.bungienet.platform.oauth

import android.os.Handler
import android.os.Looper
import android.util.Pair
import com.valdelor.bungienet.platform.TorrinoLog
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * A class to take an OAuth Request and refresh its Authorization.
 */

class OAuthTokenRefreshManager(
    private val oauthState: OAuthClientState,
    private val httpClient: OkHttpClient,
    listener: OAuthTokenRefreshListener?
) {
    /**
     * Held in a mutable field so it can be cleared when a result is delivered. After the first
     * outcome it is null, and the manager no longer holds the listener.
     */
    private var listener: OAuthTokenRefreshListener? = listener
    /**
     * Shared by handleSuccess and handleError, so only the first outcome is reported. Later
     * outcomes are ignored, including those from a second refreshAccessToken call on the same
     * instance.
     */
    private var listenerCalled = false
    /**
     * The request currently in flight. It is replaced each time a refresh is queued.
     */
    private var refreshCall: Call? = null

    /**
     * Keys are read with optString, so a response without them does not throw.
     */
    private val errorKey = "error"
    private val errorDescriptionKey = "error_description"

    // Refresh the OAuth access token.
    fun refreshAccessToken() {
        // The public entry point always refreshes the state given to the constructor.
        this.refreshAccessToken(oauthState)
    }

    /**
     * The flag is set and the listener captured and cleared before posting, so a second result
     * that arrives while the post is pending is dropped. Posting to the main looper moves the
     * callback off the OkHttp worker thread.
     */
    private fun handleSuccess(state: OAuthClientState) {
        if (!listenerCalled) {
            listenerCalled = true
            val currentListener = listener
            listener = null
            Handler(Looper.getMainLooper()).post {
                currentListener?.onOAuthTokenRefreshSuccess(state)
            }
        }
    }

    private fun handleErrorMessage(message: String?) {
        // A Kotlin Error is only built here, never thrown, so every failure message shares one
        // listener path.
        val error = Error(message)
        this.handleError(error)
    }

    /**
     * Uses the same gate as handleSuccess, so a failure after a success, or a success after a
     * failure, is never reported.
     */
    private fun handleError(error: Error) {
        if (!listenerCalled) {
            listenerCalled = true
            val currentListener = listener
            listener = null
            Handler(Looper.getMainLooper()).post {
                currentListener?.onOAuthTokenRefreshFailure(error)
            }
        }
    }

    /**
     * A missing secret or refresh token fails at once, with no network request, and the listener
     * is still notified on the main thread.
     */
    private fun refreshAccessToken(state: OAuthClientState) {
        // Check the basics
        val clientSecret = state.config.clientSecret
        if (clientSecret == null) {
            this.handleErrorMessage("~no client secret~")
            return
        }

        val refreshToken = state.refreshToken
        if (refreshToken == null) {
            this.handleErrorMessage("~no refresh token~")
            return
        }

        this.refreshAccessToken(state, clientSecret, refreshToken.value)
    }

    private fun refreshAccessToken(state: OAuthClientState, clientSecret: String, refreshToken: String) {
        // Build the POST get parameter list
        val getParamList = ArrayList<String>()
        // The body is form encoded, e.g.
        // client_id=...&client_secret=...&grant_type=refresh_token&refresh_token=..., and the
        // values are URL encoded before they are joined.
        getParamList.add(String.format("client_id=%s", URLEncoder.encode(state.config.clientId, "UTF-8")))
        // URL-encoding each value stops characters such as & or = in a secret or token from
        // breaking the form body.
        getParamList.add(String.format("client_secret=%s", URLEncoder.encode(clientSecret, "UTF-8")))
        getParamList.add("grant_type=refresh_token")
        getParamList.add(String.format("refresh_token=%s", URLEncoder.encode(refreshToken, "UTF-8")))

        // With values a, b and c this gives
        // "client_id=a&client_secret=b&grant_type=refresh_token&refresh_token=c".
        val getParams = getParamList.joinToString("&")

        // Build the POST body
        val body = getParams.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())

        // Build the POST request
        val request = Request.Builder()
            .url(state.config.tokenUrlString!!)
            .post(body)
            .build()

        // Queue the POST
        refreshCall = httpClient.newCall(request)
        refreshCall?.let {
            // enqueue returns at once, and the callbacks below run later on an OkHttp thread.
            FirebasePerfOkHttpClient.enqueue(it, object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    val responseBody = response.body
                    // string() reads the whole body into memory, and a body can be read only once.
                    val responseStr = responseBody?.string()
                    if (responseStr != null) {
                        // OkHttp calls onResponse for any HTTP status, so error replies are parsed
                        // here for their error fields rather than handled as transport failures.
                        this@OAuthTokenRefreshManager.onRefreshTokenResponse(state, responseStr)
                    }
                }

                // Only transport-level problems, such as no connection, a timeout or cancellation,
                // arrive here.
                override fun onFailure(call: Call, e: IOException) {
                    this@OAuthTokenRefreshManager.onRefreshTokenFailure(state, e)
                }
            })
        }
    }

    private fun onRefreshTokenResponse(state: OAuthClientState, jsonResponse: String) {
        // Sorts the response into three outcomes: a permanent authorization failure (sign out,
        // then failure), a parsable token (success), or anything else (failure). Any exception
        // raised while parsing is caught and reported as a parse failure.
        try {
            // Parse the JSON response
            val tokenResponse = JSONObject(jsonResponse)
            // The time is taken when the response is handled and passed to fromJsonResponse along
            // with the JSON.
            val retrievalDate = DateTime.now()
            val errorName = tokenResponse.optString(errorKey)
            val errorDescription = tokenResponse.optString(errorDescriptionKey)
            val errorType = OAuthErrorType.fromErrorName(errorName)
            val invalidGrantError = (errorType == OAuthErrorType.InvalidGrant)
            // The error_description text is read as a platform error code name, so a description
            // naming one of invalidAuthRecordErrorCodes counts as a dead authorization record.
            val errorCode = BnetPlatformErrorCodes.fromString(errorDescription)
            val authCodeInvalid = (errorCode == BnetPlatformErrorCodes.AuthorizationCodeInvalid)
            val invalidAuthRecordError = invalidAuthRecordErrorCodes.contains(errorCode)

            // Any one of the three checks is enough to force a sign-out.
            if (invalidGrantError || authCodeInvalid || invalidAuthRecordError) {
                // If we get back this error it means the refresh token has expired or the authorization record is invalid and the user needs
                // to be signed out
                TorrinoAnalytics.getInstance()?.logEventInt(
                    AnalyticsEvent.OAuthAccessTokenRefreshInvalid,
                    Pair(AnalyticsParameter.Error, errorType.value),
                    Pair(AnalyticsParameter.PlatformErrorCode, errorCode.value)
                )
                // Sign the user out
                GlobalConnectionManager.signOut()

                // Sign-out runs before the failure is reported to the listener.
                this.handleErrorMessage("invalid refresh token, forced sign out")
            } else {
                // Try and parse the response as a OAuthClientState
                val oauthState = OAuthClientState.fromJsonResponse(state.config, tokenResponse, retrievalDate)
                // A null state means fromJsonResponse could not build a state from the response.
                // This is reported as a failure without signing out.
                if (oauthState != null) {
                    TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.OAuthAccessTokenRefreshSuccess)
                    this.handleSuccess(oauthState)
                } else {
                    TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.OAuthAccessTokenRefreshFailure)
                    this.handleErrorMessage("~failed to parse the access token refresh response~")
                }
            }
        } catch (exception: Exception) {
            // Catches malformed JSON as well as anything thrown by the analytics or parsing calls.
            TorrinoLog.exception(exception)
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.OAuthAccessTokenRefreshFailure)
            this.handleErrorMessage("~failed to parse the access token refresh response~")
        }
    }

    /**
     * A network failure never signs the user out; only a parsed server error can.
     */
    private fun onRefreshTokenFailure(state: OAuthClientState, e: IOException) {
        TorrinoLog.exception(e)
        this.handleErrorMessage("~failed to refresh the access token~")
    }


    companion object {
        private val TAG = OAuthTokenRefreshManager::class.java.simpleName

        // These constants list the platform error codes which allow us to determine whether the authorization record has become permanently invalid
        // and the user needs to be signed out
        private val invalidAuthRecordErrorCodes = setOf(
            BnetPlatformErrorCodes.AuthorizationRecordExpired,
            BnetPlatformErrorCodes.AuthorizationRecordRevoked,
            BnetPlatformErrorCodes.AuthorizationRecordInactiveApiKey,
            BnetPlatformErrorCodes.AuthorizationRecordApiKeyMatching,
            BnetPlatformErrorCodes.ApplicationDisabled
        )
    }
}
