/*
 * Renders the empty and error states of character selection inside a pull-to-refresh layout.
 * populate shows one of two things depending on linked profiles. With none, it shows a "no
 * characters" message and an optional sign-out button. Otherwise it lists one identity row per
 * linked profile, and tapping a row sets that profile's membership as the preferred account.
 * populateError swaps in network or generic error text with an optional refresh button. A swipe
 * calls onRequestRefresh, and the next populate call clears the spinner.
 */
package com.valdelor.bungiemobile.common.characterselect.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectBaseFragment
import com.valdelor.bungiemobile.common.viewholders.PlayerIdentityViewHolder
import com.valdelor.bungiemobile.databinding.CharacterSelectNoCharacterViewBinding
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.destinyMembershipId
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.core.imageloader.ImageRequester

class CharacterSelectNoCharacterViewHolder(binding: CharacterSelectNoCharacterViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Read when the swipe happens, not when the listener is set, so the owner may assign it after
     * construction.
     */
    var onRequestRefresh: (() -> Unit)? = null
    private val titleTextView: TextView = binding.CHARACTERSELECTNOCHARACTERTitleTextView
    private val subtitleTextView: TextView = binding.CHARACTERSELECTNOCHARACTERSubtitleTextView
    private val actionButton: Button = binding.CHARACTERSELECTNOCHARACTERActionButton
    private val platformsContainer: LinearLayout = binding.CHARACTERSELECTNOCHARACTERPlatformContainer
    /**
     * Throws ClassCastException if the layout's root view is not a SwipeRefreshLayout.
     */
    private val pullToRefresh: SwipeRefreshLayout = binding.root as SwipeRefreshLayout

    init {
        pullToRefresh.setOnRefreshListener {
            onRequestRefresh?.invoke()
        }
    }

    fun populate(data: CharacterSelectBaseFragment.CharacterSelectData?, imageRequester: ImageRequester, buttonClickListener: View.OnClickListener?) {
        // Stops the spinner started by a swipe refresh.
        pullToRefresh.isRefreshing = false

        val otherPlatforms = data?.linkedProfiles?.profiles

        // Cleared first so that repeated populate calls do not stack duplicate rows.
        platformsContainer.removeAllViews()

        // A null data or null profile list counts as zero. For example, two linked profiles give a
        // count of 2 and take the else branch with two rows.
        val otherPlatformCount = otherPlatforms?.size ?: 0
        if (otherPlatformCount <= 0) {
            titleTextView.setText(R.string.CHARACTER_SELECT_NO_CHARACTER_no_characters_title)
            subtitleTextView.setText(R.string.CHARACTER_SELECT_NO_CHARACTER_no_characters_subtitle)
            subtitleTextView.visibility = View.VISIBLE

            // With no listener the button is hidden. Otherwise it is shown and labelled as sign
            // out.
            if (buttonClickListener == null) {
                actionButton.visibility = View.GONE
            } else {
                actionButton.visibility = View.VISIBLE
                actionButton.setText(R.string.PROFILE_SETTINGS_signout)
                actionButton.setOnClickListener(buttonClickListener)
            }
        } else {
            titleTextView.setText(R.string.CHARACTER_SELECT_NO_CHARACTER_has_other_platform_title)
            subtitleTextView.setText(R.string.CHARACTER_SELECT_NO_CHARACTER_has_other_platform_subtitle)
            subtitleTextView.visibility = View.VISIBLE
            // The button stays hidden in this branch even when a listener is supplied.
            actionButton.visibility = View.GONE

            val context = itemView.context
            val inflater = LayoutInflater.from(context)
            val layoutIdentity = PlayerIdentityViewHolder.defaultLayoutResId

            data?.linkedProfiles?.profiles?.forEach { profile ->
                val container = inflater.inflate(R.layout.interactable_container, platformsContainer, false) as ViewGroup
                // Because a root is passed, inflate attaches the identity layout to the container
                // and returns the container itself. The view holder and the click listener
                // therefore act on the container.
                val itemView = inflater.inflate(layoutIdentity, container)
                PlayerIdentityViewHolder(itemView).populate(profile, imageRequester)
                // Profiles without a membership id get a row that does nothing when tapped.
                profile.destinyMembershipId?.let { membershipId ->
                    itemView.setOnClickListener {
                        BnetApp.get(context).loginSession.destiny2Component.setPreferredAccountId(membershipId, context)
                    }
                }
                // Each row fills the width and wraps its height.
                platformsContainer.addView(container, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    fun populateError(error: ConnectionDataListener.ErrorType, context: Context, buttonClickListener: View.OnClickListener?) {
        when (error) {
            // Only NetworkError gets its own text. Every other error type falls through to the
            // generic message.
            ConnectionDataListener.ErrorType.NetworkError -> {
                titleTextView.text = context.getString(R.string.CHARACTER_SELECT_network_error)
                subtitleTextView.text = context.getString(R.string.CHARACTER_SELECT_network_error_description)
            }
            else -> {
                titleTextView.text = context.getString(R.string.CHARACTER_SELECT_other_error)
                subtitleTextView.text = context.getString(R.string.CHARACTER_SELECT_error_description)
            }
        }

        subtitleTextView.visibility = View.VISIBLE

        // With no listener the button is hidden. Otherwise it is shown and labelled as refresh.
        if (buttonClickListener == null) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
            actionButton.setText(R.string.EXPLORE_error_refresh_button)
            actionButton.setOnClickListener(buttonClickListener)
        }
    }

    companion object {
        /**
         * The binding is inflated without a parent view.
         */
        fun newInstance(layoutInflater: LayoutInflater): CharacterSelectNoCharacterViewHolder {
            return CharacterSelectNoCharacterViewHolder(
                    CharacterSelectNoCharacterViewBinding.inflate(layoutInflater))
        }
    }
}
