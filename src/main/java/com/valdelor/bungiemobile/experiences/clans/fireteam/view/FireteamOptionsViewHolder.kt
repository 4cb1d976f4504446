/*
 * Builds a row of fireteam action buttons inside the bound container and rebuilds the row from
 * scratch on every populate or post-action update. populate turns the fragment data's role actions
 * into clickable buttons, hiding join actions unless showJoinActions is set, and shows one
 * disabled message button when the data is missing, invalid or has no actions. Every button is
 * added through addButton, whose layout getter also trims the previous button's right margin.
 * Clicks are passed to onActionSelected. Margins are cached only by populate, so update calls made
 * before any populate lay buttons out with zero margins.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamOptionsViewHolderBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.model.ClanFireteamFragmentData
import com.valdelor.bungiemobile.experiences.clans.fireteam.model.FireteamRoleAction
import com.valdelor.bungiemobile.utilities.bnetdata.membershipType
import com.valdelor.bungiemobile.utilities.bnetdata.nameResId

class FireteamOptionsViewHolder(binding: FireteamOptionsViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object

    private val m_viewGroup = binding.FIRETEAMOPTIONSContainer
    /**
     * Read when a button is clicked, not when it is built, so it can be set or replaced after
     * populate; while null, clicks do nothing.
     */
    var onActionSelected: ((FireteamRoleAction) -> Unit)? = null

    private var m_wideMargin = 0
    private var m_standardMargin = 0
    private var m_smallMargin = 0

    fun populate(data: ClanFireteamFragmentData?, showJoinActions: Boolean) {
        // These values are cached for buttonLayout, and the updatePost methods reuse whatever
        // populate last stored.
        m_wideMargin = m_viewGroup.context.resources.getDimension(R.dimen.default_margin_large).toInt()
        m_standardMargin = m_viewGroup.context.resources.getDimension(R.dimen.default_margin).toInt()
        m_smallMargin = m_viewGroup.context.resources.getDimension(R.dimen.default_margin_small).toInt()

        // Clearing first stops a rebound holder from stacking old buttons under new ones.
        m_viewGroup.removeAllViews()
        if (data == null || !data.isValid()) {
            this.addDisabledButton(R.string.FIRETEAM_OPTIONS_VIEW_fireteam_close)
            return
        }
        // A null list is treated as empty and so leads to the character-required message below.
        val roleActions = data.roleActions ?: mutableListOf()
        for (action in roleActions) {
            when (action) {
                // Join actions are only offered when the caller allows joining
                FireteamRoleAction.JoinAsMember, FireteamRoleAction.JoinAsAlternate -> if (showJoinActions) {
                    this.addRoleActionButton(action)
                }
                else -> this.addRoleActionButton(action)
            }
        }
        // Only a truly empty list shows the message; a list holding only join actions while
        // showJoinActions is false leaves the row with no buttons.
        if (roleActions.isEmpty()) {
            val nameResId = data.fireteamResponse?.summary?.platform?.membershipType?.nameResId

            // A zero resource id is treated like null, falling back to the message without a
            // platform name.
            if (nameResId != null && nameResId != 0) {
                val name = this.itemView.context.getString(nameResId)
                val message = this.itemView.context.getString(R.string.FIRETEAM_OPTIONS_VIEW_fireteam_character_required_format, name)
                this.addDisabledButton(message)
            } else {
                this.addDisabledButton(R.string.FIRETEAM_OPTIONS_VIEW_fireteam_character_required)
            }
        }
    }

    fun updatePostLeave() {
        m_viewGroup.removeAllViews()
        this.addRoleActionButton(FireteamRoleAction.JoinAsMember)
    }

    fun updatePostJoin() {
        m_viewGroup.removeAllViews()
        this.addRoleActionButton(FireteamRoleAction.Leave)
    }

    fun updatePostClose() {
        m_viewGroup.removeAllViews()
        this.addDisabledButton(R.string.FIRETEAM_OPTIONS_VIEW_fireteam_close)
    }

    /**
     * Disabled buttons get no click listener and serve only as status text.
     */
    private fun addDisabledButton(textResId: Int) {
        val disabledButton = this.addButton()
        disabledButton.text = m_viewGroup.context.getString(textResId)
        disabledButton.isEnabled = false
    }

    private fun addDisabledButton(text: String) {
        val disabledButton = this.addButton()
        disabledButton.text = text
        disabledButton.isEnabled = false
    }

    private fun addRoleActionButton(roleAction: FireteamRoleAction) {
        val button = this.addButton()
        button.setText(roleAction.textRes)
        // Each listener captures its own roleAction, so every button reports the action it was
        // built for.
        button.setOnClickListener { onActionSelected?.invoke(roleAction) }
    }

    private fun addButton(): Button {
        val context = m_viewGroup.context
        val button = Button(context)
        val layout = this.buttonLayout
        m_viewGroup.addView(button, layout)
        return button
    }

    /**
     * Must be read before the new button is added, because it counts existing children. With three
     * buttons, the first keeps a standard left margin, each inner gap becomes small plus small,
     * and only the last keeps a standard right margin.
     */
    private val buttonLayout: LinearLayout.LayoutParams
        get() {
            val layout = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            layout.weight = 1f
            layout.topMargin = m_smallMargin
            layout.bottomMargin = m_smallMargin
            layout.rightMargin = m_standardMargin
            if (m_viewGroup.childCount > 0) {
                // Shrink the gap on the right of the previous button to match this one's left
                layout.leftMargin = m_smallMargin
                val lastView = m_viewGroup.getChildAt(m_viewGroup.childCount - 1)
                val lastLayout = lastView.layoutParams
                // Previous children with other parameter types keep their margins unchanged.
                if (lastLayout is LinearLayout.LayoutParams) {
                    lastLayout.rightMargin = m_smallMargin
                    lastView.layoutParams = lastLayout
                }
            } else {
                layout.leftMargin = m_standardMargin
            }
            return layout
        }
}
