/*
 * Shows one authorization request from an AwaNotification and sends the user's approve or deny
 * choice to the server. getViewFromBinding binds the views and onViewCreated fills them from the
 * notification. Both buttons lead to sendAwaResponse, which starts a loader calling
 * AwaProvideAuthorizationResult with the notification's correlation id and nonce. Success passes
 * the selection to requestAuthResult, while failure re-enables the buttons, shows a toast and
 * calls requestAuthError. The Up button instead sends a rejection and finishes the task once that
 * call succeeds.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.ActionBar

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment
import com.valdelor.bungiemobile.databinding.AdvancedWriteActionsBinding
import com.valdelor.bungiemobile.databinding.AwaAuthActionTypeViewBinding
import com.valdelor.bungiemobile.databinding.AwaAuthHeaderViewBinding
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungiemobile.experiences.advancedwriteactions.view.AwaAuthPermissionLimitsView
import com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder.AwaAuthActionTypeViewHolder
import com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder.AwaAuthHeaderViewHolder
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserResponse
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.utilities.ToastUtils

class AdvancedWriteActionsFragment : TorrinoMobileFragment<AdvancedWriteActionsFragmentModel>() {

    /**
     * Stored through the Argument delegate; newInstance assigns it before the fragment is
     * attached, and every later step reads it.
     */
    private var m_awaNotification by Argument<AwaNotification>()

    /**
     * These lateinit fields are only set by getViewFromBinding, so reading them before the view is
     * inflated throws.
     */
    private lateinit var headerViewBinding: AwaAuthHeaderViewBinding
    private lateinit var actionTypeViewBinding: AwaAuthActionTypeViewBinding
    private lateinit var messageTextView: TextView

    private lateinit var denyButton: Button
    private lateinit var approveButton: Button
    private lateinit var progressView: ProgressBar
    private lateinit var permissionLimitsView: AwaAuthPermissionLimitsView

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding object itself is not kept, so the child views are copied into fields. The
        // return inside apply hands back the binding's root as the fragment view.
        AdvancedWriteActionsBinding.inflate(layoutInflater, container, false).apply {
            this@AdvancedWriteActionsFragment.headerViewBinding = AWAHeaderView
            this@AdvancedWriteActionsFragment.actionTypeViewBinding = AWAAuthActionTypeView
            this@AdvancedWriteActionsFragment.messageTextView = AWAMessageTextView
            this@AdvancedWriteActionsFragment.approveButton = AWAApproveButton
            this@AdvancedWriteActionsFragment.denyButton = AWADenyButton
            this@AdvancedWriteActionsFragment.progressView = AWAProgress
            this@AdvancedWriteActionsFragment.permissionLimitsView = AWAPermissionLimitsView

            return root
        }
    }

    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onOptionsItemSelected is not called for the Up button, which
        // is shown with the clear icon.
        setHasOptionsMenu(true)
        actionBar?.let { actionBar: ActionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_clear)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // intro is rendered as HTML markup rather than plain text.
        messageTextView.text = Utilities.fromHtml(m_awaNotification.intro)
        AwaAuthHeaderViewHolder(headerViewBinding).let { headerViewHolder ->
            headerViewHolder.populate(m_awaNotification)
        }

        AwaAuthActionTypeViewHolder(actionTypeViewBinding).let { authTypeViewHolder ->
            authTypeViewHolder.populate(m_awaNotification)
        }

        permissionLimitsView.populate(m_awaNotification)

        denyButton.setOnClickListener {
            denyAwaRequest()
        }
        approveButton.setOnClickListener {
            approveAwaRequest()
        }
    }

    override fun createModel() = AdvancedWriteActionsFragmentModel()
    override fun registerLoaders(context: Context) {}

    private fun approveAwaRequest() {
        sendAwaResponse(approved = true)
    }

    private fun denyAwaRequest() {
        sendAwaResponse(approved = false)
    }

    private fun enableButtons(enabled: Boolean) {
        denyButton.isEnabled = enabled
        approveButton.isEnabled = enabled
    }

    private fun sendAwaResponse(approved: Boolean) {
        //Disable Buttons
        enableButtons(false)
        //Start Progress
        progressView.visibility = View.VISIBLE

        model.setApprove(approved)

        // Approve maps to Approved and deny to Rejected. The same value is sent to the server and,
        // on success, passed on to the result page.
        val bnetAwaUserSelection = if (approved) BnetAwaUserSelection.Approved else BnetAwaUserSelection.Rejected

        val context = context
        // When the fragment has no context, no request starts, and the buttons stay disabled with
        // the progress bar still shown.
        context?.let {
            val userResponse = BnetAwaUserResponse(
                bnetAwaUserSelection,
                m_awaNotification.correlationId,
                m_awaNotification.nonce
            )
            // The loader is tagged "awa_response". The first lambda builds the Rx call from the
            // context, the success lambda forwards the chosen selection, and failures go to
            // awaFailure.
            startLoaderAutoKotlinChain<Int, Int>(
                { _, _ -> RxBnetServiceDestiny2.AwaProvideAuthorizationResult(it, userResponse) },
                null,
                { awaResponse(it, bnetAwaUserSelection) },
                ::awaFailure,
                "awa_response"
            )
        }
    }

    /**
     * Buttons are re-enabled and the toast shown only while attached, but requestAuthError runs in
     * every case, so the activity still switches to the error page.
     */
    fun awaFailure(failure: RxConnectionDataListener.ConnectionFailure) {
        context?.let {
            //Enable Buttons
            enableButtons(true)

            ToastUtils.show(it, R.string.AWA_NOTIFICATION_failure)
        }
        requestAuthError()
    }

    /**
     * The response value is not read; only the selection decides what the result page shows.
     */
    private fun awaResponse(response: Int?, userSelection: BnetAwaUserSelection) {
        //Stop Progress
        progressView.visibility = View.GONE
        requestAuthResult(m_awaNotification, userSelection)
    }

    /**
     * Leaving through Up counts as declining: a rejection is sent under the loader tag
     * "awa_revoke". The task is finished and removed only after that call succeeds, and a failure
     * goes through awaFailure like a normal response.
     */
    private fun close() {
        val context = context
        context?.let {
            val userResponse = BnetAwaUserResponse(
                BnetAwaUserSelection.Rejected,
                m_awaNotification.correlationId,
                m_awaNotification.nonce
            )
            startLoaderAutoKotlinChain<Int, Int>(
                { _, _ -> RxBnetServiceDestiny2.AwaProvideAuthorizationResult(it, userResponse) },
                null,
                { activity?.finishAndRemoveTask() },
                ::awaFailure,
                "awa_revoke"
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // super runs first, but for Up this method returns true after close no matter what super
        // returned.
        val returnValue = super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            close()
            return true
        }
        return returnValue
    }

    companion object {
        /**
         * Assigns the notification before the fragment is attached, which onViewCreated and both
         * send paths depend on.
         */
        fun newInstance(awaNotification: AwaNotification): AdvancedWriteActionsFragment {
            val fragment = AdvancedWriteActionsFragment()
            fragment.m_awaNotification = awaNotification
            return fragment
        }
    }
}
