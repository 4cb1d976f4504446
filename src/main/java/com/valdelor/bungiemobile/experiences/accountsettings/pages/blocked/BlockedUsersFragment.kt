/*
 * Shows the signed-in user's blocked players in one list section and lets each one be unblocked,
 * or opened as a profile, from a confirmation dialog. The loader set up in registerLoaders fetches
 * the ignore list for the login session's Torrino membership and hands each result to
 * onUpdateBlocked, which rebuilds the section and keeps the list in m_blockedUsers. Confirming an
 * unblock starts a separate loader that sends the unignore request. Its final callback then
 * removes that player from the kept list and rebuilds the section locally, without fetching again.
 * initializeAdapter must run before any update, because every rebuild targets the section index it
 * stores.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.blocked

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetUnignoreItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredPlayer
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyMembershipId

class BlockedUsersFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Last list shown, kept so a local removal can rebuild the rows without a new fetch. It is
     * null before the first update, or after an update that received null.
     */
    private var m_blockedUsers: List<BnetIgnoredPlayer>? = null
    /**
     * Stays -1 until initializeAdapter stores the index of the single section.
     */
    private var blockedUsersSection: Int = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        blockedUsersSection = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(blockedUsersSection, getString(R.string.BLOCK_no_blocked_users))
    }

    override fun registerLoaders(context: Context) {
        // With no Torrino membership in the login session, no loader is registered and nothing is
        // fetched.
        val membershipId = BnetApp.get(context).loginSession.torrinoDestinyMembershipId?.m_membershipId ?: return

        registerAutoKotlinChain(
                { _, _ ->
                    RxBnetServiceIgnore.ManageIgnoresForUser(context,
                            membershipId)
                },
                { observable -> observable.filter(RxUtils.onChange()) },
                { blockedUsers -> onUpdateBlocked(blockedUsers) },
                tag = "blocked")
    }

    /**
     * Clearing first means each call replaces the rows instead of appending to them. A null list
     * leaves the section with no children.
     */
    private fun onUpdateBlocked(ignoredUsers: List<BnetIgnoredPlayer>?) {
        this.m_adapter.clearChildren(blockedUsersSection)

        val blockedUsers = ignoredUsers
        this.m_blockedUsers = blockedUsers
        if (blockedUsers != null) {
            for (player in blockedUsers) {
                val item = BlockedUserItem(player)

                // A player with no membershipId still gets a row but no click listener, because
                // both unblocking and opening the profile need that id.
                player.membershipId?.let {
                    item.setOnClickListener(BlockedPlayerClickListener(UnblockListener(it)))
                }

                this.m_adapter.addChild(blockedUsersSection, item)
            }
        }
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    /**
     * The dialog has three buttons. The positive one runs the UnblockListener bound to this row,
     * the neutral one opens the player's profile, and the negative one only dismisses.
     */
    private class BlockedPlayerClickListener (private val unblockListener: UnblockListener) : AdapterChildItem.OnClickListener<BnetIgnoredPlayer> {
        override fun onListViewItemClick(user: BnetIgnoredPlayer, clickView: View) {
            val context = clickView.context ?: return
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.ACCOUNTSETTINGS_unblock_user_title, user.torrinoName))
            builder.setMessage(context.getString(R.string.ACCOUNTSETTINGS_unblock_user_confirm_message))
            builder.setPositiveButton(R.string.PROFILE_action_unblock_confirm_action, unblockListener)
            builder.setNeutralButton(R.string.ACCOUNTSETTINGS_muted_users_confirm_profile) { dialogInterface, _ ->
                val dialog = dialogInterface as? Dialog ?: return@setNeutralButton
                val dialogContext = dialog.context ?: return@setNeutralButton
                val membershipId = user.membershipId ?: return@setNeutralButton
                ProfileActivity.start(
                        dialogContext,
                        DestinyMembershipId(BnetTorrinoMembershipType.All, membershipId))
            }
            builder.setNegativeButton(R.string.cancel, null)
            val dialog = builder.create()
            dialog.show()
        }
    }


    /**
     * Works on a mutable copy and removes only the first entry whose id matches. For example, [A,
     * B, C] with B's id becomes [A, C], and the section is rebuilt with two rows. onUpdateBlocked
     * then replaces m_blockedUsers with that copy. If no list has been loaded yet, nothing
     * happens.
     */
    internal fun deadReckonRemoveBlockedUser(membershipId: String) {
        val numUsers = m_blockedUsers?.size ?: 0
        m_blockedUsers?.toMutableList()?.let { blockedUsers ->
            for (j in 0 until numUsers) {
                if (membershipId == blockedUsers[j].membershipId) {
                    blockedUsers.removeAt(j)
                    break
                }
            }

            // Update Blocked List
            onUpdateBlocked(blockedUsers)
        }
    }

    /**
     * Declared inner so that onClick can reach the fragment's startLoaderKotlin and
     * deadReckonRemoveBlockedUser.
     */
    inner class UnblockListener (val membershipId: String): DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            val dialog = dialogInterface as? Dialog ?: return
            val context = dialog.context ?: return
            // The analytics event is logged inside the request factory, so it is recorded when the
            // loader builds the unignore call.
            startLoaderKotlin({ _, _ ->
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.UnblockUser,
                        Pair(AnalyticsParameter.ScreenName, "blocklist"))
                val request = BnetUnignoreItemRequest().also {
                    it.ignoredItemId = membershipId
                    it.ignoredItemType = BnetIgnoredItemType.User
                }
                RxBnetServiceIgnore.UnignoreItem(context, request)
            },
                    { observable ->
                        observable.filter(RxUtils.onChange())
                    },
                    null,
                    {
                        // Removes the player locally using the id this listener was built with,
                        // instead of reloading the "blocked" loader.
                        deadReckonRemoveBlockedUser(membershipId)
                    }, tag = "UnignoreRequest")
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments. The membership is read from the login session
         * when the loaders are registered.
         */
        fun newInstance(): BlockedUsersFragment {
            return BlockedUsersFragment()
        }
    }

}
