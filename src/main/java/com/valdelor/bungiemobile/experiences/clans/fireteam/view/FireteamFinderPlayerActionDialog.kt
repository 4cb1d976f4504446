/*
 * Shows a dialog for one fireteam player: an optional member card with the player's character,
 * then one tappable row for each supplied action, in list order. newInstance stores the card,
 * character and action list in fields, and getViewFromBinding builds every view from those fields.
 * Tapping an action row runs that action's callback first, and then closes the dialog unless
 * shouldActionDismissDialog returns false for its type. The dialog also dismisses itself whenever
 * the fragment pauses.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamMemberViewBinding
import com.valdelor.bungiemobile.databinding.SimpleHeaderDialogFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.data.DataFireteamCharacter
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.core.assetmanager.AssetManager

class FireteamFinderPlayerActionDialog : RxComponentFragment<RxDefaultAutoModel>() {

    /**
     * When this is null, no member card is inflated and the dialog holds only the header and the
     * action rows.
     */
    private var player: BnetUserInfoCard? = null
    /**
     * Read only inside the player block, so it must be set before the view is built whenever
     * player is non-null, or the lateinit access throws.
     */
    private lateinit var playerCharacter: DataFireteamCharacter
    /**
     * An empty list gives no action rows and the plain member title.
     */
    private var actions: List<FireteamMemberAction> = listOf()

    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager()

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val b = SimpleHeaderDialogFragmentBinding.inflate(inflater, container, false)

        // A single ApprovePlayer anywhere in the list switches the title. For example,
        // [ViewProfile, ApprovePlayer, RejectPlayer] gives the review-applicants title, and
        // [ViewProfile, KickPlayer] gives the member title.
        if (actions.find { it.action == FireteamMemberActionType.ApprovePlayer } != null) {
            b.fragmentTitle.text = getString(R.string.FTF_review_applicants)
        }
        else {
            b.fragmentTitle.text = getString(R.string.FTF_member)
        }

        // The header button only closes the dialog and runs no action callback.
        b.fragmentActionButton.text = getString(R.string.dismiss_snackbar)
        b.fragmentActionButton.setOnClickListener {
            dialog?.dismiss()
        }
        b.fragmentRefresh.visibility = View.GONE
        val ll = b.fragmentContentLayout

        // Passing attachToRoot true appends the card to the content layout before any action rows,
        // so the card always appears above the actions.
        player?.let {
            val membershipBinding = FireteamMemberViewBinding.inflate(
                LayoutInflater.from(context), ll, true)
            val viewHolder = FireteamMemberViewHolder(membershipBinding)
            viewHolder.populateUserInfoCard(it)
            viewHolder.populateFireteamCharacter(playerCharacter, BnetApp.get(context).imageRequester())
            // Rank and score values are hidden for the card shown here.
            viewHolder.hideRankScoreValues()
        }

        actions.forEach {
            // Each row is attached to the same layout as it is created, so rows appear in the
            // order of the actions list.
            val listItem = FireteamMemberActionListItem.createViewHolder(inflater, ll, true)
            val actionVM = FireteamMemberActionListItem.FireteamMemberActionViewModel(getActionTitle(it.action)) {
                // The callback runs before any dismissal, so it still executes while the dialog is
                // open.
                it.callback()
                if (shouldActionDismissDialog(it.action)) {
                    dialog?.dismiss()
                }
            }
            listItem.populate(actionVM)
        }
        return b.root
    }

    /**
     * The when has no else branch, so adding an enum value fails to compile until it gets a title
     * here.
     */
    private fun getActionTitle(value: FireteamMemberActionType): String = when (value) {
        FireteamMemberActionType.ViewProfile -> resources.getString(R.string.PLAYER_ACTION_DIALOG_action_view_profile)
        FireteamMemberActionType.ApprovePlayer -> resources.getString(R.string.FTF_accept)
        FireteamMemberActionType.RejectPlayer -> resources.getString(R.string.FTF_reject)
        FireteamMemberActionType.KickPlayer -> resources.getString(R.string.FTF_kick_player)
        FireteamMemberActionType.SessionInvitePlayer -> resources.getString(R.string.FTF_direct_invite)
    }

    /**
     * ViewProfile leaves the dialog open and every other type closes it. The exhaustive when
     * forces a decision for any new type.
     */
    internal fun shouldActionDismissDialog(value: FireteamMemberActionType): Boolean = when (value) {
        FireteamMemberActionType.ViewProfile -> false
        FireteamMemberActionType.ApprovePlayer, FireteamMemberActionType.RejectPlayer -> true
        FireteamMemberActionType.KickPlayer -> true
        FireteamMemberActionType.SessionInvitePlayer -> true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        // Dismissing before super.onPause closes the dialog on any pause, including one that
        // follows a ViewProfile tap, which does not dismiss by itself.
        dismiss()
        super.onPause()
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    /**
     * Left empty because all data comes from the fields that newInstance sets.
     */
    override fun registerLoaders(context: Context) {
    }

    companion object {

        enum class FireteamMemberActionType {
            ViewProfile,
            KickPlayer,
            SessionInvitePlayer,
            ApprovePlayer,
            RejectPlayer
        }

        /**
         * The callback takes no arguments, so any player context must be captured by the caller
         * when it builds the lambda.
         */
        data class FireteamMemberAction(val action: FireteamMemberActionType, val callback: () -> Unit)

        /**
         * State is assigned straight to the new instance's fields rather than passed through a
         * Bundle.
         */
        fun newInstance(card: BnetUserInfoCard?, fireteamCharacter: DataFireteamCharacter, actions: List<FireteamMemberAction>): FireteamFinderPlayerActionDialog {
            val dialog = FireteamFinderPlayerActionDialog()
            dialog.player = card
            dialog.playerCharacter = fireteamCharacter
            dialog.actions = actions
            return dialog
        }
    }
}
