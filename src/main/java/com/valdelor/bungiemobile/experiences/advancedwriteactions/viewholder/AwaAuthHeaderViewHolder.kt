/*
 * Renders the header row of the Advanced Write Action screen in one of four modes: error, revoke,
 * permission request, or the player's selection result. Each populate method writes to the same
 * views: the image, the action text and the correlation text. The caller picks one mode per bind,
 * and the last call wins.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.AwaAuthHeaderViewBinding
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa.actionNameRes
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa.resultImageRes
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa.resultTextRes
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa.resultTextShortRes
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection

/**
 * A view holder which displays:
 * An error.
 * A revoked Advanced Write Action.
 * The action type and correlation id of the advanced write action.
 * The userSelection.
 */
class AwaAuthHeaderViewHolder(binding: AwaAuthHeaderViewBinding) : RecyclerView.ViewHolder(binding.root) {
    private val m_imageView = binding.AWAAUTHHEADERImageView
    private val m_actionTextView = binding.AWAAUTHHEADERActionTextView
    private val m_correlationTextView = binding.AWAAUTHHEADERCorrelationIdTextView

    // FOR ERRORS
    fun populateError() {
        m_imageView.setImageResource(R.drawable.ic_awa_header_error)
        m_actionTextView.setText(R.string.AWA_AUTH_HEADER_error_title)
        m_correlationTextView.setText(R.string.AWA_AUTH_HEADER_error_subtitle)
    }

    // FOR REVOKE
    fun populateRevoke() {
        m_imageView.setImageResource(R.drawable.ic_awa_header_revoke)
        m_actionTextView.setText(R.string.AWA_AUTH_HEADER_revoke_title)
        m_correlationTextView.setText(R.string.AWA_AUTH_HEADER_revoke_subtitle)
    }

    // FOR PERMISSION
    fun populate(notification: AwaNotification?) {
        // With no notification, both texts are cleared but the image is left as it was, so a
        // recycled holder can still show the icon from an earlier mode.
        if (notification == null) {
            m_actionTextView.text = null
            m_correlationTextView.text = null
        } else {
            m_imageView.setImageResource(R.drawable.ic_awa_header_permission)

            val actionNameRes = notification.awaType.actionNameRes
            m_actionTextView.setText(actionNameRes)

            // This mode shows the raw correlation id string, while the other modes put a string
            // resource in this view.
            m_correlationTextView.text = notification.correlationId
        }
    }

    // FOR PLAYER SELECT
    fun populatePlayerSelect(awaUserSelection: BnetAwaUserSelection) {
        // The image, the short text and the long text all come from extension properties on the
        // user selection, so the selection result decides all three.
        val imageRes = awaUserSelection.resultImageRes
        m_imageView.setImageResource(imageRes)

        val textShortRes = awaUserSelection.resultTextShortRes
        val textRes = awaUserSelection.resultTextRes

        m_actionTextView.setText(textShortRes)
        m_correlationTextView.setText(textRes)
    }

    companion object
}
