/*
 * A Material bottom sheet that shows a cross-play prompt with a review button and a dismiss image
 * button. onCreateView inflates the binding and keeps both buttons in lateinit fields, and
 * onViewCreated then attaches their click listeners, so the fields must be set before
 * onViewCreated runs. Both listeners write false under the "CrossPlayNudgeShown" key and dismiss
 * the sheet. The review button then also opens the account settings activity.
 */
package com.valdelor.bungiemobile.misc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton

import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.databinding.CrossPlayBottomSheetBinding
import com.valdelor.bungiemobile.experiences.accountsettings.AccountSettingsCategoriesActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CrossPlayNudgeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Reading these before onCreateView has assigned them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var m_crossPlayReviewButton: Button
    private lateinit var m_crossPlayDismissButton: ImageButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CrossPlayBottomSheetBinding.inflate(inflater)

        m_crossPlayReviewButton = binding.CROSSPLAYReviewButton
        m_crossPlayDismissButton = binding.CROSSPLAYDismissButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The lambda's view is the clicked button and shadows the onViewCreated parameter. If its
        // context is null, the click does nothing at all.
        m_crossPlayReviewButton.setOnClickListener { view ->
            view.context?.let { context ->
                UserData.getSettings(context).edit().putBoolean("CrossPlayNudgeShown", false).apply()
                // The context captured from the button is still used after dismiss, which is why
                // it is taken first.
                this.dismiss()
                context.startActivity(AccountSettingsCategoriesActivity.getIntent(context))
            }
        }

        m_crossPlayDismissButton.setOnClickListener { view ->
            view.context?.let { context ->
                UserData.getSettings(context).edit().putBoolean("CrossPlayNudgeShown", false).apply()
                this.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Factory with no arguments, so the sheet carries no Bundle state.
         */
        fun newInstance(): CrossPlayNudgeBottomSheet {
            return CrossPlayNudgeBottomSheet()
        }
    }
}
