/*
 * Shows a fireteam as a vertical stack of member rows, one row per player slot. It keeps two
 * lookups from membership id and from character id to the row showing that member.
 * populateFireteam sizes the rows, places the owner first and rebuilds both lookups. Later calls
 * use those lookups to add character details and user cards, remove members and run invite
 * animations. Occupied rows are kept at the front, because new members go into the row whose index
 * equals the number of mapped members.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clans.fireteam.data.DataFireteamCharacter
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteam.destinyMembershipId
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.destinyMembershipId
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamMember
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatformInviteResult
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.imageloader.ImageRequester

class FireteamMembersView : LinearLayout {

    /**
     * Called when a row with a known Destiny membership id is clicked. The member and character id
     * are null for rows filled by addMemberInfo.
     */
    var onFireteamMemberSelected: ((BnetFireteamMember?, DestinyMembershipId, String?) -> Unit)? = null

    private val m_viewHolders = ArrayList<RecyclerView.ViewHolder>()
    /**
     * Row lookup by membership id. Its size also counts the occupied rows, which preallocateMember
     * uses as the index of the next free row.
     */
    private val m_membershipIdToViewHolder = HashMap<String, FireteamMemberViewHolder>()
    private val m_characterIdToViewHolder = HashMap<String, FireteamMemberViewHolder>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.orientation = LinearLayout.VERTICAL
    }

    fun populateFireteam(fireteamResponse: BnetFireteamResponse?) {
        val playerSlotCount = fireteamResponse?.summary?.playerSlotCount ?: 0

        preallocateSlots(playerSlotCount)

        // sort the list so that the fireteam owner is first
        val ownerMembershipId = fireteamResponse?.summary?.ownerMembershipId
        // sortedBy puts false before true and keeps ties in order, so the owner comes first, e.g.
        // [A, Owner, B] becomes [Owner, A, B].
        val fireteamMembers = fireteamResponse?.members?.sortedBy { it.destinyUserInfo?.membershipId != ownerMembershipId }

        // When the member list is null, the rows are only resized and their clicks cleared;
        // nothing is populated or mapped.
        if (fireteamMembers != null) {
            m_viewHolders.forEachIndexed { index, it ->
                val viewHolder = it as FireteamMemberViewHolder
                val fireteamMember = fireteamMembers.tryGet(index)
                val membershipId = fireteamMember?.destinyUserInfo?.membershipId

                viewHolder.populateFireteamMember(fireteamMember, membershipId == ownerMembershipId)
                bindClick(viewHolder, fireteamMember, fireteamMember?.destinyMembershipId, fireteamMember?.characterId)

                if (membershipId != null) {
                    m_membershipIdToViewHolder[membershipId] = viewHolder
                }
                if (fireteamMember?.characterId != null) {
                    m_characterIdToViewHolder[fireteamMember.characterId!!] = viewHolder
                }
            }
        }
    }

    /**
     * Resizes the rows to slotCount by trimming from the end and appending new rows. It also
     * empties both lookups so that populateFireteam can rebuild them. A count of zero removes
     * every row.
     */
    private fun preallocateSlots(slotCount: Int) {
        m_membershipIdToViewHolder.clear()
        m_characterIdToViewHolder.clear()

        // remove any extra view holders
        while (m_viewHolders.size > slotCount) {
            val viewHolder = m_viewHolders.pop()
            val viewToRemove = viewHolder?.itemView
            if (viewToRemove != null) {
                removeView(viewToRemove)
            }
        }

        // add in any new view holders
        val inflater = LayoutInflater.from(context)
        while (m_viewHolders.size < slotCount) {
            val newViewHolder = FireteamMemberViewHolder.newInstance(inflater)
            m_viewHolders.add(newViewHolder)
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin_small)
            addView(newViewHolder.itemView, layoutParams)
        }

        // clear any onClick listeners
        m_viewHolders.map { it.itemView }.forEach { it.setOnClickListener(null) }
    }

    fun populateFireteamCharacter(fireteamCharacter: DataFireteamCharacter?, imageRequester: ImageRequester) {
        if (fireteamCharacter?.characterId != null) {
            val viewHolder = m_characterIdToViewHolder[fireteamCharacter.characterId!!]
            viewHolder?.populateFireteamCharacter(fireteamCharacter, imageRequester)
        }
    }

    /**
     * The listener captures the values passed at bind time. Clicks are ignored when
     * destinyMembershipId is null, so empty rows do nothing.
     */
    private fun bindClick(viewHolder: FireteamMemberViewHolder?, fireteamMember: BnetFireteamMember?, destinyMembershipId: DestinyMembershipId?, characterId: String?) {
        viewHolder?.itemView?.setOnClickListener { if (destinyMembershipId != null) onFireteamMemberSelected?.invoke(fireteamMember, destinyMembershipId, characterId) }
    }

    /**
     * Blanks the member's row and moves it to the end of both the layout and m_viewHolders. This
     * keeps occupied rows together at the top, so the next preallocateMember picks a free row. An
     * unknown id changes nothing.
     */
    fun removeMember(membershipId: String) {
        // clear out the view holder, move it to the back of the list, and re-add it
        val viewHolder = m_membershipIdToViewHolder[membershipId]
        viewHolder?.itemView?.setOnClickListener(null)
        viewHolder?.populateFireteamMember(null, false)
        m_membershipIdToViewHolder.remove(membershipId)

        // remove the character mapping of the view holder
        val characterIter = m_characterIdToViewHolder.keys.iterator()
        // Only the first character id mapped to this row is dropped, because the loop stops at the
        // first match.
        while (characterIter.hasNext()) {
            val characterId = characterIter.next()
            if (m_characterIdToViewHolder[characterId] == viewHolder) {
                m_characterIdToViewHolder.remove(characterId)
                break
            }
        }

        // reorder them
        val viewToRemoveAdd = viewHolder?.itemView
        if (viewToRemoveAdd != null) {
            removeView(viewToRemoveAdd)
            addView(viewToRemoveAdd)
        }

        if (viewHolder != null) {
            // update the references
            m_viewHolders.remove(viewHolder)
            m_viewHolders.add(viewHolder)
        }
    }

    /**
     * Returns the row already mapped to membershipId, or else the row at the index equal to the
     * number of mapped members. For example, with two members mapped it takes m_viewHolders[2]. It
     * returns null when no such row is available, and it clears the user info card in either case.
     */
    private fun preallocateMember(membershipId: String, characterId: String?): FireteamMemberViewHolder? {
        val viewHolder = m_membershipIdToViewHolder[membershipId]
                         ?: m_viewHolders.tryGet(m_membershipIdToViewHolder.size) as FireteamMemberViewHolder?
                         ?: return null

        m_membershipIdToViewHolder[membershipId] = viewHolder

        if (characterId != null) {
            m_characterIdToViewHolder[characterId] = viewHolder
        }

        // make sure the user info card is null
        viewHolder.populateUserInfoCard(null)

        return viewHolder
    }

    fun addMemberPreInfo(membershipId: String, characterId: String?) {
        preallocateMember(membershipId, characterId)
    }

    /**
     * Does nothing for a null card. The click binding passes a null member and a null character
     * id, so the callback gets only the card's Destiny membership id.
     */
    fun addMemberInfo(membershipId: String, userInfoCard: BnetUserInfoCard?, characterId: String? = null) {
        if (userInfoCard != null) {
            val viewHolder = preallocateMember(membershipId, characterId)
            viewHolder?.populateUserInfoCard(userInfoCard)
            bindClick(viewHolder, null, userInfoCard.destinyMembershipId, null)
        }
    }

    fun animateMemberInvite(membershipId: String) {
        val viewHolder = m_membershipIdToViewHolder[membershipId]
        viewHolder?.animateInvite()
    }

    fun completeMembershipInvite(membershipId: String, inviteResult: BnetFireteamPlatformInviteResult?) {
        val inviteResult = inviteResult ?: BnetFireteamPlatformInviteResult.ServiceError

        val viewHolder = m_membershipIdToViewHolder[membershipId]
        viewHolder?.completeInvite(inviteResult)
    }

    fun animateFireteamInvites() {
        // The first row is skipped, because after populateFireteam it holds the owner.
        m_membershipIdToViewHolder.values.filter { it != m_viewHolders.firstOrNull() }.forEach { it.animateInvite() }
    }

    fun completeFireteamInvites(inviteResults: Map<String, BnetFireteamPlatformInviteResult>?) {
        for ((membershipId, viewHolder) in m_membershipIdToViewHolder) {
            if (viewHolder != m_viewHolders.firstOrNull()) {
                // Members missing from inviteResults, or every member when the map is null, are
                // shown as a service error.
                val inviteResult = inviteResults?.get(membershipId) ?: BnetFireteamPlatformInviteResult.ServiceError
                viewHolder.completeInvite(inviteResult)
            }
        }
    }
}
