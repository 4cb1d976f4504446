/*
 * Bottom sheet offering actions on a profile: report, block or unblock, remove friend and invite
 * to clan. Five nullable flags, set through newInstance, decide which rows appear. They are saved
 * as plain booleans and restored in onCreate before onViewCreated reads them. Each visible row
 * reports its Action to the hosting activity, if that activity implements ItemClickListener, and
 * then closes the sheet.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotterknife.bindView

class ProfileActionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Implemented by the host activity, which the sheet reaches through a cast of activity rather
     * than a registered reference.
     */
    interface ItemClickListener {
        fun onItemClick(action: Action)
    }

    enum class Action(private val value: Int) {
        Invite(0),
        Report(1),
        Block(2),
        Unblock(3),
        RemoveFriend(4),
    }

    private val m_reportButton: TextView by bindView(R.id.reportProfileTextView)

    private val m_blockButton: TextView by bindView(R.id.blockProfileTextView)

    private val m_unblockButton: TextView by bindView(R.id.unblockProfileTextView)

    private val m_inviteToClanButton: TextView by bindView(R.id.inviteToClanTextView)
    private val m_removeFriendButton: TextView by bindView(R.id.removeFriendTextView)

    /**
     * Set through newInstance and kept in the saved state. Every check compares with true, so
     * null hides its row.
     */
    var showReport: Boolean? = null
    var showBlock: Boolean? = null
    var isBlocked: Boolean? = null
    var showInviteToClan: Boolean? = null
    var showRemoveFriend: Boolean? = null

    companion object {
        /**
         * The flags are stored in fields, not in fragment arguments. They survive recreation only
         * through onSaveInstanceState and onCreate.
         */
        fun newInstance(showReport: Boolean, showBlock: Boolean, isBlocked: Boolean, showInviteToClan: Boolean, showRemoveFriend: Boolean) = ProfileActionsBottomSheet().apply {
            this.showReport = showReport
            this.showBlock = showBlock
            this.isBlocked = isBlocked
            this.showInviteToClan = showInviteToClan
            this.showRemoveFriend = showRemoveFriend
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so the values from newInstance stand. A missing
        // key reads back as false.
        savedInstanceState?.let {
            showReport = it.getBoolean("showReport")
            showBlock = it.getBoolean("showBlock")
            isBlocked = it.getBoolean("isBlocked")
            showInviteToClan = it.getBoolean("showInviteToClan")
            showRemoveFriend = it.getBoolean("showRemoveFriend")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null flag is saved as false, which hides its row exactly as null does.
        outState.putBoolean("showReport", showReport == true)
        outState.putBoolean("showBlock", showBlock == true)
        outState.putBoolean("isBlocked", isBlocked == true)
        outState.putBoolean("showInviteToClan", showInviteToClan == true)
        outState.putBoolean("showRemoveFriend", showRemoveFriend == true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_bottom_sheet_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (showReport == true) {
            m_reportButton.visibility = View.VISIBLE
            // When the activity does not implement ItemClickListener, the tap reports nothing but
            // still dismisses the sheet.
            m_reportButton.setOnClickListener {
                (activity as? ItemClickListener?)?.onItemClick(Action.Report)
                dismiss()
            }
        } else {
            m_reportButton.visibility = View.GONE
        }

        // isBlocked matters only when showBlock is true. For example, showBlock=true with
        // isBlocked=true shows Unblock and hides Block. With showBlock=false both rows are hidden
        // whatever isBlocked holds.
        if (showBlock == true) {
            if (isBlocked == true) {
                m_unblockButton.visibility = View.VISIBLE
                m_unblockButton.setOnClickListener {
                    (activity as? ItemClickListener?)?.onItemClick(Action.Unblock)
                    dismiss()
                }
                m_blockButton.visibility = View.GONE
            } else {
                m_blockButton.visibility = View.VISIBLE
                m_blockButton.setOnClickListener {
                    (activity as? ItemClickListener?)?.onItemClick(Action.Block)
                    dismiss()
                }
                m_unblockButton.visibility = View.GONE
            }
        } else {
            m_blockButton.visibility = View.GONE
            m_unblockButton.visibility = View.GONE
        }

        // Remove friend is handled the same way as report: the row is visible and clickable only
        // when its flag is true.
        if (showRemoveFriend == true) {
            m_removeFriendButton.visibility = View.VISIBLE
            m_removeFriendButton.setOnClickListener {
                (activity as? ItemClickListener?)?.onItemClick(Action.RemoveFriend)
                dismiss()
            }
        } else {
            m_removeFriendButton.visibility = View.GONE
        }

        // The invite-to-clan row sends Action.Invite.
        if (showInviteToClan == true) {
            m_inviteToClanButton.visibility = View.VISIBLE
            m_inviteToClanButton.setOnClickListener {
                (activity as? ItemClickListener?)?.onItemClick(Action.Invite)
                dismiss()
            }
        } else {
            m_inviteToClanButton.visibility = View.GONE
        }
    }
}
