/*
 * Shows the outcome of the user's choice on an advanced write action authorization request. The
 * notification and the selection arrive as arguments through newInstance. getViewFromBinding
 * stores each view in a lateinit field, and onViewCreated then fills those views. The Approved
 * outcome shows the granted action type and permission limits, with a button to view application
 * history. Any other outcome hides those sections and offers revoking instead. The close button
 * and the home button both finish the whole task.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.AwaAuthActionTypeViewBinding
import com.valdelor.bungiemobile.databinding.AwaAuthHeaderViewBinding
import com.valdelor.bungiemobile.databinding.AwaAuthResultFragmentBinding
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungiemobile.experiences.advancedwriteactions.requestApplicationHistory
import com.valdelor.bungiemobile.experiences.advancedwriteactions.requestRevokeApplication
import com.valdelor.bungiemobile.experiences.advancedwriteactions.view.AwaAuthPermissionLimitsView
import com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder.AwaAuthActionTypeViewHolder
import com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder.AwaAuthHeaderViewHolder
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection

class AwaAuthResultFragment : RxDefaultAutoDBFragment() {

    /**
     * Both arguments are delegated to Argument and assigned only in newInstance. A fragment built
     * any other way has nothing to read here in onViewCreated.
     */
    private var m_userSelection: BnetAwaUserSelection by Argument()
    private var m_awaNotification: AwaNotification by Argument()

    /**
     * These fields are all assigned together in getViewFromBinding. Reading one before inflation
     * throws UninitializedPropertyAccessException.
     */
    lateinit var headerView: AwaAuthHeaderViewBinding

    lateinit var messageTextView: TextView

    lateinit var actionTypeView: AwaAuthActionTypeViewBinding

    lateinit var secondaryButton: Button

    lateinit var permissionLimitsView: AwaAuthPermissionLimitsView

    lateinit var permissionGroup: LinearLayout

    lateinit var closeButton: Button

    companion object {
        fun newInstance(awaNotification: AwaNotification, userSelection: BnetAwaUserSelection): AwaAuthResultFragment {
            return AwaAuthResultFragment().apply {
                m_awaNotification = awaNotification
                m_userSelection = userSelection
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opting in to menu callbacks lets the home item reach onOptionsItemSelected. The up
        // indicator becomes a clear icon because home closes the task rather than navigating up.
        setHasOptionsMenu(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_action_clear)
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // onViewCreated reads every field set below, so all of them must be assigned from this one
        // binding first.
        val binding = AwaAuthResultFragmentBinding.inflate(inflater, container, false)

        headerView = binding.AWAAUTHRESULTHeaderView
        messageTextView = binding.AWAAUTHRESULTMessageTextView
        actionTypeView = binding.AWAAUTHRESULTAuthActionTypeView
        secondaryButton = binding.AWAAUTHRESULTSecondaryActionButton
        permissionLimitsView = binding.AWAAUTHRESULTPermissionLimitsView
        permissionGroup = binding.AWAAUTHRESULTPermissionsGroup
        closeButton = binding.AWAAUTHRESULTCloseButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header reflects the user's selection in both outcomes.
        AwaAuthHeaderViewHolder(headerView).populatePlayerSelect(m_userSelection)

        val applicationName = m_awaNotification.applicationName

        // Only Approved takes this branch. Every other BnetAwaUserSelection value shows the denied
        // layout.
        if (m_userSelection == BnetAwaUserSelection.Approved) {
            // If the fragment has no context, getString is skipped and the text is set to null, so
            // the message is blank.
            messageTextView.text = context?.getString(R.string.AWA_AUTH_RESULT_application_approved_format, applicationName)
            AwaAuthActionTypeViewHolder(actionTypeView).populate(m_awaNotification)
            permissionLimitsView.populate(m_awaNotification)
            secondaryButton.setText(R.string.AWA_AUTH_RESULT_review_application_history)
            secondaryButton.setOnClickListener {
                requestApplicationHistory()
            }
        } else {
            messageTextView.text = context?.getString(R.string.AWA_AUTH_RESULT_application_denied_format, applicationName)
            // On this path the action type view and the permissions group are hidden. Only the
            // header, the message and the two buttons stay visible.
            actionTypeView.root.visibility = View.GONE
            permissionGroup.visibility = View.GONE
            secondaryButton.setText(R.string.AWA_AUTH_RESULT_revoke_application)
            secondaryButton.setOnClickListener {
                // The listener captures the notification, so the revoke request targets the same
                // application that is named in the message.
                requestRevokeApplication(m_awaNotification)
            }
        }

        closeButton.setOnClickListener {
            onCloseButton()
        }
    }

    private fun onCloseButton() {
        // Finishes the hosting activity and removes its task from recents. If the fragment is
        // detached, nothing happens.
        activity?.finishAndRemoveTask()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other menu items keep the base result. Home is always reported as handled and ends the
        // task, the same as the close button.
        var handled = super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            handled = true
            activity?.finishAndRemoveTask()
        }

        return handled
    }

    /**
     * Nothing is registered because all displayed data comes from the two arguments.
     */
    override fun registerLoaders(context: Context) {
    }
}
