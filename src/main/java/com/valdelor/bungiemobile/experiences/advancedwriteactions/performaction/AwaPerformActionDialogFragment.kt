/*
 * Runs a dialog that performs one write action on the user's account, either dismantling an item,
 * inserting a socket plug or buying a vendor item, each of which needs a user-approved action
 * token. Perform either reuses a token cached by the login session's AWA component, or sends an
 * initialize request and then polls with the returned correlation ID until the token arrives. Once
 * a token is held, m_action selects the matching write call. The retained AwaFragmentModel holds
 * the progress flags, correlation ID, token and result message; every response and failure handler
 * writes to it and then calls updateViews, which switches between the pre-action and post-action
 * groups. Token-related error codes evict the cached token, and a successful call records a token
 * use and refreshes cached game data.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentAwa
import com.valdelor.bungiemobile.databinding.AwaPerformActionFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyBuyItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyInsertPlugsActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyInsertPlugsRequestEntry
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemAdvancedActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaAuthorizationResult
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaInitializeResponse
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaPermissionRequested
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaResponseReason
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaType
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyDismantleItemResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetInventoryChangedResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBuyItemResult
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDismantlePermissionGroup
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.defined.D2ItemDefinitionFlags

/**
 * Manages the advanced write action dialog flow (authorization, then perform action)
 */
class AwaPerformActionDialogFragment : RxComponentDBFragment<AwaFragmentModel>() {

    /**
     * The non-null arguments m_characterId, m_awaType and m_action are assigned by both companion
     * factories before the fragment is shown. m_characterId supplies both the membership type and
     * the character id for every request this dialog sends.
     */
    var m_characterId: DestinyCharacterId by Argument()
    /**
     * Passed unchanged into the initialize, dismantle and insert-plug requests. Both factories set
     * it to a non-null id.
     */
    var m_itemInstanceId: String? by NullableArgument()
    /**
     * Supplies the socket index and plug hash for the insert-plug request and for the socket
     * analytics parameters.
     */
    var m_insertPlugRequest: BnetDestinyInsertPlugsRequestEntry? by NullableArgument()
    var m_awaType: BnetAwaType by Argument()
    var m_action: Action by Argument()
    /**
     * A non-null value marks a vendor purchase. The cancel listener and startVendorItemPurchase
     * both check it, and its item reference hash and vendor hash become the purchase analytics
     * parameters. Only this class can assign it.
     */
    var m_buyItemRequest: BnetDestinyBuyItemRequest? by NullableArgument()
        private set
    /**
     * This value and m_bucketHash are read only as socket analytics parameters. Calling toString
     * on an unset value yields the text "null" instead of throwing.
     */
    var m_itemHash: Long? by NullableArgument()
    var m_bucketHash: Long? by NullableArgument()


    /**
     * When present, this callback is invoked after every non-null purchase result, whether the
     * purchase succeeded or failed.
     */
    private var m_optionalCallback: ((result: BnetDestinyBuyItemResult) -> Unit)? = null

    /**
     * These lateinit views are assigned in getViewFromBinding. updateViews and the click handlers
     * must therefore run only after that.
     */
    private lateinit var titleTextView: TextView
    private lateinit var actionPromptTextView: TextView
    private lateinit var performButton: Button
    private lateinit var cancelButton: Button
    private lateinit var postActionButton: Button

    private lateinit var preActionGroup: LinearLayout
    private lateinit var postActionGroup: LinearLayout

    private lateinit var resultTextView: TextView
    private lateinit var progressBar: ProgressBar


    /**
     * Each action supplies a title, an optional prompt body and the perform-button text. Dismantle
     * reuses its title string as its button label, and a null body leaves the prompt blank.
     */
    enum class Action(@StringRes val titleTextRes: Int, @StringRes val bodyTextRes: Int?, @StringRes val buttonTextRes: Int) {
        Dismantle(
            titleTextRes = R.string.AWA_DIALOG_TITLE_dismantle,
            bodyTextRes = R.string.AWA_PERFORM_ACTION_action_prompt,
            buttonTextRes = R.string.AWA_DIALOG_TITLE_dismantle
        ),
        Socket(
            titleTextRes = R.string.AWA_DIALOG_TITLE_apply_change,
            bodyTextRes = null,
            buttonTextRes = R.string.AWA_DIALOG_action_socket_button
        ),
        Purchase(
            titleTextRes = R.string.AWA_DIALOG_TITLE_vendor_purchase,
            bodyTextRes = null,
            buttonTextRes = R.string.AWA_DIALOG_action_vendor_purchase_button
        ),
    }

    /**
     * Resolved on first use and then kept for the fragment's lifetime. First access with no
     * attached context throws IllegalStateException, which is why its callers check context first.
     */
    private val m_awaTokenManager: LoginSessionComponentAwa by lazy {
        context?.let { BnetApp.get(it).loginSession().awaComponent }
            ?: throw IllegalStateException("Context required to get AwaTokenManager")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // keep auth request/response decoupled from the lifecycle of screens in the parent activity
        retainInstance = true
    }

    /**
     * Cancelling here means the back key, because touches outside the dialog are disabled below.
     * The cancel listener then logs a purchase cancellation only when a buy request is present.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // disallow dismissal by touching outside the bounds
        dialog.setCanceledOnTouchOutside(false)

        // log a canceled purchase when the dialog is canceled
        dialog.setOnCancelListener {
            // only vendor purchases are logged
            if (m_buyItemRequest != null) {
                logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseCanceled)
            }
        }

        return dialog
    }

    /**
     * Binds every lateinit view reference in one place. The whole layout comes from the generated
     * binding, and its root becomes the dialog content.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = AwaPerformActionFragmentBinding.inflate(inflater, container, false).apply {
            titleTextView = AWAPERFORMActionTitle
            actionPromptTextView = AWAPERFORMActionPromptTextView
            performButton = AWAPERFORMButton
            cancelButton = AWAPERFORMCancelButton
            postActionButton = AWAPERFORMPostActionButton

            preActionGroup = AWAPERFORMPreActionGroup
            postActionGroup = AWAPERFORMPostActionGroup

            resultTextView = AWAPERFORMResultTextView
            progressBar = AWAPERFORMProgressBar
        }
        return binding.root
    }

    override fun onDestroyView() {
        // With a retained instance, the dialog is destroyed along with the view on a configuration
        // change. Clearing its dismiss message keeps that teardown from being delivered as a
        // dismissal of the fragment.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog text comes entirely from m_action, so the same layout serves all three
        // actions.
        titleTextView.setText(m_action.titleTextRes)
        if (m_action.bodyTextRes != null) {
            m_action.bodyTextRes?.let { actionPromptTextView.setText(it) }
        } else {
            // The prompt is cleared explicitly so that no layout default text shows for actions
            // that have no body.
            actionPromptTextView.setText("")
        }
        performButton.setText(m_action.buttonTextRes)

        // Assign an onClick handler for the Cancel and Post Action buttons: dismiss the dialog
        val cancelOrPostActionListener = View.OnClickListener {
            // The state-loss variant avoids an exception when the tap lands after the activity has
            // saved its state. This listener serves both Cancel and the post-action Done button.
            dismissAllowingStateLoss()
            logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseCanceled)
        }
        cancelButton.setOnClickListener(cancelOrPostActionListener)
        postActionButton.setOnClickListener(cancelOrPostActionListener)


        // When the perform button is clicked, use a stored token or request authorization
        performButton.setOnClickListener {
            // Taps are ignored while the fragment has no context. Tokens are looked up by AWA type
            // and membership type only.
            context?.let { context ->
                // check for existing token
                val actionToken = m_awaTokenManager.findActionToken(
                    m_awaType,
                    m_characterId.m_membershipType,
                    context)

                // A cached token skips authorization entirely. m_requestSent is set here by hand
                // because requestDismantleAuthorization, which normally sets it, is bypassed.
                if (actionToken != null) {
                    Logger.d("AwaPerformActionDialogFragment", "action token found, use it")
                    model.m_requestSent = true
                    model.m_actionToken = actionToken
                    startAction()
                } else {
                    Logger.d("AwaPerformActionDialogFragment", "no action token, start auth")
                    // This authorization path serves every action type, not only dismantle. The
                    // chosen action runs later from onAuthorizationResponse.
                    requestDismantleAuthorization()
                }
            }
        }
        // Rebuilds the UI from the retained model, so after a recreation the dialog reappears in
        // whichever state it had reached.
        updateViews()
    }

    /**
     * Derives the visible state purely from model flags. For example, with sent true, failed false
     * and complete false, the post-action group shows and the progress bar keeps its layout
     * visibility. Completion is checked before failure. On completion the result text is a fixed
     * success string, while on failure it is m_responseMessage. Success increments and failure
     * resets the review manager's successful-action count.
     */
    private fun updateViews() {
        // Show the appropriate parent view: the pre-action content, or post action content
        preActionGroup.visibility = when {
            model.m_requestSent || model.m_requestFailed -> View.GONE
            else -> View.VISIBLE
        }
        postActionGroup.visibility = when {
            model.m_requestSent || model.m_requestFailed -> View.VISIBLE
            else -> View.GONE
        }

        if (model.m_actionComplete) {
            resultTextView.setText(R.string.AWA_PERFORM_ACTION_result_success)
            postActionButton.setText(R.string.done)
            progressBar.visibility = View.GONE
            BnetApp.get(context).reviewManager()?.incrementSuccessfulActionCount()
        } else if (model.m_requestFailed) {
            // the request or the action failed
            resultTextView.text = model.m_responseMessage
            postActionButton.setText(R.string.done)
            progressBar.visibility = View.GONE
            BnetApp.get(context).reviewManager()?.resetSuccessfulActionCount()
        }
    }

    // Request the authorization which will be approved by the user.
    // The initialize request returns a correlation ID used to wait for the action token.
    private fun requestDismantleAuthorization() {
        // The request is marked as sent before the network call, so the post-action group with its
        // progress bar appears at once.
        model.m_requestSent = true
        updateViews()

        // The loader lambda ignores both of its parameters. A failure here shows the fixed
        // init-failure message and evicts no token, because no token has been used yet.
        context?.let { context ->
            startLoaderAutoKotlinChain(
                { _, _ ->
                    RxBnetServiceDestiny2.AwaInitializeRequest(context, BnetAwaPermissionRequested(
                        m_awaType,
                        m_itemInstanceId,
                        m_characterId.m_membershipType,
                        m_characterId.m_characterId
                    ))
                },
                chainer = null, action = this::onRequestResponse,
                failureCallback = {
                    model.m_requestFailed = true
                    model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_failure_init)
                    updateViews()
                },
                tag = "dismantle_request"
            )
        }
    }

    /**
     * Polls the server for the action token that matches model.m_correlationId. It does nothing
     * when there is no context or no correlation ID. It shares the "dismantle_request" tag with
     * the initialize request. Results go to onAuthorizationResponse and failures go to
     * onAuthorizationFailure.
     */
    private fun listenForAuthorization() {
        context?.let { context ->
            model.m_correlationId?.let { correlationId ->
                startLoaderAutoKotlinChain(
                    { _, _ ->
                        RxBnetServiceDestiny2.AwaGetActionToken(
                            context = context,
                            correlationId = correlationId,
                            connectionConfig = ConnectionConfig(true, true, 90000L)
                        )
                    },
                    chainer = null, action = this::onAuthorizationResponse,
                    failureCallback = this::onAuthorizationFailure,
                    tag = "dismantle_request"
                )
            }
        }
    }

    /**
     * Requires model.m_actionToken to be set first, either from the cache or from an Answered
     * authorization. Each Action maps to exactly one write call.
     */
    private fun startAction() {
        when (m_action) {
            Action.Dismantle -> startDismantle()
            Action.Socket -> startInsertSocketPlug()
            Action.Purchase -> startVendorItemPurchase()
        }
    }

    /**
     * The token is written into the caller-supplied request object itself before sending. With no
     * buy request, nothing is sent.
     */
    private fun startVendorItemPurchase() {
        context?.let { context ->
            m_buyItemRequest?.let { buyItemRequest ->
                buyItemRequest.actionToken = model.m_actionToken
                startLoaderAutoKotlinChain(
                    { _, _ ->
                        RxBnetServiceDestiny2.BuyItem(context, buyItemRequest)
                    },
                    chainer = null, action = this::onVendorPurchaseResponse,
                    failureCallback = { connectionFailure ->
                        if (this@AwaPerformActionDialogFragment.context != null) {
                            // The failure flag and message are set only while attached, because
                            // getString needs a context. Platform errors show the server's own
                            // message, and every other error type shows the generic purchase
                            // failure text.
                            model.m_requestFailed = true
                            if (connectionFailure.m_errorType == ConnectionDataListener.ErrorType.PlatformError) {
                                model.m_responseMessage = connectionFailure.m_errorMsg
                            } else {
                                model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_vendor_purchase_failure_general)
                            }
                        }
                        handleTokenFailure(connectionFailure)
                        updateViews()
                    },
                    tag = "vendor_purchase_request"
                )
            }
        }
    }

    /**
     * Builds the insert-plugs request from the arguments and the current token. Null fields are
     * passed through unchanged.
     */
    private fun startInsertSocketPlug() {
        context?.let { context ->
            val characterId = m_characterId.m_characterId
            val membershipType = m_characterId.m_membershipType
            val itemInstanceId = m_itemInstanceId
            val insertPlugRequest = m_insertPlugRequest
            val actionToken = model.m_actionToken

            val request = BnetDestinyInsertPlugsActionRequest(
                actionToken,
                itemInstanceId,
                insertPlugRequest,
                characterId,
                membershipType
            )

            // On failure, this logs a socket failure analytics event before choosing the message.
            // The event uses the same parameter set as the success event in
            // onInsertSocketPlugResponse.
            startLoaderAutoKotlinChain(
                { _, _ ->
                    RxBnetServiceDestiny2.InsertSocketPlug(context, request)
                },
                chainer = null, action = this::onInsertSocketPlugResponse,
                failureCallback = { connectionFailure ->
                    model.m_requestFailed = true

                    BnetApp.get(context).analytics.logEvent(
                        AnalyticsEvent.ApplySocketPlugFailure,
                        Pair(AnalyticsParameter.DestinyItemHash, m_itemHash.toString()),
                        Pair(AnalyticsParameter.MembershipType, m_characterId.toString()),
                        Pair(AnalyticsParameter.BucketHash, m_bucketHash.toString()),
                        Pair(AnalyticsParameter.SocketIndex, m_insertPlugRequest?.socketIndex.toString()),
                        Pair(AnalyticsParameter.PlugItemHash, m_insertPlugRequest?.plugItemHash.toString())
                    )

                    if (connectionFailure.m_errorType == ConnectionDataListener.ErrorType.PlatformError) {
                        model.m_responseMessage = connectionFailure.m_errorMsg
                    } else {
                        model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_socket_failure_general)
                    }
                    handleTokenFailure(connectionFailure)
                    updateViews()
                },
                tag = "socket_request"
            )
        }
    }

    /**
     * Sends the dismantle request for the item instance using the current token. Failures follow
     * the same pattern as the other write calls: a platform error shows the server message,
     * anything else shows the dismantle-specific generic text, and then the token may be evicted.
     */
    private fun startDismantle() {
        context?.let { context ->
            val characterId = m_characterId.m_characterId
            val membershipType = m_characterId.m_membershipType
            val itemInstanceId = m_itemInstanceId
            val actionToken = model.m_actionToken
            val request = BnetDestinyItemAdvancedActionRequest(actionToken, itemInstanceId, characterId, membershipType)

            startLoaderAutoKotlinChain(
                { _, _ ->
                    RxBnetServiceDestiny2.DismantleItem(context, request)
                },
                chainer = null, action = this::onDismantleResponse,
                failureCallback = { connectionFailure ->
                    model.m_requestFailed = true
                    if (connectionFailure.m_errorType == ConnectionDataListener.ErrorType.PlatformError) {
                        model.m_responseMessage = connectionFailure.m_errorMsg
                    } else {
                        model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_dismantle_failure_general)
                    }
                    handleTokenFailure(connectionFailure)
                    updateViews()
                },
                tag = "dismantle_request"
            )
        }
    }

    /**
     * Only the three token error codes below evict the cached token. The next Perform then starts
     * a fresh authorization instead of reusing a rejected token. Any other failure keeps the
     * token.
     */
    private fun handleTokenFailure(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
        // If the write request failed because of the token,
        // remove the token that we were using.
        context?.let { context ->
            when (connectionFailure.m_errorCode) {
                BnetPlatformErrorCodes.AwaWriteRequestMissingOrInvalidToken,
                BnetPlatformErrorCodes.AwaWriteRequestTokenUsageLimitReached,
                BnetPlatformErrorCodes.AwaWriteRequestTokenExpired -> {
                    loginSession().awaComponent.removeToken(m_awaType, m_characterId.m_membershipType, context)
                }
                else -> {}
            }
        }
    }

    /**
     * A null response leaves the correlation ID null, so listenForAuthorization sends nothing and
     * the dialog stays in the sent state.
     */
    internal fun onRequestResponse(result: BnetAwaInitializeResponse?) {
        model.m_correlationId = result?.correlationId
        Logger.d("AwaPerformActionDialogFragment", "correlationId: ${model.m_correlationId}")
        updateViews()
        listenForAuthorization()
    }

    // called when loading the action token fails
    internal fun onAuthorizationFailure(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
        // Shared with the no-context case in onAuthorizationResponse, which passes a ClientError
        // so that the fixed token-failure text is shown.
        model.m_requestFailed = true
        if (connectionFailure.m_errorType == ConnectionDataListener.ErrorType.PlatformError) {
            model.m_responseMessage = connectionFailure.m_errorMsg
        } else {
            model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_failure_token)
        }
        updateViews()
    }

    /**
     * TimedOut starts another poll, so waiting continues across any number of timeouts. Answered
     * caches the token and runs the action. Any other reason, including a null result, closes the
     * dialog without showing a message.
     */
    internal fun onAuthorizationResponse(result: BnetAwaAuthorizationResult?) {
        Logger.d("AwaPerformActionDialogFragment", "onAuthorizationResponse ${result?.responseReason.toString()}")

        when (result?.responseReason) {
            BnetAwaResponseReason.TimedOut -> {
                // Continue listening for the authorization.
                listenForAuthorization()
            }
            BnetAwaResponseReason.Answered -> {
                // The elvis fallback runs only when context is null, because this block ends with
                // startAction, which returns Unit rather than null.
                context?.let { context ->
                    // save the token
                    m_awaTokenManager.putNewAuthorization(result, m_awaType, m_characterId.m_membershipType, context)
                    // result is known to be non-null here, because the when branch matched
                    // Answered on result?.responseReason.
                    model.m_actionToken = result.actionToken

                    Logger.d("AwaPerformActionDialogFragment", "actionToken: ${model.m_actionToken}")
                    updateViews()

                    // after authorization, perform the action
                    startAction()
                } ?: run {
                    // no context: report as a client failure
                    onAuthorizationFailure(RxConnectionDataListener.ConnectionFailure(
                        ConnectionDataListener.ErrorType.ClientError,
                        BnetPlatformErrorCodes.Unknown,
                        "",
                        null,
                        false))
                }
            }
            else -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * A null result leaves the model and views unchanged. A non-null result records one token use
     * and refreshes the character's cached inventory and equipment before the dialog is marked
     * complete.
     */
    internal fun onDismantleResponse(result: BnetDestinyDismantleItemResponse?) {
        if (result != null) {
            context?.let { context ->
                // record usage
                m_awaTokenManager.recordTokenUse(m_awaType, m_characterId.m_membershipType, context)
                BnetApp.get(context).destinyDataManager().getCharacterInventory(m_characterId, D2ItemDefinitionFlags.none(), context).refresh()
                BnetApp.get(context).destinyDataManager().getCharacterEquipment(m_characterId, D2ItemDefinitionFlags.none(), context).refresh()
            }

            Logger.d("AwaPerformActionDialogFragment", "dismantle complete")
            model.m_actionComplete = true
            // This count is the size of the added-items list. For example, three added items give
            // 3, and a null list gives 0.
            val numberOfItemsDismantled = result.addedInventoryItems?.size ?: 0
            model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_dismantle_success, numberOfItemsDismantled)

            updateViews()
        }
    }

    /**
     * A non-null result records one token use and refreshes inventory, equipment and profile
     * currencies, since inserting a plug can spend currency. It then logs socket success with the
     * same parameters as the failure event.
     */
    internal fun onInsertSocketPlugResponse(result: BnetInventoryChangedResponse?) {
        if (result != null) {
            context?.let { context ->
                // record usage
                m_awaTokenManager.recordTokenUse(m_awaType, m_characterId.m_membershipType, context)
                BnetApp.get(context).destinyDataManager().getCharacterInventory(m_characterId, D2ItemDefinitionFlags.none(), context).refresh()
                BnetApp.get(context).destinyDataManager().getCharacterEquipment(m_characterId, D2ItemDefinitionFlags.none(), context).refresh()
                BnetApp.get(context).destinyDataManager().getProfileCurrencies(m_characterId, context).refresh()
            }

            Logger.d("AwaPerformActionDialogFragment", "insert socket plug complete")
            BnetApp.get(context).analytics.logEvent(
                AnalyticsEvent.ApplySocketPlugSuccess,
                Pair(AnalyticsParameter.DestinyItemHash, m_itemHash.toString()),
                Pair(AnalyticsParameter.MembershipType, m_characterId.toString()),
                Pair(AnalyticsParameter.BucketHash, m_bucketHash.toString()),
                Pair(AnalyticsParameter.SocketIndex, m_insertPlugRequest?.socketIndex.toString()),
                Pair(AnalyticsParameter.PlugItemHash, m_insertPlugRequest?.plugItemHash.toString())
            )

            model.m_actionComplete = true
            model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_socket_success)

            updateViews()
        }
    }

    /**
     * status is a collection of flags, joined by name for logging and for the failure message. The
     * purchase counts as successful only if Success is among the flags. A null status fails the
     * check and appends "null" to the failure text.
     */
    internal fun onVendorPurchaseResponse(result: BnetDestinyBuyItemResult?) {
        if (result != null) {
            val statusFlags = result.status?.toList()?.joinToString(", ") { it.name }
            Logger.d("AwaPerformActionDialogFragment", "onVendorPurchaseResponse(): result.status = $statusFlags")
            if (result.status?.contains(BnetVendorItemStatus.Success) == true) {
                // The message pieces are joined with newlines, so each "\n" piece produces extra
                // blank lines. For example, [S, "\n", H, "A x 2"] becomes S, two blank lines, H,
                // then "A x 2".
                val messageParts = mutableListOf<String>()
                messageParts.add(getString(R.string.AWA_DIALOG_done_message_vendor_purchase_success))
                context?.let { context ->
                    // record usage
                    m_awaTokenManager.recordTokenUse(m_awaType, m_characterId.m_membershipType, context)

                    // refresh inventory
                    BnetApp.get(context).destinyDataManager().getCharacterInventory(m_characterId, D2ItemDefinitionFlags.none(), context).refresh()

                    val defs = destinyDataManager().definitionCaches

                    // inventory item names: removed
                    val removedItem = itemNamesAndQuantities(result.removedInventoryItems, defs)
                    // Spent and received sections are added only when they contain at least one
                    // resolvable name. The headers come from the context, which is known to be
                    // non-null inside this block.
                    if (removedItem != null && removedItem.size > 0) {
                        messageParts.add("\n")
                        messageParts.add(context.getString(R.string.VENDORS_spent_header))
                        messageParts.addAll(removedItem)
                    }

                    // inventory item names: added
                    val addedItems = itemNamesAndQuantities(result.addedInventoryItems, defs)
                    if (addedItems != null && addedItems.size > 0) {
                        messageParts.add("\n")
                        messageParts.add(context.getString(R.string.VENDORS_received_header))
                        messageParts.addAll(addedItems)
                    }
                }
                // Cleared explicitly so that a success always shows as success in updateViews.
                model.m_requestFailed = false
                model.m_actionComplete = true
                model.m_responseMessage = messageParts.joinToString("\n")
                logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseSuccess)
            } else {
                model.m_requestFailed = true
                model.m_responseMessage = getString(R.string.AWA_DIALOG_done_message_vendor_purchase_failure_general) + "\n" + statusFlags
                logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseFailure)
            }
            // Update views
            updateViews()

            // Call into the calling activity to refresh content, if we have a callback function
            m_optionalCallback?.invoke(result)
        }
    }

    /**
     * Logging is skipped when no analytics instance is available. Without a buy request, both
     * parameters become the text "null".
     */
    private fun logVendorBountyAnalyticsEvent(vendorBountyEvent: AnalyticsEvent) {
        TorrinoAnalytics.getInstance()?.logEvent(
            vendorBountyEvent,
            Pair(AnalyticsParameter.DestinyItemHash, m_buyItemRequest?.itemReferenceHash.toString()),
            Pair(AnalyticsParameter.DestinyVendorHash, m_buyItemRequest?.vendorHash.toString())
        )
    }

    /**
     * @param items a list of inventory components to be processed
     * @param defs a DefinitionCache used to resolve item hashes
     * @return a list of items as user-friendly strings
     */
    private fun itemNamesAndQuantities(items: List<BnetDestinyItemComponent?>?, defs: DefinitionCaches): List<String>? {
        // Returns null for a null or empty list. Entries with a null item, null hash, missing
        // definition or missing name are dropped. A null quantity counts as 1, and only quantities
        // above 1 get a suffix. For example, quantity 3 gives "Name x 3", while quantity 1 gives
        // just "Name".
        return if (!items.isNullOrEmpty()) {
            items.mapNotNull { item ->
                item?.itemHash?.let { hash ->
                    val itemDef = defs.getItemDefinition(hash)
                    itemDef?.displayProperties?.name?.let { name ->
                        var nameQuantityString = name
                        val quantity = item.quantity ?: 1
                        if (quantity > 1) {
                            nameQuantityString += " x $quantity"
                        }
                        nameQuantityString
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * Supplies the model that holds all flow state read by updateViews. Because the instance is
     * retained, the model survives configuration changes.
     */
    override fun createModel(): AwaFragmentModel = AwaFragmentModel()

    companion object {
        // The AWA type is derived from the dismantle permission group, so token lookup and
        // authorization use the type that group maps to.
        fun newInstanceDismantle(characterId: DestinyCharacterId, itemInstanceId: String, permissionGroup: BnetDismantlePermissionGroup): AwaPerformActionDialogFragment {
            return AwaPerformActionDialogFragment().apply {
                m_characterId = characterId
                m_itemInstanceId = itemInstanceId
                m_awaType = permissionGroup.getAwaType()
                m_action = Action.Dismantle
            }
        }

        // Socket actions always use the InsertPlugs AWA type. The item and bucket hashes are
        // stored only for analytics.
        fun newInstanceSocket(characterId: DestinyCharacterId, itemInstanceId: String, itemHash: Long, bucketHash: Long, insertPlugRequest: BnetDestinyInsertPlugsRequestEntry): AwaPerformActionDialogFragment {
            return AwaPerformActionDialogFragment().apply {
                m_characterId = characterId
                m_itemInstanceId = itemInstanceId
                m_awaType = BnetAwaType.InsertPlugs
                m_action = Action.Socket
                m_insertPlugRequest = insertPlugRequest
                m_itemHash = itemHash
                m_bucketHash = bucketHash
            }
        }
    }

    override fun registerLoaders(context: Context) {

    }
}
