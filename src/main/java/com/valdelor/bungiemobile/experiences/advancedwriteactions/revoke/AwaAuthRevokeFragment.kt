/*
 * Shows a confirmation screen for revoking one application's authorization, described by the
 * AwaNotification passed to newInstance. The view is inflated in getViewFromBinding, which caches
 * the widgets that onViewCreated then fills and wires up, so that order must hold. Cancel
 * dismisses the screen. Confirm starts a loader that calls the revoke service, and its callback
 * finishes the hosting activity's task.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.revoke

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.valdelor.app.fragments.Argument
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceApplication
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.AwaAuthHeaderViewBinding
import com.valdelor.bungiemobile.databinding.AwaAuthRevokeFragmentBinding
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder.AwaAuthHeaderViewHolder

class AwaAuthRevokeFragment : RxDefaultAutoDBFragment() {

    /**
     * Read through the Argument delegate, so newInstance must set it before the fragment's views
     * are populated.
     */
    private var m_awaNotification: AwaNotification by Argument()
    private lateinit var confirmButton: Button
    private lateinit var cancelButton: Button
    private lateinit var appNameTextView: TextView
    private lateinit var headerViewBinding: AwaAuthHeaderViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_action_clear)
    }

//==============================================================================================
// Inflating / binding to the view
//==============================================================================================

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Caches the widgets in lateinit fields, so onViewCreated would throw if it ran before
        // this.
        val binding = AwaAuthRevokeFragmentBinding.inflate(layoutInflater, container, false)

        appNameTextView = binding.AWAAUTHREVOKEAppNameTextView
        confirmButton = binding.AWAAUTHREVOKEConfirmButton
        cancelButton = binding.AWAAUTHREVOKECancelButton
        headerViewBinding = binding.AWAAUTHREVOKEHeaderView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appNameTextView.text = m_awaNotification.applicationName

        val headerViewHolder = AwaAuthHeaderViewHolder(headerViewBinding)
        // Fills the shared header layout with its revoke variant.
        headerViewHolder.populateRevoke()

        confirmButton.setOnClickListener { confirmRevoke() }
        cancelButton.setOnClickListener { dismiss() }
    }

    private fun confirmRevoke() {
        // Nothing happens if the fragment has no context, for example after it is detached.
        context?.let {
            val membershipId = m_awaNotification.membershipId
            // The service call takes the application id as a string.
            val applicationId = m_awaNotification.applicationId.toString()

            startLoaderAutoKotlin(
                    { _, _ ->
                        RxBnetServiceApplication.RevokeAuthorization(it, membershipId, applicationId)
                    },
                    this::onProcessRevoke,
                    null,
                    "RevokeApplication"
            )
        }
    }

    /**
     * The result is ignored, so the task is finished even when the result is null.
     */
    private fun onProcessRevoke(result: Int?) {
        activity?.finishAndRemoveTask()
    }

//==============================================================================================
// RxFragment boilerplate
//==============================================================================================

    override fun registerLoaders(context: Context) {}

    companion object {
        /**
         * The notification is assigned before the instance is returned, so it is available as soon
         * as the fragment is shown.
         */
        fun newInstance(awaNotification: AwaNotification): AwaAuthRevokeFragment {
            val f = AwaAuthRevokeFragment()
            f.m_awaNotification = awaNotification

            return f
        }
    }

}
