/*
 * Shows the error screen for an advanced write action authorization, with a header in its error
 * state, a close button and a help button. getViewFromBinding inflates the layout and saves the
 * header binding and both buttons in lateinit fields, and onViewCreated then reads them, so
 * binding must run first. Close finishes the host activity and removes its task; help calls
 * requestHelp.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.error

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.AwaAuthErrorFragmentBinding
import com.valdelor.bungiemobile.databinding.AwaAuthHeaderViewBinding
import com.valdelor.bungiemobile.experiences.advancedwriteactions.requestHelp
import com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder.AwaAuthHeaderViewHolder

class AwaAuthErrorFragment : RxDefaultAutoDBFragment() {

    /**
     * These fields are set only in getViewFromBinding; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerViewBinding: AwaAuthHeaderViewBinding
    private lateinit var closeButton: Button
    private lateinit var helpButton: Button

    companion object {

        fun newInstance(): AwaAuthErrorFragment {
            return AwaAuthErrorFragment()
        }
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val awaAuthErrorFragmentBinding = AwaAuthErrorFragmentBinding.inflate(layoutInflater, container, false)

        headerViewBinding = awaAuthErrorFragmentBinding.AWAAUTHERRORHeaderView
        closeButton = awaAuthErrorFragmentBinding.AWAAUTHERRORCloseButton
        helpButton = awaAuthErrorFragmentBinding.AWAAUTHERRORHelpButton

        return awaAuthErrorFragmentBinding.root
    }

    /**
     * Nothing is registered because this screen loads no data.
     */
    override fun registerLoaders(context: Context) {
        // no-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AwaAuthHeaderViewHolder(headerViewBinding).populateError()

        closeButton.setOnClickListener {
            // The safe call means a tap does nothing once the fragment is detached from its
            // activity.
            activity?.finishAndRemoveTask()
        }

        helpButton.setOnClickListener { this.requestHelp() }
    }
}
