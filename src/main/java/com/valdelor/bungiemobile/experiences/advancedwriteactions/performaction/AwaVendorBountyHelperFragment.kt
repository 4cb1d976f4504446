/*
 * Runs a queue of vendor purchases that each need an action token. Every request is stored in a
 * retained model. A request either reuses a stored token or starts an authorization flow that
 * polls for one, and then it buys the item. The isRequestingPermission flag lets only one
 * authorization flow run at a time. resumeRequests then starts the next unsent request after each
 * token use or authorization outcome. Listeners report start, failure, finish and troubleshooting,
 * and a delayed runnable checks for requests that have been pending too long.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.valdelor.app.rx.RxLoaderFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaAuthorizationResult
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaInitializeResponse
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaPermissionRequested
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaResponseReason
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBuyItemResult
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class AwaVendorBountyHelperFragment : Fragment() {
    /**
     * Milliseconds, used both as the delay before the troubleshooting check runs and as the age a
     * request must reach before that check counts it.
     */
    private val TROUBLESHOOTING_INTERVAL: Long = 30000
    private var onStartedListener: ((request: AwaVendorPurchaseModel) -> Unit)? = null
    private var onFailedListener: ((request: AwaVendorPurchaseModel) -> Unit)? = null
    private var onShowTroubleshootingListener: ((request: AwaVendorPurchaseModel?) -> Unit)? = null
    private var onFinishedListener: ((request: AwaVendorPurchaseModel, result: BnetDestinyBuyItemResult) -> Unit)? = null
    /**
     * Resolved on first use, which happens in ensureAuthorizationAndStart or
     * onAuthorizationResponse; it throws if the fragment has no context at that moment.
     */
    private val awaTokenManager by lazy {
        context?.let {
            BnetApp.get(it).loginSession().awaComponent
        } ?: throw IllegalStateException("Context required to get AwaTokenManager")
    }
    /**
     * Created with no arguments, so it posts to the looper of the thread that built the fragment,
     * and the troubleshooting runnable runs there.
     */
    private val handler = Handler()
    val model = AwaAuthHelperModel()
    /**
     * True from requestAuthorization until resumeRequests clears it; while set,
     * ensureAuthorizationAndStart neither looks up a token nor starts another authorization.
     */
    private var isRequestingPermission = false
    /**
     * Each startRequest posts this check once, and it asks for troubleshooting only when some
     * request has been pending for at least the interval and the dialog has not been dismissed
     * within the last two days.
     */
    private val troubleshootTimingRunnable = Runnable {
        context?.let {
            val now = DateTime.now().millis
            // Cutoff start time: with now at 100000 the cutoff is 70000, so a request started at
            // 65000 counts and one started at 80000 does not.
            val monitorFirstStartAfter = DateTime.now().millis - TROUBLESHOOTING_INTERVAL
            val doneRequests = model.requests
            if (doneRequests.isEmpty()) {
                return@Runnable
            }
            var shouldRun = false
            doneRequests.forEach {
                // A request without a start time is treated as starting now, so it never passes
                // the cutoff.
                val startTime = it.startTime?.millis ?: now
                if (startTime > monitorFirstStartAfter) {
                    // This skips only the current request, so shouldRun ends true if any request
                    // started at or before the cutoff.
                    return@forEach
                }
                shouldRun = true
            }
            if (!shouldRun) {
                return@Runnable
            }
            val prefs = PreferenceManager.getDefaultSharedPreferences(it)
            val lastDismissTime =
                prefs.getLong("VendorBountiesLastDialogDismissTime", now - timeSinceDialogDismissMillis)
            if (lastDismissTime <= now - timeSinceDialogDismissMillis) {
                showTroubleshootingSteps()
            }
        }
    }
    private val timeSinceLastFailureWindowMillis = 3 * 60 * 1000 // 3 minutes
    /**
     * Int arithmetic giving 172800000; it is widened to Long when subtracted from the millisecond
     * timestamps.
     */
    private val timeSinceDialogDismissMillis = 2 * 24 * 60 * 60 * 1000 // 2 days

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes keeps the model's request list and the
        // pending subscriptions tied to the same fragment.
        retainInstance = true
    }

    fun setOnStartedListener(listener: (request: AwaVendorPurchaseModel) -> Unit) {
        onStartedListener = listener
    }

    fun setFailedListener(listener: (request: AwaVendorPurchaseModel) -> Unit) {
        onFailedListener = listener
    }

    fun setShowTroubleshootingListener(listener: (request: AwaVendorPurchaseModel?) -> Unit) {
        onShowTroubleshootingListener = listener
    }

    fun setOnFinishedListener(listener: (request: AwaVendorPurchaseModel, result: BnetDestinyBuyItemResult) -> Unit) {
        onFinishedListener = listener
    }

    /**
     * Callbacks keep running after this, but their results no longer reach any listener.
     */
    fun detachListeners() {
        onStartedListener = null
        onFailedListener = null
        onShowTroubleshootingListener = null
        onFinishedListener = null
    }

    override fun onStop() {
        // The pending check is dropped here and is posted again only by a later startRequest.
        handler.removeCallbacks(troubleshootTimingRunnable)
        super.onStop()
    }

    /**
     * The start time must be set before the delayed check runs, because that check compares it
     * with the cutoff.
     */
    fun startRequest(request: AwaVendorPurchaseModel) {
        request.startTime = DateTime.now()
        model.requests.add(request)
        handler.postDelayed(troubleshootTimingRunnable, TROUBLESHOOTING_INTERVAL)
        ensureAuthorizationAndStart(request)
    }

    /**
     * True while any queued request targets the item hash; requests leave the list on finish or
     * failure.
     */
    fun isLoading(itemHash: Long): Boolean {
        model.requests.apply {
            if (isEmpty()) return false
            return any {
                it.buyItemRequest.itemReferenceHash == itemHash
            }
        }
    }

    /**
     * Records this failure time and returns true only if the previous failure was within three
     * minutes and the last dismissal is at least two days old. With no stored error time the
     * default is now, so the first recorded failure passes the three-minute test.
     */
    private fun shouldShowTroubleshootingSteps(): Boolean {
        context?.let {
            val prefs = PreferenceManager.getDefaultSharedPreferences(it)
            val now = System.currentTimeMillis()
            val lastErrorTime =
                prefs.getLong("VendorBountiesLastErrorTime", now)
            val lastDialogDismissTime =
                prefs.getLong("VendorBountiesLastDialogDismissTime", now - timeSinceDialogDismissMillis)

            // The new error time is written synchronously, while the comparison below still uses
            // the values read before the write.
            prefs.edit().putLong("VendorBountiesLastErrorTime", now).commit()

            if (lastErrorTime > now - timeSinceLastFailureWindowMillis &&
                lastDialogDismissTime <= now - timeSinceDialogDismissMillis
            ) {
                return true
            }
        }
        return false
    }

    private fun showTroubleshootingSteps() {
        onShowTroubleshootingListener?.invoke(null)
    }

    private fun indicateFailure(request: AwaVendorPurchaseModel) {
        // Removing the request first means isLoading and resumeRequests stop seeing it before
        // listeners react.
        model.requests.remove(request)
        onFailedListener?.invoke(request)
    }

    /**
     * Starts only the first unsent request and then returns; the others wait until this method is
     * called again after that request's token or authorization outcome.
     */
    internal fun resumeRequests() {
        isRequestingPermission = false

        model.requests.apply {
            if (isEmpty()) return
            val outstandingRequests = count {
                !it.m_requestSent
            }
            if (outstandingRequests > 0) {
                forEach {
                    if (!it.m_requestSent) {
                        ensureAuthorizationAndStart(it)
                        return
                    }
                }
            }
        }
    }

    private fun ensureAuthorizationAndStart(request: AwaVendorPurchaseModel) {
        context?.let {
            // This fires even when an authorization is already in progress; in that case the
            // request stays unsent and is started later by resumeRequests.
            onStartedListener?.invoke(request)
            if (!isRequestingPermission) {
                // 1. check if we already have a valid action token
                val actionToken = awaTokenManager.findActionToken(request.m_awaType, request.characterId.m_membershipType, it)
                if (actionToken != null) {
                    Logger.d("AwaPerformActionDialogFragment", "action token found, use it")
                    // The request is marked sent before the purchase so that resumeRequests will
                    // not pick it up again.
                    request.m_requestSent = true
                    request.m_actionToken = actionToken
                    awaTokenManager.recordTokenUse(request.m_awaType, request.characterId.m_membershipType, it)

                    startVendorItemPurchase(request)

                    // After 500 ms this calls resumeRequests on the main thread, so requests that
                    // already have tokens are bought one after another.
                    GlobalScope.async {
                        queueNextRequest()
                    }
                    return
                }
                // 2. we don't have a valid token; start the auth flow!
                else {
                    Logger.d("AwaPerformActionDialogFragment", "no action token, start auth")
                    requestAuthorization(request)
                }
            }
        }
    }

    private suspend fun queueNextRequest() {
        withContext(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                resumeRequests()
            }
        }
    }

    /**
     * Copies the token onto the purchase body before sending. Any error removes the request and
     * notifies failure, but only a ConnectionFailure sets a message and may drop the stored token.
     * Platform errors show the server's text, and other errors show a general string.
     */
    private fun startVendorItemPurchase(request: AwaVendorPurchaseModel) {
        context?.let {
            request.buyItemRequest.actionToken = request.m_actionToken
            RxBnetServiceDestiny2.BuyItem(it, request.buyItemRequest)
                .subscribeOn(RxUtils.workerThread(), false)
                .subscribe({ result ->
                    onVendorPurchaseResponse(request, result)
                }) { ex ->
                    if (context != null) {
                        // The check on context skips all handling when the fragment is detached by
                        // the time the error arrives.
                        if (ex is RxConnectionDataListener.ConnectionFailure) {
                            request.m_requestFailed = true
                            when (ex.m_errorType) {
                                ConnectionDataListener.ErrorType.PlatformError -> request.m_responseMessage =
                                    ex.m_errorMsg
                                else ->
                                    request.m_responseMessage =
                                        getString(R.string.AWA_DIALOG_done_message_vendor_purchase_failure_general)
                            }
                            handleTokenFailure(request, ex)
                        }
                        indicateFailure(request)
                    }
                }
        }
    }

    private fun handleTokenFailure(
        request: AwaVendorPurchaseModel,
        connectionFailure: RxConnectionDataListener.ConnectionFailure
    ) {
        context?.let {
            when (connectionFailure.m_errorCode) {
                // For these three token errors the stored token is removed, so the next request
                // for this type and membership goes through authorization.
                BnetPlatformErrorCodes.AwaWriteRequestMissingOrInvalidToken,
                BnetPlatformErrorCodes.AwaWriteRequestTokenUsageLimitReached,
                BnetPlatformErrorCodes.AwaWriteRequestTokenExpired -> {
                    BnetApp.get(it).loginSession.awaComponent.removeToken(
                        request.m_awaType,
                        request.characterId.m_membershipType,
                        it
                    )
                }
                else -> {}
            }
        }
    }

    private fun onVendorPurchaseResponse(request: AwaVendorPurchaseModel, response: BnetDestinyBuyItemResult?) {
        response?.let { result ->
            Logger.d(RxLoaderFragment.TAG, "onVendorPurchaseResponse(): result.status = " + result.status?.toList()?.joinToString(", ") { it.name })
            // On success the request leaves the queue before the finish listener runs.
            model.requests.remove(request)
            onFinishedListener?.invoke(request, result)
        }
    }

    /**
     * Marks the request as sent and sets the permission flag, which holds back the other requests
     * until this flow resolves. If initialization fails, the request gets the init-failure message
     * and may trigger troubleshooting. It is then removed as failed, and the next request is
     * started.
     */
    private fun requestAuthorization(request: AwaVendorPurchaseModel?) {
        request?.let {
            it.m_requestSent = true
            isRequestingPermission = true
            context?.let { ctx ->
                val afterAuthRequest = BnetAwaPermissionRequested(it.m_awaType, it.m_itemInstanceId, it.characterId.m_membershipType, it.characterId.m_characterId)
                RxBnetServiceDestiny2.AwaInitializeRequest(ctx, afterAuthRequest)
                    .subscribeOn(RxUtils.workerThread(), false)
                    .subscribe({ response -> onRequestResponse(it, response) }, { _ ->
                        it.m_requestFailed = true
                        it.m_responseMessage = ctx.getString(R.string.AWA_DIALOG_done_message_failure_init)
                        if (shouldShowTroubleshootingSteps()) {
                            showTroubleshootingSteps()
                        }
                        indicateFailure(it)
                        resumeRequests()
                    })
            }
        }
    }

    private fun onRequestResponse(request: AwaVendorPurchaseModel, response: BnetAwaInitializeResponse?) {
        // The correlation id is the key used by listenForAuthorization to poll for the token.
        request.m_correlationId = response?.correlationId
        Logger.d("AwaPerformActionDialogFragment", "correlationId: ${request.m_correlationId}")
        listenForAuthorization(request)
    }

    /**
     * Polls for the action token by correlation id. On a timed-out answer, onAuthorizationResponse
     * listens again and resumeRequests is skipped, so the permission flag stays set during the new
     * wait. Every other result or error resumes the queue.
     */
    private fun listenForAuthorization(request: AwaVendorPurchaseModel) {
        context?.let {
            request.m_correlationId?.let { correlationId ->
                val connectionConfig = ConnectionConfig(true, true, 90000L)
                RxBnetServiceDestiny2.AwaGetActionToken(it, correlationId, connectionConfig)
                    .subscribeOn(RxUtils.workerThread(), false)
                    .subscribe(
                        { result ->
                            onAuthorizationResponse(request, result)
                            if (result?.responseReason != BnetAwaResponseReason.TimedOut) {
                                resumeRequests()
                            }
                        }
                    ) { t ->
                        if (t is RxConnectionDataListener.ConnectionFailure) {
                            // A ConnectionFailure gets a message from its error type, while any
                            // other error just removes the request as failed.
                            onAuthorizationFailure(request, t)
                        } else {
                            indicateFailure(request)
                        }
                        resumeRequests()
                    }
            }
        }
    }

    private fun onAuthorizationFailure(
        request: AwaVendorPurchaseModel,
        connectionFailure: RxConnectionDataListener.ConnectionFailure
    ) {
        // Platform errors keep the server's message, and any other error type uses the generic
        // token-failure string.
        if (context != null) {
            request.m_requestFailed = true

            when (connectionFailure.m_errorType) {
                ConnectionDataListener.ErrorType.PlatformError -> request.m_responseMessage = connectionFailure.m_errorMsg
                else ->
                    request.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_failure_token)
            }
            indicateFailure(request)
        }
    }

    /**
     * Maps the authorization outcome: a timeout listens again; a null result, None, Unknown and
     * Replaced fail the request; Answered stores the new authorization, records one token use and
     * starts the purchase.
     */
    private fun onAuthorizationResponse(request: AwaVendorPurchaseModel, response: BnetAwaAuthorizationResult?) {
        Logger.d("AwaPerformActionDialogFragment", "onAuthorizationResponse ${response?.responseReason.toString()}")
        when (response?.responseReason) {
            null -> {
                indicateFailure(request)
            }
            BnetAwaResponseReason.TimedOut -> {
                listenForAuthorization(request)
            }
            BnetAwaResponseReason.None,
            BnetAwaResponseReason.Unknown,
            BnetAwaResponseReason.Replaced -> {
                indicateFailure(request)
            }
            BnetAwaResponseReason.Answered -> {
                context?.let {
                    awaTokenManager.putNewAuthorization(
                        response,
                        request.m_awaType,
                        request.characterId.m_membershipType,
                        it
                    )
                    // The token is copied onto the request because startVendorItemPurchase reads
                    // it from there, not from the token manager.
                    request.m_actionToken = response.actionToken
                    Logger.d("AwaPerformActionDialogFragment", "actionToken received")
                    awaTokenManager.recordTokenUse(request.m_awaType, request.characterId.m_membershipType, it)

                    startVendorItemPurchase(request)
                    return
                }

                onAuthorizationFailure(
                    request,
                    RxConnectionDataListener.ConnectionFailure(
                        ConnectionDataListener.ErrorType.ClientError,
                        BnetPlatformErrorCodes.Unknown,
                        "",
                        null,
                        false
                    )
                )
            }
        }
    }

    /**
     * Holds the shared request list that all queue, loading and troubleshooting checks read;
     * requests are added in startRequest and removed on finish or failure.
     */
    class AwaAuthHelperModel : RxFragmentAutoModel() {
        val requests = arrayListOf<AwaVendorPurchaseModel>()
    }
}
