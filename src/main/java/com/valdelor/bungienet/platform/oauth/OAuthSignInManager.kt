package com.valdelor.bungienet.platform.oauth

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Pair

import androidx.browser.customtabs.CustomTabsIntent

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.TorrinoLog
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException
import java.net.URLEncoder
import java.security.SecureRandom

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.joda.time.DateTime
import org.json.JSONObject

/**
 * Manages signing in using OAuth.
 *
 * @param config Configuration values for the client connecting to the Torrino.net API.
 * @param httpClient OkHttpClient for making requests to Torrino.net.
 * @param toolbarColor Color for the toolbar in the Chrome Custom Tabs that are opened for displaying
 * the sign in page.
 * @param listener Listener for callbacks.
 */
class OAuthSignInManager(
        private val config: OAuthClientConfig,
        private val httpClient: OkHttpClient,
        private val toolbarColor: Int?,
        private var listener: OAuthSignInListener?
) {
    companion object {
        private val TAG = OAuthSignInManager::class.java.simpleName

        /**
         * Collects all query parameters of the uri in to a map, skipping those without a value.
         */
        private fun redirectUrlParameters(uri: Uri): MutableMap<String, String> {
            val parameters = mutableMapOf<String, String>()
            // A name with no value makes getQueryParameter return null, and the return@forEach
            // skips it, so "?state" alone leaves no "state" key. A repeated name keeps its first
            // value.
            uri.queryParameterNames?.forEach { name -> parameters[name] = uri.getQueryParameter(name) ?: return@forEach }
            return parameters
        }

        /**
         * Generate a cryptographically random string to use for the sign in state so we can verify
         * that we get back the same state value when Torrino.net sends it back to us in the redirect
         * response.
         */
        private fun generateRandomState(length: Int): String {
            val allowedCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val random = SecureRandom()

            var result = ""
            for (i in 0 until length) {
                // Each character is drawn uniformly from 62 symbols. Twenty characters give about
                // 119 bits of randomness (20 × log2 62).
                result += allowedCharacters[random.nextInt(allowedCharacters.length)]
            }
            return result
        }
    }

    // A sign in can only be started once per instance.
    private var started: Boolean = false

    // The listener is called at most once; it is taken out of the field and then called in a
    // Handler post to the main thread.
    private var calledListener: Boolean = false

    // Only the first matching redirect is handled.
    private var handledRedirectUrl: Boolean = false

    // Random state value sent to Torrino.net when starting the authorization flow, so we can verify
    // that the redirect back to the app carries the same state.
    private val stateLength: Int = 20
    /**
     * Fixed for the life of the instance, so each sign-in attempt needs a new manager to get a new
     * state.
     */
    private val randomlyGeneratedState: String = generateRandomState(stateLength)

    /**
     * Starts the sign in flow.
     *
     * @returns False if we failed to start the sign in (because it's already running or we failed to
     * have Chrome open the auth page.)
     */
    fun signIn(context: Context, scope: String?, forceReauth: Boolean): Boolean {
        if (started) {
            Logger.w(TAG, "trying to start sign in twice?")
            return false
        }
        // Set before the page is shown, so a launch that fails still blocks any retry on this
        // instance.
        started = true

        val accountLocaleString = TorrinoNetSettings.getLocaleString()

        val startUrl = config.authUrlString(accountLocaleString, randomlyGeneratedState, scope, forceReauth, false)
        return showWebPage(startUrl, context)
    }

    private fun handleSuccess(state: OAuthClientState) {
        if (!calledListener) {
            calledListener = true
            // calledListener makes success and failure mutually exclusive. The listener is copied
            // and the field cleared before posting, so the post uses the copy and the field keeps
            // no reference.
            val listener = listener
            this.listener = null

            // Token callbacks arrive on OkHttp's thread. Posting moves the listener call onto the
            // main thread.
            Handler(Looper.getMainLooper()).post {
                listener?.onOAuthSignInSuccess(state)
            }
        }
    }

    private fun handleErrorMessage(errorMessage: String) {
        handleError(Error(errorMessage))
    }

    private fun handleError(error: Error) {
        if (!calledListener) {
            calledListener = true
            val listener = listener
            this.listener = null

            Handler(Looper.getMainLooper()).post {
                listener?.onOAuthSignInFailure(error)
            }
        }
    }

    private fun showWebPage(url: String, context: Context): Boolean {
        val parsedUri = Uri.parse(url)
        return if (parsedUri != null) showWebPage(parsedUri, context) else false
    }

    private fun showWebPage(uri: Uri, context: Context): Boolean {
        return try {
            val builder = CustomTabsIntent.Builder()

            if (toolbarColor != null) {
                builder.setToolbarColor(toolbarColor)
            }

            builder.enableUrlBarHiding()

            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, uri)
            true
        } catch (e: Exception) {
            TorrinoLog.exception(e)
            false
        }
    }

    fun handleRedirectUrl(url: Uri): Boolean {
        // Only redirects to oauth-redirect/bungienet are handled here.
        val host = url.host
        val path = url.path
        // Host and path are compared case-insensitively, but the path must equal "/bungienet"
        // exactly, so "/bungienet/" does not match.
        if (host != null && host.equals("oauth-redirect", ignoreCase = true) && path != null && path.equals("/bungienet", ignoreCase = true)) {
            // Repeated redirects are ignored so that no more than one request for an access token
            // is sent.
            if (handledRedirectUrl) return false
            // Set before the state is checked, so a redirect with a wrong state or an error also
            // uses up the single attempt.
            handledRedirectUrl = true

            val redirectParameters = redirectUrlParameters(url)
            val state = redirectParameters["state"]
            // A missing or mismatched state returns false without calling the listener.
            if (state != null && state.contentEquals(randomlyGeneratedState)) {
                // The authorization code is the most important part of the return redirect since it's the
                // one we use to go get the access token.
                val authorizationCode = redirectParameters["code"]

                if (authorizationCode != null && authorizationCode.isNotEmpty()) {
                    // If we have an authorization code, then things are probably working!
                    requestAccessToken(config, authorizationCode)
                    return true
                } else {
                    // If we *don't* get an authorization code, something has gone wrong and we should log
                    // the error message.
                    val errorName = redirectParameters["error"]
                    val errorType = OAuthErrorType.fromErrorName(errorName)
                    // On this path the error is only logged and false is returned. The listener is
                    // not called.
                    TorrinoAnalytics.getInstance()?.logEventInt(AnalyticsEvent.SignInError, Pair(AnalyticsParameter.Error, errorType.value))

                    Logger.e(TAG, "OAuth redirect missing code? url = $url")
                }
            }
        }

        return false
    }

    private fun requestAccessToken(config: OAuthClientConfig, authorizationCode: String) {
        // Form-encoded body of the access token request.
        val requestBodyParts = mutableListOf<String>()
        requestBodyParts.add("client_id=" + config.clientId)
        requestBodyParts.add("code=$authorizationCode")
        requestBodyParts.add("grant_type=authorization_code")

        // client_secret is sent only when the config has one.
        config.clientSecret?.let {
            requestBodyParts.add("client_secret=" + URLEncoder.encode(it, "UTF-8"))
        }

        // For example, the body becomes "client_id=A&code=B&grant_type=authorization_code", with
        // "&client_secret=C" added when a secret is configured.
        val requestBodyString = requestBodyParts.joinToString("&")
        val requestBodyType = "application/x-www-form-urlencoded".toMediaTypeOrNull()
        val body = RequestBody.create(requestBodyType, requestBodyString)

        val request: Request = Request.Builder().url(config.tokenUrlString).post(body).build()

        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // A null body gives a null string, which takes the failure path in
                // onAccessTokenResponse.
                val responseString = response.body?.string()
                onAccessTokenResponse(config, responseString)
            }

            override fun onFailure(call: Call, e: IOException) {
                onAccessTokenFailure(config, e)
            }
        })
    }

    private fun onAccessTokenResponse(config: OAuthClientConfig, response: String?) {
        Logger.d(TAG, "onAccessTokenResponse: config = $config")

        if (response != null) {
            try {
                val responseJson = JSONObject(response)
                val now = DateTime.now()

                val clientState = OAuthClientState.fromJsonResponse(config, responseJson, now)
                if (clientState != null) {
                    // Returning here skips the failure path below. A null client state or any
                    // parse exception falls through to it.
                    return handleSuccess(clientState)
                }
            } catch (e: Exception) {
                TorrinoLog.exception(e)
            }
        }

        Logger.w(TAG, "onAccessTokenResponse: failed to the parse access token response")
        handleErrorMessage("~failed to parse the access token response~")
    }

    private fun onAccessTokenFailure(config: OAuthClientConfig, e: IOException) {
        TorrinoLog.exception(e)
        handleErrorMessage("~failed to get the access token~")
    }
}
